/*
 * Binds the seat-list layout. Five ids map to slots 1 to 5, mapBindings fills a 6-slot array with
 * the root in slot 0, and the private constructor passes the views to the base class while keeping
 * the root privately. The seat-list fragment is accepted under variable id 1. The locked
 * dirty-flag word records when a pass is due until executeBindings clears it.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.classroom.SeatListFragment;

public class SeatListBindingImpl extends SeatListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the layout's order, not the order of the fields: tv_tip is slot 2 and
        // guideline2 is slot 3.
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.guideline2, 3);
        sViewsWithIds.put(R.id.tv_count, 4);
        sViewsWithIds.put(R.id.rv_seat_list, 5);
    }
    // views
    private final ConstraintLayout mboundView0;

    public SeatListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SeatListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // So the second guideline argument is bindings[3], tvTip (passed last) is bindings[2], and
        // the RecyclerView comes from slot 5.
        super(bindingComponent, root, 0
            , (Guideline) bindings[1]
            , (Guideline) bindings[3]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (value 2) marks a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Other ids return false and leave the fragment unchanged.
        if (1 == variableId) {
            setSeatListFragment((SeatListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSeatListFragment(SeatListFragment SeatListFragment) {
        this.mSeatListFragment = SeatListFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step, so no concurrent invalidation is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
