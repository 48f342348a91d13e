/*
 * Shows a course's details as a book that opens. getInstance dismisses the previous dialog and
 * returns a new one; callers then set the course and statusEnabled before showing it. In
 * onCreateView, a one-time global-layout callback reads the real sizes, applies the per-type cover
 * and background, and starts a repeating CountdownHelper. Each tick grows the cover image toward
 * half the page width and the full height. Once either size is reached, the timer is disposed and
 * showCourseDetails fills the child views and swaps the cover for the details layout. On screens
 * 2000 px wide or less, backgrounds are downscaled with power-of-two sampling before use.
 */
package com.mivator.samakenglish.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.mivator.samakenglish.CustomApplication;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseCommonActivity;
import com.mivator.samakenglish.common.BaseDialogFragment;
import com.mivator.samakenglish.common.CountdownHelper;
import com.mivator.samakenglish.model.CourseDetailsResult;
import com.mivator.samakenglish.util.AudioPlayer;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 课程信息对话框
 */
@SuppressLint({"StaticFieldLeak", "ClickableViewAccessibility", "CheckResult"})
@NBSInstrumented
public class ClassDetailsDialog extends BaseDialogFragment {
    // Holds the dialog made by the latest getInstance call; showCourseDetails and dismissDialog
    // test whether it is still added.
    private static ClassDetailsDialog instance;

    /**
     * 课程信息
     */
    private ClassDesView classDesView;
    /**
     * 使用者信息视图
     */
    private UserInfoView userInfoView;
    /**
     * 课程状态视图
     */
    private ClassDetailsStatusView statusView;

    /**
     * 自定义内容图
     */
    private ImageView customImage;

    /**
     * 封页布局
     */
    private RelativeLayout pageLayout;
    /**
     * 封页图片
     */
    private ImageView coverImage;

    /**
     * 课程详情布局
     */
    private ConstraintLayout detailsLayout;
    /**
     * 直播课时消耗
     */
    private TextView liveTypeText;
    /**
     * 直播回放
     */
    private Button playbackButton;
    /**
     * 课程等级
     */
    private RelativeLayout liveLevelLayout;
    /**
     * 直播回放视图
     */
    private ClassLivePlayBackView livePlaybackView;

    /**
     * 课程ID
     */
    private TextView courseIdText;
    /**
     * 关闭按钮
     */
    private Button closeButton;

    /**
     * 课程信息
     */
    private CourseDetailsResult courseDetails;

    /**
     * 是否显示正常课程状态
     */
    private boolean statusEnabled = true;

    // The cover image's own params object, mutated in place on every tick.
    private ViewGroup.LayoutParams layoutParams;
    // Created on first layout and reused if it already exists.
    private CountdownHelper frameTimer;
    /**
     * 封页图片当前宽高
     */
    private int imageWidth = 0;
    private int imageHeight = 0;

