/*
 * Paints a blurred red rectangle over its image, inset by padding, to light it up. The layer is
 * software-drawn so the blur mask takes effect. Each onDraw rebuilds the rectangle from the
 * current size and draws it twice after the image.
 */
package com.mivator.samakenglish.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description:点亮控件的
 * <p>
 */
public class LightImageView extends AppCompatImageView {
    private Paint glowPaint;
    private int viewWidth;
    private int viewHeight;
    private Path path;

    public LightImageView(Context context) {
        this(context, null);
    }

    public LightImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is cached and read again whenever the view's size has changed.
        if (viewWidth != getWidth() || viewHeight != getHeight()) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // Left padding is used for both horizontal sides and top padding for both vertical sides.
        // For example, a width of 200 with a left padding of 10 gives a rectangle spanning x = 10
        // to 190.
        int right = viewWidth - left;
        int bottom = viewHeight - top;
        // The path is reset, so it holds only this draw's rectangle.
        path.reset();
        path.moveTo(left, top);
        path.lineTo(left, bottom);
        path.lineTo(right, bottom);
        path.lineTo(right, top);
        path.close();

        // Drawing the same blurred path twice stacks the semi-transparent edge, so the glow looks
        // denser.
        canvas.drawPath(path, glowPaint);
        canvas.drawPath(path, glowPaint);
    }

    private void initPaint() {
        // 模糊遮罩需要软件绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        glowPaint = new Paint();
        glowPaint.setAntiAlias(true);
        glowPaint.setColor(Color.RED);
        // A NORMAL blur with radius 25 softens the rectangle's edge both inside and outside.
        BlurMaskFilter maskFilter = new BlurMaskFilter(25, BlurMaskFilter.Blur.NORMAL);
        glowPaint.setMaskFilter(maskFilter);
    }
}
