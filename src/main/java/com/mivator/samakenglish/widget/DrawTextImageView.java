/*
 * Shows an image with a user-name label, both taken from an inflated layout, and setImage and
 * setUserName write straight into those two child views.
 */
package com.mivator.samakenglish.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.samakenglish.R;

/**
 * 图片下方显示用户名的View
 */
public class DrawTextImageView extends LinearLayout {

    private ImageView mouseImage;
    private TextView userNameText;

    public DrawTextImageView(Context context) {
        this(context, null);
    }

    public DrawTextImageView(Context context, AttributeSet attrs) {
        // Both shorter constructors end in the three-argument one with defStyleAttr 0, so
        // inflation happens once per view.
        this(context, attrs, 0);
    }

    public DrawTextImageView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // attachToRoot true adds the layout's views to this view, and the returned view is this
        // view itself, so the lookups search its children.
        View view = mInflater.inflate(R.layout.drawtext_imageview_layout, this, true);
        mouseImage = view.findViewById(R.id.iv_mouse);
        userNameText = view.findViewById(R.id.tv_user_name);
    }

    public void setImage(int resId) {
        mouseImage.setImageResource(resId);
    }

    public void setUserName(String name) {
        // An empty name hides the label, and a later non-empty name shows it again.
        if (TextUtils.isEmpty(name)) {
            userNameText.setVisibility(GONE);
        } else {
            userNameText.setText(name);
            userNameText.setVisibility(VISIBLE);
        }
    }

}
