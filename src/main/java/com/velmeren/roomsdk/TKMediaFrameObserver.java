/*
 * Receives captured and rendered video and audio frames, each tagged with a publisher string.
 * Every callback except video capture also gets a media-type code. Each returns a boolean.
 */
package com.velmeren.roomsdk;

public interface TKMediaFrameObserver {

    /**
     * Camera is 0, mic and speaker are 11 and 12, file, screen and media are 101 to 103, and -1
     * means unknown.
     */
    int TK_MEDIA_UNKNOW     = -1;
    int TK_MEDIA_CAMERA     = 0 ;
    int TK_MEDIA_MIC        = 11 ;
    int TK_MEDIA_SPEAKER    = 12 ;
    int TK_MEDIA_FILE       = 101;
    int TK_MEDIA_SCREEN     = 102;
    int TK_MEDIA_MEDIA      = 103; 

    boolean onCaptureVideoFrame(TKVideoFrame videoFrame, String publisher);
    boolean onRenderVideoFrame(TKVideoFrame videoFrame, String publisher, int mediaType);

    boolean onCaptureAudioFrame(TKAudioFrame audioFrame, String publisher , int mediaType);
    boolean onRenderAudioFrame(TKAudioFrame audioFrame, String publisher ,int mediaType);
}
