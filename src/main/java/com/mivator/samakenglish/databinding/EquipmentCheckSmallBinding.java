/*
 * Abstract holder for a smaller check screen with one check button, one tips text and seven
 * guidelines. A subclass maps the views and passes them in, and the constructor only stores them.
 * The EquipmentCheckHomeFragment reference sits in mFragment for the subclass to assign.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.TextView;

import com.mivator.samakenglish.check.EquipmentCheckHomeFragment;
import com.mivator.samakenglish.widget.VoiceButton;

public abstract class EquipmentCheckSmallBinding extends ViewDataBinding {
  public final VoiceButton btnCheck;

  public final Guideline guideline1;

  public final Guideline guideline2;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public final Guideline guideline5;

  public final Guideline guideline6;

  public final Guideline guideline7;

  public final TextView tipsSmallText;

  @Bindable
  protected EquipmentCheckHomeFragment mFragment;

  /**
   * Subclasses must pass views in exactly this parameter order. FragmentCheckFirstBinding passes
   * its button, slot 9, first and its tips text, slot 8, last.
   */
  protected EquipmentCheckSmallBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      VoiceButton btnCheck, Guideline guideline1, Guideline guideline2, Guideline guideline3,
      Guideline guideline4, Guideline guideline5, Guideline guideline6, Guideline guideline7,
      TextView tipsSmallText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheck = btnCheck;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.tipsSmallText = tipsSmallText;
  }
}
