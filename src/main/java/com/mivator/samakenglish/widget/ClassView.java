/*
 * Lays out one lesson point from an inflated layout: a title, a lesson-type button, and a time
 * text that can carry an icon above it. setFinished swaps the time text for the finished icon and
 * records the state that isFinished reports; nothing here sets it back to unfinished. setTime
 * writes the time as two lines, the date and then the weekday with hour and minute.
 */
package com.mivator.samakenglish.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.mivator.samakenglish.R;

import java.text.SimpleDateFormat;

/**
 * 课程View，分为已完成和未完成两种状态
 */
public class ClassView extends LinearLayout {
    private TextView levelPointText;
    private ImageView icon;
    private ImageButton classTypeButton;
    private TextView timeText;
    private boolean finished;//是否完成
    private Drawable leftDrawable;

    public ClassView(Context context) {
        this(context, null);
    }

    public ClassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With no inflater the view fields stay null, and every setter that uses them would fail.
        if (inflater == null) return;

        View root = inflater.inflate(R.layout.view_class_point, this);
        levelPointText = root.findViewById(R.id.tv_level_point);
        icon = root.findViewById(R.id.iv_icon);
        classTypeButton = root.findViewById(R.id.iv_class_type);
        timeText = root.findViewById(R.id.tv_time);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setIcon(int resid) {
        leftDrawable = getContext().getResources().getDrawable(resid);
        // setCompoundDrawables draws a drawable at its own bounds, so the icon gets a fixed 25dp
        // square here; passing it as the second argument places it above the text.
        leftDrawable.setBounds(0, 0, SizeUtils.dp2px(25), SizeUtils.dp2px(25));
        timeText.setCompoundDrawables(null, leftDrawable, null, null);
    }

    public void setAllClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setClass(String title) {
        this.levelPointText.setText(title);
    }

    public void setClassPic(int resId) {
        this.classTypeButton.setBackgroundResource(resId);
    }

    public int getLeftDrawableSize() {
        // Loads the finish icon and returns half its minimum height. It also overwrites
        // leftDrawable, which does not change the icon that setIcon already gave to timeText.
        leftDrawable = getContext().getResources().getDrawable(R.drawable.icon_finish);
        return leftDrawable.getMinimumHeight() / 2;
    }

    public int getTimeHeight() {
        // Returns 0 until the view has been laid out.
        return timeText.getHeight();
    }

    public void setFinished() {
        finished = true;
        timeText.setVisibility(GONE);
        icon.setVisibility(VISIBLE);
    }

    public boolean isFinished() {
        return finished;
    }

    public void setTime(long timeMillis) {

        // Date and time are formatted with the device's default time zone and locale, and each
        // call builds new formatters.
        String date = TimeUtils.millis2String(timeMillis, new SimpleDateFormat("yyyy-MM-dd"));
        String week = TimeUtils.getChineseWeek(timeMillis);
        String time = TimeUtils.millis2String(timeMillis, new SimpleDateFormat("HH:mm"));
        timeText.setText(date + "\n" + week + " " + time);
    }
}
