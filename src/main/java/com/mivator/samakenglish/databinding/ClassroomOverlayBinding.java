/*
 * Holds direct references to the views of a classroom overlay together with one bindable property,
 * loadingState, of type OneToOneClassroomPresenter. Every view field is final and assigned once by
 * the constructor from arguments the caller has already looked up. setLoadingState is left
 * abstract for a subclass to store the value and schedule a rebind. Unlike ClassroomLayoutBinding,
 * the constructor registers no child binding, so no included layout's rebinds or lifecycle are
 * tied to this one.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;

/**
 * Rebinding, dirty tracking and property notification come from ViewDataBinding; this class only
 * adds the view fields and the loadingState property.
 */
public abstract class ClassroomOverlayBinding extends ViewDataBinding {

    /**
     * Public final so code holding the binding can use each view directly; none of these
     * references changes after construction.
     */
    public final com.mivator.samakenglish.classroom.BitmapBoardLayout boardLayout;
    public final android.support.constraint.ConstraintLayout rootLayout;
    public final android.support.constraint.ConstraintLayout contentLayout;
    public final android.widget.FrameLayout leftFrame;
    public final android.widget.FrameLayout rightFrame;
    /**
     * The four Guideline fields are invisible anchors that only fix positions inside a
     * ConstraintLayout, so moving one shifts every view constrained to it.
     */
    public final android.support.constraint.Guideline topGuideline;
    public final android.support.constraint.Guideline middleGuideline;
    public final android.support.constraint.Guideline lowerGuideline;
    public final android.support.constraint.Guideline bottomGuideline;
    public final com.mivator.samakenglish.widget.GradeView gradeView;
    /**
     * One of five FilterImageView fields, first through fifth; this class attaches no click
     * listener to any of them.
     */
    public final com.mivator.samakenglish.widget.FilterImageView firstFilterImage;
    public final android.widget.ImageView firstImage;
    public final com.mivator.samakenglish.widget.FilterImageView secondFilterImage;
    public final android.widget.ImageView secondImage;
    public final com.mivator.samakenglish.classroom.AnimationImageView animationImage;
    public final android.widget.ImageView thirdImage;
    public final com.mivator.samakenglish.widget.FilterImageView thirdFilterImage;
    public final com.mivator.samakenglish.widget.FilterImageView fourthFilterImage;
    public final com.mivator.samakenglish.widget.FilterImageView fifthFilterImage;
    public final android.widget.ImageView fourthImage;
    /**
     * A Lottie view that plays an animation; nothing in this class loads or starts one.
     */
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    public final android.widget.LinearLayout buttonLayout;
    /**
     * There are nine RadioButtons and two RadioGroups here; a RadioGroup keeps at most one of its
     * child buttons checked, and the layout decides which buttons sit in which group.
     */
    public final android.widget.RadioButton firstRadio;
    public final android.widget.RadioButton secondRadio;
    public final android.widget.RadioButton thirdRadio;
    public final android.widget.RadioButton fourthRadio;
    public final android.widget.RadioButton fifthRadio;
    public final android.widget.RadioButton sixthRadio;
    public final android.widget.RadioButton seventhRadio;
    public final android.widget.RadioButton eighthRadio;
    public final android.widget.RadioButton ninthRadio;
    public final android.widget.RadioGroup firstGroup;
    public final android.widget.RadioGroup secondGroup;
    public final android.widget.RelativeLayout overlayLayout;
    /**
     * A RecyclerView shows nothing until an adapter and a layout manager are set, and this class
     * sets neither.
     */
    public final android.support.v7.widget.RecyclerView listView;
    public final android.widget.TextView firstText;
    /**
     * Chronometer counts up from its base time only after start is called; this class neither sets
     * the base nor starts it.
     */
    public final android.widget.Chronometer timerChronometer;
    public final android.widget.TextView secondText;
    public final android.widget.TextView thirdText;
    public final android.widget.TextView fourthText;
    public final android.widget.TextView fifthText;
    /**
     * These custom views from the app's widget and classroom packages are held here only as
     * references; this class configures none of them.
     */
    public final com.mivator.samakenglish.widget.VideoPlayView videoPlayView;
    public final com.mivator.samakenglish.classroom.CourseLoadFailView courseLoadFailView;
    public final com.mivator.samakenglish.classroom.NetworkTipsView networkTipsView;
    @Bindable
    protected com.mivator.samakenglish.classroom.OneToOneClassroomPresenter loadingState;

