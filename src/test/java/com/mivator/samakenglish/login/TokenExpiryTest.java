package com.mivator.samakenglish.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.AppConfig;
import com.mivator.samakenglish.main.HomeActivity;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenExpiryTest {

    @Test
    public void answer301LogsOutBackToLogin() throws Exception {
        Backend backend = Backend.start();
        try {
            AppConfig.baseUrl = backend.baseUrl;
            AppConfig.courseBaseUrl = backend.baseUrl;
            SPUtils.getInstance().put("userId", 1001);
            SPUtils.getInstance().put("token", "expired");
            Robolectric.buildActivity(HomeActivity.class).setup();
            // home's first call answers 301: onTokenOverdue logs out through HomeActivity's logOut extra
            Intent logout = null;
            for (int i = 0; i < 250 && logout == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                logout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertTrue(logout.getBooleanExtra("logOut", false));
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logout).setup().get();
            assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertEquals("", SPUtils.getInstance().getString("token"));
        } finally {
            backend.stop();
        }
    }
}
