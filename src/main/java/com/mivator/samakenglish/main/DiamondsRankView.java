/*
 * Shows a two-group diamond leaderboard. setRankData takes the first two entries of the model's
 * diamond rank list as a top group and a bottom group, writes each group's name and total, and
 * fills up to two student slots per group with an avatar, a name and a bar. The constructor
 * inflates the layout and caches the child views, which setRankData relies on. setRankData sets
 * maxDiamonds and maxBarHeight before any bar is bound, and bindDiamonds scales every bar against
 * those two values. The status image is chosen from the model's tag: 1, 2, or any other value.
 */
package com.mivator.samakenglish.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.CourseDetailsResult;
import com.mivator.samakenglish.widget.CustomCircleImageView;

import java.math.BigDecimal;
import java.util.List;

/**
 * 钻石排行榜
 */
public class DiamondsRankView extends RelativeLayout {

    private CustomCircleImageView avatarOne;
    private CustomCircleImageView avatarTwo;
    private CustomCircleImageView avatarThree;
    private CustomCircleImageView avatarFour;
    private TextView nameOne;
    private TextView nameTwo;
    private TextView nameThree;
    private TextView nameFour;
    private TextView groupNameOne;
    private TextView groupNameTwo;
    private DiamondCountView diamondsOne;
    private DiamondCountView diamondsTwo;
    private DiamondCountView diamondsThree;
    private DiamondCountView diamondsFour;
    private ImageView statusImage;
    /**
     * Stays 0 until a model supplies a non-empty maximum, and while it is 0 bindDiamonds draws
     * every bar empty; a later model with an empty maximum keeps the last parsed value.
     */
    private int maxDiamonds = 0;
    /**
     * Recomputed on every setRankData call from the first bar view's current height.
     */
    private int maxBarHeight;
    private Context context;

    public DiamondsRankView(Context context) {
        this(context, null);
    }