    /**
     * Copies each argument into the field of the same name. Many parameters share a type, so
     * passing two same-typed views in swapped order compiles but binds the wrong view.
     */
    protected ClassroomOverlayBinding(android.databinding.DataBindingComponent _bindingComponent,
                                      android.view.View _root, int _localFieldCount, com.mivator.samakenglish.classroom.BitmapBoardLayout boardLayout,
                                      android.support.constraint.ConstraintLayout rootLayout, android.support.constraint.ConstraintLayout contentLayout,
                                      android.widget.FrameLayout leftFrame, android.widget.FrameLayout rightFrame,
                                      android.support.constraint.Guideline topGuideline, android.support.constraint.Guideline middleGuideline,
                                      android.support.constraint.Guideline lowerGuideline, android.support.constraint.Guideline bottomGuideline,
                                      com.mivator.samakenglish.widget.GradeView gradeView, com.mivator.samakenglish.widget.FilterImageView firstFilterImage,
                                      android.widget.ImageView firstImage, com.mivator.samakenglish.widget.FilterImageView secondFilterImage,
                                      android.widget.ImageView secondImage, com.mivator.samakenglish.classroom.AnimationImageView animationImage,
                                      android.widget.ImageView thirdImage, com.mivator.samakenglish.widget.FilterImageView thirdFilterImage,
                                      com.mivator.samakenglish.widget.FilterImageView fourthFilterImage, com.mivator.samakenglish.widget.FilterImageView fifthFilterImage,
                                      android.widget.ImageView fourthImage, com.airbnb.lottie.LottieAnimationView lottieView,
                                      android.widget.LinearLayout buttonLayout, android.widget.RadioButton firstRadio,
                                      android.widget.RadioButton secondRadio, android.widget.RadioButton thirdRadio,
                                      android.widget.RadioButton fourthRadio, android.widget.RadioButton fifthRadio,
                                      android.widget.RadioButton sixthRadio, android.widget.RadioButton seventhRadio,
                                      android.widget.RadioButton eighthRadio, android.widget.RadioButton ninthRadio,
                                      android.widget.RadioGroup firstGroup, android.widget.RadioGroup secondGroup,
                                      android.widget.RelativeLayout overlayLayout, android.support.v7.widget.RecyclerView listView,
                                      android.widget.TextView firstText, android.widget.Chronometer timerChronometer,
                                      android.widget.TextView secondText, android.widget.TextView thirdText,
                                      android.widget.TextView fourthText, android.widget.TextView fifthText,
                                      com.mivator.samakenglish.widget.VideoPlayView videoPlayView, com.mivator.samakenglish.classroom.CourseLoadFailView courseLoadFailView,
                                      com.mivator.samakenglish.classroom.NetworkTipsView networkTipsView) {
        // _localFieldCount is how many observable fields the base class tracks for change
        // callbacks; the value is chosen by whichever subclass calls this constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.boardLayout = boardLayout;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.topGuideline = topGuideline;
        this.middleGuideline = middleGuideline;
        this.lowerGuideline = lowerGuideline;
        this.bottomGuideline = bottomGuideline;
        this.gradeView = gradeView;
        this.firstFilterImage = firstFilterImage;
        this.firstImage = firstImage;
        this.secondFilterImage = secondFilterImage;
        this.secondImage = secondImage;
        this.animationImage = animationImage;
        this.thirdImage = thirdImage;
        this.thirdFilterImage = thirdFilterImage;
        this.fourthFilterImage = fourthFilterImage;
        this.fifthFilterImage = fifthFilterImage;
        this.fourthImage = fourthImage;
        this.lottieView = lottieView;
        this.buttonLayout = buttonLayout;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.fourthRadio = fourthRadio;
        this.fifthRadio = fifthRadio;
        this.sixthRadio = sixthRadio;
        this.seventhRadio = seventhRadio;
        this.eighthRadio = eighthRadio;
        this.ninthRadio = ninthRadio;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.overlayLayout = overlayLayout;
        this.listView = listView;
        this.firstText = firstText;
        this.timerChronometer = timerChronometer;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.videoPlayView = videoPlayView;
        this.courseLoadFailView = courseLoadFailView;
        this.networkTipsView = networkTipsView;
    }
    /**
     * A subclass implements this to store the value and request a rebind; whatever later reads
     * loadingState sees the object passed here.
     */
    public abstract void setLoadingState(com.mivator.samakenglish.classroom.OneToOneClassroomPresenter loadingState);
}
