/*
 * Walks the app screen by screen in one long test. Each screen is driven by clicks, a broadcast,
 * socket pushes from the backend and one bus event, and the main looper is polled until the
 * expected state shows. A click that opens a screen is picked up by next, which takes the queued
 * started-activity intent and hands it to start. start builds the screen and keeps its controller
 * in controllers, so close can later pause, stop and destroy it. drain is called before such
 * clicks so next cannot take an intent left over from earlier, and each section runs inside step
 * so one failure leaves the rest to run against the same home screen.
 */
package com.mivator.samakenglish;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivator.samakenglish.login.SplashActivity;
import com.mivator.samakenglish.main.HomeActivity;
import com.mivator.samakenglish.model.Event.RtcMsgEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: runs the app under Robolectric against the stand-in backend, from the manifest's launcher on,
 * following the app's own flow (the backend's teacher side drives the classes), and writes a PNG of each
 * screen it reaches under target/screens/. Run it with the README's start command. It asserts nothing;
 * a step that fails is printed and the walk goes on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class AppLauncher {
    /**
     * The reminder pushed in the last step names class 101, the same class whose details and
     * one-to-one room are opened earlier.
     */
    private static final String REMINDER = "{\"type\":1,\"classType\":1,\"classId\":\"101\",\"title\":\"1v1: Colours\",\"startTimeTxt\":\"20:30\"}";
    /**
     * Relative to the test run's working directory; start creates it before the first save.
     */
    private final File screens = new File("target/screens");
    /**
     * Keyed by the activity object, so close can drive the lifecycle of the screen it is handed;
     * only screens built through start are kept, so the splash screen is not here.
     */
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    /**
     * Pre-incremented in save, so the first file is 01_splash.png; it keeps rising past failed
     * steps, so gaps never appear but numbers shift when a step ends early.
     */
    private int shot;

    /**
     * Lets step bodies be lambdas that throw checked exceptions, which Runnable does not allow.
     */
    private interface Step {
        void run() throws Exception;
    }

    @Test
    public void start() throws Exception {
        // Started and its URLs copied into AppConfig before the splash screen is built, so every
        // request and the socket the app opens go to it.
        Backend backend = Backend.start();
        AppConfig.baseUrl = backend.baseUrl;
        AppConfig.courseBaseUrl = backend.baseUrl;
        AppConfig.wsUrl = backend.wsUrl;
        System.out.println("backend: " + backend.baseUrl + " socket: " + backend.wsUrl);
        screens.mkdirs();
        try {
            // setup runs create, start and resume; this screen is not put in controllers, so it is
            // never closed.
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            save(splash, "splash");
            // The file is named login because the walk expects the splash screen to redirect there
            // when no token is stored.
            Activity login = next(splash);
            save(login, "login");
            ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
            ((EditText) login.findViewById(R.id.et_password)).setText("123456");
            // If the click opens anything but HomeActivity, the cast below throws before any step
            // runs; finally still stops the backend.
            login.findViewById(R.id.btn_login).performClick();
            HomeActivity home = (HomeActivity) next(login);
            // A condition that never holds makes run spend its full five seconds, giving home time
            // to load its data.
            run(() -> false);
            save(home, "home");
            // the device has memory enough for a class room, camera and microphone (Robolectric reports none)
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            // Sets 1 GiB, that is 1024 × 1024 × 1024 bytes.
            memory.availMem = 1024L * 1024 * 1024;
            shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
            // Granted on the application shadow, so permission checks from every later screen see
            // them.
            shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
            // Every data source reports a 1000 ms duration and a 0 ms preparation delay, so media
            // players in the preview, rooms and device check can prepare.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
            step("class details and preview", () -> { // preview opens before the class starts
                DialogFragment details = details(home, "101");
                save(home, "class_details");
                // Drained after the details dialog is up, so next picks only the preview started
                // by the click below.
                drain(home);
                details.getView().findViewById(R.id.iv_preview_status).performClick();
                // save returns its activity, so the preview is saved and closed in one line and
                // home is on top again.
                close(save(next(home), "preview"));
                dismiss(home, details);
            });
            step("live room", () -> {
                Activity room = enter(home, "301");
                // Polls both at once: joined reads the backend socket's record of the room, the
                // page number reads the room's own view.
                run(() -> backend.socket.joined("room301") && "1/3".equals(text(room, R.id.tv_page_num)));
                save(room, "live_room");
                backend.socket.turnPage("room301", 2);
                run(() -> "2/3".equals(text(room, R.id.tv_page_num)));
                save(room, "live_room_page_turned");
                backend.socket.chat("room301", "Hello, class!"); // the seat tab gets the unread badge
                // Exactly one item is expected, the single chat message just pushed.
                run(() -> ((RecyclerView) room.findViewById(R.id.rv_chat_list)).getAdapter().getItemCount() == 1);
                save(room, "live_room_chat");
                backend.socket.topic("room301", "11");
                run(() -> room.findViewById(R.id.answer_view).isShown());
                save(room, "live_room_topic");
                close(room);
            });
            step("one-to-one room", () -> {
                Activity room = enter(home, "101");
                // Waits until the student video container has gained a child view.
                run(() -> backend.socket.joined("room101") && ((ViewGroup) room.findViewById(R.id.fl_student)).getChildCount() > 0);
                save(room, "one_to_one_room");
                backend.socket.teacher("room101", true);
                // The event is posted on the default EventBus directly, and the walk then waits
                // for the teacher container to gain a child view.
                EventBus.getDefault().post(new RtcMsgEvent("rtcFirstRemoteVideoDecoded", 20002001));
                run(() -> ((ViewGroup) room.findViewById(R.id.fl_teacher)).getChildCount() > 0);
                save(room, "one_to_one_call");
                close(room);
            });
            step("one-to-four room", () -> {
                Activity room = enter(home, "401");
                RecyclerView students = room.findViewById(R.id.rv_students);
                // Waits for the socket join and for four entries in the classmates list.
                run(() -> backend.socket.joined("room401") && students.getAdapter().getItemCount() == 4);
                save(room, "one_to_four_room");
                backend.socket.classOver("room401");
                // findViewById is checked for null first, since the ranking list may not be in the
                // tree yet and isShown on null would throw.
                run(() -> room.findViewById(R.id.rv_group) != null && room.findViewById(R.id.rv_group).isShown());
                save(room, "one_to_four_class_over");
                close(room);
            });
            step("replays", () -> {
                // Cast so that dialog can read this screen's support fragment manager.
                AppCompatActivity list = (AppCompatActivity) open(home, R.id.fiv_filter);
                RecyclerView replays = list.findViewById(R.id.rv_live_list);
                // More than two items are needed because position 2, the third card, is clicked
                // next.
                run(() -> replays.getAdapter() != null && replays.getAdapter().getItemCount() > 2);
                save(list, "replay_list");
                card(replays, 2, R.id.cv_content);
                run(() -> dialog(list) != null && dialog(list).getView() != null
                        && dialog(list).getView().findViewById(R.id.btn_playback).isShown());
                save(list, "replay_details");
                // Drained so the click below leaves only the playback screen's intent for next.
                drain(list);
                dialog(list).getView().findViewById(R.id.btn_playback).performClick();
                close(save(next(list), "replay_playback"));
                // The list is closed after playback so home is on top for the device check.
                close(list);
            });
            step("device check", () -> {
                drain(home);
                // The first home card's content view opens the device check screen.
                card(home.findViewById(R.id.rv_home), 0, R.id.cl_content);
                Activity check = next(home);
                save(check, "device_check");
                String[] steps = {"camera", "speaker", "microphone", "result"};
                // buttons[i] is clicked before the screenshot named steps[i]: btnCheck brings up
                // the camera step, can-see the speaker step, can-hear the microphone step and
                // can-hear again the result, so both arrays must keep the same length and order.
                int[] buttons = {R.id.btnCheck, R.id.btn_can_see, R.id.btn_can_hear, R.id.btn_can_hear};
                for (int i = 0; i < steps.length; i++) {
                    click(check, buttons[i]);
                    save(check, "device_check_" + steps[i]);
                }
                close(check);
            });
            step("user centre", () -> {
                View press = home.findViewById(R.id.lpv_long_press);
                long now = SystemClock.uptimeMillis();
                drain(home);
                // Only the down event is sent here, so the press stays held while the loop below
                // draws the view.
                press.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
                // A one-element array lets the lambda store the intent, since it may only capture
                // effectively final variables.
                Intent[] intent = new Intent[1];
                run(() -> { // the press animation runs as the view is drawn
                    press.draw(new Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
                    return (intent[0] = shadowOf(home.getApplication()).getNextStartedActivity()) != null;
                });
                // The up event reuses the press's down time and is sent only after a screen has
                // started.
                press.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
                // start is used rather than next because the poll above already took the intent
                // from the queue.
                close(save(start(intent[0]), "user_centre"));
            });
            step("guide", () -> close(save(open(home, R.id.iv_image_d), "guide")));
            step("learning map", () -> close(save(open(home, R.id.iv_image_c), "learning_map")));
            step("class reminder", () -> {
                // Sends a notification-received broadcast carrying REMINDER as its extra with
                // notification id 7, then waits for a fragment tagged "df" on home.
                home.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                        .putExtra("cn.jpush.android.EXTRA", REMINDER).putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
                run(() -> home.getSupportFragmentManager().findFragmentByTag("df") != null);
                save(home, "home_class_reminder");
            });
        } finally {
            // Reached even when the walk fails before the steps; failures inside steps are caught
            // and never come here.
            backend.stop();
        }
    }

    /**
     * Catches Throwable, so assertion errors as well as exceptions from one section are printed
     * with their stack trace and the walk moves on.
     */
    private static void step(String name, Step step) {
        try {
            step.run();
        } catch (Throwable e) {
            System.out.println("step failed: " + name + ": " + e);
            e.printStackTrace(System.out);
        }
    }

    /** Opens a class's details from home as its card does and waits for them. */
    private static DialogFragment details(HomeActivity home, String classId) throws Exception {
        // After five seconds without the learned-status view shown, whatever dialog is present is
        // returned, possibly null, and the caller's next use of it fails inside step.
        HomeActivity.showCourseDetails(home, classId, true);
        run(() -> dialog(home) != null && dialog(home).getView() != null
                && dialog(home).getView().findViewById(R.id.iv_learned_status).isShown());
        return dialog(home);
    }

    /** Enters a class from its details, as the enter button does. */
    private Activity enter(HomeActivity home, String classId) throws Exception {
        DialogFragment details = details(home, classId);
        drain(home);
        // iv_learned_status is the enter button; home was drained first, so next gets the room.
        details.getView().findViewById(R.id.iv_learned_status).performClick();
        Activity room = next(home);
        // Dismissed only after the room has started, so no details dialog is left for the next
        // lookup.
        dismiss(home, details);
        return room;
    }

    private static void dismiss(HomeActivity home, DialogFragment details) throws Exception {
        details.dismissAllowingStateLoss();
        // Waits until no added dialog fragment is left, so a later details call cannot return this
        // one.
        run(() -> dialog(home) == null);
    }

    private Activity open(Activity from, int id) throws Exception {
        drain(from);
        from.findViewById(id).performClick();
        return next(from);
    }

    private static void card(RecyclerView list, int position, int id) throws Exception {
        list.scrollToPosition(position);
        // A holder exists only once a layout pass has bound the row, which the looper polling lets
        // happen.
        run(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    private static void click(Activity activity, int id) throws Exception {
        // After five seconds without the view shown, the click below still runs and fails if the
        // view is null.
        run(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes each intent it returns, so the empty loop empties the queue.
     */
    private static void drain(Activity activity) {
        while (shadowOf(activity.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /**
     * Returns the first added DialogFragment in the manager's list, or null when none is added.
     */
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
        // The intent is stored inside the condition; after five seconds without one, intent[0]
        // stays null and start fails on it.
        run(() -> (intent[0] = shadowOf(from.getApplication()).getNextStartedActivity()) != null);
        return start(intent[0]);
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component name, so only explicit intents can be
        // started this way.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The intent is passed so the new screen can read its extras.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        // Gives the new screen five seconds to load before it is returned.
        run(() -> false);
        return controller.get();
    }

    /** Ends a screen, so that the one below is on top again. */
    private void close(Activity activity) {
        // The controller is taken out of the map as the screen is run down through pause, stop and
        // destroy.
        controllers.remove(activity).pause().stop().destroy();
    }

    /** Runs the main looper for up to five seconds, until the condition holds. */
    private static void run(java.util.function.BooleanSupplier until) throws InterruptedException {
        // 100 rounds of 50 ms give at most five seconds of looper clock and about as much wall
        // time. The condition is checked before each round, so one that already holds costs
        // nothing, and one that never holds ends silently.
        for (int i = 0; i < 100 && !until.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // The real sleep leaves time for answers that arrive on the backend's and the app's
            // other threads.
            Thread.sleep(50);
        }
    }

    private Activity save(Activity activity, String name) throws Exception {
        // Every screenshot first waits five seconds for pending work to settle.
        run(() -> false);
        View root = activity.getWindow().getDecorView();
        // At least 1 by 1, since Bitmap.createBitmap rejects a zero width or height, as before the
        // first layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Dialogs have their own windows, outside the activity's decor view, so each showing
        // dialog's decor is drawn over the same bitmap from its top-left corner.
        for (Fragment fragment : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                ((DialogFragment) fragment).getDialog().getWindow().getDecorView().draw(new Canvas(bitmap));
            }
        }
        // For example, the fifth shot named preview is written as 05_preview.png.
        File file = new File(screens, String.format("%02d_%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
        return activity;
    }
}
