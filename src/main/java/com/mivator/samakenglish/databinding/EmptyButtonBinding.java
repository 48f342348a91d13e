/*
 * Exposes the views of a layout that holds one button, its ConstraintLayout root and two
 * guidelines. The protected constructor stores them once, in the order the subclass supplies them.
 * The layout declares no bound variable.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;

public abstract class EmptyButtonBinding extends ViewDataBinding {
  public final Button btnEmptyBg;

  public final ConstraintLayout rootLayout;

  public final Guideline guideline1;

  public final Guideline guideline2;

  /**
   * The button comes before the root here: the subclass passes bindings[1] as btnEmptyBg and
   * bindings[0] as rootLayout.
   */
  protected EmptyButtonBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnEmptyBg, ConstraintLayout rootLayout, Guideline guideline1,
      Guideline guideline2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmptyBg = btnEmptyBg;
    this.rootLayout = rootLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
  }
}
