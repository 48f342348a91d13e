/*
 * Concrete binding for the first device-check layout: mapBindings fills ten slots, with the root
 * ConstraintLayout in slot 0 and nine views with ids in slots 1 to 9, and those nine go to
 * EquipmentCheckSmallBinding. No view is bound to data. A long dirty flag marks a pending rebind:
 * invalidateAll sets it and executeBindings clears it. The fragment passed through setVariable is
 * only stored.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.check.EquipmentCheckHomeFragment;
import com.mivator.samakenglish.widget.VoiceButton;

public class FragmentCheckFirstBinding extends EquipmentCheckSmallBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline1, 1);
    sViewsWithIds.put(R.id.guideline2, 2);
    sViewsWithIds.put(R.id.guideline3, 3);
    sViewsWithIds.put(R.id.guideline4, 4);
    sViewsWithIds.put(R.id.guideline5, 5);
    sViewsWithIds.put(R.id.guideline6, 6);
    sViewsWithIds.put(R.id.guideline7, 7);
    sViewsWithIds.put(R.id.tv_tips_small, 8);
    sViewsWithIds.put(R.id.btnCheck, 9);
  }
  /**
   * Starts as all ones, so hasPendingBindings is true even before the constructor's invalidateAll
   * sets it to 0x2.
   */
  private long mDirtyFlags = -1L;
  // views
  private final ConstraintLayout rootLayout;

  public FragmentCheckFirstBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentCheckFirstBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments must follow the superclass parameter order: slot 9 (R.id.btnCheck) comes first
    // as the button, then guideline slots 1 to 7, then slot 8 (R.id.tv_tips_small).
    super(bindingComponent, root, 0
        , (VoiceButton) bindings[9]
        , (Guideline) bindings[1]
        , (Guideline) bindings[2]
        , (Guideline) bindings[3]
        , (Guideline) bindings[4]
        , (Guideline) bindings[5]
        , (Guideline) bindings[6]
        , (Guideline) bindings[7]
        , (TextView) bindings[8]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      if (1 == variableId) {
        setFragment((EquipmentCheckHomeFragment) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setFragment(EquipmentCheckHomeFragment Fragment) {
    mFragment = Fragment;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Reads and clears the flags under the same lock that invalidateAll and hasPendingBindings
    // use. An invalidate that arrives after the clear sets the flag again and is not overwritten.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
