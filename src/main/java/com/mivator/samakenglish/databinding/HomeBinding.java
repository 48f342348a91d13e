/*
 * Abstract base that holds the home screen's mapped views as final fields, along with a bindable
 * HomeActivity. A subclass supplies the views through one long constructor and must implement
 * setActivity. Views are only stored here; there is no listener wiring or rebinding logic in this
 * class.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.samakenglish.main.HomeActivity;
import com.mivator.samakenglish.widget.FilterImageView;
import com.mivator.samakenglish.widget.LongPressView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HomeBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarImage;
    /**
     * Assigned from the constructor's imageViewA parameter.
     */
    @NonNull
    public final ImageView pairFirst;
    /**
     * Assigned from the constructor's imageViewB parameter.
     */
    @NonNull
    public final ImageView pairSecond;
    @NonNull
    public final ImageView imageViewC;
    @NonNull
    public final ImageView imageViewD;
    @NonNull
    public final ImageView imageViewE;
    @NonNull
    public final FilterImageView filterImageView;
    /**
     * Fifteen guidelines, numbered 0 to 14, are held, and all of them are passed to the
     * constructor in numeric order.
     */
    @NonNull
    public final Guideline guideline0;
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline10;
    @NonNull
    public final Guideline guideline11;
    @NonNull
    public final Guideline guideline12;
    @NonNull
    public final Guideline guideline13;
    @NonNull
    public final Guideline guideline14;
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
    public final RelativeLayout headerLayout;
    /**
     * Only a subclass can set this, through its implementation of the abstract setActivity.
     */
    @Bindable
    protected HomeActivity mActivity;
    @NonNull
    public final LongPressView longPressView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Assigned from the constructor's rootLayout parameter, so it is the view a subclass passes in
     * that position, which may differ from the binding's root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView textViewB;
    @NonNull
    public final TextView textViewC;
    @NonNull
    public final TextView textViewD;
    @NonNull
    public final TextView textViewE;
    @NonNull
    public final TextView titleText;

    /**
     * Three parameters are stored under different names: imageViewA goes to pairFirst, imageViewB
     * to pairSecond and rootLayout to contentLayout. The parameters are ordered differently from
     * the fields, so a subclass must pass views by this signature, not by the field list.
     */
    protected HomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageViewA, ImageView imageViewB, TextView titleText, ConstraintLayout rootLayout, Guideline guideline0, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6, Guideline guideline7, Guideline guideline8, Guideline guideline9, Guideline guideline10, Guideline guideline11, Guideline guideline12, Guideline guideline13, Guideline guideline14, ImageView imageViewC, ImageView imageViewD, ImageView imageViewE, FilterImageView filterImageView, CircleImageView avatarImage, LongPressView longPressView, RelativeLayout headerLayout, RecyclerView recyclerView, TextView textViewB, TextView textViewC, TextView textViewD, TextView textViewE) {
        super(bindingComponent, root, localFieldCount);
        this.pairFirst = imageViewA;
        this.pairSecond = imageViewB;
        this.titleText = titleText;
        this.contentLayout = rootLayout;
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
        this.guideline10 = guideline10;
        this.guideline11 = guideline11;
        this.guideline12 = guideline12;
        this.guideline13 = guideline13;
        this.guideline14 = guideline14;
        this.imageViewC = imageViewC;
        this.imageViewD = imageViewD;
        this.imageViewE = imageViewE;
        this.filterImageView = filterImageView;
        this.avatarImage = avatarImage;
        this.longPressView = longPressView;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.textViewB = textViewB;
        this.textViewC = textViewC;
        this.textViewD = textViewD;
        this.textViewE = textViewE;
    }

    /**
     * Declared abstract here, so each concrete subclass decides how the activity is stored and
     * whether a rebind follows.
     */
    public abstract void setActivity(@Nullable HomeActivity activity);
}
