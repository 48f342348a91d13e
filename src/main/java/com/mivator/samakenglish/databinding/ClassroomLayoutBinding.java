/*
 * Holds direct references to many views of the classroom layout, plus the view model that layout
 * binds to, so callers reach views through fields instead of repeated lookups. Every view field is
 * final and set once by the constructor, which receives the views already resolved.
 * ClassroomLayoutBindingImpl supplies them from its bindings array and implements the one abstract
 * method, setViewModel. The groupRankBinding field is itself a binding and is registered as a
 * child in the constructor, so its pending work and lifecycle follow this one.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;

/**
 * Rebinding, dirty tracking and the root tag come from ViewDataBinding; ClassroomLayoutBindingImpl
 * adds the flag bookkeeping, the click wiring and the view model setter.
 */
public abstract class ClassroomLayoutBinding extends ViewDataBinding {

    /**
     * Public final so any holder of the binding can reach the view directly; like every view field
     * here, it never changes after construction.
     */
    public final com.mivator.samakenglish.classroom.BitmapBoardLayout boardLayout;
    public final android.support.constraint.ConstraintLayout courseWareContainer;
    public final android.support.constraint.ConstraintLayout groupRankContainer;
    public final android.support.constraint.ConstraintLayout paintLayout;
    public final android.support.constraint.ConstraintLayout roomContent;
    public final android.widget.FrameLayout studentFrame;
    public final android.widget.FrameLayout teacherFrame;
    public final android.support.constraint.Guideline topGuideline;
    /**
     * Guideline views are invisible ConstraintLayout anchors that hold positions for other views
     * and draw nothing, so changing one at runtime moves every view constrained to it.
     */
    public final android.support.constraint.Guideline middleGuideline;
    public final android.support.constraint.Guideline courseGuideline;
    public final android.support.constraint.Guideline paintGuideline;
    /**
     * One of five FilterImageView fields (pen, color, size, undo, clear); in
     * ClassroomLayoutBindingImpl these are the only views given click listeners, each forwarding
     * to a matching ClassRoomViewModel method.
     */
    public final com.mivator.samakenglish.widget.FilterImageView penFilterImage;
    public final com.airbnb.lottie.LottieAnimationView activeLottie;
    public final android.widget.ImageView chatNoDataImage;
    public final com.mivator.samakenglish.widget.FilterImageView colorFilterImage;
    public final com.mivator.samakenglish.classroom.AnimationImageView gifImage;
    public final android.widget.ImageView logoImage;
    public final android.widget.ImageView myMicImage;
    public final com.mivator.samakenglish.widget.FilterImageView sizeFilterImage;
    public final com.mivator.samakenglish.widget.FilterImageView undoFilterImage;
    public final com.mivator.samakenglish.widget.FilterImageView clearFilterImage;
    public final android.widget.ImageView toastImage;
    public final android.widget.ImageView wifiImage;
    public final android.widget.LinearLayout durationLayout;
    /**
     * A binding for an included layout rather than a View; the constructor registers it with
     * setContainedBinding so this binding's rebinds and lifecycle owner reach it.
     */
    public final com.mivator.samakenglish.databinding.ClassOverDialogBinding groupRankBinding;
    public final android.widget.RadioButton blueRadio;
    public final android.widget.RadioButton greenRadio;
    public final android.widget.RadioButton orangeRadio;
    public final android.widget.RadioButton purpleRadio;
    public final android.widget.RadioButton redRadio;
    public final android.widget.RadioButton sizeOneRadio;
    public final android.widget.RadioButton sizeThreeRadio;
    public final android.widget.RadioButton sizeFiveRadio;
    public final android.widget.RadioButton yellowRadio;
    /**
     * A RadioGroup keeps at most one of its child RadioButtons checked; the layout decides which
     * of the color and size radios sit in which group, not this class.
     */
    public final android.widget.RadioGroup colorGroup;
    public final android.widget.RadioGroup sizeGroup;
    public final android.widget.RelativeLayout flowerLayout;
    public final android.widget.RelativeLayout lottieLayout;
    public final com.mivator.samakenglish.classroom.RostrumLayout rostrumLayout;
    public final android.support.v7.widget.RecyclerView chatList;
    public final com.mivator.samakenglish.classroom.StudentRecycleView studentList;
    public final android.widget.TextView courseNumberText;
    public final android.widget.TextView diamondText;
    /**
     * Chronometer counts up from its base time once started; nothing in this class sets the base
     * or starts it.
     */
    public final android.widget.Chronometer durationChronometer;
    public final android.widget.TextView myNameText;
    public final android.widget.TextView pageNumText;
    public final android.widget.TextView teacherNameText;
    public final com.mivator.samakenglish.classroom.NetworkTipsView networkTipsView;
    public final com.mivator.samakenglish.widget.ProgressWebView coursewareView;
    @Bindable
    protected com.mivator.samakenglish.classroom.ClassRoomViewModel mViewModel;

