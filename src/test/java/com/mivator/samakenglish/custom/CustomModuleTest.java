package com.mivator.samakenglish.custom;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomModuleTest {

    @Test
    public void glideIsBuiltWithTheAppModule() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Glide.tearDown(); // built afresh for this test's application, whatever ran before
        // Glide.with returns the custom request manager only if the app module was applied.
        assertTrue(Glide.with(context) instanceof CustomRequestManager);
        // the disk cache is opened (off the main thread, as Glide asks) in the module's folder
        Thread thread = new Thread(() -> Glide.get(context).clearDiskCache());
        thread.start();
        thread.join();
        // The folder checked must match the cache folder name the module sets.
        assertTrue(new File(context.getCacheDir(), "exampleco").isDirectory());
    }
}
