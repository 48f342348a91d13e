/*
 * ImageView that draws a rising zig-zag line into an offscreen bitmap and shows that bitmap as its
 * image. The first onDraw, once the view has a size, creates the bitmap at the view's size, works
 * out the spacing and the starting point, and then calls StartDrawListener. buildCurve returns
 * early until that has happened. It then walks pointCount points from the lower left toward the
 * upper right, joins them with alternately bent quadratic curves, records each point in pointList,
 * and paints the path onto the bitmap.
 */
package com.mivator.samakenglish.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.blankj.utilcode.util.ObjectUtils;
import com.mivator.samakenglish.R;

import java.util.ArrayList;

public class UserCenterLineBoard extends AppCompatImageView {
    private int height, width;
    private int[] startPoint;
    /**
     * Number of points in the curve; both the horizontal spacing and the vertical rise are derived
     * from it.
     */
    private int pointCount = 8;
    private Bitmap bitmap;
    private int baseY;
    private int stepX;
    private Paint linePaint, textPaint;
    private Canvas canvas;
    private StartDrawListener startDrawListener;
    private ArrayList<Integer[]> pointList = new ArrayList<>();
    private Path path = new Path();

    public interface StartDrawListener {
        void onStartDraw();
    }

    public UserCenterLineBoard(Context context) {
        this(context, null);
    }

    public UserCenterLineBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public void setStartDrawListener(StartDrawListener listener) {
        this.startDrawListener = listener;
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.gray_activity_color));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5f);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.gray_activity_color));
        textPaint.setTextSize(30);
        textPaint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs once: the bitmap is created only while it is null, so later size changes keep the
        // first size.
        if (bitmap == null) {
            width = getWidth();
            height = getHeight();

            stepX = width / (2 * pointCount);
            // Example: width 800 and height 400 give stepX = 800 / 16 = 50 and baseY = (400 - 25)
            // * 0.9 = 337 after truncation.
            baseY = (int) ((height - height / (2 * pointCount)) * 0.9);

            startPoint = new int[]{stepX, baseY};
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(bitmap);
            this.canvas.drawColor(Color.TRANSPARENT);
            this.canvas.drawBitmap(bitmap, new Matrix(), linePaint);
            setImageBitmap(bitmap);
            if (startDrawListener != null) {
                // The listener fires during the first draw, the first point at which buildCurve
                // has a start point to work from.
                startDrawListener.onStartDraw();
            }
        }
        super.onDraw(canvas);
    }

    public void buildCurve() {
        // isEmpty is true for a null array, so calls before the first onDraw do nothing.
        if (ObjectUtils.isEmpty(startPoint)) {
            return;
        }
        int mStepX = startPoint[0];
        int mStartY = startPoint[1];
        for (int i = 1; i <= pointCount; i++) {
            pointList.add(new Integer[]{mStepX, mStartY});

            // 绘制线
            if (i == 1) {
                path.moveTo(mStepX, mStartY); // 移到到初始坐标position1
            } else {
                // The previous curve already ends on this point, so this line has zero length.
                path.lineTo(mStepX, mStartY); // 移到到现在的坐标
            }
            // 下一个点的坐标
            int nextStepX = width / pointCount + mStepX;
            // Each step rises by (height / pointCount) * 0.7, with the integer division done
            // first: 400 / 8 = 50, times 0.7 gives 35. With width 800 the points run (50,337),
            // (150,302) and so on up to (750,92).
            int nextPointY = (int) (mStartY - (height / pointCount) * 0.7);// 0.7用来控制波峰的高度
            // 控制点的坐标
            int controlX = (mStepX + nextStepX) / 2;
            int controlY = (mStartY + nextPointY) / 2;
            // The control point is the segment midpoint pushed by half the horizontal gap and by
            // the full rise; for the first segment that is (100 + 25, 319 + 35) = (125, 354).
            int offsetX = Math.abs(nextStepX - controlX) / 2;
            int offsetY = Math.abs(nextPointY - mStartY);
            if (i < pointCount) {
                // Odd segments bend down and right and even ones bend up and left, so the line
                // zig-zags about the straight rise. The last point gets no curve after it.
                if (i % 2 != 0) {
                    path.quadTo(controlX + offsetX, controlY + offsetY, nextStepX,
                            nextPointY);
                } else {
                    path.quadTo(controlX - offsetX, controlY - offsetY, nextStepX,
                            nextPointY);
                }
            }
            mStepX += width / pointCount;
            mStartY = (int) (mStartY - (height / pointCount) * 0.7);

        }
        // Neither the path nor pointList is cleared, so each call appends pointCount more entries
        // and draws over the earlier path.
        canvas.drawPath(path, linePaint);
        setImageBitmap(bitmap);
    }

    public ArrayList<Integer[]> getPointList() {
        // Returns the live list, not a copy.
        return pointList;
    }
}
