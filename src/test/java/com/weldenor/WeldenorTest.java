package com.weldenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wrapper on the stand-in of the device's native library (stubs/weldenor).
 */
@RunWith(RobolectricTestRunner.class)
public class WeldenorTest {

    @Test
    public void readsConfigSetsParamsAndDeliversFrames() throws Exception {
        BlockingQueue<byte[]> frames = new LinkedBlockingQueue<>();
        Weldenor weldenor = new Weldenor();
        // Frames are handed to the queue as the device delivers them.
        weldenor.initWeldenor(frames::add);
        // Needs the encode config the device answered after init; 2 fps is then what the device captures at.
        weldenor.setVideoParams(1280, 720, 2, 2_000_000, 4);
        weldenor.startCapture(0);
        // poll gives null after 2 s; the first two frames would then fail on the byte read below.
        byte[] first = frames.poll(2, TimeUnit.SECONDS);
        long start = System.nanoTime();
        byte[] second = frames.poll(2, TimeUnit.SECONDS);
        // At 2 fps frames come about 500 ms apart; the 400 ms check leaves room for timing slack.
        long gapMillis = (System.nanoTime() - start) / 1_000_000;
        weldenor.forceIFrame();
        byte[] third = frames.poll(2, TimeUnit.SECONDS);
        weldenor.stopCapture();
        weldenor.finiWeldenor();

        assertNotNull(third);
        assertEquals(0x65, first[4]);   // capture starts on an I frame
        assertEquals(0x41, second[4]);
        assertEquals(0x65, third[4]);   // forced I frame
        assertTrue("frame gap " + gapMillis, gapMillis >= 400);
    }
}