    /**
     * Takes every view already looked up and cast by the subclass; each parameter is copied into
     * the field of the same name. Many parameters share a type, so swapping two same-typed
     * arguments compiles but binds the wrong view.
     */
    protected ClassroomLayoutBinding(android.databinding.DataBindingComponent _bindingComponent,
                                     android.view.View _root, int _localFieldCount, com.mivator.samakenglish.classroom.BitmapBoardLayout boardLayout,
                                     android.support.constraint.ConstraintLayout courseWareContainer, android.support.constraint.ConstraintLayout groupRankContainer,
                                     android.support.constraint.ConstraintLayout paintLayout, android.support.constraint.ConstraintLayout roomContent,
                                     android.widget.FrameLayout studentFrame, android.widget.FrameLayout teacherFrame,
                                     android.support.constraint.Guideline topGuideline, android.support.constraint.Guideline middleGuideline,
                                     android.support.constraint.Guideline courseGuideline, android.support.constraint.Guideline paintGuideline,
                                     com.mivator.samakenglish.widget.FilterImageView penFilterImage, com.airbnb.lottie.LottieAnimationView activeLottie,
                                     android.widget.ImageView chatNoDataImage, com.mivator.samakenglish.widget.FilterImageView colorFilterImage,
                                     com.mivator.samakenglish.classroom.AnimationImageView gifImage, android.widget.ImageView logoImage,
                                     android.widget.ImageView myMicImage, com.mivator.samakenglish.widget.FilterImageView sizeFilterImage,
                                     com.mivator.samakenglish.widget.FilterImageView undoFilterImage, com.mivator.samakenglish.widget.FilterImageView clearFilterImage,
                                     android.widget.ImageView toastImage, android.widget.ImageView wifiImage, android.widget.LinearLayout durationLayout,
                                     com.mivator.samakenglish.databinding.ClassOverDialogBinding groupRankBinding, android.widget.RadioButton blueRadio,
                                     android.widget.RadioButton greenRadio, android.widget.RadioButton orangeRadio, android.widget.RadioButton purpleRadio,
                                     android.widget.RadioButton redRadio, android.widget.RadioButton sizeOneRadio, android.widget.RadioButton sizeThreeRadio,
                                     android.widget.RadioButton sizeFiveRadio, android.widget.RadioButton yellowRadio, android.widget.RadioGroup colorGroup,
                                     android.widget.RadioGroup sizeGroup, android.widget.RelativeLayout flowerLayout, android.widget.RelativeLayout lottieLayout,
                                     com.mivator.samakenglish.classroom.RostrumLayout rostrumLayout, android.support.v7.widget.RecyclerView chatList,
                                     com.mivator.samakenglish.classroom.StudentRecycleView studentList, android.widget.TextView courseNumberText,
                                     android.widget.TextView diamondText, android.widget.Chronometer durationChronometer, android.widget.TextView myNameText,
                                     android.widget.TextView pageNumText, android.widget.TextView teacherNameText,
                                     com.mivator.samakenglish.classroom.NetworkTipsView networkTipsView, com.mivator.samakenglish.widget.ProgressWebView coursewareView) {
        // _localFieldCount tells the base class how many observable fields to track;
        // ClassroomLayoutBindingImpl passes 1, the slot used for groupRankBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.boardLayout = boardLayout;
        this.courseWareContainer = courseWareContainer;
        this.groupRankContainer = groupRankContainer;
        this.paintLayout = paintLayout;
        this.roomContent = roomContent;
        this.studentFrame = studentFrame;
        this.teacherFrame = teacherFrame;
        this.topGuideline = topGuideline;
        this.middleGuideline = middleGuideline;
        this.courseGuideline = courseGuideline;
        this.paintGuideline = paintGuideline;
        this.penFilterImage = penFilterImage;
        this.activeLottie = activeLottie;
        this.chatNoDataImage = chatNoDataImage;
        this.colorFilterImage = colorFilterImage;
        this.gifImage = gifImage;
        this.logoImage = logoImage;
        this.myMicImage = myMicImage;
        this.sizeFilterImage = sizeFilterImage;
        this.undoFilterImage = undoFilterImage;
        this.clearFilterImage = clearFilterImage;
        this.toastImage = toastImage;
        this.wifiImage = wifiImage;
        this.durationLayout = durationLayout;
        this.groupRankBinding = groupRankBinding;
        // Registers the included binding as a child so it is rebound and invalidated along with
        // this one; it must come after the assignment above because it reads
        // this.groupRankBinding.
        setContainedBinding(this.groupRankBinding);
        this.blueRadio = blueRadio;
        this.greenRadio = greenRadio;
        this.orangeRadio = orangeRadio;
        this.purpleRadio = purpleRadio;
        this.redRadio = redRadio;
        this.sizeOneRadio = sizeOneRadio;
        this.sizeThreeRadio = sizeThreeRadio;
        this.sizeFiveRadio = sizeFiveRadio;
        this.yellowRadio = yellowRadio;
        this.colorGroup = colorGroup;
        this.sizeGroup = sizeGroup;
        this.flowerLayout = flowerLayout;
        this.lottieLayout = lottieLayout;
        this.rostrumLayout = rostrumLayout;
        this.chatList = chatList;
        this.studentList = studentList;
        this.courseNumberText = courseNumberText;
        this.diamondText = diamondText;
        this.durationChronometer = durationChronometer;
        this.myNameText = myNameText;
        this.pageNumText = pageNumText;
        this.teacherNameText = teacherNameText;
        this.networkTipsView = networkTipsView;
        this.coursewareView = coursewareView;
    }
    /**
     * ClassroomLayoutBindingImpl implements this by storing the model, setting a dirty bit and
     * requesting a rebind; click handlers read the stored value at click time, so a null model
     * turns those clicks into no-ops.
     */
    public abstract void setViewModel(com.mivator.samakenglish.classroom.ClassRoomViewModel viewModel);
}
