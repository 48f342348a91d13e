/*
 * Single-method callback delivering an integer code and a string.
 */
package com.velmeren.roomsdk;

public interface StreamRecordCallBack {
    void callback(int code, String data);
}
