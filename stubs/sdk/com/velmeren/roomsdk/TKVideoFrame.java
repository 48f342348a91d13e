// Stand-in for the room SDK's raw video frame handed to TKMediaFrameObserver (no member is used).
package com.velmeren.roomsdk;

public class TKVideoFrame {
}
