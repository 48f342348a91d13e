/*
 * Abstract holder for the views of a shared screen layout: a toolbar with title, subtitle and
 * icons, top and bottom containers, and two nested bindings for included layouts. A concrete
 * subclass finds the views and passes them to the constructor, which stores each one in a public
 * final field. The activity is kept in the protected mActivity field and set through the abstract
 * setActivity.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.samakenglish.common.BaseCommonActivity;
import com.mivator.samakenglish.widget.FilterImageView;

public abstract class BaseCommonBinding extends ViewDataBinding {
  public final ProgressLayoutBinding toolbarLayout;

  public final ImageView backIcon;

  public final FilterImageView imageLeft;

  public final FilterImageView imageRight;

  public final LinearLayout layoutTop;

  public final LinearLayout layoutBottom;

  public final EmptyButtonBinding bottomBar;

  public final RelativeLayout rootLayout;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  @Bindable
  protected BaseCommonActivity mActivity;

  protected BaseCommonBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ProgressLayoutBinding toolbarLayout, ImageView backIcon, FilterImageView imageLeft,
      FilterImageView imageRight, LinearLayout layoutTop, LinearLayout layoutBottom,
      EmptyButtonBinding bottomBar, RelativeLayout rootLayout, Toolbar toolbar, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    // Both included bindings are registered with setContainedBinding, so a rebind requested by
    // either of them is passed up to this parent binding.
    setContainedBinding(this.toolbarLayout);
    this.backIcon = backIcon;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.bottomBar = bottomBar;
    setContainedBinding(this.bottomBar);
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setActivity(BaseCommonActivity activity);
}
