/*
 * Holds the two views of the replay list layout, each found once through an id-to-slot table, and
 * tracks only whether a rebind is pending.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivator.samakenglish.R;

/**
 * Binding of the replay list layout activity_live_list: the list container, measured before the
 * list is set up, and the list inside it. No variables.
 */
public class ActivityLiveListBinding extends ViewDataBinding {
  /**
   * The layout has no included layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_list_container, 1);
    // Slots 1 and 2; slot 0 is the root.
    sViewsWithIds.put(R.id.rv_live_list, 2);
  }
  /**
   * Starts fully dirty, so a rebind stays pending until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public final RelativeLayout listContainer;

  public final RecyclerView recyclerView;

  public ActivityLiveListBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus the two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityLiveListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable local fields.
    super(bindingComponent, root, 0);
    this.listContainer = (RelativeLayout) bindings[1];
    this.recyclerView = (RecyclerView) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value reads as pending in hasPendingBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // No variables exist, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole bind.
        mDirtyFlags = 0;
    }
  }
}
