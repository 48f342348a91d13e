/*
 * Row of star images forming a rating bar, configured from XML attributes. readAttributes builds
 * starCount empty stars and then applies the initial rating through setStar. setStar paints full
 * stars below the integer part, empty ones after it, and a half star when there is a fraction.
 * onStarClicked turns a star click into a new rating, according to where the star sits relative to
 * the current rating and to stepSize.
 */
package com.mivator.samakenglish.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivator.samakenglish.AppResources;
import com.mivator.samakenglish.R;

import java.math.BigDecimal;

/**
 * 可交互的‘打分’控件
 */
public class GradeView extends LinearLayout {
    private float starWidth;
    private float starHeight;
    private float starSpacing;
    private int starCount;
    private Drawable emptyStar;
    private Drawable halfStar;
    private Drawable fullStar;
    private float rating;
    private boolean clickEnabled;
    private StepSize stepSize;
    private OnRatingChangeListener listener;

    public GradeView(Context context) {
        this(context, null);
    }

    public GradeView(Context context, AttributeSet attrs){
        super(context, attrs);
        readAttributes(context, attrs);
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        TypedArray arr = context.obtainStyledAttributes(attrs, AppResources.Styleables.GradeView);

        // Defaults are plain pixel values, 20px for star size and 10px for spacing, not dp.
        starWidth = arr.getDimension(R.styleable.GradeView_starImageWidth, 20);
        starHeight = arr.getDimension(R.styleable.GradeView_starImageHeight, 20);
        starSpacing = arr.getDimension(R.styleable.GradeView_starPadding, 10);
        // The initial rating is read from the starStep attribute, default 1.
        rating = arr.getFloat(R.styleable.GradeView_starStep, 1);
        // Attribute value 0 selects Half and 1 selects Full; any other value makes fromValue throw
        // IllegalArgumentException.
        stepSize = StepSize.fromValue(arr.getInt(R.styleable.GradeView_stepSize, 1));

        starCount = arr.getInteger(R.styleable.GradeView_starCount, 5);
        emptyStar = arr.getDrawable(R.styleable.GradeView_starEmpty);
        fullStar = arr.getDrawable(R.styleable.GradeView_starFill);
        halfStar = arr.getDrawable(R.styleable.GradeView_starHalf);

        clickEnabled = arr.getBoolean(R.styleable.GradeView_clickable, true);

        arr.recycle();

        //创建初始星星
        for (int i = 0; i < starCount; i++) {
            final ImageView v = getStarImageView();
            v.setImageDrawable(emptyStar);
            v.setOnClickListener(v1 -> {
                onStarClicked(v, v1);
            });
            addView(v);
        }
        setStar(rating);
    }

    /*
     * 发生点击事件后
     * */
    private void onStarClicked(ImageView v, View clickedView) {
        // Clicks do nothing unless clickEnabled is set.
        if (clickEnabled) {
            // number ends as the index of the highest lit star: rating 3.0 gives 2, and 2.5 also
            // gives 2, its half star. BigDecimal on the decimal string avoids float noise in the
            // fraction.
            int number = (int) rating;
            float decimal = new BigDecimal(Float.toString(rating)).subtract(new BigDecimal(Integer.toString(number))).floatValue();
            if (decimal == 0) {
                number--;
            }
            // Clicking a star past the top lit one fills up through it, e.g. index 4 at rating 2.5
            // gives 5.
            if (indexOfChild(clickedView) > number) {
                setStar(indexOfChild(clickedView) + 1);//单向加星
            } else if (indexOfChild(clickedView) == number) {
                // In Full mode a click on the top star changes nothing.
                if (stepSize == StepSize.Full) {
                    return;
                }
                Drawable d = v.getDrawable().getCurrent();
                // getCurrent resolves state drawables, and comparing constant states tells a half
                // star from a full one. A half top star becomes full and a full one becomes half,
                // e.g. rating 3.0 and index 2 give 2.5, and a second click gives 3.0.
                if (d.getConstantState().equals(halfStar.getConstantState())) {
                    setStar(indexOfChild(clickedView) + 1);
                } else {
                    setStar(indexOfChild(clickedView) + 0.5f);
                }
            } else {
                // Clicking a star below the top one sets the rating to its position, e.g. index 1
                // at rating 4 gives 2.
                setStar(indexOfChild(clickedView) + 1);
            }
        }
    }

    private ImageView getStarImageView() {
        ImageView v = new ImageView(getContext());
        // Every star, including the last, has a right margin of starSpacing.
        LinearLayout.LayoutParams params = new LayoutParams(Math.round(starWidth), Math.round(starHeight));
        params.setMargins(0, 0, Math.round(starSpacing), 0);
        v.setLayoutParams(params);
        v.setAdjustViewBounds(true);
        v.setImageDrawable(emptyStar);
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        v.setMinimumWidth(10);
        v.setMaxHeight(10);
        return v;
    }

    public void setStar(float rating) {
        // The listener is called before the rating is stored or drawn.
        if (listener != null)
            listener.onRatingChange(rating);

        this.rating = rating;
        int number = (int) rating;
        float d = new BigDecimal(Float.toString(rating)).subtract(new BigDecimal(Integer.toString(number))).floatValue();

        // Stars at index number and above are reset, so a lower rating clears earlier stars. The
        // rating must not exceed starCount, as each index below number must hold a star.
        for (int i = 0; i < number; i++) {
            final ImageView v = (ImageView) getChildAt(i);
            v.setImageDrawable(fullStar);
        }

        for (int i = number; i < starCount; i++) {
            final ImageView v = (ImageView) getChildAt(i);
            v.setImageDrawable(emptyStar);
        }

        // Any nonzero fraction shows as a half star, so 2.2 and 2.5 look the same.
        if (d > 0) {
            final ImageView v = (ImageView) getChildAt(number);
            v.setImageDrawable(halfStar);
        }
    }

    public int getStar() {
        // Truncates, so 3.5 returns 3.
        return (int) rating;
    }

    public enum StepSize {
        Half(0),
        Full(1);
        int step;

        StepSize(int step) {
            this.step = step;
        }

        public static StepSize fromValue(int value) {
            for (StepSize ss : StepSize.values()) {
                if (ss.step == value)
                    return ss;
            }
            throw new IllegalArgumentException();
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }
}
