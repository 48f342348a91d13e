package com.mivator.samakenglish.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Process-wide singleton holding at most one MediaPlayer; starting any new sound stops the current
 * one.
 */
public class AudioPlayer {

    private static AudioPlayer instance;

    private MediaPlayer mediaPlayer;
    private boolean looping;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    public void playRawResource(Context context, int resourceId) {
        // The descriptor is closed when the try ends, also when setDataSource or the setup fails.
        try (android.content.res.AssetFileDescriptor afd = context.getResources().openRawResourceFd(resourceId)) {
            // A player that exists, playing or not, is reset and released before it is replaced.
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

            mediaPlayer.prepare();
            mediaPlayer.start();
            // The listener is set after start(); a clip shorter than that gap could finish before
            // it is attached.
            mediaPlayer.setOnCompletionListener( mp -> onPlaybackComplete(mp) );

        } catch (Exception e) {
            // 播放失败时忽略; the failed player is released, so pause, resume and stop skip it.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Releases the player as soon as a raw clip ends so the next pause or resume sees null.
     */
    private void onPlaybackComplete(MediaPlayer mp) {
        stop();
    }

    /**
     * Prepares synchronously, so a remote path blocks the calling thread until buffered; any
     * failure is swallowed.
     */
    public void playSource(String playPath, MediaPlayer.OnCompletionListener listener) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }

            // 初始化 MediaPlayer
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 设置音频数据源
            mediaPlayer.setDataSource(playPath);

            // 准备 MediaPlayer
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(listener);
        } catch (Exception e) {
            // 播放失败时忽略; the failed player is released, so pause, resume and stop skip it.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The flag is only stored; it is never applied to the MediaPlayer.
     */
    public void setLooping(boolean loop) {
        this.looping = loop;
    }

    public boolean isLooping() {
        return looping;
    }
}
