/*
 * Exposes the views of a seat-list screen (a RecyclerView, two texts and two guidelines), with a
 * SeatListFragment as the bound variable. The subclass resolves each view and passes it to the
 * protected constructor, which stores them in public final fields. The root layout is kept
 * privately in the subclass.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivator.samakenglish.classroom.SeatListFragment;

public abstract class SeatListBinding extends ViewDataBinding {
  public final Guideline guideline1;

  public final Guideline guideline2;

  public final RecyclerView rvSeatList;

  public final TextView tvCount;

  public final TextView tvTip;

  /**
   * Set by id 1 through setVariable, or through setSeatListFragment.
   */
  @Bindable
  protected SeatListFragment mSeatListFragment;

  protected SeatListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline1, Guideline guideline2, RecyclerView rvSeatList, TextView tvCount,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.rvSeatList = rvSeatList;
    this.tvCount = tvCount;
    this.tvTip = tvTip;
  }
}
