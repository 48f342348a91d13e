/*
 * Shows the result of a two-team diamond contest. Once inflated, setData takes an OverClassModel
 * and fills in each team's name and diamond total, a win or draw marker, and up to two members per
 * side. Each member gets an avatar, a name, a diamond bar and a "me" marker. setData stores the
 * combined total in a field. bindUser defers each bar's height until layout, when updateBarHeight
 * reads that total, so every bar is sized as a share of all diamonds.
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

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.main.DiamondCountView;
import com.mivator.samakenglish.model.OverClassModel;

/**
 * Description:显示分组钻石白热战的结果View
 * <p>
 */
public class GroupDiamondRankView extends ConstraintLayout {
    /**
     * Sum of both teams' diamonds, set by setData before any bar is sized. If both teams have 0,
     * the float ratio in updateBarHeight is 0/0 = NaN, and the int cast turns it into a height of
     * 0.
     */
    private int totalDiamond;
    private CustomCircleImageView leftAvatar1;
    private CustomCircleImageView leftAvatar2;
    private CustomCircleImageView rightAvatar1;
    private CustomCircleImageView rightAvatar2;
    private TextView leftGroupName;
    private TextView rightGroupName;
    private TextView leftName1;
    private TextView leftName2;
    private TextView rightName1;
    private TextView rightName2;
    private ImageView leftMe1;
    private ImageView leftMe2;
    private ImageView rightMe1;
    private ImageView rightMe2;
    private DiamondCountView leftGroupCount1;
    private DiamondCountView leftGroupCount2;
    private DiamondCountView rightGroupCount1;
    private DiamondCountView rightGroupCount2;
    private ImageView leftVictory;
    private ImageView rightVictory;
    private ImageView drawView;

    public GroupDiamondRankView(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated during construction, so every child field is bound before setData can
     * be called.
     */
    public GroupDiamondRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * If no inflater is available, this returns early and every child field stays null. Inflating
     * with this view as the root attaches the layout to it, so the returned view is this view.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        View view = inflater.inflate(R.layout.view_goup_rank, this);
        leftAvatar1 = view.findViewById(R.id.iv_left_avatar1);
        leftAvatar2 = view.findViewById(R.id.iv_left_avatar2);
        rightAvatar1 = view.findViewById(R.id.iv_right_avatar1);
        rightAvatar2 = view.findViewById(R.id.iv_right_avatar2);
        leftGroupName = view.findViewById(R.id.tv_left_group_name);
        rightGroupName = view.findViewById(R.id.tv_right_group_name);
        leftName1 = view.findViewById(R.id.tv_left_name1);
        leftName2 = view.findViewById(R.id.tv_left_name2);
        rightName1 = view.findViewById(R.id.tv_right_name1);
        rightName2 = view.findViewById(R.id.tv_right_name2);
        leftMe1 = view.findViewById(R.id.iv_left_me1);
        leftMe2 = view.findViewById(R.id.iv_left_me2);
        rightMe1 = view.findViewById(R.id.iv_right_me1);
        rightMe2 = view.findViewById(R.id.iv_right_me2);
        leftGroupCount1 = view.findViewById(R.id.dc_left_group_count_1);
        leftGroupCount2 = view.findViewById(R.id.dc_left_group_count_2);
        rightGroupCount1 = view.findViewById(R.id.dc_right_group_count_1);
        rightGroupCount2 = view.findViewById(R.id.dc_right_group_count_2);
        leftVictory = view.findViewById(R.id.iv_left_victory);
        rightVictory = view.findViewById(R.id.iv_right_victory);
        drawView = view.findViewById(R.id.iv_draw);
    }

