/*
 * Draws a progress arc that starts at twelve o'clock and sweeps clockwise over three seconds while
 * the view is pressed. Pressing starts ProgressAnimation, which grows currentSweep toward
 * sweepAngle and calls the listener's onComplete on its final frame. Releasing after a full sweep
 * schedules a reset through CountdownHelper after 1000 ms. Releasing early calls onReset and
 * clears the arc at once. sweepAngle starts at 0, so setSweepAngle is needed for a visible arc.
 * The listener must be set before any press or release, because both paths call it without a
 * check.
 */
package com.mivator.samakenglish.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.mivator.samakenglish.common.CountdownHelper;

public class CircleBarView extends View {

    private float strokeWidth;

    private float sweepAngle;

    private float currentSweep;

    private Paint paint;

    private RectF arcBounds = new RectF();

    private ProgressAnimation sweepAnimation;

    private LoadCompleteListener loadCompleteListener;
    private CountdownHelper resetTimer = new CountdownHelper();

    public CircleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Stroke of 3 dp in pixels, also used as the arc's inset.
        strokeWidth = dpToPx(getContext(), 3);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // ARGB colour with alpha 0x66, shown before the first press.
        paint.setColor(0x6629a6f6);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        sweepAngle = 0f;
        sweepAnimation = new ProgressAnimation();
        sweepAnimation.setDuration(3000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(arcBounds, -90f, currentSweep,
                false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Keeps the view square using the smaller side, for example 200x150 gives 150. The oval is
        // inset by the stroke width so the stroke, centred on the oval edge, stays inside the
        // view.
        int diameter = Math.min(measuredWidth, measuredHeight);
        setMeasuredDimension(diameter, diameter);
        arcBounds.set(strokeWidth, strokeWidth, diameter - strokeWidth, diameter - strokeWidth);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (pressed) {
            // Cancels any pending delayed reset so it cannot clear a sweep that has just
            // restarted.
            resetTimer.dispose();
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth);
            startSweep();
        } else {
            // Exact float equality holds only after the final animation frame has assigned
            // sweepAngle to currentSweep.
            if (currentSweep == sweepAngle) {
                resetTimer.startInterval(1000L, this::resetAfterDelay);
            } else {
                loadCompleteListener.onReset();
                resetProgress();
            }
        }
        super.setPressed(pressed);
        invalidate();
    }

    private void resetAfterDelay(long tick) {
        resetProgress();
    }

    /**
     * A colour whose alpha byte is zero, together with a width-0 hairline stroke, hides the arc.
     * clearAnimation stops any running sweep, but currentSweep is not changed here.
     */
    public void resetProgress() {
        paint.setColor(0x29a6f6);
        paint.setStrokeWidth(0);
        clearAnimation();
    }

    public void startSweep() {
        startAnimation(sweepAnimation);
    }

    public void setSweepAngle(float angle) {
        this.sweepAngle = angle;
    }

    public void setLoadCompleteListener(LoadCompleteListener loadCompleteListener) {
        this.loadCompleteListener = loadCompleteListener;
    }

    /**
     * Adds 0.5 before truncating so the result rounds to nearest, for example 3 dp at density 2.75
     * gives 8.25 + 0.5, which becomes 8.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public class ProgressAnimation extends Animation {
        ProgressAnimation() {
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear share of the target angle, for example sweepAngle 360 at time 0.5 gives 180.
            // The final frame assigns the exact target value, which the release check relies on.
            if (interpolatedTime < 1.0f) {
                currentSweep = interpolatedTime * sweepAngle;
            } else {
                currentSweep = sweepAngle;
                loadCompleteListener.onComplete();
            }
            // Requests a redraw so onDraw picks up the new currentSweep.
            postInvalidate();
        }
    }

    public interface LoadCompleteListener {
        void onComplete();

        void onReset();
    }
}
