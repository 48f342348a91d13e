/*
 * Inflates a course card into this layout and fills it from a CourseDetailsResult. setCourseModel
 * first runs setCourseImg, which sets the type badge, an optional rank widget, the cover image and
 * the title. It then shows either the level-progress bar (class types 1, 2, 4) or the description
 * (type 3). Taps on any visible rank widget play a click sound and are forwarded to the
 * RankViewListener registered through setRankViewListener.
 */
package com.mivator.samakenglish.main;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gcssloop.widget.RCImageView;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.CourseDetailsResult;
import com.mivator.samakenglish.util.AudioPlayer;
import com.mivator.samakenglish.util.ColorUtils;

public class ClassDesView extends RelativeLayout {

    /**
     * 课程图片
     */
    private RCImageView courseImage;
    /**
     * 课程类型
     */
    private TextView courseTypeText;
    /**
     * 课程标题
     */
    private TextView courseTitleText;
    /**
     * 课程等级进度
     */
    private RelativeLayout levelProgressLayout;
    /**
     * 进度位置图标
     */
    private ImageView locationIcon;
    /**
     * 进度背景图
     */
    private ImageView progressBackground;
    /**
     * 当前等级
     */
    private TextView currentLevelText;
    /**
     * 下个等级
     */
    private TextView nextLevelText;
    /**
     * 课程描述（直播课）
     */
    private EditText courseDescText;
    /**
     * 钻石排行（完整版）
     */
    private DiamondsRankView diamondsRankView;
    /**
     * 钻石排行（简约版）
     */
    private DiamondsRankSimpleView diamondsRankSimpleView;
    /**
     * Answer-rank block, shown only for live courses (type 3) whose answer rank has a non-empty
     * first list.
     */
    private ConstraintLayout answerRankLayout;
    private AnswerUsersView answerUsersView;

    /**
     * Called by all three rank click handlers; stays null until setRankViewListener is called.
     */
    private RankViewListener rankViewListener;
    /**
     * The constructor's context, used for drawables, Glide loading and the click sound.
     */
    private Context context;

    /**
     * Each constructor delegates down to the three-argument one, so initViews runs exactly once
     * per instance.
     */
    public ClassDesView(Context context) {
        this(context, null);
    }