    public void setData(OverClassModel model) {
        // The team values are read again below. This line only fills the shared total that later
        // bar layout depends on.
        totalDiamond = model.getValue().getTeamdia1() + model.getValue().getTeamdia2();
        String teamName1 = model.getValue().getTeam1();
        String teamName2 = model.getValue().getTeam2();
        int dia1 = model.getValue().getTeamdia1();
        int dia2 = model.getValue().getTeamdia2();
        // 设置胜利者logo
        if (dia1 > dia2) {
            leftVictory.setVisibility(View.VISIBLE);
        } else if (dia1 < dia2) {
            rightVictory.setVisibility(View.VISIBLE);
        } else {
            drawView.setVisibility(View.VISIBLE);
        }
        // The same format resource takes a team name and its diamond count for both sides.
        leftGroupName.setText(getContext().getResources().getString(R.string.view_group_name_str,
                teamName1,
                dia1));
        rightGroupName.setText(getContext().getResources().getString(R.string.view_group_name_str,
                teamName2,
                dia2));
        // Each user goes to the side whose team name matches. Users matching neither team are
        // skipped. Within a side, the slot depends on whether the first name text is still blank.
        // The first user fills slot 1, and every later user goes to slot 2, so a third user
        // overwrites the second. A user with a blank name leaves slot 1 looking empty, and the
        // next user takes slot 1 as well.
        for (OverClassModel.ValueModel.User user : model.getValue().getUser()) {
            // The same head drawable is shown while the photo loads and if loading fails.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_boy_head).error(R.drawable.ic_boy_head);
            if (ObjectUtils.equals(user.getTeamname(), teamName1)) {
                if (ObjectUtils.isEmpty(leftName1.getText().toString().trim())) {
                    Glide.with(getContext())
                            .load(user.getPhoto())
                            .apply(options)
                            .into(leftAvatar1);
                    bindUser(leftName1, leftGroupCount1, leftMe1, user, R.color.color_group_green);
                } else {
                    Glide.with(getContext())
                            .load(user.getPhoto())
                            .apply(options)
                            .into(leftAvatar2);
                    bindUser(leftName2, leftGroupCount2, leftMe2, user, R.color.color_group_green);
                }
            } else if (ObjectUtils.equals(user.getTeamname(), teamName2)) {
                if (ObjectUtils.isEmpty(rightName1.getText().toString().trim())) {
                    Glide.with(getContext())
                            .load(user.getPhoto())
                            .apply(options)
                            .into(rightAvatar1);
                    bindUser(rightName1, rightGroupCount1, rightMe1, user, R.color.color_group_orange);
                } else {
                    Glide.with(getContext())
                            .load(user.getPhoto())
                            .apply(options)
                            .into(rightAvatar2);
                    bindUser(rightName2, rightGroupCount2, rightMe2, user, R.color.color_group_orange);
                }
            }
        }
    }

    /**
     * Fills one member slot. It sets the name and diamond count now and defers the bar height
     * until the count view has been measured. colorId is passed on as the bar's colour resource.
     */
    private void bindUser(TextView text, DiamondCountView countInsideView, ImageView meImage, OverClassModel.ValueModel.User user, int colorId) {
        text.setText(user.getName());
        countInsideView.setDiamondCount(user.getDia());
        // A bar's height depends on the view's measured height, which is unknown until layout; the
        // listener is removed on its first call, so the bar is set once.
        countInsideView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                countInsideView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateBarHeight(countInsideView, user);
            }
        });
        countInsideView.setViewBg(colorId);
        // The marker is hidden with GONE, not INVISIBLE, for users who are not the current one.
        meImage.setVisibility(user.isMe() ? View.VISIBLE : View.GONE);
    }

    /**
     * The bar gets the view's measured height minus a fixed 30 dp plus 14 sp, scaled by the user's
     * share of totalDiamond. For example, at density 3 a 300 px view leaves 300 − 90 − 42 = 168
     * px. A user with 5 of 20 diamonds then gets (int)(168 × 0.25) = 42 px.
     */
    private void updateBarHeight(DiamondCountView countInsideView, OverClassModel.ValueModel.User user) {
        int realHeight = countInsideView.getHeight() - SizeUtils.dp2px(30) - SizeUtils.sp2px(14);
        float ratio = (float) user.getDia() / (float) totalDiamond;
        countInsideView.setViewHight((int) (realHeight * ratio));
    }
}
