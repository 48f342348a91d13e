/*
 * Base activity for classroom screens. It connects the socket to the room named by the intent's
 * roomId extra as soon as it is created. It then forwards each EventBus MessageEvent, on the main
 * thread, to onSocketEvent for subclasses to handle.
 */
package com.mivator.samakenglish.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.mivator.samakenglish.CustomApplication;
import com.mivator.samakenglish.model.Event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 教室socket基类，连接intent中roomId的房间并分发socket消息
 */
@SuppressLint("Registered")
public class BaseIoSocketActivity extends BaseCommonActivity {

    /**
     * Shares the base class's mainHandler instead of creating a new one.
     */
    protected Handler handler = mainHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after the base setup, so subclass onCreate code runs with the connection
        // already requested.
        connectSocket();
    }

    public void connectSocket() {
        // A missing roomId extra passes null as the room.
        CustomApplication.getInstance().connectSocket("", getIntent().getStringExtra("roomId"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverSocketMsg(MessageEvent msg) {
        onSocketEvent(msg.getEvent(), msg.getData());
    }

    /**
     * Does nothing by default; subclasses override it to route events.
     */
    public void onSocketEvent(String event, String data) {
    }

    public void cleanUp() {
    }

    public View getTitleView() {
        return getToolbar();
    }
}
