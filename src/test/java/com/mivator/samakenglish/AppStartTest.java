/*
 * Checks application start-up and the splash screen's routing under Robolectric, with no backend.
 * The routing tests build the splash screen, advance the main looper's clock by two seconds so a
 * delayed redirect can run, and read the intent it started. Whether a token was put into SPUtils
 * before that decides between the login and home screens.
 */
package com.mivator.samakenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.login.LoginActivity;
import com.mivator.samakenglish.login.SplashActivity;
import com.mivator.samakenglish.main.HomeActivity;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsWhole() {
        // The application Robolectric created and the app's static instance are the same object,
        // so start-up ran on the real application.
        assertSame(RuntimeEnvironment.getApplication(), CustomApplication.getInstance());
        // first and last init steps ran: the Application is on the bus and the tracker is in
        assertTrue(EventBus.getDefault().isRegistered(CustomApplication.getInstance()));
        assertNotNull(ForegroundTracker.getInstance());
    }

    @Test
    public void launcherRoutesToLoginWithoutToken() {
        // Nothing is put under "token" in this test, so the login screen is expected.
        assertEquals(LoginActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void launcherRoutesToHomeWithToken() {
        // Put before routeFromSplash builds the screen, so the token is present when the splash
        // screen routes.
        SPUtils.getInstance().put("token", "t-1001");
        assertEquals(HomeActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    private static Intent routeFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor moves the looper clock forward and runs the tasks that fall due in that window,
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Null when nothing was started, and the caller's getComponent then throws.
        return shadowOf(splash).getNextStartedActivity();
    }
}