    public DiamondsRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiamondsRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView();
    }

    /**
     * If the inflater service is missing, the method returns early and every view field stays
     * null.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;

        // Passing this as the root attaches the inflated layout directly under this
        // RelativeLayout.
        View mView = inflater.inflate(R.layout.view_diamonds_rank, this);
        avatarOne = mView.findViewById(R.id.iv_student_head_one);
        avatarTwo = mView.findViewById(R.id.iv_student_head_two);
        avatarThree = mView.findViewById(R.id.iv_student_head_three);
        avatarFour = mView.findViewById(R.id.iv_student_head_four);
        nameOne = mView.findViewById(R.id.tv_student_head_one);
        nameTwo = mView.findViewById(R.id.tv_student_head_two);
        nameThree = mView.findViewById(R.id.tv_student_head_three);
        nameFour = mView.findViewById(R.id.tv_student_head_four);
        diamondsOne = mView.findViewById(R.id.view_diamonds_num_one);
        diamondsTwo = mView.findViewById(R.id.view_diamonds_num_two);
        diamondsThree = mView.findViewById(R.id.view_diamonds_num_three);
        diamondsFour = mView.findViewById(R.id.view_diamonds_num_four);
        groupNameOne = mView.findViewById(R.id.tv_group_name_one);
        groupNameTwo = mView.findViewById(R.id.tv_group_name_two);
        statusImage = mView.findViewById(R.id.iv_win_and_lose_status);
    }

    /**
     * 设置数据
     */
    private void setTextView(TextView tv, String partnerInfoTxt) {
        tv.setText(partnerInfoTxt);
    }

    /**
     * 突出显示自己
     */
    private void highlightMe(CustomCircleImageView onlySelfFlagView, boolean isBig) {
        onlySelfFlagView.setWatermark(isBig);
    }

    /**
     * 设置排行榜数据
     */
    public void setRankData(CourseDetailsResult model, boolean isBig) {
        // The list needs at least two entries, or get(1) throws IndexOutOfBoundsException; a null
        // entry is accepted and only leaves that group's label and slots empty.
        List<CourseDetailsResult.DiamondsRankBean> diamondsRankBeanList = model.getDiamondsRank();
        CourseDetailsResult.DiamondsRankBean rankBeanTop = diamondsRankBeanList.get(0);
        CourseDetailsResult.DiamondsRankBean rankBeanBottom = diamondsRankBeanList.get(1);

        // The label is the group name, a colon, then the total, e.g. "A:120".
        groupNameOne.setText(rankBeanTop != null ?
                rankBeanTop.getGname() + ":" + rankBeanTop.getDiamonds() : "");
        groupNameTwo.setText(rankBeanBottom != null ?
                rankBeanBottom.getGname() + ":" + rankBeanBottom.getDiamonds() : "");

        // 排行榜最大钻石数
        if (!TextUtils.isEmpty(model.getDiamondsMax()))
            this.maxDiamonds = Integer.parseInt(model.getDiamondsMax());

        // 排行榜每条最大高度
        this.maxBarHeight = (int) (diamondsOne.getHeight() * (isBig ? 0.5 : 0.3));

        // maxBarHeight uses the bar view's measured height, which is 0 before layout, so an
        // earlier call gives every bar height 0; in big mode it is half the height, otherwise 0.3,
        // e.g. 200 px gives 100 or 60 px. In the loop, only indexes 0 and 1 are shown.
        if (rankBeanTop != null)
        for (int i = 0; i < rankBeanTop.getStudent().size(); i++) {
            if (i > 1) break;
            // Index 0 fills slot one and index 1 fills slot two; this group uses the girl avatar
            // as default and placeholder, and its bars are red because isOne is true.
            CourseDetailsResult.DiamondsRankBean.StudentBean studentBean = rankBeanTop.getStudent().get(i);
            // 头像
            Glide.with(context)
                    .load(TextUtils.isEmpty(studentBean.getStudentAvatar()) ? R.drawable.ic_girl_head : studentBean.getStudentAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_girl_head))
                    .into(i == 0 ? this.avatarOne : this.avatarTwo);

            // 账号
            setTextView(i == 0 ? this.nameOne : this.nameTwo, studentBean.getStudentName());
            // 每条数量、高度值
            bindDiamonds(i == 0 ? diamondsOne : diamondsTwo, studentBean.getDiamond(), true, isBig);

            // A student flagged with my == 1 gets the watermark on their avatar.
            if (studentBean.getMy() == 1) {
                highlightMe(i == 0 ? avatarOne : avatarTwo, isBig);
            }
        }
        // Mirrors the top loop into slots three and four, with the boy avatar as default, and bars
        // that are blue in big mode or green otherwise.
        if (rankBeanBottom != null)
            for (int i = 0; i < rankBeanBottom.getStudent().size(); i++) {
                if (i > 1) break;

                CourseDetailsResult.DiamondsRankBean.StudentBean studentBean = rankBeanBottom.getStudent().get(i);
                // 头像
                Glide.with(context)
                        .load(TextUtils.isEmpty(studentBean.getStudentAvatar()) ? R.drawable.ic_boy_head : studentBean.getStudentAvatar())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_boy_head))
                        .into(i == 0 ? this.avatarThree : this.avatarFour);
                // 名字
                setTextView(i == 0 ? this.nameThree : this.nameFour, studentBean.getStudentName());
                // 每条数量、高度值
                bindDiamonds(i == 0 ? diamondsThree : diamondsFour, studentBean.getDiamond(), false, isBig);
                if (studentBean.getMy() == 1) {
                    highlightMe(i == 0 ? avatarThree : avatarFour, isBig);
                }
            }

        // 输赢与否
        Glide.with(context)
                .load(model.getDiamondsTag() == 1 ? R.drawable.ic_class_details_win : (model.getDiamondsTag() == 2 ? R.drawable.ic_class_details_fail : R.drawable.ic_class_details_dogfall))
                .into(statusImage);

        // In small mode all four name labels are set to zero height, so only the avatars and bars
        // remain visible.
        if (!isBig) {
            nameOne.setHeight(0);
            nameTwo.setHeight(0);
            nameThree.setHeight(0);
            nameFour.setHeight(0);
        }
    }

    /**
     * An empty count, the literal "0", or no known maximum resets the bar to count 0 and height 0,
     * then returns before the colour or size is touched; any other count is parsed with
     * Integer.parseInt, so a non-numeric count throws NumberFormatException.
     */
    private void bindDiamonds(DiamondCountView tempView, String diamonds, boolean isOne, boolean isBig) {
        if (TextUtils.isEmpty(diamonds) || TextUtils.equals("0", diamonds) || maxDiamonds == 0) {
            tempView.setDiamondCount(0);
            tempView.setViewHight(0);
            return;
        }
        int payDiamonds = Integer.parseInt(diamonds);
        tempView.setDiamondCount(payDiamonds);
        tempView.setViewBg(isOne ? R.drawable.shape_red : (isBig ? R.drawable.shape_blue : R.drawable.shape_green));

        // The ratio is count over maximum, rounded half up to two places: 37 of 120 is 0.3083,
        // which becomes 0.31, so a 100 px maxBarHeight gives a 31 px bar that is 18 dp wide in big
        // mode and 8 dp otherwise. A count above the maximum gives a bar taller than maxBarHeight.
        BigDecimal percent = new BigDecimal((float) payDiamonds / maxDiamonds);
        double payDiamondsRatio = percent.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // 柱状条宽度与高度
        tempView.setViewSize(SizeUtils.dp2px(isBig ? 18 : 8), (int) (maxBarHeight * payDiamondsRatio));
    }
}
