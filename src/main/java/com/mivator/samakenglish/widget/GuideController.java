/*
 * Video controls plugged into the player through IMediaController. The player hands over its
 * MediaPlayerControl and an anchor view. The child views are looked up only in setAnchorView, so
 * button and bar updates do nothing before that call. A Handler polls the player every 500 ms once
 * show or startUpdating starts it, keeping the 0–1000 seek bar and the time labels in step.
 * Polling stops while the user drags and is removed on detach. Drags become debounced seeks, and
 * passing 90% of the bar notifies the finish listener once.
 */
package com.mivator.samakenglish.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;
import com.mivator.samakenglish.R;

import java.util.Locale;

public class GuideController extends ConstraintLayout implements IMediaController {
    private Context context;
    private ImageButton playButton;
    private ImageButton fullButton;
    private SeekBar seekBar;
    private TextView durationText;
    private TextView currentText;
    private MediaPlayerControl mediaPlayer;

    private View rootView;
    private View anchorView;

    /**
     * When true, a drag seeks while it moves, debounced by 200 ms. When false, onStopTrackingTouch
     * performs a single seek on release.
     */
    private boolean autoSeek = true;
    /**
     * Duration in milliseconds as last read by syncProgress. It turns seek bar progress back into
     * a playback position.
     */
    private long duration;
    /**
     * True while a finger is on the seek bar. While it is set, syncProgress returns 0 without
     * touching the UI, and the poll loop stops rescheduling itself.
     */
    private boolean seeking;
    private Runnable seekRunnable;

    private FullClickListener fullClickListener;
    private PlayFinishListener playFinishListener;

    /**
     * Only ever set to true, so the finish listener fires at most once for this controller.
     */
    private boolean playFinishNotified;

    public GuideController(Context context) {
        this(context, null);
    }

    public void setOnFullClickListener(FullClickListener listener) {
        this.fullClickListener = listener;
    }

    public GuideController(final Context context, AttributeSet attrs) {
        super(context, attrs);

        initContext(context);

        rootView = this;
        // Inflating into this view as the root returns this view, so rootView stays this
        // controller.
        rootView = inflateLayout();
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mediaPlayer = player;
        updatePlayButton();
    }

    @Override
    public void show(int timeout) {
        show();
    }

    @Override
    public void show() {
        // Starts the poll loop after a one-second delay.
        handler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, 1000);
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean isShowing() {
        // hide does nothing, so the controls are always reported as hidden even though they remain
        // visible.
        return false;
    }

    @Override
    public void setAnchorView(View view) {
        // The anchor is only stored. What matters here is that the controls inside this view get
        // bound.
        anchorView = view;
        bindViews(rootView);
    }

