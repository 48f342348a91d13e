package com.mivator.samakenglish.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of the speaker check layout fragment_check_voice, whose views are those of
 * EquipmentCheckHomeBindingImpl.
 */
public class FragmentCheckVoiceBinding extends EquipmentCheckHomeBindingImpl {
  /**
   * Nothing is added here: slots, casts and variables are all those of
   * EquipmentCheckHomeBindingImpl.
   */
  public FragmentCheckVoiceBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
