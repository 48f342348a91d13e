/*
 * Shows a three-step device check (camera, then voice, then record) as icons joined by two
 * connecting lines. The caller reveals each step with its show method and reports that step's
 * result with its set method. Each set method switches the icon to a pass or error drawable and
 * appends the result to checkList in call order. resetProgress empties the list and puts the icons
 * and lines back to their starting state.
 */
package com.mivator.samakenglish.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.samakenglish.R;

import java.util.ArrayList;

/**
 * @ClassName CheckProgressView
 * @Description 摄像头、语音、录音检测进度
 */

public class CheckProgressView extends RelativeLayout {

    private ImageView cameraIcon;

    private ImageView recordIcon;

    private ImageView voiceIcon;

    private ImageView leftLine;

    private ImageView rightLine;

    /**
     * Results in the order the set methods were called, for example camera true, voice false,
     * record true gives [true, false, true]. Calling a set method again appends another entry and
     * does not replace the earlier one.
     */
    private ArrayList<Boolean> checkList = new ArrayList<>();

    public CheckProgressView(Context context) {
        this(context, null);
    }

    public CheckProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        View rootView = inflater.inflate(R.layout.view_check_progress, this);
        // The camera step is the left icon, voice is the middle icon, and record is the right
        // icon.
        cameraIcon = rootView.findViewById(R.id.iv_progress_left);
        voiceIcon = rootView.findViewById(R.id.iv_progress_middle);
        recordIcon = rootView.findViewById(R.id.iv_progress_right);
        leftLine = rootView.findViewById(R.id.iv_progress_line_left);
        rightLine = rootView.findViewById(R.id.iv_progress_line_right);
    }

    public void showCameraStep() {
        cameraIcon.setVisibility(View.VISIBLE);
    }

    public void setCameraIsWork(boolean isWork) {
        checkList.add(isWork);
        cameraIcon.setBackgroundResource(isWork ? R.drawable.icon_progress_pass : R.drawable.icon_progress_error);
    }

    public void showVoiceStep() {
        leftLine.setVisibility(View.VISIBLE);
        voiceIcon.setVisibility(View.VISIBLE);
    }

    public void setVoiceIsWork(boolean isWork) {
        checkList.add(isWork);
        voiceIcon.setBackgroundResource(isWork ? R.drawable.icon_progress_pass : R.drawable.icon_progress_error);
    }

    public void showRecordStep() {
        rightLine.setVisibility(View.VISIBLE);
        recordIcon.setVisibility(View.VISIBLE);
    }

    public void setRecordIsWork(boolean isWork) {
        checkList.add(isWork);
        recordIcon.setBackgroundResource(isWork ? R.drawable.icon_progress_pass : R.drawable.icon_progress_error);
    }

    /**
     * Camera visibility is left as it was. Voice, record and both lines become INVISIBLE, so they
     * still take up their layout space.
     */
    public void resetProgress() {
        checkList.clear();
        cameraIcon.setBackgroundResource(R.drawable.icon_progress_current);
        voiceIcon.setBackgroundResource(R.drawable.icon_progress_current);
        voiceIcon.setVisibility(View.INVISIBLE);
        recordIcon.setBackgroundResource(R.drawable.icon_progress_current);
        recordIcon.setVisibility(View.INVISIBLE);
        leftLine.setVisibility(View.INVISIBLE);
        rightLine.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the list itself, so later set or reset calls change what the caller holds.
     */
    public ArrayList<Boolean> getCheckList() {
        return checkList;
    }
}
