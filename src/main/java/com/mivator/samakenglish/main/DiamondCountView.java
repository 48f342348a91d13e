/*
 * A diamond counter made of a text showing the number and a bar view whose size and background
 * callers set directly, as the rank views do to draw bar charts.
 */
package com.mivator.samakenglish.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.samakenglish.R;

public class DiamondCountView extends RelativeLayout {
    private TextView countText;
    private View diamondsView;

    public DiamondCountView(Context context) {
        this(context, null);
    }

    public DiamondCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiamondCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        View view = inflater.inflate(R.layout.view_show_diamonds_count, this);
        countText = view.findViewById(R.id.tv_diamond_count);
        diamondsView = view.findViewById(R.id.view_diamonds_num);
    }


    /**
     * Writes straight into the bar's existing layout params, which are cast to RelativeLayout
     * params; requestLayout makes the new size take effect on the next layout pass.
     */
    public void setViewSize(int width,int height) {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) diamondsView.getLayoutParams();
        param.width = width;
        param.height = height;
        diamondsView.requestLayout();
    }

    /**
     * Same as setViewSize but keeps the width; a height of 0 collapses the bar.
     */
    public void setViewHight(int height) {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) diamondsView.getLayoutParams();
        param.height = height;
        diamondsView.requestLayout();
    }

    public void setViewBg(int bg) {
        diamondsView.setBackgroundResource(bg);
    }

    /**
     * The count is converted to a string because TextView.setText with an int treats the number as
     * a string resource id.
     */
    public void setDiamondCount(int count) {
        countText.setText(String.valueOf(count));
    }

}
