/*
 * Carries one block of raw audio bytes with the sample count, bytes per sample, channel count,
 * sample rate and format needed to read it.
 */
package com.velmeren.roomsdk;

public class TKAudioFrame {
    byte[] buffer;
    int samples;
    // 位深度 计算方式：字节 bytes_per_sample = BitsPerSample / 8
    int bytesPerSample;
    int channels;       //声道数
    int samplesPerSec;  //采样率
    int format;             //音频采样格式

    /**
     * The buffer array is stored as given, not copied.
     */
    public TKAudioFrame(byte[] buffer, int samples, int bytesPerSample, int channels, int samplesPerSec, int format) {
        this.samples =  samples;
        this.bytesPerSample = bytesPerSample;
        this.channels = channels;
        this.samplesPerSec = samplesPerSec;
        this.format = format;
        this.buffer = buffer;
    }
}
