/*
 * Builds one row of an answer-ranking list by inflating item_answer_rank into itself and filling
 * it from a TopModel.RankBean in setData. Ranks 1 to 3 go through setItemView, which shows a medal
 * in place of the number and reveals the crown. Any other rank shows its number with no medal or
 * crown. The avatar circle colour and the "me" marker depend on whether the item's uid equals the
 * "userId" int stored through SPUtils. setItemView reads the rankBean field, so setData must store
 * it before branching.
 */
package com.mivator.samakenglish.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivator.samakenglish.AppConfig;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.TopModel;

/**
 * @ClassName AnswerRankItemView
 * @Description 答题排行榜列表项
 */
public class AnswerRankItemView extends ConstraintLayout {

    private TextView rankText;

    private ConstraintLayout avatarBackground;

    private CustomCircleImageView avatarView;

    private ImageView crownIcon;

    private TextView nameText;

    private TextView numText;

    private ImageView meIcon;

    /**
     * Last item passed to setData; setItemView reads its uid to choose the avatar circle colour.
     */
    private TopModel.RankBean rankBean;

    public AnswerRankItemView(Context context) {
        this(context, null);
    }

    public AnswerRankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflating with this as root attaches the layout's children to this view. If no inflater is
     * returned, every view field stays unset.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        View rootView = inflater.inflate(R.layout.item_answer_rank, this);
        rankText = rootView.findViewById(R.id.tv_index);
        avatarBackground = rootView.findViewById(R.id.rl_avatar_bg);
        avatarView = rootView.findViewById(R.id.iv_avatar);
        crownIcon = rootView.findViewById(R.id.iv_crown);
        nameText = rootView.findViewById(R.id.tv_name);
        numText = rootView.findViewById(R.id.tv_num);
        meIcon = rootView.findViewById(R.id.iv_me);
    }

    /**
     * Each branch sets the crown, medal background and rank text explicitly, so a view that
     * earlier showed a top-three item loses those when given a lower rank. Example: rank 7 for the
     * stored user gives text "7", no medal, no crown, a pink circle and a visible me icon.
     */
    public void setData(TopModel.RankBean data) {
        rankBean = data;
        switch (data.getRank()) {
            case 1:
                setItemView(data.getRank());
                break;
            case 2:
                setItemView(data.getRank());
                break;
            case 3:
                setItemView(data.getRank());
                break;
            default:
                crownIcon.setVisibility(View.GONE);
                // Resource id 0 removes any medal background left from a top-three item.
                rankText.setBackgroundResource(0);
                rankText.setText(String.valueOf(data.getRank()));
                avatarBackground.setBackgroundResource(
                        data.getUid() == SPUtils.getInstance().getInt("userId") ? R.drawable.shape_circle_pink
                                : R.drawable.shape_circle_blue);
                break;
        }

        meIcon.setVisibility(data.getUid() == SPUtils.getInstance().getInt("userId") ? View.VISIBLE : View.GONE);
        nameText.setText(data.getUname());
        // The answer count is inserted as a string into the dialog_answer_num_str format resource.
        numText.setText(getContext().getResources().getString(R.string.dialog_answer_num_str, String.valueOf(data.getCnum())));

        // The avatar URL is AppConfig.baseUrl followed by the item's photo path.
        Glide.with(getContext())
                .load(new StringBuffer(AppConfig.baseUrl).append(data.getPhoto()).toString())
                .apply(new RequestOptions().placeholder(R.drawable.ic_boy_head))
                .into(avatarView);
    }

    /**
     * Only called with 1, 2 or 3. Top-three rows use an orange circle where lower ranks use blue,
     * and the stored user's row is pink in both cases.
     */
    private void setItemView(int ranking) {
        switch (ranking) {
            case 1:
                rankText.setBackgroundResource(R.drawable.icon_medal_gold);
                break;
            case 2:
                rankText.setBackgroundResource(R.drawable.icon_medal_silver);
                break;
            case 3:
                rankText.setBackgroundResource(R.drawable.icon_medal_copper);
                break;
        }
        // Clearing the text leaves only the medal image, with no number drawn over it.
        rankText.setText("");
        crownIcon.setVisibility(View.VISIBLE);
        avatarBackground.setBackgroundResource(
                rankBean.getUid() == SPUtils.getInstance().getInt("userId") ? R.drawable.shape_circle_pink
                        : R.drawable.shape_circle_orange);
    }
}
