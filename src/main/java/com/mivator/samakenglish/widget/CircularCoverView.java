/*
 * Paints the cover colour only in the four corner areas that lie outside rounded corners, so when
 * laid over other content it gives that content rounded corners. Each corner's radius and the
 * cover colour come from styled attributes, and default to 30 px and 0xffeaeaea. onDraw works in
 * an offscreen layer. It first draws a quarter-disc wedge at each corner, then draws
 * cover-coloured corner squares with SRC_OUT. Cover pixels survive only where no wedge was drawn.
 * Both helper bitmaps are created again on every draw.
 */
package com.mivator.samakenglish.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mivator.samakenglish.AppResources;
import com.mivator.samakenglish.R;

/**
 * @ClassName CircularCoverView
 * @Description 遮罩层圆角化
 */

@SuppressLint({"DrawAllocation", "WrongConstant", "Recycle"})
public class CircularCoverView extends View {

    // The defaults are pixel values, because the attributes are read with getDimensionPixelSize.
    private int topLeftRadius = 30;
    private int bottomLeftRadius = 30;
    private int topRightRadius = 30;
    private int bottomRightRadius = 30;
    private int coverColor = 0xffeaeaea;

    public CircularCoverView(final Context context, final AttributeSet attrs,
                             final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices from R.styleable are applied to the array obtained with
        // AppResources.Styleables.CircularCoverView, so both must list the attributes in the same
        // order.
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.Styleables.CircularCoverView);
        topLeftRadius = array.getDimensionPixelSize(R.styleable.CircularCoverView_left_top_radius,
                topLeftRadius);
        bottomLeftRadius = array.getDimensionPixelSize(R.styleable.CircularCoverView_left_bottom_radius,
                bottomLeftRadius);
        topRightRadius = array.getDimensionPixelSize(R.styleable.CircularCoverView_right_top_radius,
                topRightRadius);
        bottomRightRadius = array.getDimensionPixelSize(R.styleable.CircularCoverView_right_bottom_radius,
                bottomRightRadius);
        coverColor = array.getColor(R.styleable.CircularCoverView_cover_color, coverColor);
        array.recycle();
    }

    public CircularCoverView(final Context context) {
        this(context, null, 0);
    }

    public CircularCoverView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // The new colour is only used on the next onDraw, because no invalidate is issued here.
    public void setCoverColor(int coverColor) {
        this.coverColor = coverColor;
    }

    // Each wedge is a 90-degree slice, drawn with its centre, of a 2r by 2r oval placed in that
    // corner, which fills a quarter disc of radius r. The paint colour does not matter, because
    // SRC_OUT looks only at this bitmap's alpha.
    private Bitmap createRoundedMask(int width, int height) {
        Bitmap dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(0xffffcc44);

        RectF topLeftRect = new RectF(0, 0,
                topLeftRadius * 2,
                topLeftRadius * 2);
        canvas.drawArc(topLeftRect, 180, 90, true, paint);

        RectF bottomLeftRect = new RectF(0,
                getHeight() - bottomLeftRadius * 2, bottomLeftRadius * 2,
                getHeight());
        canvas.drawArc(bottomLeftRect, 90, 90, true, paint);

        RectF topRightRect = new RectF(getWidth() - topRightRadius * 2, 0,
                getWidth(), topRightRadius * 2);
        canvas.drawArc(topRightRect, 270, 90, true, paint);

        RectF bottomRightRect = new RectF(getWidth() - bottomRightRadius * 2,
                getHeight() - bottomRightRadius * 2, getWidth(),
                getHeight());
        canvas.drawArc(bottomRightRect, 0, 90, true, paint);

        return dst;
    }

    // Draws an r by r square of the cover colour in each corner. The rest of the bitmap stays
    // transparent, so the view's middle is never covered.
    private Bitmap createCoverMask(int width, int height) {
        Bitmap dst = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(coverColor);
        canvas.drawRect(new RectF(0, 0, topLeftRadius, topLeftRadius), paint);
        canvas.drawRect(new RectF(0, getHeight() - bottomLeftRadius,
                bottomLeftRadius, getHeight()), paint);
        canvas.drawRect(new RectF(getWidth() - topRightRadius, 0,
                getWidth(), topRightRadius), paint);
        canvas.drawRect(new RectF(getWidth() - bottomRightRadius,
                getHeight() - bottomRightRadius, getWidth(),
                getHeight()), paint);

        return dst;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        // The bitmaps match the view size and are drawn at 0,0 without scaling, so no filtering is
        // needed.
        paint.setFilterBitmap(false);
        paint.setStyle(Paint.Style.FILL);

        // An offscreen layer makes SRC_OUT combine only with the wedges drawn here and not with
        // content already on the canvas. restoreToCount then composites the result back.
        int i = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                        | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                        | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                        | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        canvas.drawBitmap(createRoundedMask(getWidth(), getHeight()),
                0, 0, paint);
        // SRC_OUT keeps source pixels only where the destination is transparent. With r = 30, the
        // part of the top-left 30x30 square inside the quarter disc is erased, and the outer
        // corner keeps the cover colour.
        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        paint.setXfermode(mode);
        canvas.drawBitmap(createCoverMask(getWidth(), getHeight()),
                0, 0, paint);
        paint.setXfermode(null);

        canvas.restoreToCount(i);
    }
}
