package com.mivator.samakenglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.mivator.samakenglish.login.SplashActivity;
import com.mivator.samakenglish.main.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app under Robolectric against the stand-in backend, from the manifest's launcher on,
 * following the app's own flow, and writes a PNG of each screen it reaches under target/screens/.
 * Run it with the README's start command. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class AppLauncher {
    private final File screens = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        AppConfig.baseUrl = backend.baseUrl;
        AppConfig.courseBaseUrl = backend.baseUrl;
        AppConfig.wsUrl = backend.wsUrl;
        System.out.println("backend: " + backend.baseUrl + " socket: " + backend.wsUrl);
        screens.mkdirs();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            save(splash, "splash");
            Activity login = next(splash);
            save(login, "login");
            ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
            ((EditText) login.findViewById(R.id.et_password)).setText("123456");
            login.findViewById(R.id.btn_login).performClick();
            HomeActivity home = (HomeActivity) next(login);
            run(() -> false);
            save(home, "home");
            HomeActivity.showCourseDetails(home, "301", true);
            run(() -> dialog(home) != null);
            save(home, "class_details");
            // the device has memory enough for a class room (Robolectric reports none)
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            memory.availMem = 1024L * 1024 * 1024;
            shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
            for (String classId : new String[]{"301", "101", "401"}) {
                HomeActivity.showCourseDetails(home, classId, true);
                run(() -> dialog(home) != null && dialog(home).getView() != null
                        && dialog(home).getView().findViewById(R.id.iv_learned_status).isShown());
                dialog(home).getView().findViewById(R.id.iv_learned_status).performClick();
                Intent enter = shadowOf(home.getApplication()).getNextStartedActivity();
                if (enter != null) {
                    save(start(enter), "class_room_" + classId);
                }
                if (dialog(home) != null) {
                    dialog(home).dismissAllowingStateLoss();
                }
            }
            for (int id : new int[]{R.id.fiv_filter, R.id.iv_image_c, R.id.iv_image_d}) {
                home.findViewById(id).performClick();
                Activity screen = next(home);
                save(screen, screen.getClass().getSimpleName());
            }
        } finally {
            backend.stop();
        }
    }

    private static DialogFragment dialog(AppCompatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isAdded()) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    private Activity next(Activity from) throws Exception {
        Intent[] intent = new Intent[1];
        run(() -> (intent[0] = shadowOf(from.getApplication()).getNextStartedActivity()) != null);
        return start(intent[0]);
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        run(() -> false);
        return activity;
    }

    /** Runs the main looper for up to five seconds, until the condition holds. */
    private static void run(java.util.function.BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 100 && !until.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private void save(Activity activity, String name) throws Exception {
        run(() -> false);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        for (Fragment fragment : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                ((DialogFragment) fragment).getDialog().getWindow().getDecorView().draw(new Canvas(bitmap));
            }
        }
        File file = new File(screens, String.format("%02d_%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
