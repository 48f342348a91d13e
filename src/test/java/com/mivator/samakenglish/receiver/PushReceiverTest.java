/*
 * Sends push broadcasts with the NOTIFICATION_RECEIVED action through the Robolectric application
 * and checks how the app reacts. With a screen resumed, the reminder payload shows
 * ClockDialogFragment on it. With no screen open, the app posts a notification under the
 * broadcast's notification id whose content intent opens SplashActivity. With the screen off, the
 * reminder is kept and shown on the next resume only once. A lost network shows the tips dialog on
 * the top screen.
 */
package com.mivator.samakenglish.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.login.SplashActivity;
import com.mivator.samakenglish.widget.dialog.ClockDialogFragment;
import com.mivator.samakenglish.widget.dialog.TipsDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    /**
     * The JSON payload sent as the broadcast's EXTRA; its title is the text the clock dialog must
     * show.
     */
    private static final String REMINDER = "{\"type\":1,\"classType\":1,\"classId\":\"101\",\"title\":\"1v1: Colors\",\"startTimeTxt\":\"20:30\"}";

    @Test
    public void reminderPushShowsClockDialogOnTheOpenScreen() {
        // A resumed SplashActivity is the open screen that receives the dialog.
        SplashActivity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        push();
        ClockDialogFragment dialog = (ClockDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("df");
        assertEquals("1v1: Colors", ((TextView) dialog.getView().findViewById(R.id.tv_clock_title)).getText().toString());
    }

    @Test
    public void reminderPushInBackgroundPostsNotificationOpeningTheApp() {
        push();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 7 is the notification id push() sends, so the notification is posted under the
        // broadcast's own id.
        Notification notification = shadowOf(manager).getNotification(7);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("formNotification", false));
    }

    @Test
    public void pushWithoutModelOrOpenScreenStillPostsNotificationOpeningTheApp() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first broadcast has no EXTRA at all, and the second has a payload of type 2 without
        // classType. Both must still produce a notification.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 8));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":2,\"classId\":\"101\",\"title\":\"Homework\"}")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 9));
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {8, 9}) {
            Notification notification = shadowOf(manager).getNotification(id);
            // The channel must exist in the manager, since Android 8 and later refuse
            // notifications on unknown channels.
            assertNotNull(notification.getChannelId());
            assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        }
    }

    @Test
    public void reminderKeptWhileScreenOffShowsOnNextResumeOnly() {
        // With the screen reported off, the reminder is kept instead of shown.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(PowerManager.class)).setIsScreenOn(false);
        push();
        // Built after the push: the screen's first resume shows the kept reminder.
        ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class).setup();
        ClockDialogFragment dialog = (ClockDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("df");
        assertEquals("1v1: Colors", ((TextView) dialog.getView().findViewById(R.id.tv_clock_title)).getText().toString());
        dialog.dismiss();
        // A second resume after dismissal must not show it again.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("df"));
    }

    @Test
    public void lostNetworkShowsTipOnTopScreen() {
        SplashActivity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ConnectivityManager connectivity = screen.getSystemService(ConnectivityManager.class);
        // Calls every network callback the app registered, as the system does when a network
        // drops.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            // ShadowNetwork.newInstance(1) builds a Network whose net id is 1.
            callback.onLost(ShadowNetwork.newInstance(1));
        }
        shadowOf(Looper.getMainLooper()).idle();
        TipsDialogFragment tip = (TipsDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("df");
        // The tip must show the app's network-failure string.
        assertEquals(screen.getString(R.string.common_current_network_connect_fail), ((TextView) tip.getView().findViewById(R.id.tv_tips)).getText().toString());
    }

    /**
     * Sends the reminder with notification id 7 and drains the main looper, so callers can check
     * results right away.
     */
    private static void push() {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", REMINDER)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // sendBroadcast only queues the delivery; idling the main looper runs the receiver.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
