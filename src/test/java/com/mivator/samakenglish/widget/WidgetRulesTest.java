/*
 * Checks the app's custom widgets under Robolectric, each built in code on an AppCompat-themed
 * context: the icon hit areas of ClearEditText and PwdEditText, CheckProgressView's ordered step
 * results, RecordView's one-second minimum for a saved recording, LearningCenterBoard's path
 * drawing, TopThreeView's ranks, CountdownHelper's restart and SelectableListAdapter's enabled
 * state. layOut gives a view fixed exact bounds so touch x values map onto known pixels. touch and
 * tap send synthetic events at the view's vertical middle. The CountdownHelper test swaps the
 * computation scheduler for a TestScheduler and resets the plugins in finally.
 */
package com.mivator.samakenglish.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.view.ContextThemeWrapper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.CountdownHelper;
import com.mivator.samakenglish.common.SelectableListAdapter;
import com.mivator.samakenglish.common.ViewHolder;
import com.mivator.samakenglish.model.LearningModel.LearningModel;
import com.mivator.samakenglish.model.TopThreeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);

    /**
     * Measuring with EXACTLY specs and laying out at the origin makes the view exactly width by
     * height pixels, so a touch x counts from its left edge.
     */
    private static void layOut(View view, int width, int height) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static void touch(View view, int action, float x) {
        // The down time is 0 and the event time is now. The y value is the vertical middle, so
        // only x decides which part of the view is hit. The event is recycled after dispatch
        // because obtain takes it from a pool.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view, float x) {
        touch(view, MotionEvent.ACTION_DOWN, x);
        touch(view, MotionEvent.ACTION_UP, x);
    }

    @Test
    public void clearEditTextClearsOnlyWhenTheIconIsTapped() {
        ClearEditText edit = new ClearEditText(context);
        edit.setText("13800000001");
        layOut(edit, 600, 80);
        // density turns the dp sizes into pixels. At density 1 the second tap lands at 600 - (5 +
        // 16 + 15) = 564; the 15 dp is half the 30 dp icon, so the tap falls on the icon's centre.
        float density = context.getResources().getDisplayMetrics().density;

        // x = 10 is at the far left, away from the icon, so the text must stay.
        tap(edit, 10);
        assertEquals("13800000001", edit.getText().toString());

        // the icon: 30dp wide, 5dp margin, 16dp right padding
        tap(edit, 600 - (5 + 16 + 15) * density);
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void pwdEditTextTogglesShowAndHideAtTheEyeIcon() {
        PwdEditText edit = new PwdEditText(context);
        edit.setDrawables(R.drawable.icon_progress_current, R.drawable.icon_progress_error, R.drawable.icon_progress_pass);
        edit.setText("123456");
        edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        layOut(edit, 600, 80);

        // x = 599 is the last pixel column, at the eye icon. The first tap switches to shown text
        // and the second back to hidden; the text itself never changes.
        tap(edit, 599);
        assertTrue(edit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(edit, 599);
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("123456", edit.getText().toString());
    }

    @Test
    public void checkProgressViewKeepsEachStepResultInOrderUntilReset() {
        CheckProgressView view = new CheckProgressView(context);
        // Each set...IsWork call appends one result, so getCheckList holds camera, voice and
        // record in the order they were reported. resetProgress empties the list and leaves the
        // middle progress image invisible.
        view.setCameraIsWork(true);
        view.showVoiceStep();
        view.setVoiceIsWork(false);
        view.showRecordStep();
        view.setRecordIsWork(true);
        assertEquals(Arrays.asList(true, false, true), view.getCheckList());

        view.resetProgress();
        assertTrue(view.getCheckList().isEmpty());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.iv_progress_middle).getVisibility());
    }

    @Test
    public void recordViewSavesOnlyPressesOfASecondOrMore() {
        RecordView view = new RecordView(context);
        List<Boolean> results = new ArrayList<>();
        view.setOnRecordListener(new RecordView.RecordListener() {
            @Override
            public void onRecordStart() {
            }

            @Override
            public void onRecordFinish(boolean canBeSaved) {
                results.add(canBeSaved);
            }
        });
        // At 200 x 200, touches at x 100 and mid-height hit the centre of the view.
        layOut(view, 200, 200);

        // the sweep's play time stands for how long the button is held
        touch(view, MotionEvent.ACTION_DOWN, 100);
        view.progressAnimator.setCurrentPlayTime(300);
        touch(view, MotionEvent.ACTION_UP, 100);

        touch(view, MotionEvent.ACTION_DOWN, 100);
        view.progressAnimator.setCurrentPlayTime(1500);
        touch(view, MotionEvent.ACTION_UP, 100);

        // The first hold, 300 ms, falls short of a second and gives false; the second, 1500 ms,
        // gives true. onRecordStart adds nothing to results.
        assertEquals(Arrays.asList(false, true), results);
    }

    @Test
    public void editTextsInflatedWithStartingTextKeepIt() {
        // These are built through the AttributeSet constructors, as layout inflation does, with
        // android:text set. The text must survive whatever setup those constructors run.
        ClearEditText clear = new ClearEditText(context,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "13800000001").build());
        PwdEditText pwd = new PwdEditText(context,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "123456").build());
        assertEquals("13800000001", clear.getText().toString());
        assertEquals("123456", pwd.getText().toString());
    }

    @Test
    public void learningCenterBoardDrawsOnlyTheRoadOfItsModel() {
        List<Path> drawn = new ArrayList<>();
        // This Canvas records a copy of each path instead of drawing it, so later changes to the
        // same Path object cannot alter what was recorded.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                drawn.add(new Path(path));
            }
        };
        LearningCenterBoard board = new LearningCenterBoard(context);
        // Two models are drawn on one board: the first with every point at y 300, the second at y
        // 100. The last path must span x 0 to 200 at exactly y 100, so it comes from the second
        // model alone, with no points left over from the first.
        board.drawPath(new LearningModel(new int[]{0, 300}, new int[]{100, 300}, new int[]{200, 300},
                new int[]{50, 300}, new int[]{150, 300}, new int[]{100, 300}), canvas);
        board.drawPath(new LearningModel(new int[]{0, 100}, new int[]{100, 100}, new int[]{200, 100},
                new int[]{50, 100}, new int[]{150, 100}, new int[]{100, 100}), canvas);
        RectF bounds = new RectF();
        drawn.get(drawn.size() - 1).computeBounds(bounds, true);
        assertEquals(new RectF(0, 100, 200, 100), bounds);
    }

    @Test
    public void topThreeViewBuiltInCodeShowsAndAnimatesItsRanks() {
        TopThreeView view = new TopThreeView(context);
        view.resetViews();
        // The rank list has a single entry parsed by Gson. After setData and playAnimations,
        // rl_left must be visible even though the view was built in code rather than inflated.
        TopThreeModel model = new Gson().fromJson("{\"rank\":[{\"name\":\"Tom\",\"id\":\"1\",\"time\":\"3\"}]}",
                TopThreeModel.class);
        view.setData(model);
        view.playAnimations();
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_left).getVisibility());
    }

    @Test
    public void countdownHelperStartedAgainTicksOnlyForTheNewListener() {
        TestScheduler scheduler = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        try {
            List<String> ticks = new ArrayList<>();
            CountdownHelper helper = new CountdownHelper();
            // The second startRepeating replaces the first. Over 300 ms at a 100 ms period, only
            // the second listener ticks, three times.
            helper.startRepeating(100, tick -> ticks.add("first"));
            helper.startRepeating(100, tick -> ticks.add("second"));
            scheduler.advanceTimeBy(300, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("second", "second", "second"), ticks);
        } finally {
            // The reset sits in finally because this class has no After hook, so the TestScheduler
            // does not leak into later tests even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void selectableListRowsFollowSetSelectable() {
        SelectableListAdapter<String> adapter = new SelectableListAdapter<String>(R.layout.view_answer_choice_item) {
            @Override
            public void bindItem(ViewHolder vh, String item) {
            }
        };
        // Rows start unselectable, so a fresh row's check box is disabled.
        adapter.setItems(Arrays.asList("A", "B")).setCheckBoxId(R.id.cb_item).setClickViewId(R.id.cl_item).setSelectable(false);
        FrameLayout parent = new FrameLayout(context);
        View row = adapter.getView(0, null, parent);
        assertFalse(row.findViewById(R.id.cb_item).isEnabled());

        adapter.setSelectable(true);
        // Passing the old row as convertView checks that a reused row is re-enabled after
        // setSelectable(true). Clicking the row's click view then selects item A.
        row = adapter.getView(0, row, parent);
        assertTrue(row.findViewById(R.id.cb_item).isEnabled());
        row.findViewById(R.id.cl_item).performClick();
        assertEquals(Arrays.asList("A"), adapter.getSelectedItems());
    }
}
