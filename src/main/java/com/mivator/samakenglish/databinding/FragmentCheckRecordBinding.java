/*
 * Concrete binding for the recording check layout: mapBindings fills twenty-one slots, with the
 * root ConstraintLayout in slot 0 and twenty views with ids in slots 1 to 20, and those twenty go
 * to ListeningQuestionBinding. The binding has no data expressions, so its state is one dirty-flag
 * long guarded by the object lock. invalidateAll sets it to 0x2 and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings clears it. setVariable accepts only the
 * fragment, which it stores.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.check.EquipmentCheckHomeFragment;
import com.mivator.samakenglish.widget.RecordView;
import com.mivator.samakenglish.widget.VoiceButton;

public class FragmentCheckRecordBinding extends ListeningQuestionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 13 hold thirteen guidelines. Slots 14 to 20 hold the question text, the content
    // text, the record view, both answer buttons, the tip image and the play button.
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
    sViewsWithIds.put(R.id.guideline13, 13);
    sViewsWithIds.put(R.id.tv_question, 14);
    sViewsWithIds.put(R.id.tv_content, 15);
    sViewsWithIds.put(R.id.rv_record, 16);
    sViewsWithIds.put(R.id.btn_cant_hear, 17);
    sViewsWithIds.put(R.id.btn_can_hear, 18);
    sViewsWithIds.put(R.id.iv_tip, 19);
    sViewsWithIds.put(R.id.ib_play, 20);
  }
  private long mDirtyFlags = -1L;
  // views
  private final ConstraintLayout rootLayout;

  public FragmentCheckRecordBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private FragmentCheckRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass parameter order, not slot order. Slot 18
    // (R.id.btn_can_hear) comes before slot 17 (R.id.btn_cant_hear). The guidelines go as slots 1,
    // 10 to 13, then 2 to 9. The remaining views run in reverse, from slot 20 down to slot 14.
    super(bindingComponent, root, 0
        , (VoiceButton) bindings[18]
        , (VoiceButton) bindings[17]
        , (Guideline) bindings[1]
        , (Guideline) bindings[10]
        , (Guideline) bindings[11]
        , (Guideline) bindings[12]
        , (Guideline) bindings[13]
        , (Guideline) bindings[2]
        , (Guideline) bindings[3]
        , (Guideline) bindings[4]
        , (Guideline) bindings[5]
        , (Guideline) bindings[6]
        , (Guideline) bindings[7]
        , (Guideline) bindings[8]
        , (Guideline) bindings[9]
        , (ImageButton) bindings[20]
        , (ImageView) bindings[19]
        , (RecordView) bindings[16]
        , (TextView) bindings[15]
        , (TextView) bindings[14]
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
      // Any other id returns false and leaves mFragment as it was.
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
    // The flags are swapped out while the lock is held, so hasPendingBindings returns false
    // afterwards.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
