/*
 * Binds the equipment-check home layout. Twelve view ids map to slots 1 to 12, mapBindings fills a
 * 13-slot array from the root, and the private constructor casts each slot into the base-class
 * fields while keeping the root in a private field. One variable, the home fragment, is accepted
 * under id 1. The dirty-flag word is read and written under the object's lock, tells
 * hasPendingBindings whether a pass is due, and is cleared by executeBindings.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.check.EquipmentCheckHomeFragment;
import com.mivator.samakenglish.widget.VoiceButton;

public class EquipmentCheckHomeBindingImpl extends EquipmentCheckHomeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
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
        sViewsWithIds.put(R.id.tv_question, 9);
        sViewsWithIds.put(R.id.iv_voice, 10);
        sViewsWithIds.put(R.id.btn_cant_hear, 11);
        // btn_can_hear is in the last slot, 12, after btn_cant_hear at 11. The constructor still
        // passes it first, because the base class takes btnCanHear first.
        sViewsWithIds.put(R.id.btn_can_hear, 12);
    }
    // views
    private final ConstraintLayout mboundView0;

    public EquipmentCheckHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private EquipmentCheckHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (VoiceButton) bindings[12]
            , (VoiceButton) bindings[11]
            , (Guideline) bindings[1]
            , (Guideline) bindings[2]
            , (Guideline) bindings[3]
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (Guideline) bindings[8]
            , (ImageView) bindings[10]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the root's layout tag once the root has been mapped. setRootTag then links this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (value 2) stands for a full refresh. The pass requested here runs
                // executeBindings later, not at once.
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
        // Any id other than 1 leaves the fragment unchanged and returns false, so the caller can
        // tell the variable was not taken.
        if (1 == variableId) {
            setHomeFragment((EquipmentCheckHomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment only; the dirty flags and rebinding are left untouched.
     */
    public void setHomeFragment(EquipmentCheckHomeFragment HomeFragment) {
        this.mHomeFragment = HomeFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed in one locked step, so no invalidateAll is lost
            // between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
