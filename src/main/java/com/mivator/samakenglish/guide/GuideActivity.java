/*
 * Plays a guide video from the server's base URL, with a buffering indicator and a custom
 * controller. The controller's full-screen button and the close button both drive one fullScreen
 * flag, and setFullScreen turns that flag into guideline positions. When the controller reports
 * that playback finished, the server is told the video was seen, using the stored user id and
 * token. Playback pauses in onPause and stops in onDestroy.
 */
package com.mivator.samakenglish.guide;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.AppConfig;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.databinding.GuideBinding;
import com.mivator.samakenglish.main.VideoPlayerBaseActivity;
import com.mivator.samakenglish.net.ApiManager;
import com.mivator.samakenglish.net.RequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 引导视频：播放/暂停、拖动、全屏与退出全屏；看到 90% 即算看完并告知服务器
 */
@SuppressLint("CheckResult")
public class GuideActivity extends VideoPlayerBaseActivity {

    /**
     * Set in initUI; every later method reads views through it.
     */
    private GuideBinding binding;
    /**
     * Starts false, so the first press of the full-screen button enlarges the video.
     */
    private boolean fullScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_guide);
    }

    @Override
    public void initUI(View view) {
        getToolbar().setVisibility(View.GONE);
        binding = DataBindingUtil.bind(view);
        binding.videoView.setBufferingIndicator(binding.progressBar);
        binding.videoView.setMediaController(binding.guideController);
        // Passes the end of playback on to the controller so it can update its own state.
        binding.videoView.setOnCompletionListener(() -> binding.guideController.onPlaybackComplete());
        binding.guideController.setOnFullClickListener(() -> setFullScreen(!fullScreen));
        binding.guideController.setOnPlayFinishListener(this::onPlayFinish);
        // While full screen, the close button only leaves full screen; a second press, made when
        // not full screen, finishes the activity.
        binding.closeButton.setOnClickListener(v -> {
            if (fullScreen) {
                setFullScreen(false);
            } else {
                finish();
            }
        });
        // The file name is appended to baseUrl as is, with no separator added here.
        binding.videoView.setVideoPath(AppConfig.baseUrl + "files/guide.mp4");
        binding.videoView.start();
        binding.guideController.startUpdating();
    }

    /**
     * 全屏时视频区域铺满屏幕，否则四周留 5% 边距
     */
    private void setFullScreen(boolean full) {
        fullScreen = full;
        // Guidelines 0 and 2 mark the start edges and 1 and 3 the end edges. With full false they
        // sit at 0.05 and 0.95, a 5% margin on each side; with full true they move to 0 and 1.
        binding.guideline0.setGuidelinePercent(full ? 0f : 0.05f);
        binding.guideline1.setGuidelinePercent(full ? 1f : 0.95f);
        binding.guideline2.setGuidelinePercent(full ? 0f : 0.05f);
        binding.guideline3.setGuidelinePercent(full ? 1f : 0.95f);
    }

    private void onPlayFinish() {
        // The answer is ignored and failures go to handleError; nothing retries the report.
        ApiManager.getInstance().markVideoSeen(new RequestParams()
                .put("userId", SPUtils.getInstance().getInt("userId"))
                .put("token", SPUtils.getInstance().getString("token"))
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, throwable -> handleError(throwable));
    }

    @Override
    protected void onPause() {
        binding.videoView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        binding.videoView.stopPlayback();
        super.onDestroy();
    }
}
