/*
 * An ImageView that remembers the last drawable level it applied and ignores calls that repeat it.
 * maxLevel is only stored.
 */
package com.mivator.samakenglish.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class LoadingImageView extends AppCompatImageView {
    private int imageLevel = 0;
    private int maxLevel = 5;

    public LoadingImageView(Context context) {
        super(context);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageLevel(int level) {
        // The cached level starts at 0, so an initial setImageLevel(0) returns here without
        // reaching the drawable.
        if (imageLevel == level) {
            return;
        }
        super.setImageLevel(level);
        imageLevel = level;
    }

    /**
     * Returns the cached value rather than asking the drawable.
     */
    public int getImageLevel() {
        return imageLevel;
    }

    public void setMaxLevel(int level) {
        maxLevel = level;
    }
}
