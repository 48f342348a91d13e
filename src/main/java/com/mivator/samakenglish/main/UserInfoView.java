/*
 * Shows a course header: the teacher's name and avatar, the start time, and a reward indicator
 * chosen by class type. The constructor inflates the layout and looks up the children, and
 * setCourseModel then fills them from the model.
 */
package com.mivator.samakenglish.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.CourseDetailsResult;
import com.mivator.samakenglish.widget.GradeView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 用户信息
 */
@SuppressLint("SetTextI18n")
public class UserInfoView extends RelativeLayout{

    private CircleImageView avatar;
    private TextView teacherName;
    private TextView courseTime;
    private GradeView starGrade;
    private TextView diamondsText;
    private Context context;

    public UserInfoView(Context context) {
        this(context, null);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;

        View mView = inflater.inflate(R.layout.view_class_details_user_info, this);
        avatar = mView.findViewById(R.id.iv_user_head);
        teacherName = mView.findViewById(R.id.tv_teacher_name);
        courseTime = mView.findViewById(R.id.tv_course_time);
        starGrade = mView.findViewById(R.id.gv_diamond_one_to_one);
        diamondsText = mView.findViewById(R.id.tv_diamond_one_to_four);
    }

    /**
     * When the teacher icon is empty, the female teacher drawable is loaded instead, and it also
     * serves as the placeholder while the icon loads.
     */
    public void setCourseModel(CourseDetailsResult model){
        this.teacherName.setText(model.getTeacherName());
        Glide.with(context)
                .load(!TextUtils.isEmpty(model.getTeacherIcon()) ? model.getTeacherIcon() : R.drawable.ic_female_teacher_head)
                .apply(new RequestOptions().placeholder(R.drawable.ic_female_teacher_head))
                .into(this.avatar);

        // Types 2 and 3 show the diamond count as "x" plus the number, e.g. x5; type 1 shows it as
        // stars capped at 5, so 7 becomes 5. Both happen only when getIsLearned() is 2. Nothing
        // here hides an indicator, so visibility set by an earlier call stays.
        switch (model.getClassType()){
            case 2:
            case 3://钻石数量
                if (model.getIsLearned() == 2) {
                    diamondsText.setVisibility(View.VISIBLE);
                    diamondsText.setText("x" + model.getDiamonds());
                }
                break;
            case 1://1V1分数星级
                if (model.getIsLearned() == 2) {
                    starGrade.setVisibility(View.VISIBLE);
                    starGrade.setStar(model.getDiamonds() > 5 ? 5 : (float) model.getDiamonds());
                }
                break;
        }

        courseTime.setText(model.getStartTimeTxt());
    }

}
