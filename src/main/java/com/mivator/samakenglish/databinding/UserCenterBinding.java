/*
 * Abstract holder for the user-center screen: it stores a guideline and three ViewStubProxy
 * objects for the no-network, no-level and level layouts. A subclass builds these and passes them
 * in, and that subclass also sets the activity.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.Guideline;
import android.view.View;

import com.mivator.samakenglish.usercenter.UserCenterActivity;

public abstract class UserCenterBinding extends ViewDataBinding {
  public final Guideline guideline;

  /**
   * Each proxy wraps a ViewStub, and its getBinding stays null until the stub is inflated.
   * ActivityUserCenterBinding checks for that null in executeBindings.
   */
  public final ViewStubProxy noNetworkStub;

  public final ViewStubProxy noLevelStub;

  public final ViewStubProxy levelStub;

  @Bindable
  protected UserCenterActivity mActivity;

  protected UserCenterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ViewStubProxy noNetworkStub, ViewStubProxy noLevelStub,
      ViewStubProxy levelStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.noNetworkStub = noNetworkStub;
    this.noLevelStub = noLevelStub;
    this.levelStub = levelStub;
  }

  public abstract void setActivity(UserCenterActivity activity);
}
