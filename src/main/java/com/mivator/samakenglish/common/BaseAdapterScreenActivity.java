/*
 * Base activity that puts every window in fullscreen and adapts the screen density to a 720 px
 * design size for a horizontally sliding layout. It does this on create and again on resume.
 */
package com.mivator.samakenglish.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;

@SuppressLint("Registered")
public class BaseAdapterScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adaptScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on resume because BaseCommonActivity.onDestroy cancels the adaptation, and
        // another screen's teardown may have undone it.
        adaptScreen();
    }

    public void adaptScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ScreenUtils.adaptScreen4HorizontalSlide(this, 720);
    }
}
