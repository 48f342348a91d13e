/*
 * Exposes the views of a screen with two VoiceButton answers, an image, a question text and eight
 * guidelines, along with an EquipmentCheckHomeFragment held as the bound variable. The concrete
 * subclass resolves each view and passes them to the protected constructor. The constructor stores
 * them in public final fields in argument order. The root ConstraintLayout is not among the public
 * fields.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.samakenglish.check.EquipmentCheckHomeFragment;
import com.mivator.samakenglish.widget.VoiceButton;

public abstract class EquipmentCheckHomeBinding extends ViewDataBinding {
  public final VoiceButton btnCanHear;

  public final VoiceButton btnCantHear;

  public final Guideline guideline1;

  public final Guideline guideline2;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public final Guideline guideline5;

  public final Guideline guideline6;

  public final Guideline guideline7;

  public final Guideline guideline8;

  public final ImageView ivVoice;

  public final TextView tvQuestion;

  /**
   * The fragment reference the layout's expressions can read. It is set by id 1 through
   * setVariable, or through setHomeFragment.
   */
  @Bindable
  protected EquipmentCheckHomeFragment mHomeFragment;

  /**
   * btnCanHear and btnCantHear have the same type, so swapping their arguments would compile but
   * bind each field to the other button.
   */
  protected EquipmentCheckHomeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, VoiceButton btnCanHear, VoiceButton btnCantHear, Guideline guideline1,
      Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5,
      Guideline guideline6, Guideline guideline7, Guideline guideline8, ImageView ivVoice,
      TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCanHear = btnCanHear;
    this.btnCantHear = btnCantHear;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.ivVoice = ivVoice;
    this.tvQuestion = tvQuestion;
  }
}
