/*
 * Fills one podium slot from a StudentBean. It inflates view_answer_user into itself and sets the
 * name, the correct-answer count, the rank label or "我" for the logged-in user, an optional time,
 * a medal icon chosen by slot index and the avatar. AnswerUsersView creates three of these slots
 * and calls setData with index 0, 1 or 2.
 */
package com.mivator.samakenglish.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.CourseDetailsResult;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnswerUserView extends RelativeLayout {
    private Context context;
    private CircleImageView headView;
    private TextView nameText,answerNumText,numberText,timeText;
    private ImageView numberIcon;

    public AnswerUserView(Context context) {
        this(context, null);
    }

    public AnswerUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerUserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * When no inflater service is returned, nothing is inflated and all child view fields stay
     * null.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        View view = inflater.inflate(R.layout.view_answer_user,this);
        headView = view.findViewById(R.id.iv_user_head);
        nameText = view.findViewById(R.id.tv_user_name);
        answerNumText = view.findViewById(R.id.tv_answer_num);
        numberIcon = view.findViewById(R.id.iv_user_number);
        numberText = view.findViewById(R.id.tv_user_number);
        timeText = view.findViewById(R.id.tv_answer_time);
    }

    /**
     * A null student returns without touching the slot. index picks the medal image and showTime
     * controls the time text and the smaller text size.
     */
    @SuppressLint("SetTextI18n")
    public void setData(CourseDetailsResult.AnswerRankBean.StudentBean student,boolean showTime,int index){
        if (student == null){
            return;
        }
        nameText.setText(student.getStudentName());
        answerNumText.setText("答对"+ student.getTrueNum() + "题");
        // Integer.valueOf parses the string student id, so an id that is not numeric throws
        // NumberFormatException here. A match shows "我" in place of the rank number.
        if (SPUtils.getInstance().getInt("userId") == Integer.valueOf(student.getStudentId())){
            numberText.setText("我");
        }else {
            numberText.setText(student.getRank());
        }
        // The time view is only set to GONE in the false branch and never made visible again, so a
        // slot hidden once keeps its time hidden.
        if (showTime){
            timeText.setText(student.getTime());
        }else {
            timeText.setVisibility(GONE);
        }
        // Only indexes 0, 1 and 2 load a medal; any other index leaves numberIcon as it already
        // was.
        switch (index){
            case 0:
                Glide.with(context).load(R.drawable.ic_number_one_bg).into(numberIcon);
                break;
            case 1:
                Glide.with(context).load(R.drawable.ic_number_two_bg).into(numberIcon);
                break;
            case 2:
                Glide.with(context).load(R.drawable.ic_number_three_bg).into(numberIcon);
                break;
        }
        Glide.with(context)
                .load(TextUtils.isEmpty(student.getStudentAvatar()) ? (Object) R.drawable.ic_boy_head : (Object) student.getStudentAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.ic_boy_head))
                .into(headView);
        // With showTime, all four texts drop to 12 (sp, the setTextSize default unit); with false
        // the sizes are left unchanged.
        if (showTime){
                answerNumText.setTextSize(12);
                nameText.setTextSize(12);
                numberText.setTextSize(12);
                timeText.setTextSize(12);
        }
    }
}