    public ClassDesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassDesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * If the inflater service is unavailable, this returns early and every view field stays null.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        // Passing this as the root attaches the inflated children directly to this view, so
        // contentView is this view itself.
        View contentView = inflater.inflate(R.layout.view_class_des, this);
        courseImage = contentView.findViewById(R.id.iv_course_img);
        courseTypeText = contentView.findViewById(R.id.tv_course_type);
        courseTitleText = contentView.findViewById(R.id.tv_course_title);
        levelProgressLayout = contentView.findViewById(R.id.rl_level_progress);
        locationIcon = contentView.findViewById(R.id.iv_location);
        progressBackground = contentView.findViewById(R.id.iv_progress_bg);
        currentLevelText = contentView.findViewById(R.id.tv_current_level);
        nextLevelText = contentView.findViewById(R.id.tv_next_level);
        courseDescText = contentView.findViewById(R.id.et_course_des);
        diamondsRankView = contentView.findViewById(R.id.view_diamonds_rank);
        diamondsRankSimpleView = contentView.findViewById(R.id.view_diamonds_rank_simple);
        answerRankLayout = contentView.findViewById(R.id.cl_answer_rank);
        answerUsersView = contentView.findViewById(R.id.view_answers_rank);
    }

    /**
     * setCourseImg runs before the type switch, so badge, image and title are set for every class
     * type. Types outside 1–4 get nothing more.
     */
    public void setCourseModel(CourseDetailsResult couresModel) {
        // 设置课程图片
        setCourseImg(couresModel);

        // 根据课程类型，设置相应的内容
        switch (couresModel.getClassType()) {
            case 1: // 一对一
            case 2: // 一对四
            // Type 4 shares the progress bar with one-to-one and one-to-four courses.
            case 4:
                // 课程进度
                setCourseProgress(couresModel);
                break;

            case 3: // 直播课
                // 课程描述
                courseDescText.setVisibility(VISIBLE);
                courseDescText.setText(couresModel.getDesc());
                break;
        }
    }

    /**
     * 设置课程进度
     */
    private void setCourseProgress(CourseDetailsResult data) {
        CourseDetailsResult.CourseProgressBean progressData = data.getCourseProgress();
        if (progressData == null || progressData.getStatus() != 1) {
            return;
        }
        levelProgressLayout.setVisibility(View.VISIBLE);

        // 设置进度背景
        progressBackground.setBackgroundResource(R.drawable.ic_course_progress_one_to_four);

        // 设置图标初始位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) locationIcon.getLayoutParams();
        // Shifts the icon left of the track start by a third of its own width. For example, a
        // track x of 20 and an icon width of 30 give a margin of 10. Both values are read from the
        // current layout.
        params.leftMargin = (int) progressBackground.getX() - locationIcon.getWidth() / 3;
        locationIcon.requestLayout();

        currentLevelText.setText(progressData.getCourrentLevel());
        nextLevelText.setText(progressData.getNextLevel());

        // 计算图标位置
        float offset = 0.9f;
        // The track is scaled by 0.9, or by 0.95 past the halfway point. With a width of 500,
        // progress 0.4 gives 500*0.9*0.4 = 180 px, and progress 0.8 gives 500*0.95*0.8 = 380 px.
        if (progressData.getProgress() > 0.5) {
            offset = 0.95f;
        }
        float locationX = (float) (progressBackground.getWidth() * offset * progressData.getProgress());
        // The 200 ms translation is applied on top of the left margin set above.
        locationIcon.animate().translationX(locationX).setDuration(200);
    }

    /**
     * 设置课程图片
     */
    private void setCourseImg(CourseDetailsResult details) {
        switch (details.getClassType()) {
            case 1: // 一对一
                courseTypeText.setText("一对一");
                courseTypeText.setBackground(ColorUtils.getDrawable(context, R.drawable.shape_top_left_red));
                break;

            case 2: // 一对四
            case 4:
                // 判断为一对四包场
                if (details.getSeatType() == 2
                        && details.getClassType() == 4) {
                    courseTypeText.setText("包场");
                    courseTypeText.setBackground(ColorUtils.getDrawable(context, R.drawable.shape_top_left_orange));
                } else {
                    courseTypeText.setText("一对四");
                    courseTypeText.setBackground(ColorUtils.getDrawable(context, R.drawable.shape_top_left_violet));
                }
                // 设置钻石排行
                if (details.getDiamondsRank() != null && details.getDiamondsRank().size() != 0 && details.getStatus() == 2) {
                    if (details.getDiamondsTag() == 0) {//简约版
                        diamondsRankSimpleView.setVisibility(VISIBLE);
                        diamondsRankSimpleView.bindRank(details, false);
                        diamondsRankSimpleView.setOnClickListener(this::onDiamondsRankSimpleClick);
                    } else {//完整版
                        diamondsRankView.setVisibility(VISIBLE);
                        diamondsRankView.setRankData(details, false);
                        diamondsRankView.setOnClickListener(this::onDiamondsRankClick);
                    }
                }
                break;

            case 3: // 直播课
                courseTypeText.setText("直播课");
                courseTypeText.setBackground(ColorUtils.getDrawable(context, R.drawable.shape_top_left_blue));
                // Both getAnswerRank() and its first list are null-checked before the size test.
                if (details.getAnswerRank() != null && details.getAnswerRank().getFirst() != null && details.getAnswerRank().getFirst().size() > 0) {
                    answerRankLayout.setVisibility(VISIBLE);
                    answerUsersView.setUsers(details.getAnswerRank().getFirst(), false);
                    answerRankLayout.setOnClickListener(this::onAnswerRankClick);
                }
                break;
        }
        // 加载课程图片
        Glide.with(context).load(details.getImg())
                .apply(new RequestOptions().placeholder(R.drawable.ic_defaut_card))
                .into(courseImage);
        // 课程标题
        courseTitleText.setText(details.getTitle());
    }

    /**
     * The three click handlers behave identically: they play the click sound, then notify the
     * registered listener.
     */
    private void onDiamondsRankSimpleClick(View view) {
        AudioPlayer.getInstance().playRawResource(context, R.raw.click_sing);
        rankViewListener.onRankViewClick();
    }

    private void onDiamondsRankClick(View view) {
        AudioPlayer.getInstance().playRawResource(context, R.raw.click_sing);
        rankViewListener.onRankViewClick();
    }

    private void onAnswerRankClick(View view) {
        AudioPlayer.getInstance().playRawResource(context, R.raw.click_sing);
        rankViewListener.onRankViewClick();
    }

    /**
     * 排行榜交互接口
     */
    public interface RankViewListener {
        void onRankViewClick();
    }

    public void setRankViewListener(RankViewListener listener) {
        this.rankViewListener = listener;
    }
}
