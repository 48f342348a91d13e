/*
 * Base for the app's screens. It sets a shared data-bound frame with a toolbar, title, progress
 * overlay and retry bar; subclasses put their layout into it with inflateContent and react through
 * initUI, onRetry, onPushReceived and onClickRight. Class reminders reach a ClockDialogFragment
 * three ways: a PushEvent on EventBus while the screen is started, JSON stored in SPUtils and read
 * on resume, or a notification intent in onNewIntent. It also pins font scale to default and logs
 * pause and resume for analytics. isAnswerUsable and handleError give one way to handle server
 * replies.
 */
package com.mivator.samakenglish.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.mivator.samakenglish.CustomApplication;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.classroom.OneToFourClassRoomActivity;
import com.mivator.samakenglish.classroom.OneToOneClassRoomActivity;
import com.mivator.samakenglish.databinding.BaseCommonBinding;
import com.mivator.samakenglish.login.LoginActivity;
import com.mivator.samakenglish.login.SplashActivity;
import com.mivator.samakenglish.model.ClassClockModel;
import com.mivator.samakenglish.model.Event.PushEvent;
import com.mivator.samakenglish.model.RCommonResult;
import com.mivator.samakenglish.util.ColorUtils;
import com.mivator.samakenglish.util.TipsUtils;
import com.mivator.samakenglish.widget.dialog.ClockDialogFragment;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: Activity基类
 */
@SuppressLint({"CheckResult", "Registered"})
@NBSInstrumented
public class BaseCommonActivity extends BaseAdapterScreenActivity {

