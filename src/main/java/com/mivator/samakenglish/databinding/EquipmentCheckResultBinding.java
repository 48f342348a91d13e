/*
 * Exposes the views of a result screen: two VoiceButton actions, seven guidelines, a
 * ConstraintLayout held in the field ivVoice, and two ViewStubProxy wrappers for stubs that are
 * inflated later. An EquipmentCheckResultFragment is the bound variable. The subclass builds the
 * proxies around the raw stubs before passing everything to the protected constructor. The
 * constructor stores each value in a public final field.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;

import com.mivator.samakenglish.check.EquipmentCheckResultFragment;
import com.mivator.samakenglish.widget.VoiceButton;

public abstract class EquipmentCheckResultBinding extends ViewDataBinding {
  public final VoiceButton btnAgain;

  public final VoiceButton btnExit;

  public final Guideline guideline1;

  public final Guideline guideline2;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public final Guideline guideline5;

  public final Guideline guideline6;

  /**
   * There is no guideline7 field. guideline8 comes right after guideline6 and takes slot 7 in the
   * subclass.
   */
  public final Guideline guideline8;

  public final ConstraintLayout ivVoice;

  /**
   * Wraps a stub that may not be inflated yet; its binding is null until the stub inflates.
   */
  public final ViewStubProxy vsError;

  public final ViewStubProxy vsPass;

  @Bindable
  protected EquipmentCheckResultFragment mResultFragment;

  protected EquipmentCheckResultBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, VoiceButton btnAgain, VoiceButton btnExit, Guideline guideline1,
      Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5,
      Guideline guideline6, Guideline guideline8, ConstraintLayout ivVoice, ViewStubProxy vsError,
      ViewStubProxy vsPass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgain = btnAgain;
    this.btnExit = btnExit;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline8 = guideline8;
    this.ivVoice = ivVoice;
    this.vsError = vsError;
    this.vsPass = vsPass;
  }
}
