/*
 * Shows a course's three steps (preview, class and exercises) as status icons joined by two
 * connector lines, and turns taps on those icons into navigation. setCourseModel stores the course
 * and picks each icon, label and box image from the course's numeric status codes, then setLineBg
 * colours the connectors. The click handlers read the same stored course. Preview and exercises
 * open a web page through openWebPage. The class icon first passes a free-memory check, then
 * starts one of three classroom activities chosen by class type. Until setCourseModel has run,
 * every tap is ignored.
 */
package com.mivator.samakenglish.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.AppConfig;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.classroom.LiveClassRoomActivity;
import com.mivator.samakenglish.classroom.OneToFourClassRoomActivity;
import com.mivator.samakenglish.classroom.OneToOneClassRoomActivity;
import com.mivator.samakenglish.model.CourseDetailsResult;
import com.mivator.samakenglish.util.AudioPlayer;
import com.mivator.samakenglish.util.ColorUtils;
import com.mivator.samakenglish.util.DialogUtils;
import com.mivator.samakenglish.util.SystemInfoUtils;
import com.mivator.samakenglish.widget.FilterImageView;

public class ClassDetailsStatusView extends RelativeLayout {
    /**
     * Tappable step icons; the box images behind them switch to the open drawable when their
     * step's status is 2.
     */
    private FilterImageView previewStatus;
    private FilterImageView learnedStatus;
    private FilterImageView exercisesStatus;
    private ImageView boxPreviewStatus;
    private ImageView boxLearnedStatus;
    private ImageView boxExercisesStatus;
    private ImageView previewText;
    private ImageView learnedText;
    private ImageView exercisesText;
    private View lineLearn;
    private View lineExercises;
    /**
     * Set by setCourseModel and read by every click handler; it stays null until then, so taps
     * before binding return early.
     */
    private CourseDetailsResult courseModel;

    public ClassDetailsStatusView(Context context) {
        this(context, null);
    }

    public ClassDetailsStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassDetailsStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With no inflater the layout is never inflated and every view field below stays null.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // lookups below find them.
        View view = inflater.inflate(R.layout.view_class_details_status, this);
        boxPreviewStatus = view.findViewById(R.id.iv_box_preview_status);
        boxLearnedStatus = view.findViewById(R.id.iv_box_learned_status);
        boxExercisesStatus = view.findViewById(R.id.iv_box_exercises_status);
        previewStatus = view.findViewById(R.id.iv_preview_status);
        learnedStatus = view.findViewById(R.id.iv_learned_status);
        exercisesStatus = view.findViewById(R.id.iv_exercises_status);
        previewText = view.findViewById(R.id.iv_preview_text);
        learnedText = view.findViewById(R.id.iv_learned_text);
        exercisesText = view.findViewById(R.id.iv_exercises_text);
        lineLearn = view.findViewById(R.id.view_line_learn);
        lineExercises = view.findViewById(R.id.view_line_exercises);

