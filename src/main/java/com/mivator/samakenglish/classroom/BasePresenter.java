package com.mivator.samakenglish.classroom;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.alibaba.fastjson.JSON;
import com.mivator.samakenglish.CustomApplication;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseCommonActivity;
import com.mivator.samakenglish.common.BaseIoSocketActivity;
import com.mivator.samakenglish.model.SocketModel.ShareModel;
import com.mivator.samakenglish.util.AnalyticsUtils;
import com.mivator.samakenglish.util.AudioPlayer;
import com.mivator.samakenglish.util.TipsUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base view model of the class rooms: the class read from the starting intent, sizing, pen lookups,
 * board and tip helpers, and the clicks of the room's five image buttons.
 */
public class BasePresenter<B extends ViewDataBinding> {

    // Pen colours in the order of the rg_color buttons: purple, orange, green, blue, yellow, red.
    private static final int[] PEN_COLORS = {0xFF9B59F6, 0xFFFF9800, 0xFF4CAF50, 0xFF2196F3, 0xFFFFEB3B, 0xFFF44336};
    // Pen widths (1040-wide units) in the order of the rg_size buttons: size5, size3, size1.
    private static final float[] PEN_SIZES = {6f, 4f, 2f};

    protected B binding;
    protected Context context;
    protected String classId;
    protected String roomId;
    protected float paintScale = 1f;
    protected int currentPage;
    protected int courseCount;
    protected AudioPlayer audioPlayer = AudioPlayer.getInstance();
    // The room's join, known once its class info is in; sent once on each connection.
    private String joinEvent;
    private String joinRoomId;
    private boolean joined;

    /**
     * The root's context must be an Activity. A missing classId or roomId extra becomes the string
     * "null".
     */
    BasePresenter(B binding, boolean hasScrollView) {
        this.binding = binding;
        this.context = binding.getRoot().getContext();
        this.classId = String.valueOf(((Activity) context).getIntent().getSerializableExtra("classId"));
        this.roomId = String.valueOf(((Activity) context).getIntent().getSerializableExtra("roomId"));
    }

    // Fits the room content to the screen size the app works with.
    void applyScreenAdapt(View content) {
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        // Both sides of the content are set to the screen size the application reports.
        lp.width = CustomApplication.getInstance().getScreenWidth();
        lp.height = CustomApplication.getInstance().getScreenHeight();
        content.setLayoutParams(lp);
    }

    // Keeps an inner margin so touches at the very edge still land inside the view.
    void applyPadding(View view, int inset) {
        view.setPadding(inset, inset, inset, inset);
    }

    /**
     * position must be 0 to 5, the index of an rg_color button; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    int getPenColor(int position) {
        return PEN_COLORS[position];
    }

    /**
     * position must be 0 to 2 in rg_size order; 0 gives the widest pen, 6.
     */
    float getPenSize(int position) {
        return PEN_SIZES[position];
    }

    /**
     * The context must be a BaseCommonActivity, or the cast throws.
     */
    void handleError(Throwable throwable) {
        ((BaseCommonActivity) context).handleError(throwable);
    }

    /**
     * The tip is shown first, so it stays on screen while the room closes.
     */
    void onClassOver() {
        TipsUtils.showTips(context, context.getString(R.string.class_room_class_over));
        ((Activity) context).finish();
    }

    // Shows the class time as hh:mm:ss; before the class begins, the time left as -hh:mm:ss.
    void updateDuration(Chronometer chronometer) {
        // Division truncates toward zero. 3725000 ms after base shows 01:02:05; 90000 ms before
        // base shows -00:01:30. Hours do not wrap, so 100 hours shows 100:00:00.
        long signed = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000, seconds = Math.abs(signed);
        chronometer.setText(String.format(Locale.US, "%s%02d:%02d:%02d", signed < 0 ? "-" : "", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    void setLeftDrawable(int drawableRes, TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    // The flower share: the room learns the teacher's new flower total from this student.
    HashMap getShareParams() {
        Map<String, Object> user = new HashMap<>();
        user.put("id", SPUtils.getInstance().getInt("userId"));
        user.put("name", SPUtils.getInstance().getString("userName"));
        user.put("type", 1);
        Map<String, Object> message = new HashMap<>();
        // The value is whatever tv_teacher_star shows now, so that text must be updated before
        // this is built.
        message.put("value", ((TextView) binding.getRoot().findViewById(R.id.tv_teacher_star)).getText().toString());
        Map<String, Object> data = new HashMap<>();
        data.put("user", user);
        data.put("message", message);
        // The time is sent as milliseconds in text form.
        data.put("time", String.valueOf(System.currentTimeMillis()));
        HashMap<String, Object> params = new HashMap<>();
        params.put("event", "flower");
        params.put("data", JSON.toJSONString(data));
        return params;
    }

    void playClickAnimation(View view) {
        // Shrinks to 80% in 100 ms, then grows back to full size in 100 ms.
        view.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(100));
    }

    // Blocks repeated clicks for a second.
    void disableView(View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 1000);
    }

    void drawShareOnBoard(ShareModel shareModel, BitmapBoardLayout boardLayout) {
        boardLayout.drawStroke((Map) shareModel.getMessage().getValue(), paintScale);
    }

    void showTip(NetworkTipsView tipsView, String message, String eventId) {
        // Only "netWorkInConnected" shows the tip and records the event. Any other message, null
        // included, hides the tip.
        boolean lost = "netWorkInConnected".equals(message);
        tipsView.setVisibility(lost ? View.VISIBLE : View.GONE);
        if (lost) {
            AnalyticsUtils.trackEvent(context, eventId);
        }
    }

    // Entering (again): a fresh connection, whose join waits for the class info that follows.
    void reconnectSocket() {
        // Clearing the join before connecting stops the connect callback from joining the old
        // room; joinRoom sets it again.
        joinEvent = null;
        joined = false;
        ((BaseIoSocketActivity) context).connectSocket();
    }

    // Joins now if the socket is connected, else on its connect.
    void joinRoom(String event, String id) {
        joinEvent = event;
        joinRoomId = id;
        // Sends at once only if connected and not yet joined; otherwise onSocketState sends it on
        // the next connect.
        sendJoin();
    }

    // The socket's ioSocketConnect, ioSocketReconnect and ioSocketInconnect: a lost connection is joined again.
    void onSocketState(String event) {
        // A drop clears joined, so the next connect or reconnect sends the join again. Every other
        // event tries to send now.
        if ("ioSocketInconnect".equals(event)) {
            joined = false;
        } else {
            sendJoin();
        }
    }

    private void sendJoin() {
        // joined is set before the emit, so a second state event cannot send the join twice.
        // Calling joinRoom while joined stores the new room but sends nothing until the next drop
        // or reconnectSocket.
        if (joinEvent != null && !joined && CustomApplication.getInstance().isSocketConnected()) {
            joined = true;
            CustomApplication.getInstance().emitSocketEvent(joinEvent, joinRoomId);
        }
    }

    /**
     * The base does nothing. Subclasses enter the room here, and onTopRightClick calls this again.
     */
    public void onPageShow() {

    }

    public void onPageChanged(int page) {

    }

    // Top left: leave the class room.
    public void onTopLeftClick() {
        ((Activity) context).finish();
    }

    // Top right: enter the class again (reloads the room state).
    public void onTopRightClick() {
        onPageShow();
    }

    public void onBottomLeftClick() {

    }

    public void onBottomCenterClick() {

    }

    public void onBottomRightClick() {

    }
}
