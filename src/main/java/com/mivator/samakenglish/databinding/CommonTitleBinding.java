/*
 * Binding for a shared title layout: a toolbar area with left and right images, a title and
 * subtitle, and two included child bindings in one container. Setting the activity raises flag
 * 0x4. executeBindings then wraps the activity in reusable listener objects, sends left-image
 * clicks to onClickLeft, and sends right-image and subtitle clicks to onClickRight. It runs the
 * binding pass on both child bindings every time. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also forward to those children, so the whole tree stays in step.
 */
package com.mivator.samakenglish.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.mivator.samakenglish.widget.FilterImageView;

public class CommonTitleBinding extends BaseCommonBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the 12 slots. The container at slot 4 includes progress_layout and
        // reload_layout, whose child bindings go into slots 5 and 6.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(4, 
            new String[] {"progress_layout", "reload_layout"},
            new int[] {5, 6},
            new int[] {com.mivator.samakenglish.R.layout.progress_layout,
                com.mivator.samakenglish.R.layout.reload_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids for plain views without binding tags, mapped to slots 7–11 and cast in the
        // constructor.
        sViewsWithIds.put(com.mivator.samakenglish.R.id.iv_bg, 7);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.llayout_bg, 8);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.toolbar, 9);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.tv_common_title, 10);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.ll_content_view, 11);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Created on the first pass that has an activity and reused afterwards, with only its activity
     * swapped, so no new listener object is made per pass.
     */
    @Nullable
    private LeftClickListener leftClickListener;
    @Nullable
    private RightClickListener rightClickListener;

    public CommonTitleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CommonTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 lets onFieldChange receive ids 0 and 1 for the two child
        // bindings. Slot 6 is cast to EmptyButtonBinding even though its include is reload_layout.
        super(bindingComponent, root, 2
            , (ProgressLayoutBinding) bindings[5]
            , (ImageView) bindings[7]
            , (FilterImageView) bindings[1]
            , (FilterImageView) bindings[2]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[8]
            , (EmptyButtonBinding) bindings[6]
            , (RelativeLayout) bindings[4]
            , (Toolbar) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            );
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        super.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x8, which falls inside the 0xc mask that executeBindings checks, so a full
                // invalidation rebinds the click listeners as well as the children.
                mDirtyFlags = 0x8L;
        }
        toolbarLayout.invalidateAll();
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either child binding has unapplied changes, even if this
        // binding's own flags are zero.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the activity. A value of another type throws ClassCastException.
        if (2 == variableId) {
            setActivity((com.mivator.samakenglish.common.BaseCommonActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.mivator.samakenglish.common.BaseCommonActivity Activity) {
        // Writes the superclass field before raising bit 0x4, so the next pass reads the new
        // activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to the child bindings so that they react to the same lifecycle.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        bottomBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 raises bit 0x1 and slot 1 raises bit 0x2. Neither bit is in the 0xc mask, so
            // they make hasPendingBindings report true without changing the listeners.
            case 0 :
                return onTitleModelChanged((EmptyButtonBinding) object, fieldId);
            case 1 :
                return onContentModelChanged((ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleModelChanged(EmptyButtonBinding TitleModel, int fieldId) {
        // Only field id 0 marks this binding dirty. Any other field id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onContentModelChanged(ProgressLayoutBinding ContentModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivator.samakenglish.common.BaseCommonActivity mActivity = this.mActivity;
        android.view.View.OnClickListener activityOnClickLeftAndroidViewViewC = null;
        android.view.View.OnClickListener activityOnClickRightAndroidViewViewD = null;

        // Example: setActivity(null) raises 0x4, both listener locals stay null, and the three
        // views have their click handlers removed.
        if ((dirtyFlags & 0xcL) != 0) {
            if(mActivity != null) {
                // read mActivity::onClickLeft
                activityOnClickLeftAndroidViewViewC = (((leftClickListener == null) ? (leftClickListener = new LeftClickListener()) : leftClickListener).withActivity(mActivity));
                // read mActivity::onClickRight
                activityOnClickRightAndroidViewViewD = (((rightClickListener == null) ? (rightClickListener = new RightClickListener()) : rightClickListener).withActivity(mActivity));
            }


        this.imageLeft.setOnClickListener(activityOnClickLeftAndroidViewViewC);
        this.imageRight.setOnClickListener(activityOnClickRightAndroidViewViewD);
        // The subtitle shares the right-image listener, so a tap on either one calls onClickRight.
        this.subtitleText.setOnClickListener(activityOnClickRightAndroidViewViewD);
        }
        // children
        executeBindingsOn(toolbarLayout);
        // Runs outside the flag check, so both children get a pass on every parent pass even when
        // none of the parent's own bits were set.
        executeBindingsOn(bottomBar);
    }
    @NBSInstrumented
    public static class LeftClickListener implements android.view.View.OnClickListener{
        private com.mivator.samakenglish.common.BaseCommonActivity activity;
        public LeftClickListener withActivity(com.mivator.samakenglish.common.BaseCommonActivity activity) {
            this.activity = activity;
            return activity == null? null:this;
        }
        @Override
        public void onClick(android.view.View view) {
            //  read mActivity::onClickLeft
            com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(view, this);
            activity.onClickLeft(view);
            com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
        }
    }
    @NBSInstrumented
    public static class RightClickListener implements android.view.View.OnClickListener{
        private com.mivator.samakenglish.common.BaseCommonActivity activity;
        public RightClickListener withActivity(com.mivator.samakenglish.common.BaseCommonActivity activity) {
            this.activity = activity;
            return activity == null? null:this;
        }
        @Override
        public void onClick(android.view.View view) {
            //  read mActivity::onClickRight
            com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(view, this);
            activity.onClickRight(view);
            com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
        }
    }
    /**
     * Starts with every bit set, then invalidateAll in the constructor overwrites it with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
