// Stand-in for the PLDroid player's error listener; true means the error is handled.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
