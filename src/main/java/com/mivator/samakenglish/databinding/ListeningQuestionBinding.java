/*
 * Abstract base for the recording check binding. It holds final references to the hear and
 * can't-hear buttons, thirteen guidelines, the play button, the tip image, the RecordView and the
 * two texts. All of them are passed once through the protected constructor. It also keeps a
 * bindable fragment reference that binding expressions can read.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.samakenglish.check.EquipmentCheckHomeFragment;
import com.mivator.samakenglish.widget.RecordView;
import com.mivator.samakenglish.widget.VoiceButton;

/**
 * Base for the recording check layout: the can hear / can't hear buttons, thirteen guidelines, the
 * play button, the tip image, the RecordView and the question and content texts. mFragment is
 * assigned only through the subclass setter.
 */
public abstract class ListeningQuestionBinding extends ViewDataBinding {
  public final VoiceButton btnCanHear;

  public final VoiceButton btnCantHear;

  public final Guideline guideline1;

  public final Guideline guideline10;

  public final Guideline guideline11;

  public final Guideline guideline12;

  public final Guideline guideline13;

  public final Guideline guideline2;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public final Guideline guideline5;

  public final Guideline guideline6;

  public final Guideline guideline7;

  public final Guideline guideline8;

  public final Guideline guideline9;

  public final ImageButton ibPlay;

  public final ImageView ivTip;

  public final RecordView rvRecord;

  public final TextView tvContent;

  public final TextView tvQuestion;

  /**
   * Stays null until the subclass setter assigns it.
   */
  @Bindable
  protected EquipmentCheckHomeFragment mFragment;

  /**
   * The parameter order is fixed: the two buttons, guideline1, then 10 to 13, then 2 to 9, then
   * the play button, the tip, the recorder, the content and the question. A subclass that swaps
   * two arguments of the same type compiles but binds the wrong views.
   */
  protected ListeningQuestionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      VoiceButton btnCanHear, VoiceButton btnCantHear, Guideline guideline1, Guideline guideline10,
      Guideline guideline11, Guideline guideline12, Guideline guideline13, Guideline guideline2,
      Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6,
      Guideline guideline7, Guideline guideline8, Guideline guideline9, ImageButton ibPlay,
      ImageView ivTip, RecordView rvRecord, TextView tvContent, TextView tvQuestion) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCanHear = btnCanHear;
    this.btnCantHear = btnCantHear;
    this.guideline1 = guideline1;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.ibPlay = ibPlay;
    this.ivTip = ivTip;
    this.rvRecord = rvRecord;
    this.tvContent = tvContent;
    this.tvQuestion = tvQuestion;
  }
}
