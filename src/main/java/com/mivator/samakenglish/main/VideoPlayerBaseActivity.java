/*
 * Base activity that, on creation, hides the navigation and status bars in sticky immersive mode
 * and keeps the screen on.
 */
package com.mivator.samakenglish.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.mivator.samakenglish.common.BaseCommonActivity;

@SuppressLint("Registered")
public class VideoPlayerBaseActivity extends BaseCommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flags are applied after the base onCreate; with the sticky flag, a swipe shows the
        // bars briefly and then they hide again.
        super.onCreate(savedInstanceState);
        {
            // 沉浸式全屏：隐藏导航栏与状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                  );
            // 保持屏幕常亮
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
