/*
 * A fixed-title dialog on dialog_class_info that shows the teacher name and the courseware page
 * count once setData fills it; OK dismisses it.
 */
package com.mivator.samakenglish.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.CourseInfoModel;

/**
 * Shown when the live class opens: the teacher and the number of courseware pages.
 */
public class CourseInfoDialog extends Dialog {

    public CourseInfoDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_class_info);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.dialog_course_info_title);
        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
    }

    /**
     * model must not be null; each line puts one value into its format string.
     */
    public CourseInfoDialog setData(CourseInfoModel model) {
        ((TextView) findViewById(R.id.tv_line1)).setText(getContext().getString(R.string.dialog_course_info_teacher, model.getTeacher_name()));
        // A null courseware list counts as 0 pages instead of throwing; a list of 12 entries shows
        // 12.
        int pages = model.getCourselist() == null ? 0 : model.getCourselist().size();
        ((TextView) findViewById(R.id.tv_line2)).setText(getContext().getString(R.string.dialog_course_info_pages, pages));
        return this;
    }
}
