/*
 * Shows the splash layout, then after the delay opens HomeActivity if a token is stored, or
 * LoginActivity if not, and finishes itself so Back does not return to it.
 */
package com.mivator.samakenglish.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseCommonActivity;
import com.mivator.samakenglish.main.HomeActivity;

/**
 * Description: 启动页，按保存的登录去登录页或首页
 */
public class SplashActivity extends BaseCommonActivity {

    /**
     * Delay in milliseconds before routing.
     */
    private static final long SPLASH_DELAY = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_splash);
        // route runs on the base class's main handler once the delay has passed.
        mainHandler.postDelayed(this::route, SPLASH_DELAY);
    }

    @Override
    public void initUI(View view) {
        getToolbar().setVisibility(View.GONE);
    }

    private void route() {
        // 没有token时去登录
        boolean loggedIn = !TextUtils.isEmpty(SPUtils.getInstance().getString("token"));
        // A missing or empty token sends the user to the login screen.
        startActivity(new Intent(this, loggedIn ? HomeActivity.class : LoginActivity.class));
        finish();
    }
}
