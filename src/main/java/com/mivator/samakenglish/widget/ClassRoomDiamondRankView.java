/*
 * Shows up to four users' diamond totals after class, each slot having an avatar, a name, a "me"
 * marker and a bar whose height is that user's share of the class total. setData first sums every
 * user's diamonds into totalDiamond, then fills slots through a fall-through switch from the
 * highest user index down to the left slot. Each avatar is loaded with Glide, using the default
 * head image as both placeholder and error image. bindUser sets the texts at once but sizes each
 * bar in a one-shot layout callback, because the bar's own height is unknown until layout. Slots
 * other than the left one are only ever switched to VISIBLE here, never hidden.
 */
package com.mivator.samakenglish.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.main.DiamondCountView;
import com.mivator.samakenglish.model.OverClassModel;

import java.util.List;

/**
 * 上课后钻石排名View
 * <p>
 * 使用方法 ：调用setData(OverClassModel model)
 */

public class ClassRoomDiamondRankView extends ConstraintLayout {

    /**
     * Each widget kind has four slots in the order left, middle, right, right2; user index 0 goes
     * to left, 1 to middle, 2 to right and 3 to right2.
     */
    private CustomCircleImageView leftAvatar;
    private CustomCircleImageView middleAvatar;
    private CustomCircleImageView rightAvatar;
    private CustomCircleImageView right2Avatar;

    private TextView leftName;
    private TextView middleName;
    private TextView rightName;
    private TextView right2Name;

    private ImageView leftMe;
    private ImageView middleMe;
    private ImageView rightMe;
    private ImageView right2Me;

    private DiamondCountView leftDiamondCount;
    private DiamondCountView middleDiamondCount;
    private DiamondCountView rightDiamondCount;
    private DiamondCountView right2DiamondCount;

    private ConstraintLayout middleAvatarBg;
    private ConstraintLayout leftAvatarBg;
    private ConstraintLayout rightAvatarBg;
    private ConstraintLayout right2AvatarBg;

    /**
     * These are the wrappers that setData makes visible for the middle, right and right2 slots;
     * the left slot has none, so its views are used as laid out.
     */
    private ConstraintLayout middleLayout;
    private ConstraintLayout rightLayout;
    private ConstraintLayout right2Layout;

    private ConstraintLayout middleCountLayout;
    private ConstraintLayout rightCountLayout;
    private ConstraintLayout right2CountLayout;

    /**
     * Holds the sum of diamonds over all users of the last setData call, which the layout
     * callbacks later read as the divisor of each bar height.
     */
    private int totalDiamond;


    public ClassRoomDiamondRankView(Context context) {
        this(context, null);
    }

    public ClassRoomDiamondRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater every view field stays null and setData cannot bind anything.
        if (inflater == null) return;
        // Inflating with this as parent attaches the layout's views as children, so root is this
        // view and the lookups below search its children.
        View root = inflater.inflate(R.layout.view_rank, this);
        leftAvatar = root.findViewById(R.id.iv_left_avatar);
        middleAvatar = root.findViewById(R.id.iv_middle_avatar);
        rightAvatar = root.findViewById(R.id.iv_right_avatar);
        right2Avatar = root.findViewById(R.id.iv_right2_avatar);
        leftName = root.findViewById(R.id.tv_left_name);
        middleName = root.findViewById(R.id.tv_middle_name);
        rightName = root.findViewById(R.id.tv_right_name);
        right2Name = root.findViewById(R.id.tv_right2_name);
        leftMe = root.findViewById(R.id.iv_left_me);
        middleMe = root.findViewById(R.id.iv_middle_me);
        rightMe = root.findViewById(R.id.iv_right_me);
        right2Me = root.findViewById(R.id.iv_right_me2);
        leftDiamondCount = root.findViewById(R.id.dc_left_count);
        middleDiamondCount = root.findViewById(R.id.dc_middle_count);
        rightDiamondCount = root.findViewById(R.id.dc_right_count);
        right2DiamondCount = root.findViewById(R.id.dc_right2_count);

