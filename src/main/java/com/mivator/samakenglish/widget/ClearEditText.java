/*
 * Adds a clear button drawn inside an edit text's right padding. Typing the first character slides
 * the icon in from the right, emptying the text shrinks it away, and a tap in the icon's
 * horizontal band clears both the text and the error. onTextChanged tracks the empty or non-empty
 * state in showingClearIcon and starts one of two animators. onDraw reads the running animator's
 * value each frame and calls invalidate until it ends. onMeasure reserves the icon's width plus
 * rightPadding as right padding, so text never runs under the icon.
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
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.blankj.utilcode.util.SizeUtils;
import com.mivator.samakenglish.R;

/**
 * 内置清空按钮与隐藏动画的EditText
 */
public class ClearEditText extends AppCompatEditText {

    private final int clearIconRes = R.drawable.ic_text_clear;
    private final int animationDuration = 200;    // 动画持续时间
    private final int iconMarginDp = 5;    // 删除图标边缘间隔
    private final int iconSizeDp = 30;    // 删除图标默认大小

    /**
     * The icon is rendered once from the drawable resource and scaled to clearIconSize at draw
     * time.
     */
    private Bitmap clearIcon;   // 删除图标
    private int clearIconMargin;    // 删除图标边缘间隔
    private int clearIconSize;  // 删除图标大小
    /**
     * This is the margin on both sides plus the icon size, e.g. 10 + 60 + 10 = 80px at density 2.
     */
    private int totalClearIconWidth;    // 删除图标总宽度

    private ValueAnimator clearAnimatorFader;
    private ValueAnimator clearAnimatorSlider;
    private boolean showingClearIcon = false;  // 是否显示删除图标


    public ClearEditText(Context context) {
        super(context);
        initViews(context);
    }

    public ClearEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public ClearEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // Keeps a gap between the icon and the right edge. It is assigned here because its field
        // initializer runs before this method and sets it to 0.
        rightPadding = SizeUtils.dp2px(16);
        clearIcon = loadBitmap(clearIconRes, context);  // 加载图标

        clearIconMargin = dpToPx(iconMarginDp);
        clearIconSize = dpToPx(iconSizeDp);
        totalClearIconWidth = clearIconMargin + clearIconSize + clearIconMargin;

        // The fader runs from full size 1 down to 0 over 200ms. The slider offsets the icon to the
        // right by one icon-plus-margin and brings it back to 0, so the icon slides into place.
        clearAnimatorFader = ValueAnimator.ofFloat(1f, 0f).setDuration(animationDuration);
        clearAnimatorSlider = ValueAnimator
                .ofInt(clearIconSize + clearIconMargin, 0).setDuration(animationDuration);
        // Text set by the layout arrived before the animators existed; its icon shows at once.
        showingClearIcon = length() > 0;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Turns on antialiasing and bitmap filtering for the scaled icon; the filter object is
        // created on every draw.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));

        // While sliding in, the icon is drawn at the animator's offset and invalidate asks for the
        // next frame. Once the slider ends, showingClearIcon keeps the icon drawn at offset 0.
        if (clearAnimatorSlider.isRunning()) {  // 直接绘制删除图标动画
            drawClearIcon((Integer) clearAnimatorSlider.getAnimatedValue(), canvas);
            invalidate();
        } else if (showingClearIcon) {
            drawClearIcon(0, canvas);
        }

        // The shrink animation is drawn on its own, since hiding has already set showingClearIcon
        // to false.
        if (clearAnimatorFader.isRunning()) {
            float value = (Float) clearAnimatorFader.getAnimatedValue();
            drawClearIconAnimated(value, canvas);
            invalidate();
        }
    }

    // 绘制删除图标
    protected void drawClearIcon(final int slide, final Canvas canvas) {
        // getScrollX is added because the canvas scrolls with long text, which keeps the icon
        // fixed on screen. Example: width 400, scroll 0, margin 10, rightPadding 32 and slide 0
        // give right 358 and left 298; the icon is centred vertically.
        int right = getWidth() + getScrollX() - clearIconMargin - rightPadding + slide;
        int left = right - clearIconSize;
        int top = (getHeight() - clearIconSize) / 2;
        int bottom = top + clearIconSize;

        Rect dst = new Rect(left, top, right, bottom);
        canvas.drawBitmap(clearIcon, null, dst, null);
    }

    // 绘制删除动画
    protected void drawClearIconAnimated(float value, final Canvas canvas) {
        float right = getWidth() + getScrollX() - clearIconMargin - rightPadding;
        // Shrinks the icon about its centre to value times its size on both axes. Example: value
        // 0.5 and size 60 put left at R - 45 and right at R - 15, a 30px box around R - 30.
        float left = right - clearIconSize * ((1 - value) / 2 + value);
        right -= clearIconSize * (1 - value) / 2;
        int top = (int) ((getHeight() - clearIconSize * value) / 2);
        int bottom = (int) (top + clearIconSize * value);

        Rect dst = new Rect((int) left, top, (int) right, bottom);
        canvas.drawBitmap(clearIcon, null, dst, null);
    }

    // 显示删除图标
    private void showClearIcon() {
        // Ending both animators first jumps any running one to its end, so only the new one drives
        // onDraw.
        cancelAnimations();
        clearAnimatorSlider.start();
        invalidate();
    }

    // 隐藏删除图标
    private void hideClearIcon() {
        cancelAnimations();
        clearAnimatorFader.start();
        invalidate();
    }

    // 结束动画
    private void cancelAnimations() {
        clearAnimatorFader.end();
        clearAnimatorSlider.end();
    }

    // EditText文字变化监听
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The superclass constructor sets a layout's starting text before initViews has run.
        if (clearAnimatorSlider == null) {
            return;
        }
        // Animations start only when the text crosses between empty and non-empty, not on every
        // edit.
        if (text.length() > 0) {
            if (!showingClearIcon) {
                showingClearIcon = true;
                showClearIcon();
            }
        } else {
            if (showingClearIcon) {
                showingClearIcon = false;
                hideClearIcon();
            }
        }
    }

    private int rightPadding = 0;

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Any right padding from XML is overwritten by the icon width plus rightPadding.
        int right = totalClearIconWidth + rightPadding;
        setPadding(getPaddingLeft(), getPaddingTop(), right, this.getPaddingBottom());
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only the x of the release is tested, against the band the icon occupies without
            // scrolling, e.g. 298 < x < 358 with the numbers above.
            boolean isClearClick = (getWidth() - clearIconMargin - rightPadding - clearIconSize < event
                    .getX()) && (event.getX() < getWidth() - clearIconMargin - rightPadding);
            if (isClearClick) {
                super.setError(null);
                setText("");
            }
        }
        // The event still goes to the superclass, so cursor placement and focus work as usual.
        return super.onTouchEvent(event);
    }

    // 加载Drawable资源图片
    public Bitmap loadBitmap(int resId, Context context) {
        Bitmap bitmap = null;
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable);
            bitmap = drawableToBitmap(drawable);
        }
        return bitmap;
    }

    // 将图片转化为Bitmap
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Opaque drawables use the 16-bit RGB_565 format; any other drawable keeps an alpha
        // channel with ARGB_8888.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        // createBitmap throws for a width or height of 0 or less, so the drawable needs a positive
        // intrinsic size.
        bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }

    public int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 5dp at density 2.75 is 13.75, plus 0.5 gives 14.
        return (int) (dp * scale + 0.5f);
    }

}
