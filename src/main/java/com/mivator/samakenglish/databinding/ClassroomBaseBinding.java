/*
 * Base class for the live classroom screen's binding. It stores a final reference to each view
 * that the subclass finds, plus a bindable presenter field. A concrete subclass such as
 * ClassroomBinding looks the views up, passes them into the constructor in its fixed parameter
 * order, and implements setViewModel. Other code then reaches the widgets through these public
 * fields instead of searching by id. Apart from the presenter, this class holds no state that
 * changes after construction.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.mivator.samakenglish.classroom.LiveClassroomPresenter;

/**
 * Declared abstract because it neither locates views nor decides how a presenter change is
 * applied. The subclass does both and passes the finished views up through the protected
 * constructor.
 */
public abstract class ClassroomBaseBinding extends android.databinding.ViewDataBinding {

    /**
     * Protected so the subclass's setViewModel can write it and its click dispatcher can read it.
     * May be null. The click handlers in ClassroomBinding check for that and ignore taps while no
     * presenter is set.
     */
    @Bindable
    protected LiveClassroomPresenter mViewModel;
    @NonNull
    public final com.mivator.samakenglish.classroom.AnswerResultView answerResultView;
    @NonNull
    public final com.mivator.samakenglish.classroom.AnswerView answerView;
    /**
     * Final and non-null for the binding's lifetime. The subclass casts the matching slot of its
     * view array to this type, so the layout must hold a BitmapBoardLayout at that id or
     * construction throws ClassCastException.
     */
    @NonNull
    public final com.mivator.samakenglish.classroom.BitmapBoardLayout boardLayout;
    @NonNull
    public final android.support.constraint.ConstraintLayout coursewareContainer;
    @NonNull
    public final android.widget.ImageView coursewareImage;
    @NonNull
    public final com.mivator.samakenglish.widget.VideoPlayView coursewareVideo;
    @NonNull
    public final com.mivator.samakenglish.classroom.CourseLoadFailView courseLoadFailView;
    @NonNull
    public final android.widget.TextView courseNumberText;
    /**
     * A RadioGroup field. The individual RadioButton fields (blue, green, orange, purple, red,
     * yellow, size1, size3, size5) are stored separately, so code can reach a single button
     * without going through its group.
     */
    @NonNull
    public final android.widget.RadioGroup colorGroup;
    @NonNull
    public final android.support.constraint.ConstraintLayout paintContainer;
    /**
     * Typed as Chronometer, not TextView. ClassroomBinding fills it from the slot mapped to the
     * tv_duration id, so the view under that id must be a Chronometer.
     */
    @NonNull
    public final android.widget.Chronometer durationChronometer;
    @NonNull
    public final android.widget.LinearLayout durationLayout;
    @NonNull
    public final com.mivator.samakenglish.classroom.AnimationImageView gifImage;
    /**
     * The four Guideline fields are stored like any other view, so code can read or move a
     * guideline at runtime. Their numeric suffixes follow the layout's ids, not any order here.
     */
    @NonNull
    public final android.support.constraint.Guideline guideline1;
    @NonNull
    public final android.support.constraint.Guideline guideline7;
    @NonNull
    public final android.support.constraint.Guideline guideline3;
    @NonNull
    public final android.support.constraint.Guideline guideline4;
    @NonNull
    public final android.widget.RelativeLayout lottieLayout;
    /**
     * One of five FilterImageView fields that ClassroomBinding wires to numbered click listeners.
     * This one (top left) is routed to the presenter's onTopLeftClick.
     */
    @NonNull
    public final com.mivator.samakenglish.widget.FilterImageView topLeftFilterImage;
    @NonNull
    public final com.mivator.samakenglish.widget.FilterImageView topRightFilterImage;
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final android.widget.LinearLayout chartMsgLayout;
    @NonNull
    public final android.widget.TextView diamondText;
    @NonNull
    public final android.widget.RadioButton blueRadio;
    @NonNull
    public final android.widget.ImageView wifiImage;
    @NonNull
    public final android.widget.RadioButton greenRadio;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView loadingAnimation;
    @NonNull
    public final android.widget.TextView loadingText;
    /**
     * Besides showing text, this view is the sixth click target in ClassroomBinding, where a tap
     * calls the presenter's onClearClick rather than anything name-related.
     */
    @NonNull
    public final android.widget.TextView myNameText;
    @NonNull
    public final android.widget.TextView pageNumText;
    @NonNull
    public final android.support.constraint.ConstraintLayout roomContentLayout;
    @NonNull
    public final com.mivator.samakenglish.classroom.NetworkTipsView networkTipsView;
    @NonNull
    public final android.widget.FrameLayout teacherLayout;
    @NonNull
    public final com.mivator.samakenglish.widget.SimpleVideoView videoPlayer;
    @NonNull
    public final com.mivator.samakenglish.widget.FilterImageView bottomLeftFilterImage;
    @NonNull
    public final com.mivator.samakenglish.widget.FilterImageView bottomCenterFilterImage;
    @NonNull
    public final android.widget.RadioButton orangeRadio;
    @NonNull
    public final com.mivator.samakenglish.widget.FilterImageView bottomRightFilterImage;
    @NonNull
    public final android.widget.RelativeLayout flowerLayout;
    @NonNull
    public final android.widget.RadioButton purpleRadio;
    @NonNull
    public final android.widget.RadioButton redRadio;
    @NonNull
    public final android.widget.ImageView sendStarImage;
    @NonNull
    public final android.widget.TextView sendStarText;
    @NonNull
    public final android.widget.LinearLayout sendStarLayout;
    @NonNull
    public final com.mivator.samakenglish.widget.FlowFingerView flowFingerView;
    @NonNull
    public final android.widget.RadioButton size1Radio;
    @NonNull
    public final android.widget.RadioGroup sizeGroup;
    @NonNull
    public final android.widget.RadioButton size3Radio;
    @NonNull
    public final android.widget.RadioButton size5Radio;
    @NonNull
    public final com.mivator.samakenglish.classroom.RostrumLayout rostrumLayout;
    @NonNull
    public final android.widget.TextView teacherNameText;
    @NonNull
    public final android.widget.TextView teacherStarText;
    @NonNull
    public final android.widget.TextView ubText;
    @NonNull
    public final com.mivator.samakenglish.widget.TopThreeView topThreeView;
    /**
     * The tab strip and the pager stored in viewPager are separate fields. Nothing here links
     * them, so any pairing has to be set up by the code that uses this binding.
     */
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;
    @NonNull
    public final android.widget.RadioButton yellowRadio;
    @NonNull
    public final com.mivator.samakenglish.widget.NoScrollViewPager viewPager;

