/*
 * Circle image that can overlay a badge bitmap in its bottom-right corner. setWatermark loads the
 * badge once and sets flags. onDraw paints the circle image first, then, when the badge is on,
 * scales it once to half the view size if asked and draws it at the corner. setWatermark does not
 * invalidate, so the badge shows on the next draw, and nothing here turns it off again.
 */
package com.mivator.samakenglish.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.blankj.utilcode.util.ImageUtils;
import com.mivator.samakenglish.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 用法：在需要显示印章的View上设置setWatermark()方法
 */
public class CustomCircleImageView extends CircleImageView {

    private Bitmap bitmap;
    private Paint paint;
    private boolean watermarkShown = false;
    private boolean scaleToHalf = false;


    public CustomCircleImageView(Context context) {
        super(context);
    }

    public CustomCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * keepSize false scales the badge to half the view size when it is next drawn, as before layout
     * getWidth() is 0 and scale would request a 0-sized bitmap.
     */
    public void setWatermark(boolean keepSize) {
        if (bitmap == null) {
            bitmap = ImageUtils.getBitmap(R.drawable.ic_tag_mine);
            paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.FILL);
        }
        scaleToHalf = !keepSize;
        watermarkShown = true;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (watermarkShown) {
            if (scaleToHalf && getWidth() > 1 && getHeight() > 1) {
                // The target size comes from the view, not the bitmap, e.g. 60x60 for a 120x120
                // view, and the scaled bitmap replaces the loaded one.
                bitmap = ImageUtils.scale(bitmap, getWidth() / 2, getHeight() / 2);
                scaleToHalf = false;
            }
            canvas.drawRect(canvas.getWidth() - bitmap.getWidth(), canvas.getHeight() - bitmap.getHeight()
                    , canvas.getWidth(), canvas.getHeight(), paint);
            // The badge's right and bottom edges meet the canvas edges.
            canvas.drawBitmap(bitmap, canvas.getWidth() - bitmap.getWidth(),
                    canvas.getHeight() - bitmap.getHeight(), null);
        }
    }
}
