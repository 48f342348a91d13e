/*
 * Abstract base for the permission settings binding. It keeps final references to the settings
 * button, twelve guidelines and the settings image, each passed once by the subclass constructor.
 * It also holds a bindable fragment reference.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;

import com.mivator.samakenglish.check.EquipmentCheckHomeFragment;
import com.mivator.samakenglish.widget.VoiceButton;

/**
 * Base for the permission check layout: the button that opens the settings, twelve guidelines and
 * the settings picture. mFragment is assigned only through the subclass setter.
 */
public abstract class EquipmentSettingBinding extends ViewDataBinding {
  public final VoiceButton btnToSet;

  public final Guideline guideline1;

  public final Guideline guideline10;

  public final Guideline guideline11;

  public final Guideline guideline12;

  public final Guideline guideline2;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public final Guideline guideline5;

  public final Guideline guideline6;

  public final Guideline guideline7;

  public final Guideline guideline8;

  public final Guideline guideline9;

  public final ImageView tvSetting;

  @Bindable
  protected EquipmentCheckHomeFragment mFragment;

  /**
   * Parameters follow the order guideline1, 10, 11, 12, then 2 to 9. A subclass that passes them
   * in numeric order would swap views with no compile error, since all share one type.
   */
  protected EquipmentSettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      VoiceButton btnToSet, Guideline guideline1, Guideline guideline10, Guideline guideline11,
      Guideline guideline12, Guideline guideline2, Guideline guideline3, Guideline guideline4,
      Guideline guideline5, Guideline guideline6, Guideline guideline7, Guideline guideline8,
      Guideline guideline9, ImageView tvSetting) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnToSet = btnToSet;
    this.guideline1 = guideline1;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.tvSetting = tvSetting;
  }
}
