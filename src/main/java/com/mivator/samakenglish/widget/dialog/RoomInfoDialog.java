/*
 * Fills the shared dialog_class_info layout with the course number, teacher and student from a
 * one-to-one room answer. The title is set only in setData, so until then the layout's own title
 * text shows.
 */
package com.mivator.samakenglish.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.OneToOneRoomInResult;

/**
 * Shown when the one-to-one room opens: the course number, the teacher and the student.
 */
public class RoomInfoDialog extends Dialog {

    public RoomInfoDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_class_info);
        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
    }

    /**
     * result must not be null; each line puts one field into its format string.
     */
    public RoomInfoDialog setData(OneToOneRoomInResult result) {
        ((TextView) findViewById(R.id.tv_title)).setText(getContext().getString(R.string.dialog_course_id, result.getSkuId()));
        ((TextView) findViewById(R.id.tv_line1)).setText(getContext().getString(R.string.dialog_room_info_teacher, result.getTeaName()));
        ((TextView) findViewById(R.id.tv_line2)).setText(getContext().getString(R.string.dialog_room_info_student, result.getStuName()));
        return this;
    }

    /**
     * Does the same as show() but returns nothing, so unlike setData it cannot be chained.
     */
    public void showDialog() {
        show();
    }
}
