/*
 * Receives broadcasts from the JPush SDK, logs each one, and turns received notifications into an
 * app event and, when the app is not in the foreground, a system notification. onReceive first
 * caches the registration id in SharedPreferences if none is stored, then branches on the intent
 * action; only the notification-received action goes on to handleNotification. That method parses
 * the JSON extra into the clockModel field, which showNotification then uses to pick the activity
 * a tap opens. A screen-off type-1 message is also kept by saving its JSON and raising a static
 * flag on BaseCommonActivity.
 */
package com.mivator.samakenglish.receiver;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.mivator.jpushlib.PushLogger;
import com.mivator.samakenglish.CustomApplication;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseCommonActivity;
import com.mivator.samakenglish.login.SplashActivity;
import com.mivator.samakenglish.main.HomeActivity;
import com.mivator.samakenglish.model.ClassClockModel;
import com.mivator.samakenglish.model.Event.PushEvent;

import java.lang.reflect.Type;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe:接收推送信息的类
 */
@NBSInstrumented
public class PushReceiver extends BroadcastReceiver {
    /**
     * Last parsed push payload; set in handleNotification, read by showNotification for the tap
     * intent's extras, and null until a non-empty extra has been parsed.
     */
    private ClassClockModel clockModel = null;
    /**
     * Looked up again from the context on each notification that carries an extra, and used only
     * for the screen-state check.
     */
    private PowerManager powerManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        //这里会把jpush的id存入到SP中，防止重复获取。
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("JPush_Id"))) {
            // Because the check uses TextUtils.isEmpty, an id stored as empty is fetched again on
            // the next broadcast.
            String rid = JPushInterface.getRegistrationID(CustomApplication.getInstance());
            SPUtils.getInstance().put("JPush_Id", rid);
        }
        //处理接收到的各种推送消息

        try {
            // Any exception below, including a null bundle, is logged and then dropped, so a
            // failing broadcast only loses its logging and notification handling.
            Bundle bundle = intent.getExtras();
            // The dump of every extra is built before the action is checked, so it is logged for
            // every action, including unhandled ones.
            PushLogger.debug("PushReceiver", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
            // Every branch except notification-received only logs; Bundle.getString returns null
            // for an absent key, so those logs may print null.
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                PushLogger.debug("PushReceiver", "[MyReceiver] 接收Registration Id : " + regId);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                PushLogger.debug("PushReceiver", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                PushLogger.debug("PushReceiver", "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt gives 0 when the id is absent, and that id then serves as both the
                // notification id and the PendingIntent request code.
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                PushLogger.debug("PushReceiver", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                //处理不同情况的消息通知
                handleNotification(context, bundle, notifactionId);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                PushLogger.debug("PushReceiver", "[MyReceiver] 用户点击打开了通知");
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                PushLogger.debug("PushReceiver", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                PushLogger.info("PushReceiver", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                PushLogger.debug("PushReceiver", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            PushLogger.error("PushReceiver", "[MyReceiver] onReceive failed: " + e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // Builds one line per extra, reading each key with the type it holds: int for the
        // notification id, boolean for the connection flag, string for the rest; getString yields
        // null for a value that is not a String.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty or absent extra string adds no line for that key, only a warning.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    PushLogger.warn("PushReceiver", "This message has no Extra data");
                    continue;
                }

                try {
                    // Expands the JSON extra into one line per top-level field; for example
                    // {"type":1,"title":"a"} adds lines ending in [type - 1] and [title - a], in
                    // the order json.keys() returns them.
                    JSONObject json = NBSJSONObjectInstrumentation.init(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String extraKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + extraKey + " - " + json.optString(extraKey) + "]");
                    }
                } catch (JSONException e) {
                    // Parsing fails before anything is appended for this key, so the key is left
                    // out of the dump and the loop goes on with the next key.
                    PushLogger.error("PushReceiver", "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    /**
     * Called only for ACTION_NOTIFICATION_RECEIVED.
     */
    private void handleNotification(Context context, Bundle bundle, int notificationId) {
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (ObjectUtils.isNotEmpty(extra)) {
            Gson gson = new Gson();

            Type jsonType = new TypeToken<ClassClockModel>() {
            }.getType();
            // The result replaces clockModel, which the event and the notification below both use.
            clockModel = NBSGsonInstrumentation.fromJson(gson, extra, jsonType);

            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // Only a screen-off push of type 1 stores anything; a later one overwrites the
                // JSON saved under notificationJson.
                if (!powerManager.isScreenOn() && clockModel.getType() == 1) {
                    SPUtils.getInstance().put("notificationJson", extra);
                    BaseCommonActivity.hasPendingNotification = true;
                }
        }
        // Posted for every notification, even when the extra was empty, in which case clockModel
        // keeps its earlier value.
        EventBus.getDefault().post(new PushEvent(clockModel));
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String text = bundle.getString(JPushInterface.EXTRA_ALERT);
        // SPUtils.getBoolean defaults to false, so a missing isForeground key counts as background
        // and the notification is shown.
        if (!SPUtils.getInstance().getBoolean("isForeground")) {
            showNotification(context, title, notificationId, text, clockModel);

        }
    }

    // 可以通过消息管理类NotificationManager 发起通知
    @SuppressLint("WrongConstant")
    private void showNotification(Context context, String title, int notificationId, String text, ClassClockModel model) {
        Intent intent;
        // Type 1 reopens the top activity when HomeActivity is in the stack, otherwise launches
        // SplashActivity as a launcher entry with SINGLE_TOP and CLEAR_TOP.
        if (ObjectUtils.isNotEmpty(model) && model.getType() == 1) {
            if (ActivityUtils.isActivityExistsInStack(HomeActivity.class)) {
                // The class of whatever activity is on top is used, which need not be HomeActivity
                // itself.
                intent = new Intent(context.getApplicationContext(), ActivityUtils.getTopActivity().getClass());
            } else {
                intent = new Intent(context.getApplicationContext(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
            }
        } else if (ObjectUtils.isNotEmpty(model) && model.getType() != 1 && ActivityUtils.getTopActivity() != null) {
            // Other types target the top activity, when there is one, and set the application's
            // ready flag.
            intent = new Intent(context.getApplicationContext(), ActivityUtils.getTopActivity().getClass());
            CustomApplication.getInstance().ready = true;
        } else {
            // A null model, or another type with no activity open, restarts from the launcher
            // splash screen.
            intent = new Intent(context.getApplicationContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        // Both extras are set in every branch; clockModel here is the same object
        // handleNotification passed in as model.
        intent.putExtra("formNotification", true);
        intent.putExtra("model", clockModel);
        //获取通知管理器
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification is shown only in a channel; creating the existing channel
        // again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("push",
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        //创建一个用于创建通知的构建者
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "push");
        // The notification id is the request code, so each notification keeps its own
        // PendingIntent and extras; FLAG_UPDATE_CURRENT refreshes one whose id is used again.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification once tapped; only the default vibration is
        // requested, with no default sound or light.
        builder.setContentTitle(title).setContentText(text)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis()).setNumber(0).setAutoCancel(true)
                //使用系统默认震动
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher);
        // Posting with an id that is already shown replaces that notification instead of adding
        // another.
        notificationManager.notify(notificationId, builder.build());

    }
}
