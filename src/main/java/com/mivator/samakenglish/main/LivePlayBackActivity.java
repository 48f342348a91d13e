/*
 * Plays the video at the videoPath extra with the toolbar hidden, and tells the server the replay
 * was seen. The report is sent in onCreate right after inflating, whatever happens to playback,
 * with the class id and class type from the intent. Its answer is ignored and only errors are
 * handled. The player starts in initUI and stops in onDestroy.
 */
package com.mivator.samakenglish.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.net.ApiManager;
import com.mivator.samakenglish.net.RequestParams;
import com.pili.pldroid.player.widget.PLVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 直播课回放：全屏播放 videoPath，并告知服务器已看回放
 */
@SuppressLint("CheckResult")
public class LivePlayBackActivity extends VideoPlayerBaseActivity {

    /**
     * Public so that callers put the class id and type under the same keys read here; the video
     * path uses the literal key "videoPath".
     */
    public static final String KEY_CLASS_ID = "classId";
    public static final String KEY_CLASS_TYPE = "classType";

    private PLVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_live_play_back);
        ApiManager.getInstance().seeBack(new RequestParams()
                .put("userId", SPUtils.getInstance().getInt("userId"))
                .put("token", SPUtils.getInstance().getString("token"))
                .put("classId", getIntent().getStringExtra(KEY_CLASS_ID))
                .put("classType", getIntent().getIntExtra(KEY_CLASS_TYPE, 0))
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, throwable -> handleError(throwable));
    }

    @Override
    public void initUI(View view) {
        getToolbar().setVisibility(View.GONE);
        videoView = view.findViewById(R.id.pl_video);
        // The path comes straight from the intent extra.
        videoView.setVideoPath(getIntent().getStringExtra("videoPath"));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the player before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
