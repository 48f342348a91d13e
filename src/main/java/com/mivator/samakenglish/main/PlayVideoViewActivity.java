/*
 * Plays one full-screen video whose path comes from the "videoPath" intent extra, with the toolbar
 * hidden. The player view's play and pause callbacks turn the window's keep-screen-on flag on and
 * off. The first play also sends a single markVideoSeen request with the stored userId and token,
 * guarded by the reported flag. The request runs on the io scheduler and delivers on the main
 * thread, where success is ignored and errors go to handleError. onDestroy releases the player
 * before the base class tears down.
 */
package com.mivator.samakenglish.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.net.ApiManager;
import com.mivator.samakenglish.net.RequestParams;
import com.mivator.samakenglish.widget.VideoPlayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 视频页：全屏播放 videoPath，开始播放时告知服务器已看过视频
 */
@SuppressLint("CheckResult")
public class PlayVideoViewActivity extends VideoPlayerBaseActivity {

    /**
     * Assigned in initUI and used again in onDestroy to release the player.
     */
    private VideoPlayView videoPlayView;
    /**
     * Starts false for each new activity instance and turns true on the first play, so the seen
     * request goes out at most once per instance; a failed request is not retried.
     */
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_play_video_view);
    }

    @Override
    public void initUI(View view) {
        // Hidden so the video layout is not pushed down by a toolbar.
        getToolbar().setVisibility(View.GONE);
        videoPlayView = view.findViewById(R.id.video_play_view);
        // Forwards the view's callbacks to play() and pause(), which own the window flag and the
        // one-time report.
        videoPlayView.setVideoPlayListener(new VideoPlayView.VideoPlayListener() {
            @Override
            public void onPlay() {
                play();
            }

            @Override
            public void onPause() {
                pause();
            }
        });
        // getStringExtra returns null when the extra is absent, and that null is handed to the
        // view as is.
        videoPlayView.setVideoPath(getIntent().getStringExtra("videoPath"));
    }

    void play() {
        // Added on every play, before the reported check, so the screen stays on for replays too
        // and not only for the first play.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (reported) {
            return;
        }
        // Set before the asynchronous call starts, so a second play while the request is still in
        // flight does not send it again.
        reported = true;
        // The body is built from the userId and token saved in SPUtils, and the result value is
        // dropped. Only the error path has a handler, and it runs on the main thread because of
        // observeOn.
        ApiManager.getInstance().markVideoSeen(new RequestParams()
                .put("userId", SPUtils.getInstance().getInt("userId"))
                .put("token", SPUtils.getInstance().getString("token"))
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, throwable -> handleError(throwable));
    }

    void pause() {
        // Lets the screen sleep again while the video is paused.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // Frees the player before the activity's base teardown runs.
        videoPlayView.releaseVideo();
        super.onDestroy();
    }
}
