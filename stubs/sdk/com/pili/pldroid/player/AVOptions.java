// Stand-in for the PLDroid player's AVOptions: player options by key. Android's VideoView, which the
// stand-in PLVideoView plays through, takes no such options.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {

    private final Map<String, Integer> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }
}
