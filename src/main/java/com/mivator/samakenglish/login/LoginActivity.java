/*
 * Logs the user in with phone and password. login checks both fields locally and posts them;
 * handleLoginResult stores the user id, token and name in shared preferences and tags the
 * monitoring agent with the user id. It then sends a login log and a push registration, both built
 * from the values it has just stored, and opens HomeActivity. A failed answer shows the server's
 * info text and keeps the user on this screen.
 */
package com.mivator.samakenglish.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.networkbench.agent.impl.NBSAppAgent;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseCommonActivity;
import com.mivator.samakenglish.main.HomeActivity;
import com.mivator.samakenglish.model.UserLoginModel;
import com.mivator.samakenglish.net.ApiManager;
import com.mivator.samakenglish.net.RequestParams;
import com.mivator.samakenglish.util.TipsUtils;
import com.mivator.samakenglish.widget.ClearEditText;
import com.mivator.samakenglish.widget.PwdEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: 登录页，手机号加密码
 */
@SuppressLint("CheckResult")
public class LoginActivity extends BaseCommonActivity {

    private ClearEditText phoneEdit;
    private PwdEditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_login);
    }

    @Override
    public void initUI(View view) {
        getToolbar().setVisibility(View.GONE);
        phoneEdit = view.findViewById(R.id.et_phone);
        passwordEdit = view.findViewById(R.id.et_password);
        passwordEdit.setDrawables(R.drawable.ic_login_pwd, R.drawable.ic_pwd_hide, R.drawable.ic_pwd_show);
        view.findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // The phone is trimmed, so a phone of only spaces counts as empty; the password is kept
        // exactly as typed.
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            TipsUtils.showTips(this, getString(R.string.login_phone_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            TipsUtils.showTips(this, getString(R.string.login_password_empty));
            return;
        }
        // The overlay stays until handleLoginResult hides it; failures go to the base class's
        // handleError.
        showOverlay();
        ApiManager.getInstance().userLogin(new RequestParams()
                .put("phone", phone)
                .put("password", password)
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleLoginResult, this::handleError);
    }

    private void handleLoginResult(UserLoginModel result) {
        // The activity may be gone before the answer arrives; no UI work is done then.
        if (isDestroyed()) {
            return;
        }
        hideOverlay();
        if (!result.isResultSuccess()) {
            TipsUtils.showTips(this, result.getInfo());
            return;
        }
        UserLoginModel.DataBean data = result.getData();
        // These values must be stored first: userParams below reads the user id and token back
        // from preferences.
        SPUtils.getInstance().put("userId", data.getUserId());
        SPUtils.getInstance().put("token", data.getToken());
        SPUtils.getInstance().put("userName", data.getUserName());
        NBSAppAgent.setUserIdentifier(String.valueOf(data.getUserId()));
        // 登录日志与推送注册，结果不影响登录
        ApiManager.getInstance().loginLog(userParams().build())
                .subscribeOn(Schedulers.io())
                .subscribe(r -> { }, throwable -> { });
        // Sends the push registration id stored under the JPush_Id key. Neither request switches
        // back to the main thread, because their results and errors are ignored.
        ApiManager.getInstance().registerJpush(userParams()
                .put("registrationId", SPUtils.getInstance().getString("JPush_Id"))
                .build())
                .subscribeOn(Schedulers.io())
                .subscribe(r -> { }, throwable -> { });
        // Login is finished after Home starts, so Back from Home does not come back here.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * Returns the params before build so callers can add fields first.
     */
    private RequestParams userParams() {
        return new RequestParams()
                .put("userId", SPUtils.getInstance().getInt("userId"))
                .put("token", SPUtils.getInstance().getString("token"));
    }
}
