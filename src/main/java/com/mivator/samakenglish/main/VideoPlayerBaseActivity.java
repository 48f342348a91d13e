package com.mivator.samakenglish.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.WindowManager;

import com.mivator.samakenglish.common.BaseCommonActivity;

@SuppressLint("Registered")
public class VideoPlayerBaseActivity extends BaseCommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            // 沉浸式全屏：隐藏导航栏与状态栏
            hideSystemUi();
            // 保持屏幕常亮
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
