/*
 * Shows up to four student seats on a stage area, each seat a ConstraintLayout holding a content
 * frame, a name label and a diamond count label. The constructor inflates the stage layout, and
 * bindViews gathers each seat's views and FrameLayout.LayoutParams into parallel lists, so index i
 * is the same seat in every list. setSeatSize sizes the stage and seats. placeSeat and
 * placeSeatFromText find a seat by its tag, move it by margins and, when it goes up, hand its
 * frame to a StageUpCallback. removeSeat empties and hides it.
 */
package com.mivator.samakenglish.classroom;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.SocketModel.RostrumModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲台布局
 */
public class RostrumLayout extends FrameLayout {

    //座位
    private List<ConstraintLayout> seatLayouts = new ArrayList<>();
    //座位容器
    private List<FrameLayout> seatFrames = new ArrayList<>();
    //位置参数
    private List<LayoutParams> seatParams = new ArrayList<>();
    //姓名
    private List<TextView> nameViews = new ArrayList<>();
    //钻石
    private List<TextView> diamondViews = new ArrayList<>();
    //讲台布局
    private FrameLayout rostrumFrame;


    public RostrumLayout(Context context) {
        this(context, null);
    }

    public RostrumLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot true adds the stage layout as a child of this view, so bindViews
     * can only find the seat views after this call.
     */
    public RostrumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_stub_rostrum, this, true);
        bindViews(view);
    }


    /**
     * Each list is filled in seat order 1 to 4, keeping all lists aligned by index. Only seat 0
     * gets a tag here, the user id stored in SPUtils. The lookups in placeSeat and removeSeat read
     * any untagged seat as id 0.
     */
    private void bindViews(View root) {
        ConstraintLayout clStu1Rostrum = (ConstraintLayout) root.findViewById(R.id.cl_stu1_rostrum);
        ConstraintLayout clStu2Rostrum = (ConstraintLayout) root.findViewById(R.id.cl_stu2_rostrum);
        ConstraintLayout clStu3Rostrum = (ConstraintLayout) root.findViewById(R.id.cl_stu3_rostrum);
        ConstraintLayout clStu4Rostrum = (ConstraintLayout) root.findViewById(R.id.cl_stu4_rostrum);
        seatLayouts.add(clStu1Rostrum);
        seatLayouts.add(clStu2Rostrum);
        seatLayouts.add(clStu3Rostrum);
        seatLayouts.add(clStu4Rostrum);
        seatLayouts.get(0).setTag(SPUtils.getInstance().getInt("userId"));

        FrameLayout flStu1Rostrum = (FrameLayout) root.findViewById(R.id.fl_stu1_rostrum);
        FrameLayout flStu2Rostrum = (FrameLayout) root.findViewById(R.id.fl_stu2_rostrum);
        FrameLayout flStu3Rostrum = (FrameLayout) root.findViewById(R.id.fl_stu3_rostrum);
        FrameLayout flStu4Rostrum = (FrameLayout) root.findViewById(R.id.fl_stu4_rostrum);
        seatFrames.add(flStu1Rostrum);
        seatFrames.add(flStu2Rostrum);
        seatFrames.add(flStu3Rostrum);
        seatFrames.add(flStu4Rostrum);
        seatFrames.get(0).setTag(SPUtils.getInstance().getInt("userId"));

        TextView tvStu1Name = (TextView) root.findViewById(R.id.tv_stu1_name);
        TextView tvStu2Name = (TextView) root.findViewById(R.id.tv_stu2_name);
        TextView tvStu3Name = (TextView) root.findViewById(R.id.tv_stu3_name);
        TextView tvStu4Name = (TextView) root.findViewById(R.id.tv_stu4_name);
        nameViews.add(tvStu1Name);
        nameViews.add(tvStu2Name);
        nameViews.add(tvStu3Name);
        nameViews.add(tvStu4Name);

        TextView tvStu1DiamondCount = (TextView) root.findViewById(R.id.tv_stu1_diamond_count);
        TextView tvStu2DiamondCount = (TextView) root.findViewById(R.id.tv_stu2_diamond_count);
        TextView tvStu3DiamondCount = (TextView) root.findViewById(R.id.tv_stu3_diamond_count);
        TextView tvStu4DiamondCount = (TextView) root.findViewById(R.id.tv_stu4_diamond_count);
        diamondViews.add(tvStu1DiamondCount);
        diamondViews.add(tvStu2DiamondCount);
        diamondViews.add(tvStu3DiamondCount);
        diamondViews.add(tvStu4DiamondCount);

        // The seats' own LayoutParams objects are kept, so later edits to width, height and
        // margins act on the seats directly. The cast needs each seat to sit inside a FrameLayout.
        seatParams.add((FrameLayout.LayoutParams) clStu1Rostrum.getLayoutParams());
        seatParams.add((FrameLayout.LayoutParams) clStu2Rostrum.getLayoutParams());
        seatParams.add((FrameLayout.LayoutParams) clStu3Rostrum.getLayoutParams());
        seatParams.add((FrameLayout.LayoutParams) clStu4Rostrum.getLayoutParams());

        rostrumFrame = (FrameLayout) root.findViewById(R.id.fl_rostrum);
    }

    //给座位和讲台设置大小
    public void setSeatSize(int parentWidth, int parentHeight) {
        // The stage takes the full given size, and each seat becomes a square of parentWidth /
        // 5.3, truncated. For a width of 1060, each seat is 200 by 200.
        rostrumFrame.getLayoutParams().width = parentWidth;
        rostrumFrame.getLayoutParams().height = parentHeight;
        rostrumFrame.requestLayout();
        int seatwidth = (int) (parentWidth / 5.3);
        for (int i = 0; i < seatParams.size(); i++) {
            seatParams.get(i).width = seatwidth;
            seatParams.get(i).height = seatwidth;
        }
    }

    /**
     * 放置学生在讲台上
     */
    public void placeSeat(final float userId, RostrumModel rostrumModel, float percent, StageUpCallback stageUpCallback) {
        // A seat matches when its tag, read as a float, equals userId. The model's coordinates are
        // divided by percent and used as left and top margins, so x "300" with percent 1.5 gives a
        // left margin of 200. Only type "start" makes the seat visible and passes its frame to the
        // callback; other types only move it. Only the first matching seat is handled, and when
        // none matches nothing happens.
        for (int i = 0; i < seatLayouts.size(); i++) {
            Object tag = seatLayouts.get(i).getTag();
            float id = tag == null ? 0 : Float.valueOf(String.valueOf(tag));
            if (id == userId) {
                float x = Float.valueOf(rostrumModel.getX()) / percent;
                float y = Float.valueOf(rostrumModel.getY()) / percent;
                if (TextUtils.equals(rostrumModel.getType(), "start")) {
                    seatLayouts.get(i).setVisibility(VISIBLE);
                    stageUpCallback.goUpStageCallBack(seatFrames.get(i), (int) userId);

                }
                LayoutParams lp = seatParams.get(i);
                lp.leftMargin = (int) x;
                lp.topMargin = (int) y;
                seatLayouts.get(i).requestLayout();
                break;
            }
        }

    }

    /**
     * Works like placeSeat, but the position comes from text "x,y", and a matched seat is always
     * shown and reported to the callback. "120,60" with percent 2 places it at 60, 30. Empty text
     * is ignored; fewer than two parts, or parts that are not numbers, throw.
     */
    public void placeSeatFromText(final float userId, String text, float percent, StageUpCallback stageUpCallback) {
        if (TextUtils.isEmpty(text)) return;
        String[] config = text.split(",");
        for (int i = 0; i < seatLayouts.size(); i++) {
            Object tag = seatLayouts.get(i).getTag();
            float id = tag == null ? 0 : Float.valueOf(String.valueOf(tag));
            if (id == userId) {
                float x = Float.valueOf(config[0]) / percent;
                float y = Float.valueOf(config[1]) / percent;
                seatLayouts.get(i).setVisibility(VISIBLE);
                stageUpCallback.goUpStageCallBack(seatFrames.get(i), (int) userId);

                LayoutParams lp = seatParams.get(i);
                lp.leftMargin = (int) x;
                lp.topMargin = (int) y;
                seatLayouts.get(i).requestLayout();
                break;
            }
        }

    }

    /**
     * 麦下
     */
    public void removeSeat(float userId, StageDownCallback stageDownCallback) {
        // Clears whatever was put into the matched seat's frame, hides the seat, then calls the
        // callback. When no seat matches, the callback is not called.
        for (int i = 0; i < seatLayouts.size(); i++) {
            Object tag = seatLayouts.get(i).getTag();
            float id = tag == null ? 0 : Float.valueOf(String.valueOf(tag));
            if (id == userId) {
                seatFrames.get(i).removeAllViews();
                seatLayouts.get(i).setVisibility(GONE);
                stageDownCallback.goDownStageCallBack();
                break;
            }
        }
    }

    /**
     * The index getters take 0 to 3 and throw IndexOutOfBoundsException for any other index.
     */
    public ConstraintLayout getSeatLayout(int i) {
        return seatLayouts.get(i);
    }

    public FrameLayout getSeatFrame(int i) {
        return seatFrames.get(i);
    }

    public TextView getNameView(int i) {
        return nameViews.get(i);
    }

    public TextView getDiamondView(int i) {
        return diamondViews.get(i);
    }

    public LayoutParams getSeatParams(int i) {
        return seatParams.get(i);
    }

    /**
     * Always four, because the seat lists are private and only bindViews adds to them.
     */
    public int getSeatCount() {
        return seatFrames.size();
    }

    public Object getSeatTag(int i) {
        return seatLayouts.get(i).getTag();
    }

    /**
     * Called by removeSeat after the seat has been emptied and hidden.
     */
    public interface StageDownCallback {
        void goDownStageCallBack();
    }

    /**
     * Receives the seat's content frame and the user id truncated to int, after the seat has been
     * made visible.
     */
    public interface StageUpCallback {
        void goUpStageCallBack(FrameLayout rostrumSeatFrameLayout, int id);
    }

}
