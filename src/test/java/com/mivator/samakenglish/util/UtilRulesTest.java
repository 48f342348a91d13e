/*
 * Checks the util helpers under Robolectric: ValueUtils' lenient conversion of server values,
 * AudioPlayer's release of each previous or failed MediaPlayer, ThrottleUtils' once-per-window
 * throttle and its single delayed tick, and JsonUtils' map-to-bean and wss-to-https conversions.
 * The Rx test swaps the computation scheduler for a TestScheduler and idles the main looper after
 * each advance, so time passes only when the test says. The After method resets the RxJava plugins
 * so that swap cannot leak into later tests.
 */
package com.mivator.samakenglish.util;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    /**
     * Target of mapToBean: count is a double, so the integer 3 put in the map must come out as
     * 3.0.
     */
    public static class Bean {
        String name;
        double count;
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void valueUtilsReadsServerValuesOfAnyType() {
        // These cases fix the conversion rules: fractions are dropped for int and long (7.9 gives
        // 7), and null gives 0. An empty string gives -1 through toIntOrMinusOne. For booleans, 1
        // and "true" read as true, but 2 reads as false.
        assertEquals(3, ValueUtils.toInt(3.0d));
        assertEquals(12, ValueUtils.toInt("12"));
        assertEquals(0, ValueUtils.toInt(null));
        assertEquals(-1, ValueUtils.toIntOrMinusOne(""));
        assertEquals(7L, ValueUtils.toLong(7.9d));
        assertEquals(1.5f, ValueUtils.toFloat("1.5"), 0f);
        assertTrue(ValueUtils.toBoolean(1));
        assertTrue(ValueUtils.toBoolean("true"));
        assertFalse(ValueUtils.toBoolean(2));
    }

    @Test
    public void valueUtilsKeepsTheSignOfNegativeStrings() {
        assertEquals(-5, ValueUtils.toInt("-5"));
        assertEquals(-1, ValueUtils.toIntOrMinusOne("-1"));
        assertEquals(-7L, ValueUtils.toLong("-7"));
        assertEquals(-1.5f, ValueUtils.toFloat("-1.5"), 0f);
    }

    @Test
    public void audioPlayerReleasesTheOldOrFailedPlayerAndPlaysTheNewSound() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every data source reports 1000 ms of media, so preparing succeeds. The create listener
        // records each player in creation order and makes any call in an invalid state fail the
        // test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            players.add(player);
        });
        AudioPlayer audio = new AudioPlayer();
        audio.playSource("/sdcard/record1.aac", null);
        audio.playSource("/sdcard/record2.aac", null);
        audio.pause();
        audio.playSource("/sdcard/record3.aac", null);

        // Three plays create three players. The first two must be released (END) once the next one
        // starts, even after a pause, and only the newest is playing.
        assertEquals(3, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
        assertTrue(players.get(2).isPlaying());

        // From here, setting missing.aac as a data source throws IOException. The fourth player,
        // created for it, must be in END once pause and stop have run, and none of those calls may
        // be one that ASSERT rejects.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/missing.aac"), new IOException("missing"));
        audio.playSource("/sdcard/missing.aac", null);
        audio.pause();
        audio.stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(3)).getState());
    }

    @Test
    public void throttleLetsOneCallThroughPerWindow() {
        List<Long> calls = new ArrayList<>();
        // Both calls fall inside the same 60 s window, so only the first reaches calls.
        ThrottleUtils.throttle(60_000, calls::add);
        ThrottleUtils.throttle(60_000, calls::add);
        assertEquals(1, calls.size());
    }

    @Test
    public void startTicksFiresOnceAfterTheDelayAndANewStartCancelsTheOld() {
        TestScheduler scheduler = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        List<String> calls = new ArrayList<>();
        // The second startTicks replaces the first. After 100 ms nothing has fired, since 200 ms
        // is not reached. After 5 s more only "second" has fired, and only once, so the 500 ms
        // tick was cancelled and the 200 ms one does not repeat.
        ThrottleUtils.startTicks(500, tick -> calls.add("first"));
        ThrottleUtils.startTicks(200, tick -> calls.add("second"));

        scheduler.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        // Idling the main looper lets anything the tick posted there run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty());

        scheduler.advanceTimeBy(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
        assertEquals("second", calls.get(0));
    }

    @Test
    public void jsonUtilsTurnsSocketPayloadsIntoBeansAndWssIntoHttps() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", "Tom");
        map.put("count", 3);
        Bean bean = JsonUtils.mapToBean(Bean.class, map);
        assertEquals("Tom", bean.name);
        assertEquals(3.0, bean.count, 0);
        assertEquals("{\"name\":\"Tom\"}", JsonUtils.mapToJsonObject(java.util.Collections.singletonMap("name", "Tom")).toString());

        // The wss scheme becomes https with host, port and path kept; an http URL comes back
        // unchanged.
        assertEquals("https://localhost:9000/lives", JsonUtils.toHttpsUrl("wss://localhost:9000/lives"));
        assertEquals("http://localhost:9000", JsonUtils.toHttpsUrl("http://localhost:9000"));
    }
}
