// Stand-in for GcsSloop rclayout's RCImageView: an ImageView clipped to rounded corners of the
// app:round_corner radius (attrs_sdk.xml); with no radius it is a plain ImageView.
package com.gcssloop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class RCImageView extends ImageView {

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only round_corner is read here; the library also takes per-corner radii, a circle mode
        // and a stroke.
        int attr = context.getResources().getIdentifier("round_corner", "attr", context.getPackageName());
        if (attrs == null || attr == 0) return;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        final int radius = a.getDimensionPixelSize(0, 0);
        a.recycle();
        if (radius <= 0) return;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
