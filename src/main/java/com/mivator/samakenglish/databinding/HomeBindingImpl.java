/*
 * Binds the home layout through a static table that maps each of thirty view ids to a slot.
 * mapBindings fills the slot array once. The private constructor then casts each slot to its view
 * type and passes the views to HomeBinding in that class's parameter order. The root layout sits
 * in slot 0 and becomes contentLayout. A set activity is kept in mActivity. The dirty flags only
 * record whether a rebind is pending; executeBindings clears them without touching any view.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.main.HomeActivity;

/**
 * Binds the home layout activity_home: the root is the content layout, every other view is found
 * by its id. The activity variable is stored, but no view reads it.
 */
public class HomeBindingImpl extends HomeBinding {

    /**
     * The layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the two pair images and the title text.
        sViewsWithIds.put(R.id.iv_pair_first, 1);
        sViewsWithIds.put(R.id.iv_pair_second, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        // Guidelines 0 to 14 take slots 4 to 18, each at its number plus four, e.g. guideline9 in
        // slot 13.
        sViewsWithIds.put(R.id.guideline0, 4);
        sViewsWithIds.put(R.id.guideline1, 5);
        sViewsWithIds.put(R.id.guideline2, 6);
        sViewsWithIds.put(R.id.guideline3, 7);
        sViewsWithIds.put(R.id.guideline4, 8);
        sViewsWithIds.put(R.id.guideline5, 9);
        sViewsWithIds.put(R.id.guideline6, 10);
        sViewsWithIds.put(R.id.guideline7, 11);
        sViewsWithIds.put(R.id.guideline8, 12);
        sViewsWithIds.put(R.id.guideline9, 13);
        sViewsWithIds.put(R.id.guideline10, 14);
        sViewsWithIds.put(R.id.guideline11, 15);
        sViewsWithIds.put(R.id.guideline12, 16);
        sViewsWithIds.put(R.id.guideline13, 17);
        sViewsWithIds.put(R.id.guideline14, 18);
        // Slots 19 to 21 hold images c to e.
        sViewsWithIds.put(R.id.iv_image_c, 19);
        sViewsWithIds.put(R.id.iv_image_d, 20);
        sViewsWithIds.put(R.id.iv_image_e, 21);
        // Slots 22 to 26 hold the filter image, the avatar, the long-press view, the header and
        // the home list.
        sViewsWithIds.put(R.id.fiv_filter, 22);
        sViewsWithIds.put(R.id.civ_avatar, 23);
        sViewsWithIds.put(R.id.lpv_long_press, 24);
        sViewsWithIds.put(R.id.rl_header, 25);
        sViewsWithIds.put(R.id.rv_home, 26);
        // Slots 27 to 30 hold texts b to e, the last of the ids.
        sViewsWithIds.put(R.id.tv_text_b, 27);
        sViewsWithIds.put(R.id.tv_text_c, 28);
        sViewsWithIds.put(R.id.tv_text_d, 29);
        sViewsWithIds.put(R.id.tv_text_e, 30);
    }

    /**
     * Starts with every bit set, so the binding stays dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public HomeBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots: the root at 0 plus ids in slots 1 to 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private HomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow HomeBinding's constructor order; the root from slot 0 comes
        // fourth, between the title and the guidelines. A wrong slot index between two views of
        // the same type compiles and runs but binds the wrong view; between different types it
        // throws a ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (android.support.constraint.Guideline) bindings[4]
                , (android.support.constraint.Guideline) bindings[5]
                , (android.support.constraint.Guideline) bindings[6]
                , (android.support.constraint.Guideline) bindings[7]
                , (android.support.constraint.Guideline) bindings[8]
                , (android.support.constraint.Guideline) bindings[9]
                , (android.support.constraint.Guideline) bindings[10]
                , (android.support.constraint.Guideline) bindings[11]
                , (android.support.constraint.Guideline) bindings[12]
                , (android.support.constraint.Guideline) bindings[13]
                , (android.support.constraint.Guideline) bindings[14]
                , (android.support.constraint.Guideline) bindings[15]
                , (android.support.constraint.Guideline) bindings[16]
                , (android.support.constraint.Guideline) bindings[17]
                , (android.support.constraint.Guideline) bindings[18]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (com.mivator.samakenglish.widget.FilterImageView) bindings[22]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[23]
                , (com.mivator.samakenglish.widget.LongPressView) bindings[24]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.support.v7.widget.RecyclerView) bindings[26]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[30]
        );
        // contentLayout is the root view; its layout tag is cleared before the binding tags the
        // root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value leaves hasPendingBindings true until executeBindings clears it.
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
            // Variable id 1 carries the activity; other ids return false.
            case 1:
                setActivity((HomeActivity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable HomeActivity activity) {
        // Stored only: no flag is set and no rebind is requested, so no view changes.
        this.mActivity = activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields exist, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is the whole bind.
            mDirtyFlags = 0;
        }
    }
}
