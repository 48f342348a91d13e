/*
 * Recording button container that paints a filled pie wedge growing clockwise from twelve o'clock
 * over recordDurationSeconds while a finger is held on it. Touches are observed in
 * onInterceptTouchEvent, which returns false so the inflated children still receive them. A press
 * starts a new progress animator and calls onRecordStart. A lift clears the wedge, reports whether
 * at least one second elapsed, and pauses the animator. Each animator frame updates elapsedTime
 * and sweepAngle and requests a redraw.
 */
package com.mivator.samakenglish.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.mivator.samakenglish.R;

public class RecordView extends RelativeLayout {
    /**
     * Length of one full circle; startRecording converts it to 20,000 ms.
     */
    private int recordDurationSeconds = 20;
    private Paint paint;
    public ValueAnimator progressAnimator;
    /**
     * Play time in ms of the current animator, sampled on each frame.
     */
    private long elapsedTime;

    private RectF arcBounds;
    private RecordListener recordListener;
    private boolean started;
    private float sweepAngle;
    /**
     * One-shot flag: the next onDraw draws an empty wedge and clears the flag.
     */
    private boolean resetArc;

    public interface RecordListener {
        void onRecordStart();

        void onRecordFinish(boolean canBeSaved);
    }

    public void setOnRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public RecordView(final Context context) {
        this(context, null);
    }

    public RecordView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        inflater.inflate(R.layout.view_record, this);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(getContext().getResources().getColor(R.color.red));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(20);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setWillNotDraw(true);
    }

    private int viewWidth;
    private int viewHeight;

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // Bounds span the whole measured view, so a non-square view yields an oval wedge.
        arcBounds = new RectF(0, 0, viewWidth, viewHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (recordListener != null) {
                    recordListener.onRecordStart();
                }

                startRecording();

                break;

            case MotionEvent.ACTION_UP:
                resetArc = true;
                // remove the circle arc
                invalidate();
                if (recordListener != null) {
                    // Example: a lift after 800 ms reports false, and a lift after 1,200 ms
                    // reports true. The value is the last sampled frame's play time.
                    boolean canBeSaved = elapsedTime >= 1000;
                    recordListener.onRecordFinish(canBeSaved);
                }

                // pauseRecording and cancelRecording need startRecording to have run, since
                // progressAnimator is only created there.
                pauseRecording();

                break;

            default:
                break;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (started) {
            if (resetArc) {
                // useCenter true closes the arc through the center, giving a filled wedge; a sweep
                // of 0 draws nothing visible.
                canvas.drawArc(arcBounds, -90, 0, true, paint);
                resetArc = false;
            } else {
                canvas.drawArc(arcBounds, -90, sweepAngle, true, paint);
            }
        }
    }



    private ValueAnimator createAnimator(final long duration) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 100.0f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(0);
        return animator;
    }

    public void startRecording() {
        // A fresh animator on each press restarts the elapsed time and the sweep from zero.
        progressAnimator = createAnimator(recordDurationSeconds * 1000);
        progressAnimator.addUpdateListener(this::onAnimationUpdate);
        progressAnimator.start();
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    private void onAnimationUpdate(final ValueAnimator animation) {
        elapsedTime = animation.getCurrentPlayTime();

        final float value = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
        // onDraw draws nothing until this is set by the first animator frame.
        started = true;
        // The animator runs from 0 to 100 linearly; for example 25 maps to 90 degrees, which
        // reaches three o'clock. The angle is truncated to whole degrees.
        sweepAngle = (int) (value / 100 * 360);
        invalidate();
    }

    /**
     * 从头开始录制
     */
    public void resetRecording() {
        started = true;
        resetArc = true;
        sweepAngle = 0f;
        // postInvalidate lets this be called off the UI thread.
        postInvalidate();
    }

    /**
     * 暂停录制
     */
    public void pauseRecording() {
        progressAnimator.pause();
    }

    /**
     * 结束录制
     */
    public void cancelRecording() {
        progressAnimator.cancel();
    }
}
