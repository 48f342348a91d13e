/*
 * Password field that adds three icons to AppCompatEditText: a leading icon, a trailing eye toggle
 * set as compound drawables, and a clear icon painted directly in onDraw. onTextChanged watches
 * for the text turning empty or non-empty and starts one of two ValueAnimators. onDraw reads the
 * running animator's value each frame to slide the clear icon in or shrink it away, and keeps
 * invalidating until it stops. On finger lift, onTouchEvent hit-tests a toggle zone and a clear
 * zone to switch masking or wipe the text. setDrawables must be called for the toggle to appear
 * and to size its hit zone.
 */
package com.mivator.samakenglish.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.blankj.utilcode.util.SizeUtils;
import com.mivator.samakenglish.R;

/**
 * @Description: 密码输入框
 */
public class PwdEditText extends AppCompatEditText {

    /**
     * Trailing compound drawable shown while the password is masked; its minimum width sets
     * toggleIconWidth, the toggle's hit zone.
     */
    private Drawable hideDrawable;
    /**
     * Trailing drawable shown while the text is unmasked; setDrawable swaps it with hideDrawable.
     */
    private Drawable showDrawable;
    private Drawable leftDrawable;
    /**
     * Tracks which transformation is applied. It starts false, matching the masked state that
     * setDrawables installs.
     */
    private boolean passwordVisible;

    /**
     * Clear icon rasterized once in init; it is drawn scaled into an iconSize square, not at its
     * own size.
     */
    private Bitmap clearBitmap;

    private final int animDuration = 200;

    private ValueAnimator clearShowAnimator, clearHideAnimator;

    /**
     * Spacing and size come from the dp constants below and are converted to pixels in init.
     */
    private int iconSpacing;
    private int totalIconWidth;
    private final int defaultIconSpacing = 40;
    private int iconEdgeMargin = 0;
    private int iconSize;
    private final int defaultIconSize = 30;
    private final int clearIconRes = R.drawable.ic_text_clear;
    /**
     * Mirrors whether the text is non-empty, so onTextChanged starts an animation only on an
     * empty/non-empty transition, not on every keystroke.
     */
    private boolean hasText = false;

    /**
     * Width of the hide drawable, captured in setDrawables. It stays 0 until then, which shrinks
     * the toggle zone to the right padding.
     */
    private int toggleIconWidth;

    public PwdEditText(Context context) {
        super(context);

        init(context);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // Gap of 16 dp between the clear icon's right edge and the view's right edge, in pixels.
        iconEdgeMargin = SizeUtils.dp2px(16F);

        clearBitmap = loadBitmap(clearIconRes, context);
        iconSpacing = SizeUtils.dp2px(defaultIconSpacing);
        iconSize = SizeUtils.dp2px(defaultIconSize);
        // Example at a density of 2: 80 + 60 + 80 = 220 px.
        totalIconWidth = iconSpacing + iconSize + iconSpacing;

        clearHideAnimator = ValueAnimator.ofFloat(1f, 0f)
                .setDuration(animDuration);
        // The show animation counts a horizontal offset down from iconSize + iconSpacing to 0 (140
        // px at density 2), so the icon slides in from the right. The hide animation instead runs
        // a scale factor from 1 to 0.
        clearShowAnimator = ValueAnimator.ofInt(iconSize + iconSpacing, 0)
                .setDuration(animDuration);
        // Text set by the layout arrived before the animators existed; its icon shows at once.
        hasText = length() > 0;
    }