        // Only the three status icons take taps; the box, label and line views are display-only.
        previewStatus.setOnClickListener(this::onPreviewClick);
        learnedStatus.setOnClickListener(this::onLearnedClick);
        exercisesStatus.setOnClickListener(this::onExercisesClick);
    }

    private void onPreviewClick(View view) {
        if (courseModel == null) {
            return;
        }
        // Preview opens only when all three hold: preview status is 1 or 2, class status is
        // anything but 2, and the class start time has not been reached.
        boolean isAbleClick = (courseModel.getIsPreview() == 1) || (courseModel.getIsPreview() == 2);
        boolean isNotLearned = courseModel.getIsLearned() != 2;
        // getStartTime is compared in seconds scaled by 1000 against the millisecond clock; a
        // start time of 3600 becomes 3,600,000 ms.
        boolean hasClasstime = System.currentTimeMillis() < (1000L * courseModel.getStartTime());
        if (isAbleClick && isNotLearned && hasClasstime) {
            AudioPlayer.getInstance().playRawResource(getContext(), R.raw.click_sing);
            openWebPage(true);
        }
    }

    private void onLearnedClick(View view) {
        if (courseModel == null) {
            return;
        }
        // The click sound plays before the memory check, so it is heard even when the low-memory
        // dialog blocks entry.
        AudioPlayer.getInstance().playRawResource(getContext(), R.raw.click_sing);
        checkMemoryAndEnter();
    }

    private void onExercisesClick(View view) {
        // Only exercise status 0 blocks the tap; any other value opens the review page.
        if (courseModel == null || courseModel.getIsExercises() == 0) {
            return;
        }
        AudioPlayer.getInstance().playRawResource(getContext(), R.raw.click_sing);
        openWebPage(false);
    }

    /**
     * Entry needs at least 512 MB of free memory as reported by SystemInfoUtils; below that an
     * HTML-formatted dialog is shown and no room opens.
     */
    private void checkMemoryAndEnter() {
        if (SystemInfoUtils.getAvailableMemoryMb(getContext()) < 512) {
            String notEnough = String.format(getContext().getString(R.string.activity_home_memory_not_enough), "400-555-0100");
            DialogUtils.showSpannedDialog(getContext(), Html.fromHtml(notEnough),
                    getContext().getString(R.string.dialog_know_str), ClassDetailsStatusView::dismissDialog);
            return;
        }
        // Each class type opens a room only when class status is 1; types 2 and 4 share the
        // one-to-four room, and any other type does nothing.
        switch (courseModel.getClassType()) {
            case 2:
            case 4:
                //1对4
                if (courseModel.getIsLearned() == 1) {
                    openOneToFourRoom();
                }
                break;
            case 3:
                //直播
                if (courseModel.getIsLearned() == 1) {
                    openLiveRoom();
                }
                break;
            case 1:
                //一对一（有教室）
                if (courseModel.getIsLearned() == 1) {
                    openOneToOneRoom();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Matches the DialogInterface.OnClickListener signature so it can be passed as a method
     * reference; it only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Builds the URL from AppConfig.baseUrl, a page name and three query parameters: class id, the
     * token saved under key "token" in SPUtils, and class type. For example, a preview of class 15
     * with type 3 gives baseUrl + "PadPreviewWare.html?id=15&token=<saved token>&course_type=3".
     */
    private void openWebPage(boolean isPreview) {
        String bizPage = "PadReviewWare";
        if (isPreview) {
            bizPage = "PadPreviewWare";
        }
        String url = AppConfig.baseUrl + bizPage + ".html?id=" + courseModel.getClassId()
                + "&token=" + SPUtils.getInstance().getString("token")
                + "&course_type=" + courseModel.getClassType();
        // WebViewActivity receives the page address through the "webUrl" extra.
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("webUrl", url);
        ActivityUtils.startActivity(intent);
    }
    
    private void openOneToFourRoom() {
        Intent intent = new Intent(getContext(), OneToFourClassRoomActivity.class);
        intent.putExtra("classId", courseModel.getClassId());
        intent.putExtra("roomId", courseModel.getRoomId());
        intent.putExtra("classType", courseModel.getClassType());
        // This boolean extra is true only when the course's room type is 2.
        intent.putExtra("isVelmeRen", courseModel.getRoomType() == 2);
        ActivityUtils.startActivity(intent);
    }
	
	/**
	 * Unlike the other rooms, the one-to-one room receives only the class and room ids.
	 */
	private void openOneToOneRoom() {
		Intent intent = new Intent(getContext(), OneToOneClassRoomActivity.class);
        intent.putExtra("classId", courseModel.getClassId());
        intent.putExtra("roomId", courseModel.getRoomId());
        ActivityUtils.startActivity(intent);
	}

    private void openLiveRoom() {
        Intent intent = new Intent(getContext(), LiveClassRoomActivity.class);
        intent.putExtra("classId", courseModel.getClassId());
        intent.putExtra("classType", courseModel.getClassType());
        intent.putExtra("roomId", courseModel.getRoomId());
        // The live room is the only one that also receives the sku id.
        intent.putExtra("skuId", courseModel.getSkuId());
        ActivityUtils.startActivity(intent);
    }

    /**
     * Expects a non-null course; status codes outside the handled cases leave the matching icon
     * and label as an earlier call set them.
     */
    public void setCourseModel(CourseDetailsResult courseModel) {
        this.courseModel = courseModel;
        switch (courseModel.getIsPreview()) {
            case 0:
                previewStatus.setImageResource(R.drawable.ic_class_details_no_preview);
                previewText.setImageResource(R.drawable.ic_previed_no_text);
                break;
            case 1:
                previewStatus.setImageResource(R.drawable.ic_class_details_wait_preview);
                previewText.setImageResource(R.drawable.ic_previed_wait_text);
                break;
            case 2:
                // Status 2 is the only case that touches the box image, swapping it to the open
                // drawable.
                boxPreviewStatus.setImageResource(R.drawable.ic_class_details_box_open);
                previewStatus.setImageResource(R.drawable.ic_class_details_preview);
                previewText.setImageResource(R.drawable.ic_previed_text);
                break;
        }

        switch (courseModel.getIsLearned()) {
            case 0:
                learnedStatus.setImageResource(R.drawable.ic_class_details_no_learn);
                learnedText.setImageResource(R.drawable.ic_learned_no_text);
                break;
            case 1:
                learnedStatus.setImageResource(R.drawable.ic_class_details_wait_learn);
                learnedText.setImageResource(R.drawable.ic_learn_wait_text);
                break;
            case 2:
                learnedStatus.setImageResource(R.drawable.ic_class_details_learned);
                boxLearnedStatus.setImageResource(R.drawable.ic_class_details_box_open);
                learnedText.setImageResource(R.drawable.ic_learned_text);
                break;
            // Status 3 has its own icon but reuses the label of status 0.
            case 3:
                learnedStatus.setImageResource(R.drawable.ic_class_details_no_open_learn);
                learnedText.setImageResource(R.drawable.ic_learned_no_text);
                break;
            default:
                break;
        }

        switch (courseModel.getIsExercises()) {
            case 0:
                exercisesStatus.setImageResource(R.drawable.ic_class_details_no_exercises);
                exercisesText.setImageResource(R.drawable.ic_exercisesed_no_text);
                break;
            case 1:
                exercisesStatus.setImageResource(R.drawable.ic_class_details_wait_exercises);
                exercisesText.setImageResource(R.drawable.ic_exercisesed_wait_text);
                break;
            case 2:
                boxExercisesStatus.setImageResource(R.drawable.ic_class_details_box_open);
                exercisesStatus.setImageResource(R.drawable.ic_class_details_exercises);
                exercisesText.setImageResource(R.drawable.ic_exercisesed_text);
                break;
        }

        //三项都完成时隐藏预习和练习外框
        if (courseModel.getIsPreview() == 2 && courseModel.getIsLearned() == 2 && courseModel.getIsExercises() == 2) {
            // Only the preview and exercise boxes are hidden; the class box keeps its open image.
            boxPreviewStatus.setVisibility(View.INVISIBLE);
            boxExercisesStatus.setVisibility(View.INVISIBLE);
        }
        // Connector colours come from the same course, so they are refreshed on every bind.
        setLineBg(courseModel);
    }

    /**
     * Colours both connectors from two codes. Preview status 1 makes both grey whatever the
     * exercises are. Otherwise, exercise status 0 greens only the class line, 1 or 2 greens both,
     * and any other value greys both. For example, preview 2 with exercises 0 gives a green class
     * line and a grey exercise line.
     */
    public void setLineBg(CourseDetailsResult courseModel) {
        if (courseModel == null) {
            return;
        }
        //需要预习时
        if (courseModel.getIsPreview() == 1) {
            lineLearn.setBackgroundColor(ColorUtils.getColor(getContext(),R.color.line_grey));
            lineExercises.setBackgroundColor(ColorUtils.getColor(getContext(),R.color.line_grey));
        } else {
            if (courseModel.getIsExercises() == 0) {
                lineLearn.setBackgroundColor(ColorUtils.getColor(getContext(),R.color.green));
                lineExercises.setBackgroundColor(ColorUtils.getColor(getContext(),R.color.line_grey));
            } else if (courseModel.getIsExercises() == 1 || courseModel.getIsExercises() == 2) {
                lineLearn.setBackgroundColor(ColorUtils.getColor(getContext(),R.color.green));
                lineExercises.setBackgroundColor(ColorUtils.getColor(getContext(),R.color.green));
            } else {
                lineLearn.setBackgroundColor(ColorUtils.getColor(getContext(),R.color.line_grey));
                lineExercises.setBackgroundColor(ColorUtils.getColor(getContext(),R.color.line_grey));
            }
        }
    }
}
