/*
 * Concrete binding for the camera check layout: it maps thirteen views with ids plus the root,
 * passes all thirteen to EquipmentCheckBinding, and keeps the root ConstraintLayout itself. The
 * binding has no expressions. invalidateAll only sets the dirty flag and asks for a rebind,
 * hasPendingBindings reports the flag, and executeBindings only clears it.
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

public class FragmentCheckCameraBinding extends EquipmentCheckBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // There are fourteen slots in all: the root in slot 0 and these thirteen ids in slots 1 to 13,
    // which matches the count 14 given to mapBindings.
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
    sViewsWithIds.put(R.id.tv_tip_camera, 10);
    sViewsWithIds.put(R.id.sfv_camera, 11);
    sViewsWithIds.put(R.id.btn_cant_see, 12);
    sViewsWithIds.put(R.id.btn_can_see, 13);
  }
  private long mDirtyFlags = -1L;
  // views
  private final ConstraintLayout mboundView0;

  public FragmentCheckCameraBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentCheckCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass parameter order, not slot order. Slot 13
    // (R.id.btn_can_see) fills canSeeButton and slot 12 (R.id.btn_cant_see) fills cantSeeButton.
    // Slots 1 to 8 fill guideline1 to guideline8, and slots 9 and 10 fill questionText and
    // cameraTipText.
    super(bindingComponent, root, 0
        , (VoiceButton) bindings[13]
        , (VoiceButton) bindings[12]
        , (Guideline) bindings[1]
        , (Guideline) bindings[2]
        , (Guideline) bindings[3]
        , (Guideline) bindings[4]
        , (Guideline) bindings[5]
        , (Guideline) bindings[6]
        , (Guideline) bindings[7]
        , (Guideline) bindings[8]
        , (ConstraintLayout) bindings[11]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        );
    // Slot 11 (R.id.sfv_camera) fills the superclass rootLayout, so the real layout root is kept
    // separately as mboundView0.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root view's tag once the view has been mapped.
    this.mboundView0.setTag(null);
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
      // Only variable id 1 is handled, and its value is cast to EquipmentCheckHomeFragment, so a
      // value of another type throws ClassCastException. Other ids return false.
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