    // Set by inflateContent; null until it is called.
    protected View inflatedView;
    // Set in onCreate. showOverlay, hideOverlay, makeOverlayTransparent and the retry methods use
    // it without a null check, so they must run after onCreate.
    BaseCommonBinding binding;
    protected RxPermissions rxPermissions;
    // Bound to the main looper, so anything posted to it runs on the UI thread.
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    // Static, so it is shared by every activity: the next one of this type to resume reads the
    // stored notificationJson once and clears the flag.
    public static boolean hasPendingNotification = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_common);
        binding.setActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus registration lasts only from onStart to onStop, so only started screens get
        // onPushEvent.
        CustomApplication.getInstance().registerEventBus(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CustomApplication.getInstance().unregisterEventBus(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (hasPendingNotification) {
            // The flag and the stored JSON are both cleared before any filtering, so a reminder is
            // offered at most once even when this screen skips it.
            hasPendingNotification = false;
            Gson gson = new Gson();
            String notificationJson = SPUtils.getInstance().getString("notificationJson");
            Type type = new TypeToken<ClassClockModel>() {}.getType();
            ClassClockModel clockModel = (ClassClockModel) (!(gson instanceof Gson) ? gson.fromJson(notificationJson, type)
                    : NBSGsonInstrumentation.fromJson((Gson) gson, notificationJson, type));
            SPUtils.getInstance().put("notificationJson", "");
            // Skipped when this screen is the login or one-to-four classroom, or when the top
            // activity is the one-to-one classroom.
            if (clockModel != null
                    && !ObjectUtils.equals(getClass().getName(), LoginActivity.class.getName())
                    && !ObjectUtils.equals(getClass().getName(), OneToFourClassRoomActivity.class.getName())
                    && !ObjectUtils.equals(ActivityUtils.getTopActivity().getClass(), OneToOneClassRoomActivity.class)) {
                ClockDialogFragment.newInstance().setModel(clockModel).showIn(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Undoes the density adaptation for this screen; BaseAdapterScreenActivity.onResume
        // applies it again for the next one.
        ScreenUtils.cancelAdaptScreen(this);
        super.onDestroy();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes handleNotificationIntent read the new intent rather than the one that
        // first started the activity.
        setIntent(intent);
        handleNotificationIntent();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        //字体缩放不是默认值时恢复默认配置
        if (res.getConfiguration().fontScale != 1) {
            // setToDefaults resets every field of the configuration, not only fontScale. For
            // example, a system font scale of 1.3 goes back to 1, so text keeps its design size.
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    public void inflateContent(@LayoutRes int resource) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Adapts again before inflating so the content's dimensions use the adapted density.
            adaptScreen();
            // Inflated with no parent, so its params are set by hand to fill the container. initUI
            // sees the view before it is attached.
            inflatedView = inflater.inflate(resource, null);
            initUI(inflatedView);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            inflatedView.setLayoutParams(params);
            if (binding.layoutTop != null) {
                binding.layoutTop.addView(inflatedView);
                binding.layoutTop.setBackgroundResource(android.R.color.transparent);
            }
        }
    }

    public void setProgressVisible(boolean visible) {
        // This setter and the ones below it do nothing when binding or the target view is null;
        // for the setters, a null title or a 0 value also means no change.
        if (binding != null)
            if (binding.toolbarLayout.progressBar != null)
                binding.toolbarLayout.progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitleText(String title) {
        if(title==null)return;
        if (binding != null)
            if (binding.titleText != null)
                binding.titleText.setText(title);
    }

    @Override
    public void setTitle(int resource) {
        if(resource==0)return;
        if (binding != null)
            if (binding.titleText != null)
                binding.titleText.setText(getString(resource));
    }

    public void setLeftIcon(int leftIconResource) {
        if(leftIconResource==0)return;
        if (binding != null)
            if (binding.imageLeft != null)
                binding.imageLeft.setImageResource(leftIconResource);
    }

    public void setTitleColor(int mTitleColor) {
        if(mTitleColor==0)return;
        if (binding != null)
            if (binding.titleText != null)
                binding.titleText.setTextColor(mTitleColor);
    }

    public void setToolbarColor(int mToolbarColor) {
        if(mToolbarColor==0)return;
        if (binding != null)
            if (binding.toolbar != null)
                binding.toolbar.setBackgroundColor(ColorUtils.getColor(this,mToolbarColor));
    }

    // The overlay shows a translucent background with the progress bar. makeOverlayTransparent
    // keeps it visible but clears both, and hideOverlay removes it.
    public void showOverlay() {
        binding.toolbarLayout.rootLayout.setBackgroundResource(R.color.translucent);
        binding.toolbarLayout.progressBar.setVisibility(View.VISIBLE);
        binding.toolbarLayout.rootLayout.setVisibility(View.VISIBLE);
    }

    public void hideOverlay() {
        binding.toolbarLayout.rootLayout.setVisibility(View.GONE);
    }

    public void makeOverlayTransparent() {
        binding.toolbarLayout.progressBar.setVisibility(View.INVISIBLE);
        binding.toolbarLayout.rootLayout.setBackgroundResource(R.color.transparent);
    }

    public void showRetryView() {
        hideOverlay();
        binding.bottomBar.rootLayout.setVisibility(View.VISIBLE);
        // Clicking retry hides the bar and then calls onRetry, which subclasses override to
        // reload.
        binding.bottomBar.btnEmptyBg.setOnClickListener(view -> onRetryClick(view));
    }

    private void onRetryClick(View view) {
        hideRetryView();
        onRetry();
    }

    public void hideRetryView() {
        binding.bottomBar.rootLayout.setVisibility(View.GONE);
    }


    public Toolbar getToolbar() {
        return binding.toolbar;
    }

    // 沉浸式全屏：隐藏导航栏与状态栏
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    // 检测网络是否连接
    public boolean checkNetworkConnected() {
        // Returns false only when there is no connection. A connection without Wi-Fi shows a tip
        // but still returns true.
        if (!NetworkUtils.isConnected()) {
            TipsUtils.showTipsDialog(this,getString(R.string.common_network_connect_fail));
            return false;
        }
        if (!NetworkUtils.isWifiConnected()) {
            TipsUtils.showTipsDialog(this,getString(R.string.common_network_connect_notwifi));
            return true;
        }
        return true;
    }

    public void initUI(View view) {

    }

    public void onClickLeft(View view) {
        finish();
    }


    public void onClickRight(View view) {
    }

    public void onRetry() {
    }

    public void handleNotificationIntent() {
        // The extra key is read as "formNotification". The dialog is skipped on the splash, login
        // and both classroom screens, each tested against this class itself.
        if (getIntent().getBooleanExtra("formNotification", false)) {
            ClassClockModel model = getIntent().getParcelableExtra("model");
            if (model == null) {
                return;
            }
            if (!ObjectUtils.equals(getClass().getName(), SplashActivity.class.getName())
                    && !ObjectUtils.equals(getClass().getName(), LoginActivity.class.getName()) //登陆
                    && !ObjectUtils.equals(getClass().getName(), OneToFourClassRoomActivity.class.getName()) //一对多教室
                    && !ObjectUtils.equals(getClass().getName(), OneToOneClassRoomActivity.class.getName())) {
                ClockDialogFragment.newInstance().setModel(model).showIn(this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushEvent event) {
        // Skipped on the login screen, on the one-to-four classroom, and whenever the one-to-one
        // classroom is on top.
        if (event == null || event.getModel() == null) {
            return;
        }
        //登录界面 || 一对多教室 || 一对一教室
        if (ObjectUtils.equals(getClass().getName(), LoginActivity.class.getName()) || ObjectUtils.equals(getClass().getName(), OneToFourClassRoomActivity.class.getName())
                || ObjectUtils.equals(ActivityUtils.getTopActivity().getClass(), OneToOneClassRoomActivity.class)) {
            return;
        }

        // For any type other than 1 the hook runs before the sticky event is removed. For type 1
        // it runs after, and the dialog follows unless classType is 3. So type 1 with classType 3
        // calls only onPushReceived.
        if (event.getModel().getType() != 1) {
            onPushReceived();
        }
        EventBus.getDefault().removeStickyEvent(new PushEvent());
        if (event.getModel().getType() == 1) {
            onPushReceived();
            if (event.getModel().getClassType() != 3) {
                ClockDialogFragment.newInstance().setModel(event.getModel()).showIn(this);
            }
        }
    }

    public void onPushReceived() {

    }


    /**
     * token过期处理
     */
    public void onTokenOverdue() {
        // Shows the tip, logs out for the whole app, and closes this screen.
        TipsUtils.showTipsDialog(this, getString(R.string.common_token_overdue));
        CustomApplication.getInstance().logout();
        finish();
    }


    /**
     * A screen's answer from the server: false, after handling it, when the screen is gone, the
     * token is out or the call failed; true when its data can be shown.
     */
    public boolean isAnswerUsable(RCommonResult result) {
        // The destroyed check comes first so a closed screen's views are never touched. Every
        // other case hides the overlay before judging the result.
        if (isDestroyed()) {
            return false;
        }
        hideOverlay();
        if (result.isOut()) {
            onTokenOverdue();
            return false;
        }
        if (!result.isResultSuccess()) {
            handleError(null);
            return false;
        }
        return true;
    }

    /**
     * Error处理
     */
    public void handleError(Throwable error) {
        if (error != null) {
            // Logs only the cause; an error with no cause logs an empty string.
            LogUtils.i(error.getCause() != null ? error.getCause() : "");
        }
        if (isDestroyed()) {
            return;
        }
        hideOverlay();
        TipsUtils.showTips(this, getString(R.string.common_server_error));
    }
}
