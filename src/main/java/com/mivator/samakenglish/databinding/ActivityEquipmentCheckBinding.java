/*
 * Abstract base that holds the equipment check layout's progress view, content frame, start and
 * end guidelines, and a bindable EquipmentCheckActivity. A subclass must supply these views from
 * its mapped layout.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.FrameLayout;

import com.mivator.samakenglish.check.EquipmentCheckActivity;
import com.mivator.samakenglish.widget.CheckProgressView;

public abstract class ActivityEquipmentCheckBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final CheckProgressView progressView;
    /**
     * Protected and with no setter here, so only a subclass can assign it.
     */
    @Bindable
    protected EquipmentCheckActivity mActivity;

    /**
     * The parameter order differs from the field order. Callers must pass progressView, then
     * contentLayout, guidelineStart and guidelineEnd.
     */
    protected ActivityEquipmentCheckBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CheckProgressView progressView, FrameLayout contentLayout, Guideline guidelineStart, Guideline guidelineEnd) {
        super(bindingComponent, root, localFieldCount);
        this.progressView = progressView;
        this.contentLayout = contentLayout;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
    }
}
