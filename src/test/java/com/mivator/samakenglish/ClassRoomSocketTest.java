package com.mivator.samakenglish;

import static org.junit.Assert.assertTrue;

import com.mivator.samakenglish.model.Event.MessageEvent;

import backend.Backend;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassRoomSocketTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onMessage(MessageEvent event) {
        events.add(event.getEvent() + "=" + event.getData());
    }

    @Test
    public void socketJoinsRoomAndReceivesTeacherEvent() throws Exception {
        Backend backend = Backend.start();
        AppConfig.wsUrl = backend.wsUrl;
        EventBus.getDefault().register(this);
        try {
            CustomApplication.getInstance().connectSocket("", "room301");
            waitFor(() -> events.contains("ioSocketConnect="));
            CustomApplication.getInstance().emitSocketEvent("/lives", "room301");
            waitFor(() -> backend.socket.joined("room301"));
            backend.socket.chat("room301", "hello");
            waitFor(() -> events.stream().anyMatch(e -> e.startsWith("chat=") && e.contains("hello")));
        } finally {
            CustomApplication.getInstance().disconnectSocket();
            backend.stop();
        }
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(events.toString(), condition.getAsBoolean());
    }
}
