/*
 * Abstract holder for a device-check screen with a question, a camera tip text, two answer buttons
 * and eight guidelines. A concrete subclass finds the views and passes them to the constructor,
 * which only stores them in public final fields. The fragment reference is kept in mFragment for
 * the subclass to set.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.TextView;

import com.mivator.samakenglish.check.EquipmentCheckHomeFragment;
import com.mivator.samakenglish.widget.VoiceButton;

public abstract class EquipmentCheckBinding extends ViewDataBinding {
  public final VoiceButton canSeeButton;

  public final VoiceButton cantSeeButton;

  public final Guideline guideline1;

  public final Guideline guideline2;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public final Guideline guideline5;

  public final Guideline guideline6;

  public final Guideline guideline7;

  public final Guideline guideline8;

  /**
   * Holds whatever view the subclass passes in. FragmentCheckCameraBinding passes the view with id
   * R.id.sfv_camera here, not its layout root.
   */
  public final ConstraintLayout rootLayout;

  public final TextView questionText;

  public final TextView cameraTipText;

  @Bindable
  protected EquipmentCheckHomeFragment mFragment;

  /**
   * This parameter order fixes the order in which subclasses must pass their mapped views, for
   * example the can-see button before the can't-see button.
   */
  protected EquipmentCheckBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      VoiceButton canSeeButton, VoiceButton cantSeeButton, Guideline guideline1,
      Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5,
      Guideline guideline6, Guideline guideline7, Guideline guideline8,
      ConstraintLayout rootLayout, TextView questionText, TextView cameraTipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.canSeeButton = canSeeButton;
    this.cantSeeButton = cantSeeButton;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.rootLayout = rootLayout;
    this.questionText = questionText;
    this.cameraTipText = cameraTipText;
  }
}
