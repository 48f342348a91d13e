/*
 * Draws a road-like curve under its image. Once setData supplies a LearningModel, each draw builds
 * a quadratic curve from the alpha point to the target point through the left middle point. Unless
 * singleCurve is set, a second curve continues to the omega point through the right middle point.
 * The path is stroked first as a wide dark band with rounded corners, then as a thin translucent
 * white dashed line. Both strokes come before super.onDraw, so the image is painted over them.
 */
package com.mivator.samakenglish.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.blankj.utilcode.util.SizeUtils;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.LearningModel.LearningModel;

public class LearningCenterBoard extends AppCompatImageView {
    private Paint strokePaint;
    private Paint dashPaint;
    private LearningModel model;
    private Path path = new Path();

    /**
     * Set only by the boolean constructor, after the paints have been created.
     */
    private boolean singleCurve;

    public LearningCenterBoard(Context context) {
        this(context, null);
    }

    public LearningCenterBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LearningCenterBoard(Context context, boolean singleCurve) {
        this(context);
        this.singleCurve = singleCurve;
    }

    /**
     * This does not call invalidate, so the new path appears on the next draw of the view.
     */
    public void setData(LearningModel model) {
        this.model = model;
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setColor(getContext().getResources().getColor(R.color.black_path));
        strokePaint.setStyle(Paint.Style.STROKE);
        // A 15 dp band. The 100 px CornerPathEffect below rounds the joins between the two curves.
        strokePaint.setStrokeWidth(SizeUtils.dp2px(15));
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);

        CornerPathEffect cornerPathEffect = new CornerPathEffect(100f);
        strokePaint.setPathEffect(cornerPathEffect);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);

        dashPaint = new Paint();
        dashPaint.setColor(Color.WHITE);
        dashPaint.setStyle(Paint.Style.STROKE);
        // A 3 px line with dashes 10 on and 20 off, at alpha 80 out of 255.
        dashPaint.setStrokeWidth(3);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
        dashPaint.setAlpha(80);
        dashPaint.setAntiAlias(true);
        dashPaint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制道路
        if (model != null) {
            drawPath(model, canvas);
        }
        super.onDraw(canvas);
    }

    public void drawPath(LearningModel model, Canvas canvas) {
        // The path is reset, so each draw holds only this model's segments. Each point array must
        // hold at least an x and a y value.
        path.reset();
        path.moveTo(model.getAlphaPoint()[0], model.getAlphaPoint()[1]);
        path.quadTo(model.getLeftMiddle()[0], model.getLeftMiddle()[1],
                model.getTargetPoint()[0], model.getTargetPoint()[1]);
        if (!singleCurve) {
            path.quadTo(model.getRightMiddle()[0], model.getRightMiddle()[1],
                    model.getOmegaPoint()[0], model.getOmegaPoint()[1]);
        }

        // Stroking the same path twice lays the dashed line along the centre of the dark band.
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, dashPaint);
    }
}
