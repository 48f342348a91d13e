/*
 * Shows one entry of a top-three answer ranking. The constructor inflates the layout and caches
 * its children. bindRank then fills those children from the rank list entry at the given position.
 * The position selects both the entry and the place badge.
 */
package com.mivator.samakenglish.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.TopThreeModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 排行榜前1-3名
 */
public class TopRankView extends RelativeLayout {

    private TextView nameText;
    private CircleImageView avatar;
    private TextView answerCount;
    private ImageView rankBadge;
    private TextView rankNumber;
    private Context context;
    private TextView answerTime;

    public TopRankView(Context context) {
        this(context, null);
    }

    public TopRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mInflater == null) return;

        View mView = mInflater.inflate(R.layout.view_answer_user_live, this);

        avatar = mView.findViewById(R.id.iv_user_head);
        nameText = mView.findViewById(R.id.tv_user_name);
        answerCount = mView.findViewById(R.id.tv_answer_num);
        rankBadge = mView.findViewById(R.id.iv_user_number);
        rankNumber = mView.findViewById(R.id.tv_user_number);
        answerTime = mView.findViewById(R.id.tv_answer_time);
    }

    /**
     * A null model leaves the view unchanged; any other model must have a valid index at position
     * in getRank().
     */
    public void bindRank(TopThreeModel model, int position) {
        if (model == null) return;
        this.nameText.setText(model.getRank().get(position).getName());
        this.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        // After the count is hidden, the place label compares the stored userId (the SPUtils
        // default when it is absent) with the entry id parsed as an integer. A match shows 我;
        // otherwise it shows the one-based place, so position 2 shows 3. A non-numeric id throws
        // NumberFormatException.
        this.answerCount.setVisibility(GONE);
        // 自己
        if (SPUtils.getInstance().getInt("userId") == Integer.valueOf(model.getRank().get(position).getId()))
            this.rankNumber.setText("我");
        else
            this.rankNumber.setText(String.valueOf(position+1));
        // The time is shown in green at 18 sp with 秒 appended, e.g. 12 becomes "12秒".
        answerTime.setText(model.getRank().get(position).getTime()+"秒");
        answerTime.setTextColor(context.getResources().getColor(R.color.green));
        answerTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f);


        // Positions outside 0 to 2 match no case and leave the badge image as it was; after the
        // switch, the avatar falls back to the boy drawable when the photo is empty.
        switch (position) {
            case 0:
                Glide.with(context).load(R.drawable.ic_number_one_bg).into(this.rankBadge);
                break;
            case 1:
                Glide.with(context).load(R.drawable.ic_number_two_bg).into(this.rankBadge);
                break;
            case 2:
                Glide.with(context).load(R.drawable.ic_number_three_bg).into(this.rankBadge);
                break;
        }

        // 头像
        Glide.with(context)
                .load(TextUtils.isEmpty(model.getRank().get(position).getPhoto()) ? R.drawable.ic_boy_head : model.getRank().get(position).getPhoto())
                .apply(new RequestOptions().placeholder(R.drawable.ic_boy_head))
                .into(this.avatar);
    }
}
