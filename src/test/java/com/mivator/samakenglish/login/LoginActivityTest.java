/*
 * Runs the login screen against a fresh Backend started for each test, with both AppConfig base
 * URLs pointed at it before the activity is built. logIn types a phone number and password, clicks
 * login and drains the main looper once. Network answers come later, so tests poll with idle,
 * which sleeps briefly and then drains the looper. Results are read from the started-activity
 * queue, the tips dialog tagged "df" and the values saved in SPUtils.
 */
package com.mivator.samakenglish.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.AppConfig;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.main.HomeActivity;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Backend backend;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Set before buildActivity so the screen's requests go to the test server.
        AppConfig.baseUrl = backend.baseUrl;
        AppConfig.courseBaseUrl = backend.baseUrl;
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next one starts a server of its own.
        backend.stop();
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() {
        logIn("", "123456");
        // Checked right after logIn's single idle, with no polling, because the empty phone is
        // refused before any request is made.
        assertEquals("手机号不能为空", tip());
        // the loading overlay every request shows stayed hidden
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.progressBar).getParent()).getVisibility());
    }

    @Test
    public void rightPasswordSavesLoginAndOpensHome() {
        logIn("13800000001", "123456");
        Intent next = null;
        // Up to 250 rounds of 20 ms, about five seconds, until the screen starts another activity.
        for (int i = 0; i < 250 && next == null; i++) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The login answer stores the user id, name and a token in SPUtils.
        assertEquals(1001, SPUtils.getInstance().getInt("userId"));
        assertEquals("小明", SPUtils.getInstance().getString("userName"));
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
    }

    @Test
    public void wrongPasswordShowsServerInfoAndStays() {
        logIn("13800000001", "wrong");
        // Same five-second limit, waiting for the tips dialog to show text.
        for (int i = 0; i < 250 && tip() == null; i++) {
            idle();
        }
        assertEquals("手机号或密码错误", tip());
        // No activity was started, so the screen stays on login.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    private void logIn(String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // Runs what the click posted on the main thread; replies from the server need later idle()
        // calls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String tip() {
        Fragment tips = activity.getSupportFragmentManager().findFragmentByTag("df");
        // Null until the dialog is added and its view exists, which lets callers poll on it.
        return tips == null || tips.getView() == null ? null
                : ((TextView) tips.getView().findViewById(R.id.tv_tips)).getText().toString();
    }

    private static void idle() {
        try {
            // The sleep gives the reply time to arrive on its worker thread before the looper is
            // drained.
            Thread.sleep(20);
        } catch (InterruptedException ignored) {
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
