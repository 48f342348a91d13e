/*
 * Wraps a PLVideoView from the inflated layout, with a ProgressBar as its buffering indicator.
 * play or playWithCompletion shows the bar, stops any current playback and sets a new path. The
 * player then prepares the source, and onPrepared starts playback and notifies the
 * PlayerStateListener; onError only forwards to the listener. Player calls are wrapped so that
 * their exceptions are dropped silently. needReStart is only stored for callers to read back.
 */
package com.mivator.samakenglish.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.mivator.samakenglish.R;

public class SimpleVideoView extends RelativeLayout {

    private PLVideoView videoView;
    private ProgressBar progressBar;
    /**
     * Not read inside this class; callers set and query it.
     */
    private boolean needReStart;
    private PlayerStateListener playerStateListener;

    public SimpleVideoView(Context context) {
        this(context, null);
    }

    public SimpleVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        final LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null) {
            // With no inflater nothing is inflated, and videoView and progressBar stay null.
            return;
        }
        View rootView = layoutInflater.inflate(R.layout.view_simple_video, this);
        videoView = rootView.findViewById(R.id.video_view);
        progressBar = rootView.findViewById(R.id.progress_bar);
        configurePlayer();
    }

    private void configurePlayer() {
        // Handing the bar to the player lets it show the bar during buffering.
        videoView.setBufferingIndicator(progressBar);
        AVOptions options = new AVOptions();
        // Options are applied once here, before any path is set, so they hold for every source
        // played.
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("accurate-seek", 1);
        videoView.setAVOptions(options);
        videoView.setDisplayAspectRatio(1);

        videoView.setOnPreparedListener(this::onPrepared);
        videoView.setOnErrorListener(this::onError);
    }

    private void onPrepared(int preparedTime) {
        try {
            // Starting playback here means that setting a path is enough to begin playing.
            videoView.start();
            if (playerStateListener != null) {
                playerStateListener.onPrepared();
            }
        } catch (Exception ignored) {
        }
    }

    private boolean onError(int errorCode) {
        if (playerStateListener != null) {
            playerStateListener.onError();
        }
        return true;
    }

    public void setZOrderMediaOverlay(boolean isOnTop) {
        try {
            videoView.setZOrderMediaOverlay(isOnTop);
        } catch (Exception ignored) {
        }
    }

    public void playWithCompletion(String videoPath, PLOnCompletionListener onCompletionListener) {
        // The bar is shown up front so that it is visible while the new source loads.
        if (!progressBar.isShown()) {
            progressBar.setVisibility(VISIBLE);
        }
        // Stopping first ends the previous source before the new path is set.
        stop();

        try {
            videoView.setVideoPath(videoPath);
            // The completion listener is set after the path. It stays attached for later play
            // calls, since play does not replace it.
            videoView.setOnCompletionListener(onCompletionListener);
        } catch (Exception ignored) {
        }
    }

    public void play(String videoPath) {
        if (!progressBar.isShown()) {
            progressBar.setVisibility(VISIBLE);
        }

        stop();

        try {
            videoView.setVideoPath(videoPath);
        } catch (Exception ignored) {
        }
    }

    public void stop() {
        try {
            videoView.stopPlayback();
        } catch (Exception ignored) {
        }
    }

    public void pause() {
        try {
            videoView.pause();
        } catch (Exception ignored) {
        }
    }

    public void resume() {
        try {
            // Starting the same source again resumes it from where pause left it.
            videoView.start();
        } catch (Exception ignored) {
        }
    }

    public void setNeedReStart(boolean needReStart) {
        this.needReStart = needReStart;
    }

    public boolean isNeedReStart() {
        return this.needReStart;
    }

    public void setListener(PlayerStateListener listener) {
        playerStateListener = listener;
    }

    public interface PlayerStateListener {
        void onPrepared();

        void onError();
    }
}
