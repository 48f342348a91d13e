/*
 * Concrete binding for the permission check layout: it maps fifteen slots, with the root
 * ConstraintLayout in slot 0 and fourteen views with ids after it. It passes the fourteen to
 * EquipmentSettingBinding and keeps the root privately. Apart from storing the fragment given
 * through setVariable, it only tracks one dirty-flag long: invalidateAll sets it and asks for a
 * rebind, hasPendingBindings reports whether it is non-zero, and executeBindings resets it.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.check.EquipmentCheckHomeFragment;
import com.mivator.samakenglish.widget.VoiceButton;

public class FragmentCheckPermissionBinding extends EquipmentSettingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Twelve guidelines take slots 1 to 12, the setting view takes slot 13 and the button takes
    // slot 14.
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
    sViewsWithIds.put(R.id.guideline10, 10);
    sViewsWithIds.put(R.id.guideline11, 11);
    sViewsWithIds.put(R.id.guideline12, 12);
    sViewsWithIds.put(R.id.tv_setting, 13);
    sViewsWithIds.put(R.id.btnToSet, 14);
  }
  private long mDirtyFlags = -1L;
  // views
  private final ConstraintLayout rootLayout;

  public FragmentCheckPermissionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentCheckPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order must match the EquipmentSettingBinding constructor. Slot 14 (R.id.btnToSet) comes
    // first, then guideline slots 1, 10, 11, 12 and 2 through 9. Slot 13 (R.id.tv_setting) comes
    // last and is cast to ImageView.
    super(bindingComponent, root, 0
        , (VoiceButton) bindings[14]
        , (Guideline) bindings[1]
        , (Guideline) bindings[10]
        , (Guideline) bindings[11]
        , (Guideline) bindings[12]
        , (Guideline) bindings[2]
        , (Guideline) bindings[3]
        , (Guideline) bindings[4]
        , (Guideline) bindings[5]
        , (Guideline) bindings[6]
        , (Guideline) bindings[7]
        , (Guideline) bindings[8]
        , (Guideline) bindings[9]
        , (ImageView) bindings[13]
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
    // The flag is read under the lock so that a value set by invalidateAll on another thread is
    // seen. It is zero only after executeBindings has run and nothing has invalidated the binding
    // since.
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
      // Variable id 1 is the only one handled.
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
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
