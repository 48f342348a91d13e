/*
 * Binds the class-over dialog layout. A static table gives each view id an array slot, the public
 * constructor lets ViewDataBinding.mapBindings fill an 18-slot array from the inflated root, and
 * the private constructor casts the slots into the base-class fields. After that, one dirty-flag
 * word guarded by the object's lock tracks pending work: invalidateAll sets it and asks for a
 * rebind, hasPendingBindings reports it, and executeBindings takes and clears it. The view model
 * can be set by id or directly, and no observable fields are watched.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.classroom.ClassRoomViewModel;
import com.mivator.samakenglish.widget.ClassRoomDiamondRankView;
import com.mivator.samakenglish.widget.GroupDiamondRankView;

public class ClassOverDialogBindingImpl extends ClassOverDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to an array slot. Slot 0 is reserved for the root view, so entries start
     * at 1, and the highest entry, 17, gives the array size of 18 used below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.guideline2, 2);
        sViewsWithIds.put(R.id.guideline3, 3);
        sViewsWithIds.put(R.id.guideline4, 4);
        sViewsWithIds.put(R.id.guideline5, 5);
        sViewsWithIds.put(R.id.guideline6, 6);
        sViewsWithIds.put(R.id.guideline7, 7);
        sViewsWithIds.put(R.id.guideline8, 8);
        sViewsWithIds.put(R.id.guideline9, 9);
        sViewsWithIds.put(R.id.lav_bell, 10);
        sViewsWithIds.put(R.id.tv_tips_over, 11);
        sViewsWithIds.put(R.id.tv_diamond, 12);
        sViewsWithIds.put(R.id.btn_do_homework, 13);
        sViewsWithIds.put(R.id.btn_no_do, 14);
        sViewsWithIds.put(R.id.rv_group, 15);
        sViewsWithIds.put(R.id.rv_normal, 16);
        sViewsWithIds.put(R.id.iv_no_diamond, 17);
    }

    public ClassOverDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ClassOverDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by number, not by their position in the table. tv_tips_over was put at 11
        // and tv_diamond at 12, so bindings[12] goes to tvDiamond and bindings[11] to tvTipsOver.
        // The 0 tells the base class there are no observable fields to watch.
        super(bindingComponent, root, 0
            , (Button) bindings[13]
            , (Button) bindings[14]
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[1]
            , (Guideline) bindings[2]
            , (Guideline) bindings[3]
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (Guideline) bindings[8]
            , (Guideline) bindings[9]
            , (ImageView) bindings[17]
            , (LottieAnimationView) bindings[10]
            , (GroupDiamondRankView) bindings[15]
            , (ClassRoomDiamondRankView) bindings[16]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            );
        // Clears the layout tag on the root now that mapBindings has used it to find the root.
        // setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones, so the flags end
        // at 0x2 and a first binding pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 (value 2) is set. The layouts here that have no variable use bit 0
                // (value 1) for the same purpose.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The view model has variable id 1, as in the other bindings; other ids return false.
        if (1 == variableId) {
            setViewModel((ClassRoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without touching the dirty flags or requesting a rebind.
     */
    public void setViewModel(ClassRoomViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never marks this binding dirty. With a local field
        // count of 0, there are no fields to report anyway.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock. A concurrent invalidateAll therefore
        // either lands before the snapshot or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
