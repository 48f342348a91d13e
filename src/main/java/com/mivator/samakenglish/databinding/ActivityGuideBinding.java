/*
 * Binds the guide screen by mapping its root and 15 id-listed views into a 16-slot array and
 * passing 15 of them to GuideBinding. It accepts a GuideActivity under variable id 1 but never
 * applies it to any view. The dirty flags track only a pending first pass, which executeBindings
 * clears.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.guide.GuideActivity;

public class ActivityGuideBinding extends GuideBinding {

    /**
     * Null because the layout maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 15 come from ids; slot 0 is the root, read directly by the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline0, 1);
        sViewsWithIds.put(R.id.guideline1, 2);
        sViewsWithIds.put(R.id.guideline2, 3);
        sViewsWithIds.put(R.id.guideline3, 4);
        // cl_content in slot 5 becomes GuideBinding's rootLayout field. The actual root is slot 0,
        // held in mboundView0.
        sViewsWithIds.put(R.id.cl_content, 5);
        sViewsWithIds.put(R.id.guideline4, 6);
        sViewsWithIds.put(R.id.guideline5, 7);
        sViewsWithIds.put(R.id.guideline6, 8);
        sViewsWithIds.put(R.id.guideline7, 9);
        sViewsWithIds.put(R.id.guideline8, 10);
        sViewsWithIds.put(R.id.guideline9, 11);
        sViewsWithIds.put(R.id.pl_video, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.gcl_controller, 14);
        sViewsWithIds.put(R.id.btn_exit_full, 15);
    }

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityGuideBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover the root plus the 15 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityGuideBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 15 (btn_exit_full) becomes closeButton, slot 14 becomes guideController, slot 12
        // becomes videoView and slot 13 becomes progressBar. The guidelines are passed in id
        // order, skipping slot 5.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[15]
                , (android.support.constraint.ConstraintLayout) bindings[5]
                , (com.mivator.samakenglish.widget.GuideController) bindings[14]
                , (android.support.constraint.Guideline) bindings[1]
                , (android.support.constraint.Guideline) bindings[2]
                , (android.support.constraint.Guideline) bindings[3]
                , (android.support.constraint.Guideline) bindings[4]
                , (android.support.constraint.Guideline) bindings[6]
                , (android.support.constraint.Guideline) bindings[7]
                , (android.support.constraint.Guideline) bindings[8]
                , (android.support.constraint.Guideline) bindings[9]
                , (android.support.constraint.Guideline) bindings[10]
                , (android.support.constraint.Guideline) bindings[11]
                , (com.pili.pldroid.player.widget.PLVideoView) bindings[12]
                , (android.widget.ProgressBar) bindings[13]
        );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2. No pass here reads specific bits, so this only makes
            // hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Any object other than a GuideActivity or null throws on the cast. Other ids return
            // false without storing anything.
            case 1:
                setActivity((GuideActivity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the activity without setting a dirty bit, notifying or requesting a rebind, and no
     * binding step reads it.
     */
    public void setActivity(@Nullable GuideActivity activity) {
        this.mActivity = activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Always false; the superclass was given 0 local fields, so none are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock; there are no view updates to apply.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
