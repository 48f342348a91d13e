/*
 * Stacks a full-size VideoView and a centred play icon in one frame. A tap on the frame toggles
 * play and pause, tells the listener, and then refreshes the icon from isPlaying. Each path that
 * changes playback here (the toggle, stopVideo, releaseVideo, setVideoPath and the completion
 * callback) ends with updatePlayIcon, so the icon follows the player.
 */
package com.mivator.samakenglish.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.mivator.samakenglish.R;

/**
 * Courseware video: a tap plays or pauses it, and a play icon shows while it is not playing.
 * Play and pause taps are reported to the listener.
 */
public class VideoPlayView extends FrameLayout {

    private VideoView videoView;
    private ImageView playIcon;
    private VideoPlayListener videoPlayListener;

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        playIcon = new ImageView(context);
        playIcon.setImageResource(R.drawable.icon_guide_btn_play);
        addView(playIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // When a video ends the icon shows again.
        videoView.setOnCompletionListener(mp -> updatePlayIcon());
        setOnClickListener(v -> togglePlay());
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        this.videoPlayListener = listener;
    }

    public void setVideoPath(String path) {
        videoView.setVideoPath(path);
        updatePlayIcon();
    }

    private void togglePlay() {
        // The listener hears only the action just taken by a tap; stopVideo, releaseVideo and a
        // finished video never reach it.
        if (videoView.isPlaying()) {
            videoView.pause();
            if (videoPlayListener != null) {
                videoPlayListener.onPause();
            }
        } else {
            videoView.start();
            if (videoPlayListener != null) {
                videoPlayListener.onPlay();
            }
        }
        updatePlayIcon();
    }

    private void updatePlayIcon() {
        playIcon.setVisibility(videoView.isPlaying() ? GONE : VISIBLE);
    }

    public void stopVideo() {
        // Pauses rather than stops, so a later tap resumes from the same place.
        videoView.pause();
        updatePlayIcon();
    }

    /**
     * Frees the player; the next setVideoPath opens a new one.
     */
    public void releaseVideo() {
        videoView.stopPlayback();
        updatePlayIcon();
    }

    /**
     * Does the same as releaseVideo.
     */
    public void resetVideo() {
        releaseVideo();
    }

    /**
     * Fits the video again after this view's size has changed.
     */
    public void resizeVideo() {
        videoView.requestLayout();
    }

    /**
     * Does the same as resizeVideo.
     */
    public void refreshLayout() {
        resizeVideo();
    }

    /**
     * Called only from taps: onPlay after start, onPause after pause.
     */
    public interface VideoPlayListener {
        void onPlay();

        void onPause();
    }
}