    // Because instance is cleared just before the null check, that check always passes, so every
    // call returns a fresh dialog.
    public static ClassDetailsDialog getInstance() {
        dismissFragment(instance);
        instance = null;
        synchronized (ClassDetailsDialog.class) {
            if (instance == null) {
                instance = new ClassDetailsDialog();
            }
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        applyTransparentStyle();
        // Non-cancelable, so only the close button or dismissDialog closes it.
        setCancelable(false);

        View contentView = inflater.inflate(R.layout.dialog_fragment_course_details, container, false);
        classDesView = contentView.findViewById(R.id.civ_class_img);
        userInfoView = contentView.findViewById(R.id.user_info_view);
        statusView = contentView.findViewById(R.id.status_view);
        customImage = contentView.findViewById(R.id.iv_custom);

        pageLayout = contentView.findViewById(R.id.rl_page_view);
        coverImage = contentView.findViewById(R.id.iv_juanjiao);

        detailsLayout = contentView.findViewById(R.id.cl_class_details);
        liveTypeText = contentView.findViewById(R.id.iv_live_type);
        playbackButton = contentView.findViewById(R.id.btn_live_playback);
        liveLevelLayout = contentView.findViewById(R.id.rl_live_level);
        livePlaybackView = contentView.findViewById(R.id.class_live_playback_view);
        courseIdText = contentView.findViewById(R.id.tv_course_id);
        closeButton = contentView.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this::onCloseClick);

        // Waits for layout so widths are non-zero. The listener removes itself first so the
        // animation starts only once.
        pageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The target width is one page of the open book, which is half of the page layout.
                int totalWidth = pageLayout.getWidth() / 2;
                int totalHeight = pageLayout.getHeight();

                applyCourseTypeStyle();

                // The integer division happens before widening to double. A total width of 500
                // gives a step of 16, not 16.67. From a starting width of 100, that takes 25 ticks
                // to reach 500.
                final double xStep = totalWidth / 30;
                final double yStep = totalHeight / 30;
                imageWidth = coverImage.getWidth();
                imageHeight = coverImage.getHeight();
                layoutParams = coverImage.getLayoutParams();
                frameTimer = null == frameTimer ? new CountdownHelper() : frameTimer;
                frameTimer.startRepeating(15, tick -> {
                    // Compound assignment narrows back to int, truncating each step.
                    imageWidth += xStep;
                    imageHeight += yStep;
                    layoutParams.width = imageWidth;
                    layoutParams.height = imageHeight;

                    // Growth stops as soon as either dimension reaches its target; requestLayout
                    // still runs on that final tick.
                    if (imageWidth >= totalWidth || imageHeight >= totalHeight) {
                        frameTimer.dispose();
                        showCourseDetails();
                    }
                    coverImage.requestLayout();
                });
            }
        });
        return contentView;
    }

    private void onCloseClick(View view) {
        dismissDialog();
    }

    /**
     * 设置课程类型封页样式
     */
    private void applyCourseTypeStyle() {
        // Without a course, the cover and details keep their layout defaults.
        if (courseDetails == null) {
            return;
        }
        switch (courseDetails.getClassType()) {
            case 1: // 一对一
                setBackgroundImage(R.drawable.ic_book_open_one_to_one2, detailsLayout);
                setBackgroundImage(R.drawable.ic_book_close_one_to_one, pageLayout);
                closeButton.setBackgroundResource(R.drawable.ic_class_detail_close_one_to_one);
                courseIdText.setVisibility(View.VISIBLE);
                break;
            case 2: // 一对四
            case 4:
                setBackgroundImage(R.drawable.ic_book_open_one_to_four2, detailsLayout);
                setBackgroundImage(R.drawable.ic_book_close_one_to_four, pageLayout);
                closeButton.setBackgroundResource(R.drawable.ic_class_detail_close_one_to_four);
                courseIdText.setVisibility(View.VISIBLE);
                break;
            case 3: // 直播课
                setBackgroundImage(R.drawable.ic_book_open_live2, detailsLayout);
                setBackgroundImage(R.drawable.ic_book_close_live, pageLayout);
                closeButton.setBackgroundResource(R.drawable.ic_class_detail_close_live);
                courseIdText.setVisibility(View.GONE);
                break;
        }
    }

    // Fills the views according to the class type, then hides the cover and reveals the details
    // and close button. It is called when the cover animation finishes.
    public void showCourseDetails() {
        // Also checks the static instance so a tick from a dialog already replaced or detached
        // closes it instead of filling views; a dialog the system recreated has no course and
        // closes too.
        if (courseDetails == null || !instance.isAdded() || !isAdded()) {
            dismissSafely(this);
            return;
        }
        switch (courseDetails.getClassType()) {
            case 1: // 一对一
                customImage.setVisibility(View.VISIBLE);
                break;

            case 2: // 一对四
            case 4:
                // 打开钻石排行
                classDesView.setRankViewListener(this::showDiamondsRankDialog);
                break;

            case 3: // 直播课
                // 扣除课时
                liveTypeText.setVisibility(View.VISIBLE);
                // A cost of 0 shows 免费; a cost of 2 shows 扣2课时.
                liveTypeText.setText(courseDetails.getCostHour() == 0 ? "免费" : "扣" + courseDetails.getCostHour() + "课时");

                // 等级
                List<String> levels = courseDetails.getLevel();
                if (levels != null) {
                    // Level i goes into the i-th child of liveLevelLayout, which is cast to
                    // TextView. With 7 levels, only the first 5 are shown.
                    for (int i = 0; i < levels.size(); i++) {
                        // 最多显示5段
                        if (i > 4) {
                            break;
                        }
                        TextView textView = (TextView) liveLevelLayout.getChildAt(i);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(levels.get(i));
                    }
                }
                // 直播回放
                if (statusEnabled && courseDetails.getIsLearned() == 2 &&
                        !TextUtils.isEmpty(courseDetails.getVideoBack())) {
                    playbackButton.setVisibility(View.VISIBLE);
                    playbackButton.setOnClickListener(this::onPlaybackClick);
                }

                // 打开答题排行
                classDesView.setRankViewListener(this::showAnswerRankDialog);
                break;
        }
        // 课程信息
        classDesView.setCourseModel(courseDetails);
        // 用户信息
        userInfoView.setCourseModel(courseDetails);
        // Formats the sku ID, not the class ID, into the course-ID string resource.
        courseIdText.setText(getString(R.string.dialog_course_id, courseDetails.getSkuId()));

        // With status disabled, the status view is replaced by the playback view, whose enter
        // action opens the playback activity.
        if (statusEnabled) {
            // 课程状态
            statusView.setCourseModel(courseDetails);
        } else {
            // 隐藏状态视图，显示回放
            statusView.setVisibility(View.GONE);
            livePlaybackView.setVisibility(View.VISIBLE);
            livePlaybackView.setPlaybackData(courseDetails, this::onEnterLiveClick);
        }
        // 显示课程信息
        pageLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * 显示钻石排行
     */
    private void showDiamondsRankDialog() {
        // The host activity is cast to BaseCommonActivity to show the rank dialog.
        DiamondsRankDialog dialog = DiamondsRankDialog.getInstance();
        dialog.setCourseDetails(courseDetails);
        dialog.showIn((BaseCommonActivity) getActivity());
    }

    private void onPlaybackClick(View view) {
        openPlaybackActivity();
    }

    /**
     * 展示答题排行
     */
    private void showAnswerRankDialog() {
        AnswerRankDialog dialog = AnswerRankDialog.getInstance();
        dialog.setCourseDetails(courseDetails);
        dialog.showIn((BaseCommonActivity) getActivity());
    }

    private void onEnterLiveClick(View view) {
        AudioPlayer.getInstance().playRawResource(getContext(), R.raw.click_sing);
        openPlaybackActivity();
    }

    /**
     * 打开回放页面
     */
    private void openPlaybackActivity() {
        // Passes the playback URL, class ID and class type; class type 0 or an empty ID never come
        // from here, because courseDetails is set.
        Intent playIntent = new Intent(getContext(), LivePlayBackActivity.class);
        playIntent.putExtra("videoPath", courseDetails.getVideoBack());
        playIntent.putExtra(LivePlayBackActivity.KEY_CLASS_ID, courseDetails.getClassId());
        playIntent.putExtra(LivePlayBackActivity.KEY_CLASS_TYPE, courseDetails.getClassType());
        ActivityUtils.startActivity(playIntent);
    }

    // Dismisses the static instance only while both it and this dialog are attached. Any exception
    // is swallowed, so a failed dismiss is silent.
    public void dismissDialog() {
        try {
            if (instance != null && instance.isAdded() && this.isAdded()) {
                instance.dismiss();

                coverImage.clearAnimation();
                hideActivityLoading();
            }
        } catch (Exception ex) {
            // ignored
        }
    }

    public void setCourseDetails(CourseDetailsResult courseDetails) {
        this.courseDetails = courseDetails;
    }

    public void setStatusEnabled(boolean statusEnabled) {
        this.statusEnabled = statusEnabled;
    }

    // Returns an empty string when no course is set.
    public String getClassId() {
        return courseDetails != null ? courseDetails.getClassId() : "";
    }

    // Returns 0 when no course is set; 0 matches no class-type case here.
    public int getClassType() {
        return courseDetails != null ? courseDetails.getClassType() : 0;
    }

    /**
     * 设置背景图片，必要时按封页尺寸缩放
     */
    private void setBackgroundImage(int resourceId, View background) {
        if (CustomApplication.getInstance().getScreenWidth() > 2000) {
            background.setBackgroundResource(resourceId);
        } else {
            if (resourceId == 0) {
                return;
            }
            Bitmap drawBitmap = ImageUtils.getBitmap(resourceId);
            if (drawBitmap == null) {
                return;
            }
            // With recycle true, the full-size bitmap is released once its PNG bytes are captured.
            drawBitmap = scaleBitmap(drawBitmap, pageLayout.getWidth(), pageLayout.getHeight(), true);
            if (drawBitmap == null) {
                return;
            }
            background.setBackground(ImageUtils.bitmap2Drawable(drawBitmap));
        }
    }

    // Re-encodes the bitmap to PNG, decodes only its bounds to get a sample size, then decodes the
    // real image. The result is the original divided by a power of two, not exactly
    // newWidth×newHeight.
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight, boolean recycle) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        origin.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length, opts);
        opts.inSampleSize = calculateInSampleSize(opts, newWidth, newHeight);
        opts.inJustDecodeBounds = false;

        if (recycle && !origin.isRecycled()) {
            origin.recycle();
        }
        return NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length, opts);
    }

    // Keeps halving while both halves stay at or above the request. For 2400×1600 with a 1000×700
    // request: 1200≥1000 and 800≥700 give 2; then 600<1000 stops, so the result is 2.
    private static int calculateInSampleSize(BitmapFactory.Options opts, int reqWidth, int reqHeight) {
        int width = opts.outWidth;
        int height = opts.outHeight;
        int inSampleSize = 1;

        while (true) {
            width >>= 1;
            if (width < reqWidth) {
                break;
            }
            height >>= 1;
            if (height < reqHeight) {
                break;
            }
            inSampleSize <<= 1;
        }
        return inSampleSize;
    }

    // Hides the host's loading overlay only when attached to a BaseCommonActivity.
    private void hideActivityLoading() {
        if (isAdded() && getContext() != null && getContext() instanceof BaseCommonActivity) {
            ((BaseCommonActivity) getContext()).hideOverlay();
        }
    }
}