    public void setDrawables(int leftDrawable, int hideDrawable, int showDrawable) {
        this.leftDrawable = getResources().getDrawable(leftDrawable);
        this.hideDrawable = getResources().getDrawable(hideDrawable);
        this.showDrawable = getResources().getDrawable(showDrawable);
        // setCompoundDrawables uses each drawable's own bounds, so each one is given its minimum
        // size here; with empty bounds nothing would show.
        this.leftDrawable.setBounds(0, 0, this.leftDrawable.getMinimumWidth(), this.leftDrawable.getMinimumHeight());
        // The assignment inside the call also records the toggle's width for onTouchEvent.
        this.hideDrawable.setBounds(0, 0, toggleIconWidth = this.hideDrawable.getMinimumWidth(), this.hideDrawable.getMinimumHeight());
        this.showDrawable.setBounds(0, 0, this.showDrawable.getMinimumWidth(), this.showDrawable.getMinimumHeight());
        setDrawable(false);
    }
    private void setDrawable(boolean show) {
        setCompoundDrawables(leftDrawable, null, show ? showDrawable : hideDrawable, null);
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Left edge of the toggle zone. Example: width 600, right padding 20 and toggle width
            // 48 give 532, so a lift at x 533 to 599 toggles.
            int endLeft = getWidth() - toggleIconWidth - getPaddingRight();
            boolean isInToggle = endLeft < event.getX() && event.getX() < getWidth();
            // The clear zone lies just left of the toggle. With a 48 px bitmap and 80 px spacing
            // it covers x 404 to 532. It is checked whether or not the clear icon is showing.
            boolean isInClearZone = !isInToggle && endLeft - clearBitmap.getWidth() - iconSpacing < event.getX()  && event.getX() < getWidth() - toggleIconWidth - getPaddingRight();
            if (isInToggle) {
                passwordVisible = !passwordVisible;
                setDrawable(passwordVisible);
                setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end, since swapping the transformation method can
                // move it.
                setSelection(getText().length());
            } else if (isInClearZone) {
                // Emptying the text fires onTextChanged, which starts the hide animation.
                setText("");
            }
        }
        // The event is always passed on, so normal focus and cursor handling still run.
        return super.onTouchEvent(event);
    }

    public Bitmap loadBitmap(int resId, Context context) {

        return toBitmap(android.support.v4.graphics.drawable.DrawableCompat.wrap(ContextCompat.getDrawable(context, resId)));
    }

    private Bitmap toBitmap(Drawable drawable) {
        // Needs a positive intrinsic size, because createBitmap rejects zero or negative
        // dimensions.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // Keeps an alpha channel unless the drawable reports itself opaque; for an opaque drawable
        // the smaller 16-bit format is enough.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    protected void drawClearIcon(int animatedValue, Canvas canvas) {
        // getScrollX is added so the icon stays pinned to the visible right edge while long text
        // scrolls the canvas. animatedValue pushes the icon right, and 0 is its resting place.
        int right = getWidth()
                + getScrollX()
                - iconSpacing
                - iconEdgeMargin
                + animatedValue;
        int left = right - iconSize;
        // Vertically centered. Example: width 600, no scroll, spacing 80, margin 32, size 60 and
        // height 100 give the square 428..488 by 20..80.
        int top = (getHeight() - iconSize) / 2;
        int bottom = top + iconSize;
        Rect bounds = new Rect(left, top, right, bottom);
        canvas.drawBitmap(clearBitmap, null, bounds, null);
    }

    protected void drawClearIconAnimated(float animatedFactor, Canvas canvas) {
        float right = getWidth()
                + getScrollX()
                - iconSpacing
                - iconEdgeMargin;

        // The icon shrinks about its resting center: its width becomes iconSize * f, and the left
        // and right edges each move in by iconSize * (1 - f) / 2.
        float left = getWidth()
                + getScrollX()
                - iconSpacing
                - iconEdgeMargin
                - iconSize * (animatedFactor + (1 - animatedFactor) / 2);

        int top = (int) ((getHeight() - iconSize * animatedFactor) / 2);
        int bottom = (int) (top + iconSize * animatedFactor);
        // Example with f 0.5, size 60 and resting right edge R: left is R - 45 and right is R -
        // 15, a 30 px box centered at R - 30, the same center as the full icon.
        right -= iconSize * (1 - animatedFactor) / 2;

        Rect bounds = new Rect((int) left, top, (int) right, bottom);

        canvas.drawBitmap(clearBitmap, null, bounds, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bitmap filtering smooths the clear bitmap, which is scaled into the iconSize square.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        if (clearShowAnimator.isRunning()) {
            drawClearIcon((int) clearShowAnimator.getAnimatedValue(), canvas);
            // Redraws every frame until the animator ends, which is what advances the slide on
            // screen.
            invalidate();
        } else if (hasText) {
            // With no animation running, the icon sits at rest whenever there is text.
            drawClearIcon(0, canvas);
        }

        // drawing hiding animation if needed
        if (clearHideAnimator.isRunning()) {
            drawClearIconAnimated((float) clearHideAnimator.getAnimatedValue(), canvas);

            invalidate();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The superclass constructor sets a layout's starting text before init has run.
        if (clearShowAnimator == null) {
            return;
        }

        if (text.length() > 0) {
            if (!hasText) {
                hasText = true;
                showClearIcon();
            }
        } else {
            if (hasText) {
                hasText = false;
                hideClearIcon();
            }
        }
    }


    private void showClearIcon() {
        // Both animators are ended first, so a reversal mid-animation jumps the old one to its end
        // and only the new one is running when onDraw checks.
        cancelAnimators();

        clearShowAnimator.start();

        invalidate();
    }

    private void hideClearIcon() {
        cancelAnimators();

        clearHideAnimator.start();

        invalidate();
    }

    private void cancelAnimators() {
        // end() rather than cancel() sets each animator to its final value, and isRunning then
        // reads false.
        clearHideAnimator.end();
        clearShowAnimator.end();
    }
}
