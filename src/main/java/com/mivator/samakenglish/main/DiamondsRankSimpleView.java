/*
 * Draws a ranking of up to three students, each with an avatar, a name and a bar whose height
 * follows the student's diamonds against the course maximum. bindRank reads only the first rank
 * entry, fills one slot per student in order and hides unused slots. The bar scale comes from the
 * measured height of the first count view, so bindRank has to run after layout, as the rank dialog
 * arranges.
 */
package com.mivator.samakenglish.main;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.CourseDetailsResult;
import com.mivator.samakenglish.widget.CustomCircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DiamondsRankSimpleView extends RelativeLayout {
    private Context context;

    /**
     * initViews fills the four lists in the same slot order, so index i in each list belongs to
     * the same student slot; they stay empty when no inflater is available.
     */
    private List<CustomCircleImageView> headViews;
    private List<TextView> nameViews;
    private List<DiamondCountView> diamondCountViews;
    private List<ConstraintLayout> rankContainers;
    /**
     * Parsed from the course's maximum on each bind; when that value is empty the previous value
     * (initially 0) is kept, and 0 collapses every bar.
     */
    private int maxDiamonds = 0;
    private int barHeight;

    public DiamondsRankSimpleView(Context context) {
        this(context, null);
    }

    public DiamondsRankSimpleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DiamondsRankSimpleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        rankContainers = new ArrayList<>();
        headViews = new ArrayList<>();
        diamondCountViews = new ArrayList<>();
        nameViews = new ArrayList<>();
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        View view = inflater.inflate(R.layout.view_diamonds_rank_simple, this);
        CustomCircleImageView oneHead = view.findViewById(R.id.iv_student_head_one);
        CustomCircleImageView twoHead = view.findViewById(R.id.iv_student_head_two);
        CustomCircleImageView threeHead = view.findViewById(R.id.iv_student_head_three);
        headViews.add(oneHead);
        headViews.add(twoHead);
        headViews.add(threeHead);

        TextView oneName = view.findViewById(R.id.tv_student_head_one);
        TextView twoName = view.findViewById(R.id.tv_student_head_two);
        TextView threeName = view.findViewById(R.id.tv_student_head_three);
        nameViews.add(oneName);
        nameViews.add(twoName);
        nameViews.add(threeName);

        DiamondCountView oneCount = view.findViewById(R.id.view_diamonds_num_one);
        DiamondCountView twoCount = view.findViewById(R.id.view_diamonds_num_two);
        DiamondCountView threeCount = view.findViewById(R.id.view_diamonds_num_three);
        diamondCountViews.add(oneCount);
        diamondCountViews.add(twoCount);
        diamondCountViews.add(threeCount);

        ConstraintLayout oneContainer = view.findViewById(R.id.cl_student_one);
        ConstraintLayout twoContainer = view.findViewById(R.id.cl_student_two);
        ConstraintLayout threeContainer = view.findViewById(R.id.cl_student_three);
        rankContainers.add(oneContainer);
        rankContainers.add(twoContainer);
        rankContainers.add(threeContainer);
    }

    private void setStudentName(TextView view, String name) {
        view.setText(name);
    }

    public void bindRank(CourseDetailsResult courseModel, boolean isRank) {
        List<CourseDetailsResult.DiamondsRankBean> diamondsRank = courseModel.getDiamondsRank();
        // A null or empty rank list leaves every slot as it is.
        if (diamondsRank==null||diamondsRank.size()==0) {
            return;
        }
        CourseDetailsResult.DiamondsRankBean rankBean = diamondsRank.get(0);
        // Integer.parseInt throws NumberFormatException if the maximum is not a plain integer.
        if (!TextUtils.isEmpty(courseModel.getDiamondsMax())){
            maxDiamonds = Integer.parseInt(courseModel.getDiamondsMax());
        }
        // Bars can reach half the count view's height in rank mode or 30 percent otherwise; for a
        // 200 px view that is 100 px or 60 px.
        barHeight = (isRank) ? (int) (diamondCountViews.get(0).getHeight() * 0.5) : (int) (diamondCountViews.get(0).getHeight() * 0.3);
        // Students past the third are ignored because there are only three slots; the early return
        // also skips the hiding loop, which has nothing to hide in that case.
        for (int i = 0; i < rankBean.getStudent().size(); i++) {
            if (i >2) {
                return;
            }
            rankContainers.get(i).setVisibility(VISIBLE);
            CourseDetailsResult.DiamondsRankBean.StudentBean studentBean = rankBean.getStudent().get(i);

            // An empty avatar loads the default head drawable, which is also the placeholder while
            // a remote avatar loads.
            Glide.with(context)
                    .load((TextUtils.isEmpty(studentBean.getStudentAvatar())) ? (Object) R.drawable.ic_girl_head : (Object) studentBean.getStudentAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_girl_head))
                    .into(headViews.get(i));
            setStudentName(nameViews.get(i), studentBean.getStudentName());
            bindDiamondCount(diamondCountViews.get(i), studentBean.getDiamond(),isRank);

            // Only an entry whose getMy() is 1 calls setWatermark, passing isRank through.
            if (studentBean.getMy() == 1) {
                headViews.get(i).setWatermark(isRank);
            }
        }
        // Slots from the student count up to the third are hidden; with two students only the
        // third slot is hidden.
        if (rankBean.getStudent().size() < 3) {
            for (int i = rankBean.getStudent().size(); i < 3; i++) {
                rankContainers.get(i).setVisibility(GONE);
            }
        }
    }

    /**
     * An empty or "0" diamond value, or a maximum of 0, shows 0 and collapses the bar, which also
     * keeps the division below from dividing by zero.
     */
    private void bindDiamondCount(DiamondCountView countView, String diamond, boolean isRank) {
        if (TextUtils.isEmpty(diamond) || TextUtils.equals("0", diamond) || maxDiamonds == 0) {
            countView.setDiamondCount(0);
            countView.setViewHight(0);
            return;
        }
        int number = Integer.parseInt(diamond);
        countView.setDiamondCount(number);
        // The red bar background is set only for non-zero counts.
        countView.setViewBg(R.drawable.shape_red);
        // The ratio is rounded half-up to two decimals before scaling: 30 of 40 gives 0.75, so a
        // 100 px barHeight yields a 75 px bar, while 1 of 3 becomes 0.33 and a 33 px bar.
        BigDecimal decimal = new BigDecimal((float) number / maxDiamonds);
        double doubleValue = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Bar width is 18 dp in rank mode and 8 dp otherwise, converted to pixels.
        countView.setViewSize(SizeUtils.dp2px((isRank) ? 18 : 8),(int) (barHeight * doubleValue));
    }
}
