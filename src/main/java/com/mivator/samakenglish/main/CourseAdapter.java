/*
 * Binds a list of CourseModel entries to fixed-size cards of two kinds: check cards for class
 * types 199 and 198, and course cards for every other class type. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sizes the card, sets its
 * edge margins by position and fills it from the model. The course list is shared with the caller
 * by reference, so setCourses and clearCourses each end with notifyDataSetChanged to redraw. Taps
 * on either card kind go to one OnItemClickListener. Course cards also run an endless blink
 * animation, and each holder keeps that animator so it can be cancelled on rebind or recycle.
 */
package com.mivator.samakenglish.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gcssloop.widget.RCImageView;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.util.AnalyticsUtils;
import com.mivator.samakenglish.util.ColorUtils;
import com.mivator.samakenglish.model.CourseModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate the item layouts and as the context for Glide and analytics.
     */
    private Context context;

    /**
     * Held by reference, not copied, and null until setCourses is called; getItemCount treats null
     * as zero items.
     */
    private List<CourseModel> courses;

    /**
     * May stay null; clicks then reach no listener, though course card clicks still track their
     * event.
     */
    private OnItemClickListener listener;
    /**
     * Width and height are in pixels and are assigned directly to each card's layout params on
     * bind, while cardMarginDp is in dp and converted with SizeUtils.dp2px for the outer edge
     * margins.
     */
    private int cardWidth;
    private int cardHeight;
    private int cardMarginDp;

    /**
     * Replaces any earlier listener; passing null stops click callbacks.
     */
    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    CourseAdapter(Context context, int cardWidth, int cardHeight, int cardMarginDp) {
        this.context = context;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.cardMarginDp = cardMarginDp;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it are drawn only
     * after another notify call.
     */
    public void setCourses(List<CourseModel> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    /**
     * Clears the shared list in place, which also empties the caller's own list; with no list set
     * it does nothing and sends no notify.
     */
    public void clearCourses(){
        if(courses != null){
            courses.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null for a position at or past the list end so that onBindViewHolder can skip it.
     */
    private CourseModel getCourse(int position) {
        if (position < courses.size()) {
            return courses.get(position);
        }
        return null;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScreenUtils.restoreAdaptScreen();
        // Type 1 is the check card; every other value inflates the course card.
        if (viewType != 1) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_course_task_card, parent, false);
            return new CourseViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_check_card, parent, false);
            return new CheckViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null here means the position is past the list, and the holder is left as it was.
        CourseModel course = getCourse(position);
        if (course == null) {
            return;
        }
        ScreenUtils.restoreAdaptScreen();
        if (holder instanceof CheckViewHolder) {
            CheckViewHolder checkViewHolder = ((CheckViewHolder) holder);
            ViewGroup.LayoutParams layoutParams = checkViewHolder.contentLayout.getLayoutParams();
            // params is the same object as layoutParams, cast so that margins can be set; the cast
            // relies on the parent supplying margin params.
            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) checkViewHolder.contentLayout
                    .getLayoutParams());
            layoutParams.width = cardWidth;
            layoutParams.height = cardHeight;
            int rightMargin = SizeUtils.dp2px(cardMarginDp);
            // With cardMarginDp 10 and three items, position 0 gets a left margin of dp2px(10),
            // position 2 a right margin of the same size, and position 1 none. A single item is
            // both first and last but gets only the left margin, because this branch is checked
            // first.
            if (position == 0) {
                int leftMargin = SizeUtils.dp2px(cardMarginDp);
                params.setMargins(leftMargin, 0, 0, 0);
            } else if (position == courses.size() - 1) {
                params.setMargins(0, 0, rightMargin, 0);
            } else {
                params.setMargins(0, 0, 0, 0);
            }
            // The params were edited in place rather than set anew, so the view must be asked to
            // lay out again.
            checkViewHolder.contentLayout.requestLayout();
            // The lambda keeps the position as of this bind, and the click handler reads the list
            // at that index.
            checkViewHolder.contentLayout.setOnClickListener(v -> onCheckCardClick(position, v));

            // Class type 199 selects the level-test icon and texts; class type 198 falls to the
            // device-check ones.
            boolean isHomeLevelTest = course.getClassType() == 199;
            Glide.with(context).load(isHomeLevelTest ? R.drawable.ic_home_level_check : R.drawable.ic_home_device_check)
                    .into(checkViewHolder.checkTypeIcon);
            checkViewHolder.tipsOne.setText(isHomeLevelTest ? "学生英语水平测试题" : "为了确保宝贝正常上课");
            checkViewHolder.tipsTwo.setText(isHomeLevelTest ? "可获得500 U币" : "提前做好设备检测");
        } else if (holder instanceof CourseViewHolder) {

            CourseViewHolder courseMainViewHolder = (CourseViewHolder) holder;
            ViewGroup.LayoutParams layoutParams = courseMainViewHolder.itemLayout.getLayoutParams();
            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) courseMainViewHolder.itemLayout.getLayoutParams());
            layoutParams.width = cardWidth;
            layoutParams.height = cardHeight;
            int margin = SizeUtils.dp2px(cardMarginDp);
            // Same edge-margin rule as the check card: a left margin on the first card, a right
            // margin on the last, and none in between.
            if (position == 0) {
                int leftMargin = margin;
                params.setMargins(leftMargin, 0, 0, 0);
            } else if (position == courses.size() - 1) {
                params.setMargins(0, 0, margin, 0);
            } else {
                params.setMargins(0, 0, 0, 0);
            }
            courseMainViewHolder.itemLayout.requestLayout();
            courseMainViewHolder.itemLayout.setOnClickListener((view) -> onCourseCardClick(position, view));
            // Both the glow image and the lit background need getIsLearned to be exactly 1; any
            // other value hides the glow and shows the plain card background.
            courseMainViewHolder.lightImage.setVisibility(course.getIsLearned() == 1 ? View.VISIBLE : View.GONE);
            courseMainViewHolder.contentLayout.setBackgroundResource(course.getIsLearned() == 1 ? R.drawable.ic_light_card_down : R.drawable.ic_card_bg);

            // 课程类型
            switch (course.getClassType()) {
                // 直播
                case 3:
                    courseMainViewHolder.courseType.setText("直播课");
                    courseMainViewHolder.customTag.setVisibility(View.GONE);
                    // 直播等级
                    List<String> level = course.getClassLevel();
                    // Levels are joined with a bullet separator, so a list of A, B and C shows as
                    // "A • B • C"; a null or empty list hides the label.
                    if (level != null && level.size() > 0) {
                        courseMainViewHolder.liveLevel.setVisibility(View.VISIBLE);
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < level.size(); i++) {
                            builder.append(level.get(i));
                            if (i != level.size() - 1) builder.append(" • ");
                        }
                        courseMainViewHolder.liveLevel.setText(builder.toString());
                    } else {
                        courseMainViewHolder.liveLevel.setVisibility(View.GONE);
                    }
                    courseMainViewHolder.courseType.setBackground(ColorUtils.getDrawable(context, R.drawable.shape_top_left_blue));
                    break;
                // 一对四（包场）
                case 4:
                case 2:
                    courseMainViewHolder.liveLevel.setVisibility(View.GONE);
                    courseMainViewHolder.customTag.setVisibility(View.GONE);
                    // Only class type 4 with seat type 2 counts as private; class type 2 always
                    // gets the violet label, whatever its seat type.
                    boolean isPrivate = course.getSeatType() == 2 && course.getClassType() == 4;
                    courseMainViewHolder.courseType.setText(isPrivate ? "包场" : "一对四");
                    courseMainViewHolder.courseType.setBackground(ColorUtils.getDrawable(context, isPrivate ? R.drawable.shape_top_left_orange : R.drawable.shape_top_left_violet));
                    break;
                // 一对一
                case 1:
                    courseMainViewHolder.liveLevel.setVisibility(View.GONE);
                    courseMainViewHolder.customTag.setVisibility(View.VISIBLE);
                    courseMainViewHolder.courseType.setText("一对一");
                    courseMainViewHolder.courseType.setBackground(ColorUtils.getDrawable(context, R.drawable.shape_top_left_red));
                    break;
                // Any other class type changes none of the type, tag or level views.
                default:
                    break;
            }

            // A new infinite animator starts on every bind; the holder's earlier one is cancelled
            // first, since clearAnimation does not stop ObjectAnimators.
            if (courseMainViewHolder.blinkAnimator != null) courseMainViewHolder.blinkAnimator.cancel();
            courseMainViewHolder.blinkAnimator = startBlinkAnimation(courseMainViewHolder.lightImage);

            // 课程图片
            Glide.with(context).load(course.getCourseWareImg()).apply(new RequestOptions().placeholder(R.drawable.ic_defaut_card))
                    .into(courseMainViewHolder.courseImage);
            // 老师头像
            Glide.with(context)
                    .load(!TextUtils.isEmpty(course.getTeacherAvatar()) ? course.getTeacherAvatar() : R.drawable.ic_female_teacher_head)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_female_teacher_head))
                    .into(courseMainViewHolder.teacherAvatar);
            // 上课时间
            courseMainViewHolder.classTime.setText(course.getStartTimeTxt());
            // 教师昵称
            courseMainViewHolder.teacherName.setText(course.getTeacherName());
            // 进度
            courseMainViewHolder.progressView.setPreviewStatus(course.getIsPreview());
            // Attendance status uses the same isLearned value that drives the glow image, and it
            // is followed by the exercise flag and the whole model for the line background.
            courseMainViewHolder.progressView.setAttendClassStatus(course.getIsLearned());
            courseMainViewHolder.progressView.setExercises(course.getIsExercises());
            courseMainViewHolder.progressView.setLineBg(course);

        }
    }

    /**
     * Check cards only report to the listener; unlike course cards, they record no analytics
     * event.
     */
    private void onCheckCardClick(int position, View v) {
        if (listener != null) {
            listener.click(courses.get(position), position);
        }
    }

    /**
     * The event is tracked before the listener check, so it is recorded even when no listener is
     * set.
     */
    private void onCourseCardClick(int position, View v) {
        AnalyticsUtils.trackEvent(context, "clickCourseCount");
        if (listener != null) {
            listener.click(courses.get(position), position);
        }
    }



    /**
     * 开始闪烁动画
     */
    private ObjectAnimator startBlinkAnimation(View target) {
        target.clearAnimation();
        // Each cycle fades alpha from 1 to 0 and back to 1 over 1500 ms. RESTART with INFINITE
        // repeats it until cancel is called, which is why the animator is returned to the holder.
        ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f, 1f);
        mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
        mObjectAnimator.setDuration(1500);
        mObjectAnimator.start();
        return mObjectAnimator;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // A recycled card, and every card when the list is dropped, stops blinking.
        if (holder instanceof CourseViewHolder && ((CourseViewHolder) holder).blinkAnimator != null) {
            ((CourseViewHolder) holder).blinkAnimator.cancel();
        }
    }

    /**
     * Receives the tapped model and its adapter position from both card kinds.
     */
    public interface OnItemClickListener {
        void click(CourseModel model, int postion);
    }


    @Override
    public int getItemCount() {
        return courses != null ? courses.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the list directly, relying on RecyclerView to ask only for positions below
        // getItemCount.
        CourseModel courseModel = courses.get(position);
        // Class types 199 and 198 map to view type 1, the check card; all other class types map to
        // 0.
        return courseModel.getClassType() == 199 || courseModel.getClassType() == 198 ? 1 : 0;
    }

    /**
     * Holds the course card's views plus the blink animator started on its lightImage, so a rebind
     * or a recycle can cancel it.
     */
    class CourseViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private RelativeLayout contentLayout;
        private ImageView customTag;
        private RCImageView courseImage;
        private TextView courseType;
        private CircleImageView teacherAvatar;
        private TextView teacherName;
        private TextView classTime;
        private TextView liveLevel;
        private ImageView lightImage;
        private ClassCardProgressView progressView;
        private ObjectAnimator blinkAnimator;

        /**
         * Each view is looked up once by id here, so later binds reuse the references.
         */
        CourseViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_item);
            contentLayout = itemView.findViewById(R.id.rl_content);
            customTag = itemView.findViewById(R.id.iv_custom);
            courseImage = itemView.findViewById(R.id.iv_course_img);
            courseType = itemView.findViewById(R.id.tv_course_type);
            teacherAvatar = itemView.findViewById(R.id.iv_teacher_head);
            teacherName = itemView.findViewById(R.id.tv_teacher_name);
            classTime = itemView.findViewById(R.id.tv_class_time);
            liveLevel = itemView.findViewById(R.id.tv_live_level);
            progressView = itemView.findViewById(R.id.pv_status);
            lightImage = itemView.findViewById(R.id.iv_light);
        }
    }

    /**
     * Holds the check card's container, icon and two text lines; the container is the view that is
     * sized and made clickable on bind.
     */
    class CheckViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout contentLayout;
        private ImageView checkTypeIcon;
        private TextView tipsOne;
        private TextView tipsTwo;

        CheckViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.cl_content);
            checkTypeIcon = itemView.findViewById(R.id.iv_check_type);
            tipsOne = itemView.findViewById(R.id.tv_tips_one);
            tipsTwo = itemView.findViewById(R.id.tv_tips_two);
        }
    }

}
