/*
 * Drives the device check screen through its camera, speaker and microphone steps and checks the
 * final state. Each test first logs in through the inherited setup. walkToRecord grants the
 * permissions, fakes media info, answers the first two steps and the speaker question, and waits
 * for the recording list. The test then answers the microphone step with can-hear. click waits for
 * its view to be shown, clicks it and idles the looper, so each answer is handled before the next
 * one is looked up.
 */
package com.mivator.samakenglish.check;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.ScreensTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

public class EquipmentCheckActivityTest extends ScreensTestBase {

    private ActivityController<EquipmentCheckActivity> controller;

    @After
    public void closeCheck() {
        // Runs after every test; controller is set by walkToRecord.
        controller.destroy(); // the speaker step is one shared fragment, freed with its screen
    }

    private EquipmentCheckActivity walkToRecord(boolean canHear) throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Every data source reports 1000 ms and no preparation delay, so the speaker step's player
        // can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(EquipmentCheckActivity.class).setup();
        EquipmentCheckActivity check = controller.get();
        click(check, R.id.btnCheck);
        click(check, R.id.btn_can_see);
        // Only the speaker answer differs between the two tests; the microphone step is answered
        // with can-hear in both.
        click(check, canHear ? R.id.btn_can_hear : R.id.btn_cant_hear);
        // The recording list appearing marks the microphone step as reached.
        waitFor(() -> check.findViewById(R.id.rv_record) != null);
        return check;
    }

    private static void click(EquipmentCheckActivity check, int id) throws Exception {
        waitFor(() -> check.findViewById(id) != null && check.findViewById(id).isShown());
        check.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean showsText(EquipmentCheckActivity check, int text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case,
        // anywhere in the decor view.
        check.getWindow().getDecorView().findViewsWithText(found, check.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void passingEveryStepReachesTheResultAndIsRecorded() throws Exception {
        EquipmentCheckActivity check = walkToRecord(true);
        click(check, R.id.btn_can_hear);
        waitFor(() -> showsText(check, R.string.binding_check_pass));
        // The backend's first task record must end with done set to 1, so the pass is also stored,
        // not only shown.
        waitFor(() -> backend.state.list("tasks").get(0).getAsJsonObject().get("done").getAsInt() == 1);
    }

    @Test
    public void cantHearShowsTheFailedState() throws Exception {
        // Answering the speaker step with can't-hear leads to the failed state even though the
        // microphone is answered with can-hear.
        EquipmentCheckActivity check = walkToRecord(false);
        click(check, R.id.btn_can_hear);
        waitFor(() -> showsText(check, R.string.binding_check_error));
    }
}
