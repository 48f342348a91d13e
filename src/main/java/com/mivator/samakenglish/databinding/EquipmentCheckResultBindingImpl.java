/*
 * Binds the equipment-check result layout and the two stubs inside it. The public constructor maps
 * twelve ids into a 13-slot array, and the private constructor wraps slots 9 and 10 in
 * ViewStubProxy objects and tells each proxy which binding contains it. The dirty flags work as in
 * the other bindings. executeBindings also forwards each pass to the binding of any stub that has
 * been inflated, so the nested views refresh together with this one.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.check.EquipmentCheckResultFragment;
import com.mivator.samakenglish.widget.VoiceButton;

public class EquipmentCheckResultBindingImpl extends EquipmentCheckResultBinding  {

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
        sViewsWithIds.put(R.id.guideline8, 7);
        sViewsWithIds.put(R.id.iv_voice, 8);
        sViewsWithIds.put(R.id.vs_error, 9);
        sViewsWithIds.put(R.id.vs_pass, 10);
        sViewsWithIds.put(R.id.btn_again, 11);
        // btn_again takes slot 11 and btn_exit slot 12, the same order the base constructor
        // expects.
        sViewsWithIds.put(R.id.btn_exit, 12);
    }
    // views
    private final ConstraintLayout mboundView0;

    public EquipmentCheckResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private EquipmentCheckResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The stubs are wrapped rather than cast, because the base fields are ViewStubProxy while
        // the array holds the raw ViewStub.
        super(bindingComponent, root, 0
            , (VoiceButton) bindings[11]
            , (VoiceButton) bindings[12]
            , (Guideline) bindings[1]
            , (Guideline) bindings[2]
            , (Guideline) bindings[3]
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (ConstraintLayout) bindings[8]
            , new ViewStubProxy((ViewStub) bindings[9])
            , new ViewStubProxy((ViewStub) bindings[10])
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering this binding as the container lets each proxy create its inner binding
        // against this one when its stub inflates.
        this.vsError.setContainingBinding(this);
        this.vsPass.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (value 2) marks a full refresh of this binding. The stub bindings are not
                // reached until executeBindings runs.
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
        // Only id 1 is accepted, as the result fragment; other ids return false.
        if (1 == variableId) {
            setResultFragment((EquipmentCheckResultFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment without marking anything dirty.
     */
    public void setResultFragment(EquipmentCheckResultFragment ResultFragment) {
        this.mResultFragment = ResultFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub inflates, so a pass before then skips the nested
        // layout. Once the stub is inflated, executeBindingsOn runs that binding's pending work
        // right away.
        if ((vsError.getBinding()) != null) {
            executeBindingsOn(vsError.getBinding());
        }
        if ((vsPass.getBinding()) != null) {
            executeBindingsOn(vsPass.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
