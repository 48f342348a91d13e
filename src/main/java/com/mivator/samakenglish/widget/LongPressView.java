/*
 * A hold-to-confirm control. A press plays a sound and runs a 3-second Animation. The animation is
 * used only as a timer: it grows progress from 0 to 90 degrees, and onDraw paints progress as a
 * red pie wedge that grows more opaque. Releasing before the full 90 degrees calls onCancel and
 * resets. Reaching 90 calls onComplete, and a later release starts a 1 s timer whose callback
 * resets the wedge.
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

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.CountdownHelper;
import com.mivator.samakenglish.util.AudioPlayer;

public class LongPressView extends View {
    private Paint paint;
    private float progress;
    /**
     * The wedge's full sweep in degrees. handlePress compares progress with it to tell completion
     * from cancellation.
     */
    private float maxProgress = 90;
    private ProgressAnimation progressAnimation;
    private RectF arcRect;
    private LoadCompleteListener loadCompleteListener;
    private CountdownHelper resetTimer = new CountdownHelper();

    public void setLoadCompleteListener(LoadCompleteListener loadCompleteListener) {
        this.loadCompleteListener = loadCompleteListener;
    }

    public LongPressView(Context context) {
        this(context, null);
    }

    public LongPressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        float linewidth = 50;
        paint.setStrokeWidth(linewidth);
        paint.setColor(Color.rgb(255, 0, 30));
        progressAnimation = new ProgressAnimation();
        progressAnimation.setDuration(3000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawProgress(canvas);
        super.onDraw(canvas);
    }

    private void drawProgress(Canvas canvas) {
        if (arcRect == null) {
            // The rect is twice the view's size, anchored at 0,0, so its centre is the view's
            // bottom-right corner. Sweeping 90 degrees from 180 turns from the bottom-left corner
            // up to the top-right, so the full wedge covers the view. The rect is built on the
            // first draw.
            arcRect = new RectF(0, 0, getWidth() * 2, getHeight() * 2);
        }
        double alphaScale = 0.3;
        float maxAlpha = 255f;
        // Opacity rises with progress. For example, 30 degrees gives alpha 100, and anything above
        // 76.5 degrees is capped at 255.
        int alpha = (int) (progress / alphaScale);
        if (alpha <= maxAlpha) {
            paint.setAlpha(alpha);
        } else {
            paint.setAlpha((int) maxAlpha);
        }
        canvas.drawArc(arcRect, 180, progress, true, paint);
    }

    public void handlePress(Context context, boolean isPressed) {
        if (isPressed) {
            // Cancels any reset still pending from an earlier completed press.
            resetTimer.dispose();
            AudioPlayer.getInstance().playRawResource(context, R.raw.long_press_sing);
            startAnimation(progressAnimation);
        } else {
            AudioPlayer.getInstance().stop();
            // This holds only after the animation has reached its end and set progress to exactly
            // maxProgress.
            if (progress == maxProgress) {
                resetTimer.startInterval(1000L, time -> LongPressView.this.onTimeout(time));
            } else {
                // loadCompleteListener must already be set, or this call fails on release.
                loadCompleteListener.onCancel();
                reset();
            }
        }
        super.setPressed(isPressed);
        invalidate();
    }

    private void onTimeout(long tick) {
        reset();
    }

    public class ProgressAnimation extends Animation {
        ProgressAnimation() {
        }

        /**
         * 按压动画
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Progress follows time, so halfway through the 3 s, interpolatedTime is 0.5 and
            // progress is 45 degrees.
            if (interpolatedTime < 1.0f) {
                progress = interpolatedTime * maxProgress;
            } else {
                progress = maxProgress;
                loadCompleteListener.onComplete();
            }
            // The animation drives no other drawing, so a redraw is requested on every step.
            postInvalidate();
        }
    }

    /**
     * Clears progress and the running animation without redrawing. handlePress invalidates
     * afterwards.
     */
    public void reset(){
        progress = 0;
        clearAnimation();
    }

    public interface LoadCompleteListener {
        void onComplete();
        void onCancel();
    }
}
