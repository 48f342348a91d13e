/*
 * A level marker: a LinearLayout that inflates an icon and a text label. setLevel sets the label.
 * showCurrentTag marks this level as the current one by showing the tag icon and placing a
 * drawable above the label. setClickListener makes the whole view clickable.
 */
package com.mivator.samakenglish.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.samakenglish.R;

/**
 * Description:配置等级的View
 * <p>
 */

public class LevelPointView extends LinearLayout {
    private ImageView tagImage;
    private TextView pointText;

    public LevelPointView(Context context) {
        this(context, null);
    }

    public LevelPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater is available, both child fields stay null.
        if (inflater == null) {
            return;
        }
        View view = inflater.inflate(R.layout.view_level_point, this);

        tagImage = view.findViewById(R.id.iv_level_tag);
        pointText = view.findViewById(R.id.tv_level_point);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void showCurrentTag() {
        tagImage.setVisibility(View.VISIBLE);
        Drawable drawableTop = getContext().getResources().getDrawable(R.drawable.icon_now_level);
        // setCompoundDrawables draws using the drawable's existing bounds, so they are set to its
        // minimum size first.
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        pointText.setCompoundDrawables(null, drawableTop, null, null);
    }

    /**
     * The listener is attached to this whole view, not to one child.
     */
    public void setClickListener(OnClickListener listener){
        setOnClickListener(listener);
    }

    public void setLevel(String level) {
        pointText.setText(level);
    }
}
