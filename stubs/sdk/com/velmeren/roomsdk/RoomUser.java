// Stand-in for the room SDK's RoomUser: a user in the room, with the properties given on joining and
// what the user publishes (0 nothing, 1 audio, 2 video, 3 both).
package com.velmeren.roomsdk;

import java.util.HashMap;

public class RoomUser {

    public String peerId;
    public HashMap<String, Object> properties = new HashMap<>();
    public int publishState;
}
