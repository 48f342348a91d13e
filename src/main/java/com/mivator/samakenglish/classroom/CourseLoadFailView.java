/*
 * A fixed text view with a centred icon above its message. It starts hidden, and nothing here
 * shows it, so the screen that hosts it must make it visible when a page fails.
 */
package com.mivator.samakenglish.classroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.mivator.samakenglish.R;

/**
 * Shown over the courseware when a page fails to load.
 */
public class CourseLoadFailView extends TextView {

    public CourseLoadFailView(Context context) {
        this(context, null);
    }

    public CourseLoadFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The top drawable slot places the icon above the text.
        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_live_class_load_fail_default, 0, 0);
        setText(R.string.class_room_course_load_fail);
        setVisibility(GONE);
    }
}
