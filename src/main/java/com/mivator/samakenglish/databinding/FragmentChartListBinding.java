/*
 * Concrete binding for the chat list fragment layout: mapBindings finds the root ConstraintLayout
 * and the two views with ids. The list and the tips text go to ChartFragmentBinding, and the root
 * stays in a private field. The binding has no observable fields, so its only state is a
 * dirty-flag long. invalidateAll sets it and asks for a rebind, hasPendingBindings tests it, and
 * executeBindings clears it without binding any view.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.classroom.ChartFragment;

public class FragmentChartListBinding extends ChartFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Each slot number here picks the array index where that view lands. Slot 0 is the root, so
    // mapBindings is told there are 3 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_chat_list, 1);
    sViewsWithIds.put(R.id.tv_tips, 2);
  }
  private long mDirtyFlags = -1L;
  // views
  private final ConstraintLayout rootLayout;

  public FragmentChartListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentChartListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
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
        setChartFragment((ChartFragment) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setChartFragment(ChartFragment ChartFragment) {
    mChartFragment = ChartFragment;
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
