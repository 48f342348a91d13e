package com.mivator.samakenglish;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.model.UserLoginModel;
import com.mivator.samakenglish.net.ApiManager;
import com.mivator.samakenglish.net.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in, points the app at it and logs the seeded student in, as LoginActivity does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreensTestBase {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // Set before logging in, so the login call goes to the backend.
        AppConfig.baseUrl = backend.baseUrl;
        AppConfig.courseBaseUrl = backend.baseUrl;
        AppConfig.wsUrl = backend.wsUrl;
        // blockingFirst holds the test thread until the answer arrives; a failed login throws here
        // and fails setup.
        UserLoginModel login = ApiManager.getInstance().userLogin(new RequestParams()
                .put("phone", "13800000001").put("password", "123456").build()).blockingFirst();
        SPUtils.getInstance().put("userId", login.getData().getUserId());
        SPUtils.getInstance().put("token", login.getData().getToken());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive from the backend on other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds × 10 ms ≈ five seconds. idle() only runs tasks already due and never moves
        // the clock forward.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a timeout fails the test instead of passing
        // silently.
        assertTrue(condition.getAsBoolean());
    }
}
