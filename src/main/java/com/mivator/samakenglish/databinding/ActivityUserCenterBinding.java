/*
 * Binds the user-center layout: it finds the guideline and three view stubs by id, passes them to
 * UserCenterBinding, and keeps the root ConstraintLayout itself. Rebinding runs on one dirty-flag
 * long. invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings clears it and then runs the pending bindings of each stub that has already been
 * inflated.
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
import com.mivator.samakenglish.usercenter.UserCenterActivity;

public class ActivityUserCenterBinding extends UserCenterBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root
    // layout, which is why the count passed below is 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline2, 1);
    sViewsWithIds.put(R.id.vs_no_network, 2);
    sViewsWithIds.put(R.id.vs_no_level, 3);
    sViewsWithIds.put(R.id.vs_level, 4);
  }
  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1L;
  // views
  private final ConstraintLayout rootLayout;

  public ActivityUserCenterBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityUserCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order: each stub goes to the field of its name.
    super(bindingComponent, root, 0
        , (Guideline) bindings[1]
        , new ViewStubProxy((ViewStub) bindings[2])
        , new ViewStubProxy((ViewStub) bindings[3])
        , new ViewStubProxy((ViewStub) bindings[4])
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Links each stub proxy to this binding, so a binding inflated from it later is tied to this
    // one as its parent.
    this.noNetworkStub.setContainingBinding(this);
    this.noLevelStub.setContainingBinding(this);
    this.levelStub.setContainingBinding(this);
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
      // Only variable id 1 is accepted. Any other id returns false and changes nothing.
      if (1 == variableId) {
        setActivity((UserCenterActivity) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setActivity(UserCenterActivity activity) {
    mActivity = activity;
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
        if (noNetworkStub.getBinding() != null) {
            executeBindingsOn(noNetworkStub.getBinding());
        }
        if (noLevelStub.getBinding() != null) {
            executeBindingsOn(noLevelStub.getBinding());
        }
        if (levelStub.getBinding() != null) {
            executeBindingsOn(levelStub.getBinding());
        }
  }
}