        middleCountLayout = root.findViewById(R.id.cl_count_middle);
        rightCountLayout = root.findViewById(R.id.cl_count_right);
        right2CountLayout = root.findViewById(R.id.cl_count_right2);
        middleLayout = root.findViewById(R.id.cl_middle);
        rightLayout = root.findViewById(R.id.cl_right);
        right2Layout = root.findViewById(R.id.cl_right2);
        leftAvatarBg = root.findViewById(R.id.rl_left_avatar_bg);
        middleAvatarBg = root.findViewById(R.id.rl_middle_avatar_bg);
        rightAvatarBg = root.findViewById(R.id.rl_right_avatar_bg);
        right2AvatarBg = root.findViewById(R.id.rl_right2_avatar_bg);
    }

    public void setData(OverClassModel model) {
        // Summing comes first so the total is in place before any layout callback registered below
        // can read it.
        sumDiamonds(model.getValue().getUser());
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_boy_head)
                .error(R.drawable.ic_boy_head);
        // 按人数依次向下填充各个位置
        switch (model.getValue().getUser().size()) {
            // Case labels fall through: with 3 users the switch enters at case 3 and binds index 2
            // to right, index 1 to middle and index 0 to left, leaving right2 untouched. A list of
            // zero or more than four users matches no label, so nothing is bound.
            case 4:
                right2CountLayout.setVisibility(VISIBLE);
                right2Layout.setVisibility(VISIBLE);
                bindUser(right2Name, right2DiamondCount, right2Me, right2AvatarBg, model.getValue().getUser().get(3));
                Glide.with(getContext()).load(model.getValue().getUser().get(3).getPhoto()).apply(options).into(right2Avatar);
            case 3:
                rightCountLayout.setVisibility(VISIBLE);
                rightLayout.setVisibility(VISIBLE);
                bindUser(rightName, rightDiamondCount, rightMe, rightAvatarBg, model.getValue().getUser().get(2));
                Glide.with(getContext()).load(model.getValue().getUser().get(2).getPhoto()).apply(options).into(rightAvatar);
            case 2:
                middleCountLayout.setVisibility(VISIBLE);
                middleLayout.setVisibility(VISIBLE);
                bindUser(middleName, middleDiamondCount, middleMe, middleAvatarBg, model.getValue().getUser().get(1));
                Glide.with(getContext()).load(model.getValue().getUser().get(1).getPhoto()).apply(options).into(middleAvatar);
            case 1:
                bindUser(leftName, leftDiamondCount, leftMe, leftAvatarBg, model.getValue().getUser().get(0));
                Glide.with(getContext()).load(model.getValue().getUser().get(0).getPhoto()).apply(options).into(leftAvatar);
                break;
        }
    }

    /**
     * Sets totalDiamond to the sum of every user's diamonds. This must run before any layout
     * callback reads it as the divisor for bar heights.
     */
    private void sumDiamonds(List<OverClassModel.ValueModel.User> users) {
        totalDiamond = 0;
        for (OverClassModel.ValueModel.User u : users) {
            totalDiamond += u.getDia();
        }
    }

    private void bindUser(TextView tvName, final DiamondCountView pb, ImageView tvMe, ConstraintLayout bg, final OverClassModel.ValueModel.User user) {
        tvName.setText(user.getName());
        pb.setDiamondCount(user.getDia());//钻石数量
        // The listener removes itself on its first call, so the bar is sized once per bind. It
        // reads totalDiamond when it fires, not when it is registered, so a later setData before
        // that layout changes the divisor.
        pb.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pb.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Bar height is the user's fraction of the total times the view height less 30dp
                // and 14sp of room for the label. Example: 30 of 120 diamonds in a 300px view,
                // where 30dp is 90px and 14sp is 42px, gives 0.25 * 168 = 42px.
                pb.setViewHight((int) (user.getDia() * 1.0f / totalDiamond * (pb.getHeight() - SizeUtils.dp2px(30) - SizeUtils.sp2px(14))));
            }
        });
        // The "me" marker is shown for the current user and hidden otherwise, so a reused view
        // keeps no earlier marker.
        tvMe.setVisibility(user.isMe() ? VISIBLE : GONE);
    }
}
