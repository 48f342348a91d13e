package com.mivator.samakenglish.widget;

import android.os.SystemClock;
import android.support.v7.view.ContextThemeWrapper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.samakenglish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);

    private static void layOut(View view, int width, int height) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static void touch(View view, int action, float x) {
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
        float density = context.getResources().getDisplayMetrics().density;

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

        tap(edit, 599);
        assertTrue(edit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(edit, 599);
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("123456", edit.getText().toString());
    }

    @Test
    public void checkProgressViewKeepsEachStepResultInOrderUntilReset() {
        CheckProgressView view = new CheckProgressView(context);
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
        layOut(view, 200, 200);

        // the sweep's play time stands for how long the button is held
        touch(view, MotionEvent.ACTION_DOWN, 100);
        view.progressAnimator.setCurrentPlayTime(300);
        touch(view, MotionEvent.ACTION_UP, 100);

        touch(view, MotionEvent.ACTION_DOWN, 100);
        view.progressAnimator.setCurrentPlayTime(1500);
        touch(view, MotionEvent.ACTION_UP, 100);

        assertEquals(Arrays.asList(false, true), results);
    }
}
