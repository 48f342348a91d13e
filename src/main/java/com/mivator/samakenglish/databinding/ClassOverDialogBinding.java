/*
 * Holds typed references to the views of a dialog layout with two buttons, a bell animation, two
 * diamond-rank views, an image and two texts, plus a ClassRoomViewModel variable. Its concrete
 * subclass finds each view in the inflated hierarchy and passes all of them to the protected
 * constructor in one fixed argument order. The constructor stores each view in a public final
 * field. Callers then read the fields directly, and nothing here reassigns them.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.mivator.samakenglish.classroom.ClassRoomViewModel;
import com.mivator.samakenglish.widget.ClassRoomDiamondRankView;
import com.mivator.samakenglish.widget.GroupDiamondRankView;

public abstract class ClassOverDialogBinding extends ViewDataBinding {
  public final Button btnDoHomework;

  public final Button btnNoDo;

  public final ConstraintLayout rootLayout;

  public final Guideline guideline1;

  public final Guideline guideline2;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public final Guideline guideline5;

  public final Guideline guideline6;

  public final Guideline guideline7;

  public final Guideline guideline8;

  public final Guideline guideline9;

  public final ImageView ivNoDiamond;

  public final LottieAnimationView lavBell;

  public final GroupDiamondRankView rvGroup;

  public final ClassRoomDiamondRankView rvNormal;

  public final TextView tvDiamond;

  public final TextView tvTipsOver;

  @Bindable
  protected ClassRoomViewModel mViewModel;

  /**
   * The argument order must match what the subclass passes. Swapping two views of the same type,
   * such as guideline1 and guideline2, still compiles but points each field at the other view.
   * _localFieldCount tells the base class how many observable fields to track, and the subclass
   * passes 0.
   */
  protected ClassOverDialogBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnDoHomework, Button btnNoDo, ConstraintLayout rootLayout,
      Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4,
      Guideline guideline5, Guideline guideline6, Guideline guideline7, Guideline guideline8,
      Guideline guideline9, ImageView ivNoDiamond, LottieAnimationView lavBell,
      GroupDiamondRankView rvGroup, ClassRoomDiamondRankView rvNormal, TextView tvDiamond,
      TextView tvTipsOver) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDoHomework = btnDoHomework;
    this.btnNoDo = btnNoDo;
    this.rootLayout = rootLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.ivNoDiamond = ivNoDiamond;
    this.lavBell = lavBell;
    this.rvGroup = rvGroup;
    this.rvNormal = rvNormal;
    this.tvDiamond = tvDiamond;
    this.tvTipsOver = tvTipsOver;
  }
}
