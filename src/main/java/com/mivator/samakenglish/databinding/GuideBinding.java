/*
 * Abstract base exposing the guide screen's close button, controller, ten guidelines, video view,
 * progress bar and content layout as final fields, plus a bindable GuideActivity. A subclass
 * passes the mapped views to the constructor, and all of them are fixed once it returns.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.pili.pldroid.player.widget.PLVideoView;
import com.mivator.samakenglish.guide.GuideActivity;
import com.mivator.samakenglish.widget.GuideController;

public abstract class GuideBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final GuideController guideController;
    @NonNull
    public final Guideline guideline0;
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final Guideline guideline4;
    @NonNull
    public final Guideline guideline5;
    @NonNull
    public final Guideline guideline6;
    @NonNull
    public final Guideline guideline7;
    @NonNull
    public final Guideline guideline8;
    @NonNull
    public final Guideline guideline9;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * This is the inner content layout that a subclass passes in, which may differ from the
     * binding's root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final PLVideoView videoView;
    /**
     * Protected with no setter here, so a subclass must provide the way to set it.
     */
    @Bindable
    protected GuideActivity mActivity;

    /**
     * The parameter order is not the field order: closeButton, rootLayout, guideController,
     * guideline0 to guideline9, videoView, then progressBar. A subclass must match this order
     * exactly.
     */
    protected GuideBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageButton closeButton, ConstraintLayout rootLayout, GuideController guideController, Guideline guideline0, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6, Guideline guideline7, Guideline guideline8, Guideline guideline9, PLVideoView videoView, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.guideController = guideController;
        this.guideline0 = guideline0;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.guideline7 = guideline7;
        this.guideline8 = guideline8;
        this.guideline9 = guideline9;
        this.videoView = videoView;
        this.progressBar = progressBar;
    }
}
