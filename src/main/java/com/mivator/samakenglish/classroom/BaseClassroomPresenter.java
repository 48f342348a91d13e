package com.mivator.samakenglish.classroom;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.CustomApplication;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.SocketModel.ShareModel;
import com.mivator.samakenglish.room.RoomHelper;
import com.mivator.samakenglish.util.JsonUtils;
import com.video.call.VideoCallManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the video class rooms (one-to-one): BasePresenter's helpers under the names these rooms
 * use, plus the video views of the engine in use (room SDK or Agora).
 */
public class BaseClassroomPresenter<B extends ViewDataBinding> extends BasePresenter<B> {

    protected B view;
    protected Context activity;
    protected boolean isVelmeRen;
    protected float scale = 1f;
    protected int pageCount;
    protected String skuId;

    /**
     * The base gets false for its scroll-view flag. activity is the same context the base read
     * from the binding.
     */
    BaseClassroomPresenter(B view, boolean isVelmeRen) {
        super(view, false);
        this.view = view;
        this.activity = context;
        this.isVelmeRen = isVelmeRen;
    }

    void fadeInView(View target) {
        target.setAlpha(0f);
        // Always starts from fully transparent, so a view that is already visible blinks in again
        // over 500 ms.
        target.animate().alpha(1f).setDuration(500);
    }

    // Entering (and re-entering) the room.
    public void enterRoom() {

    }

    @Override
    public void onPageShow() {
        // The room is entered again each time the page shows.
        enterRoom();
    }

    void applyShareDraw(ShareModel shareModel, BitmapBoardLayout boardLayout) {
        // Strokes are scaled by this class's scale, not the base paintScale; both start at 1.
        boardLayout.drawStroke((Map) shareModel.getMessage().getValue(), scale);
    }

    void showClassOver() {
        onClassOver();
    }

    void onChronometerTick(Chronometer chronometer) {
        updateDuration(chronometer);
    }

    // No courseware: the placeholder page.
    void showEmptyState() {
        ImageView courseImage = view.getRoot().findViewById(R.id.iv_courseware);
        courseImage.setVisibility(View.VISIBLE);
        courseImage.setImageResource(R.drawable.ic_course_case_load);
    }

    void resetVideoView(FrameLayout frame) {
        // The room SDK clears the surface views while they are still in the frame, before
        // removeAllViews.
        RoomHelper.getInstance().clearSurfaceViews(frame);
        frame.removeAllViews();
    }

    void bindVideoView(FrameLayout frame, String uid) {
        // The room SDK takes the uid as text; Agora needs a number. For example, user id 42 makes
        // the local uid "100042".
        if (isVelmeRen) {
            RoomHelper.getInstance().showVideo(activity, frame, uid);
        } else if (uid.equals("1000" + SPUtils.getInstance().getInt("userId"))) {
            // The student's own stream ("1000" + user id, its low 32 bits as joined) is the local view.
            VideoCallManager.getInstance().showLocalVideo(activity, frame, (int) Long.parseLong(uid));
        } else {
            // A remote uid must fit in an int, or parseInt throws NumberFormatException.
            VideoCallManager.getInstance().showRemoteVideo(activity, frame, Integer.parseInt(uid));
        }
    }

    // A room message to the teacher side through the socket's share relay.
    void sendMessage(int type, Object value, int page) {
        // The data map is sent as JSON text inside the outer map, under the event "message".
        HashMap<String, Object> data = new HashMap<>();
        data.put("type", type);
        data.put("value", value);
        data.put("page", page);
        HashMap<String, Object> params = new HashMap<>();
        params.put("event", "message");
        params.put("data", JSON.toJSONString(data));
        CustomApplication.getInstance().emitSocketEvent("share", JsonUtils.mapToJsonObject(params));
    }

    void reportError(NetworkTipsView tipsView, String message, String eventId) {
        // Same as showTip: the tip shows only for the lost-connection message.
        showTip(tipsView, message, eventId);
    }
}