    /**
     * Receives views that were already located. localFieldCount goes straight to the superclass as
     * the number of observable fields the binding tracks (ClassroomBinding passes 0). The
     * parameter order differs from the field declaration order, and ClassroomBinding passes
     * arguments by position. Swapping two parameters of the same type, for example two
     * RadioButtons, would still compile but would bind the wrong views, so adding a view needs a
     * new parameter, a matching argument and an assignment.
     */
    protected ClassroomBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.mivator.samakenglish.classroom.AnswerResultView answerResultView
        , com.mivator.samakenglish.classroom.AnswerView answerView
        , com.mivator.samakenglish.classroom.BitmapBoardLayout boardLayout
        , android.support.constraint.ConstraintLayout coursewareContainer
        , android.support.constraint.ConstraintLayout paintContainer
        , android.support.constraint.ConstraintLayout roomContentLayout
        , android.widget.FrameLayout teacherLayout
        , com.mivator.samakenglish.widget.FlowFingerView flowFingerView
        , android.support.constraint.Guideline guideline1
        , android.support.constraint.Guideline guideline3
        , android.support.constraint.Guideline guideline4
        , android.support.constraint.Guideline guideline7
        , com.mivator.samakenglish.widget.FilterImageView topLeftFilterImage
        , com.mivator.samakenglish.widget.FilterImageView topRightFilterImage
        , android.widget.ImageView coursewareImage
        , com.mivator.samakenglish.classroom.AnimationImageView gifImage
        , android.widget.ImageView logoImage
        , com.mivator.samakenglish.widget.FilterImageView bottomLeftFilterImage
        , com.mivator.samakenglish.widget.FilterImageView bottomCenterFilterImage
        , com.mivator.samakenglish.widget.FilterImageView bottomRightFilterImage
        , android.widget.ImageView sendStarImage
        , android.widget.ImageView wifiImage
        , com.airbnb.lottie.LottieAnimationView loadingAnimation
        , android.widget.LinearLayout chartMsgLayout
        , android.widget.LinearLayout durationLayout
        , android.widget.LinearLayout sendStarLayout
        , com.mivator.samakenglish.widget.SimpleVideoView videoPlayer
        , android.widget.RadioButton blueRadio
        , android.widget.RadioButton greenRadio
        , android.widget.RadioButton orangeRadio
        , android.widget.RadioButton purpleRadio
        , android.widget.RadioButton redRadio
        , android.widget.RadioButton size1Radio
        , android.widget.RadioButton size3Radio
        , android.widget.RadioButton size5Radio
        , android.widget.RadioButton yellowRadio
        , android.widget.RadioGroup colorGroup
        , android.widget.RadioGroup sizeGroup
        , android.widget.RelativeLayout flowerLayout
        , android.widget.RelativeLayout lottieLayout
        , com.mivator.samakenglish.classroom.RostrumLayout rostrumLayout
        , android.support.design.widget.TabLayout tabLayout
        , com.mivator.samakenglish.widget.TopThreeView topThreeView
        , android.widget.TextView myNameText
        , android.widget.TextView courseNumberText
        , android.widget.TextView diamondText
        , android.widget.Chronometer durationChronometer
        , android.widget.TextView loadingText
        , android.widget.TextView pageNumText
        , android.widget.TextView sendStarText
        , android.widget.TextView teacherNameText
        , android.widget.TextView teacherStarText
        , android.widget.TextView ubText
        , com.mivator.samakenglish.widget.VideoPlayView coursewareVideo
        , com.mivator.samakenglish.classroom.CourseLoadFailView courseLoadFailView
        , com.mivator.samakenglish.classroom.NetworkTipsView networkTipsView
        , com.mivator.samakenglish.widget.NoScrollViewPager viewPager
        ) {
        // Must come first, as Java requires. It hands the component, root view and field count to
        // the data binding superclass before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.answerResultView = answerResultView;
        this.answerView = answerView;
        this.boardLayout = boardLayout;
        this.coursewareContainer = coursewareContainer;
        this.coursewareImage = coursewareImage;
        this.coursewareVideo = coursewareVideo;
        this.courseLoadFailView = courseLoadFailView;
        this.courseNumberText = courseNumberText;
        this.colorGroup = colorGroup;
        this.paintContainer = paintContainer;
        this.durationChronometer = durationChronometer;
        this.durationLayout = durationLayout;
        this.gifImage = gifImage;
        this.guideline1 = guideline1;
        this.guideline7 = guideline7;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.lottieLayout = lottieLayout;
        this.topLeftFilterImage = topLeftFilterImage;
        this.topRightFilterImage = topRightFilterImage;
        this.logoImage = logoImage;
        this.chartMsgLayout = chartMsgLayout;
        this.diamondText = diamondText;
        this.blueRadio = blueRadio;
        this.wifiImage = wifiImage;
        this.greenRadio = greenRadio;
        this.loadingAnimation = loadingAnimation;
        this.loadingText = loadingText;
        this.myNameText = myNameText;
        this.pageNumText = pageNumText;
        this.roomContentLayout = roomContentLayout;
        this.networkTipsView = networkTipsView;
        this.teacherLayout = teacherLayout;
        this.videoPlayer = videoPlayer;
        this.bottomLeftFilterImage = bottomLeftFilterImage;
        this.bottomCenterFilterImage = bottomCenterFilterImage;
        this.orangeRadio = orangeRadio;
        this.bottomRightFilterImage = bottomRightFilterImage;
        this.flowerLayout = flowerLayout;
        this.purpleRadio = purpleRadio;
        this.redRadio = redRadio;
        this.sendStarImage = sendStarImage;
        this.sendStarText = sendStarText;
        this.sendStarLayout = sendStarLayout;
        this.flowFingerView = flowFingerView;
        this.size1Radio = size1Radio;
        this.sizeGroup = sizeGroup;
        this.size3Radio = size3Radio;
        this.size5Radio = size5Radio;
        this.rostrumLayout = rostrumLayout;
        this.teacherNameText = teacherNameText;
        this.teacherStarText = teacherStarText;
        this.ubText = ubText;
        this.topThreeView = topThreeView;
        this.tabLayout = tabLayout;
        this.yellowRadio = yellowRadio;
        this.viewPager = viewPager;
    }
    /**
     * The argument may be null. ClassroomBinding's implementation stores the presenter, raises
     * dirty bit 0x1, notifies property id 1 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable LiveClassroomPresenter ViewModel);
}