    private void bindViews(View view) {
        playButton = view.findViewById(R.id.ib_play);
        if (playButton != null) {
            playButton.requestFocus();
            playButton.setOnClickListener(v -> onPlayClick(v));
        }

        seekBar = view.findViewById(R.id.sb_progress);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekListener);
            seekBar.setMax(SEEK_MAX);
        }

        durationText = view.findViewById(R.id.tv_duration);
        currentText = view.findViewById(R.id.tv_current);

        fullButton = view.findViewById(R.id.ib_full);
        fullButton.setOnClickListener(v -> onFullClick(v));
    }

    private boolean initContext(Context context) {
        this.context = context.getApplicationContext();
        return true;
    }

    private void onPlayClick(View v) {
        doPlayPause();
        // Polls at once so the labels and button catch up without waiting for the next scheduled
        // tick.
        handler.sendEmptyMessage(MSG_SHOW_PROGRESS);
    }

    private void onFullClick(View view) {
        if (fullClickListener != null) {
            fullClickListener.click();
        }
    }

    private void doPlayPause() {
        // A MediaPlayerControl must already have been set by setMediaPlayer.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        updatePlayButton();
    }

    public void updatePlayButton() {
        if (rootView == null || playButton == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            playButton.setBackgroundResource(R.drawable.icon_guide_btn_pause);
        } else {
            playButton.setBackgroundResource(R.drawable.icon_guide_btn_play);
        }
    }

    private View inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return inflater.inflate(R.layout.view_guide_video_controller, this);
    }

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // This also runs for progress set by syncProgress, not just by the user. With SEEK_MAX
            // at 1000, a progress of 901 or more, the last tenth, fires the listener once.
            if (progress > SEEK_MAX - 100 && playFinishListener != null) {
                if (!playFinishNotified) {
                    playFinishNotified = true;
                    playFinishListener.playFinish();
                }
            }
            System.out.println("position:"+progress);
            if (!fromUser) {
                return;
            }

            // For example, a 120000 ms duration at progress 250 gives 30000 ms, which is shown as
            // "00:30".
            final long position = (duration * progress) / SEEK_MAX;

            String text = formatTime(position);
            if (autoSeek) {
                // 防抖
                handler.removeCallbacks(seekRunnable);
                // Each new drag event cancels the pending seek, so only the last position within
                // 200 ms reaches the player.
                seekRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.seekTo(position);
                    }
                };
                handler.postDelayed(seekRunnable, 200);
            }

            if (currentText != null) {
                currentText.setText(text);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            seeking = true;
            // Drops queued polls so the thumb does not jump under the finger while dragging.
            handler.removeMessages(MSG_SHOW_PROGRESS);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (!autoSeek) {
                mediaPlayer.seekTo((duration * seekBar.getProgress()) / SEEK_MAX);
            }
            handler.removeMessages(MSG_SHOW_PROGRESS);
            seeking = false;
            // Restarts the poll loop, which stopped rescheduling while seeking was true.
            handler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, 1000);
        }
    };

    /**
     * Turns milliseconds into "mm:ss", or "hh:mm:ss" from one hour up, dropping leftover
     * milliseconds. For example, 3725000 ms is 3725 s, printed as "01:02:05", and 59999 ms prints
     * "00:59".
     */
    private static String formatTime(long duration) {
        int seconds = (int) (duration / 1000);
        int second = seconds % 60;
        int minute = (seconds / 60) % 60;
        int hour = (seconds / 60 / 60);
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format(Locale.US, "%02d:%02d", minute, second);
        }
    }

    private static final int SEEK_MAX = 1000;
    private static final int MSG_SHOW_PROGRESS = 2;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_PROGRESS: {
                    // While paused, the state is polled again every 500 ms until playback resumes.
                    if (!mediaPlayer.isPlaying()) {
                        // 轮询播放状态
                        sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, 500);
                        return;
                    }

                    // syncProgress returns -1 only when the player reports that position. In that
                    // case the loop polls again immediately.
                    final long position = syncProgress();
                    if (position == -1) {
                        // 轮询播放状态
                        sendEmptyMessage(MSG_SHOW_PROGRESS);
                        return;
                    }

                    // While dragging, no next message is queued, and onStopTrackingTouch restarts
                    // the loop.
                    if (!seeking) {
                        Message next = obtainMessage(MSG_SHOW_PROGRESS);
                        sendMessageDelayed(next, 500);
                        updatePlayButton();
                    }
                    break;
                }
            }
        }
    };

    /**
     * @return The current position
     */
    private long syncProgress() {
        if (mediaPlayer == null || seeking) {
            return 0;
        }

        long position = mediaPlayer.getCurrentPosition();
        long duration = mediaPlayer.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long seekProgress = (position * SEEK_MAX) / duration;
                seekBar.setProgress((int) seekProgress);
            }
        }

        this.duration = duration;

        if (durationText != null) {
            durationText.setText(formatTime(this.duration));
        }

        if (currentText != null) {
            currentText.setText(formatTime(position));
        }

        return position;
    }

    /**
     * Setting progress to SEEK_MAX triggers onProgressChanged, which fires the finish listener if
     * it has not fired yet. This needs the views bound by setAnchorView.
     */
    public void onPlaybackComplete() {
        seekBar.setProgress(SEEK_MAX);
        currentText.setText(formatTime(duration));
        updatePlayButton();
    }

    public void setOnPlayFinishListener(PlayFinishListener listener) {
        this.playFinishListener = listener;
    }

    public void startUpdating() {
        handler.sendEmptyMessage(MSG_SHOW_PROGRESS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Polling ends with the screen, so the loop no longer holds this view or calls the player.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public interface FullClickListener {
        void click();
    }

    public interface PlayFinishListener {
        void playFinish();
    }
}
