/*
 * Shows either a playback button with its caption or a no-playback image for a course, chosen by
 * whether the course carries a playback video value. The caller supplies the click listener, so
 * this view only decides visibility and never starts playback itself.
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

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.CourseDetailsResult;
import com.mivator.samakenglish.widget.FilterImageView;

public class ClassLivePlayBackView extends RelativeLayout {

    private ImageView noPlaybackImage;
    private FilterImageView playbackButton;
    private TextView playbackText;

    public ClassLivePlayBackView(Context context) {
        this(context, null);
    }

    public ClassLivePlayBackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassLivePlayBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        View view = inflater.inflate(R.layout.view_class_details_live_playback, this);
        noPlaybackImage = view.findViewById(R.id.iv_no_playback);
        playbackButton = view.findViewById(R.id.btn_playback);
        playbackText = view.findViewById(R.id.tv_playback);
    }

    /**
     * The listener is attached even when the button ends up hidden. A null or empty getVideoBack
     * hides the button and caption and shows the placeholder image. Calling again with another
     * course flips the visibility back, since every branch sets all three views.
     */
    public void setPlaybackData(CourseDetailsResult courseModel, OnClickListener listener) {
        playbackButton.setOnClickListener(listener);
        if (!TextUtils.isEmpty(courseModel.getVideoBack())) {
            noPlaybackImage.setVisibility(View.GONE);
            playbackButton.setVisibility(VISIBLE);
            playbackText.setVisibility(VISIBLE);
        } else {
            noPlaybackImage.setVisibility(VISIBLE);
            playbackButton.setVisibility(View.GONE);
            playbackText.setVisibility(GONE);
        }
    }
}
