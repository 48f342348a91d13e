/*
 * Abstract holder for a chat list screen: it keeps the RecyclerView and a tips TextView that a
 * subclass finds in the layout, plus a @Bindable ChartFragment field that the subclass sets.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivator.samakenglish.classroom.ChartFragment;

public abstract class ChartFragmentBinding extends ViewDataBinding {
  public final RecyclerView chatList;

  public final TextView tipsText;

  @Bindable
  protected ChartFragment mChartFragment;

  protected ChartFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView chatList, TextView tipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatList = chatList;
    this.tipsText = tipsText;
  }
}
