/*
 * Draws a three-step status strip with an icon each for preview, attend-class and exercises, and
 * two connecting lines. Each status setter maps an integer code to one drawable and leaves the
 * icon unchanged for codes it does not list. setLineBg colors both lines from a CourseModel's
 * preview and exercise flags, independent of the icon setters.
 */
package com.mivator.samakenglish.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.CourseModel;
import com.mivator.samakenglish.util.ColorUtils;

public class ClassCardProgressView extends RelativeLayout {
    private Context context;
    private View attendLine,exercisesLine;
    private ImageView previewStatusIcon,attendStatusIcon,exercisesStatusIcon;

    public ClassCardProgressView(Context context) {
        this(context, null);
    }

    public ClassCardProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassCardProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        View view = inflater.inflate(R.layout.view_card_class_status, this);
        attendLine = view.findViewById(R.id.view_line_attend_class);
        exercisesLine  = view.findViewById(R.id.view_line_exercises);
        previewStatusIcon = view.findViewById(R.id.iv_preview_status);
        attendStatusIcon = view.findViewById(R.id.iv_attend_class_status);
        exercisesStatusIcon  = view.findViewById(R.id.iv_exercises_status);
    }

    /**
     * Codes 0, 1 and 2 pick one of three preview drawables; any other value keeps the current
     * image.
     */
    public void setPreviewStatus(int status){
        switch (status){
            case 0:
                previewStatusIcon.setImageResource(R.drawable.ic_home_not_prepare);
                break;
            case 1:
                previewStatusIcon.setImageResource(R.drawable.ic_home_wait_prepare);
                break;
            case 2:
                previewStatusIcon.setImageResource(R.drawable.ic_home_prepare);
                break;
        }
    }

    /**
     * Code 3 shows the same icon as 0; codes outside 0–3 keep the current image.
     */
    public void setAttendClassStatus(int status){
        switch (status){
            case 0:
            case 3:
                attendStatusIcon.setImageResource(R.drawable.ic_home_not_learned);
                break;
            case 1:
                attendStatusIcon.setImageResource(R.drawable.ic_home_wait_learned);
                break;
            case 2:
                attendStatusIcon.setImageResource(R.drawable.ic_home_learned);
                break;
        }
    }

    /**
     * Codes 0, 1 and 2 pick one of three exercise drawables; any other value leaves the icon
     * unchanged.
     */
    public void setExercises(int status){
        switch (status){
            case 0:
                exercisesStatusIcon.setImageResource(R.drawable.ic_home_not_exercises);
                break;
            case 1:
                exercisesStatusIcon.setImageResource(R.drawable.ic_home_wait_exercises);
                break;
            case 2:
                exercisesStatusIcon.setImageResource(R.drawable.ic_home_exercises);
                break;
        }
    }

    /**
     * A null model is ignored. isPreview 1 makes both lines grey whatever the exercise flag is.
     * Otherwise isExercises 0 makes only the attend line green, 1 or 2 makes both green, and any
     * other value makes both grey. Example: isPreview 0 with isExercises 2 gives two green lines.
     */
    public void setLineBg(CourseModel courseModel){
        if (courseModel == null){
            return;
        }
        if (courseModel.getIsPreview() == 1){
            attendLine.setBackgroundColor(ColorUtils.getColor(context,R.color.line_grey));
            exercisesLine.setBackgroundColor(ColorUtils.getColor(context,R.color.line_grey));
        }else{
            if (courseModel.getIsExercises() == 0){
                attendLine.setBackgroundColor(ColorUtils.getColor(context,R.color.green));
                exercisesLine.setBackgroundColor(ColorUtils.getColor(context,R.color.line_grey));
            }else if (courseModel.getIsExercises() == 1 || courseModel.getIsExercises() == 2){
                attendLine.setBackgroundColor(ColorUtils.getColor(context,R.color.green));
                exercisesLine.setBackgroundColor(ColorUtils.getColor(context,R.color.green));
            }else {
                attendLine.setBackgroundColor(ColorUtils.getColor(context,R.color.line_grey));
                exercisesLine.setBackgroundColor(ColorUtils.getColor(context,R.color.line_grey));
            }
        }
    }

}
