/*
 * Binds the twelve required views of the violation_strip_layout resource to final fields. Under a
 * RelativeLayout root, these are two text views plus ImageView and TextView pairs whose names
 * share a continuous, driving, duty or weekly prefix, along with two LinearLayout containers.
 * inflate builds the tree and passes its root to bind, and bind can also be called on a tree that
 * is already inflated. bind checks each ID in a fixed order, stops at the first one not found and
 * throws a NullPointerException naming it. Only when all are present does it cast the root and
 * call the private constructor.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class ViolationStripLayoutBinding implements ViewBinding {
  /**
   * The root returned by getRoot; held privately so callers reach it only through that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dashViolationName;

  @NonNull
  public final TextView dashViolationRule;

  @NonNull
  public final ImageView violationContinuousIcon;

  @NonNull
  public final TextView violationContinuousTip;

  @NonNull
  public final ImageView violationDrivingIcon;

  @NonNull
  public final TextView violationDrivingTip;

  @NonNull
  public final ImageView violationDutyIcon;

  @NonNull
  public final TextView violationDutyTip;

  /**
   * Bound as a LinearLayout; the typed assignment in bind throws ClassCastException if the view
   * with this ID is another type.
   */
  @NonNull
  public final LinearLayout violationIconLayout;

  @NonNull
  public final LinearLayout violationNameLayout;

  @NonNull
  public final ImageView violationWeeklyIcon;

  @NonNull
  public final TextView violationWeeklyTip;

  private ViolationStripLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dashViolationName, @NonNull TextView dashViolationRule,
      @NonNull ImageView violationContinuousIcon, @NonNull TextView violationContinuousTip,
      @NonNull ImageView violationDrivingIcon, @NonNull TextView violationDrivingTip,
      @NonNull ImageView violationDutyIcon, @NonNull TextView violationDutyTip,
      @NonNull LinearLayout violationIconLayout, @NonNull LinearLayout violationNameLayout,
      @NonNull ImageView violationWeeklyIcon, @NonNull TextView violationWeeklyTip) {
    this.rootView = rootView;
    this.dashViolationName = dashViolationName;
    this.dashViolationRule = dashViolationRule;
    this.violationContinuousIcon = violationContinuousIcon;
    this.violationContinuousTip = violationContinuousTip;
    this.violationDrivingIcon = violationDrivingIcon;
    this.violationDrivingTip = violationDrivingTip;
    this.violationDutyIcon = violationDutyIcon;
    this.violationDutyTip = violationDutyTip;
    this.violationIconLayout = violationIconLayout;
    this.violationNameLayout = violationNameLayout;
    this.violationWeeklyIcon = violationWeeklyIcon;
    this.violationWeeklyTip = violationWeeklyTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViolationStripLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent and no layout params
    // taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViolationStripLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added to parent right
    // after, so a null parent with that flag fails there.
    View root = inflater.inflate(R.layout.violation_strip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViolationStripLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup id is set to that view's ID; a null result breaks to the throw below,
    // which reports id, so the message names the first absent view in this order and none after it
    // are searched.
    missingId: {
      id = R.id.dash_violation_name;
      TextView dashViolationName = rootView.findViewById(id);
      if (dashViolationName == null) {
        break missingId;
      }

      id = R.id.dash_violation_rule;
      TextView dashViolationRule = rootView.findViewById(id);
      if (dashViolationRule == null) {
        break missingId;
      }

      id = R.id.violation_continuous_icon;
      // The generic findViewById result is cast on assignment, so a view with this ID of a
      // different type throws ClassCastException here instead of reaching the null check.
      ImageView violationContinuousIcon = rootView.findViewById(id);
      if (violationContinuousIcon == null) {
        break missingId;
      }

      id = R.id.violation_continuous_tip;
      TextView violationContinuousTip = rootView.findViewById(id);
      if (violationContinuousTip == null) {
        break missingId;
      }

      id = R.id.violation_driving_icon;
      ImageView violationDrivingIcon = rootView.findViewById(id);
      if (violationDrivingIcon == null) {
        break missingId;
      }

      id = R.id.violation_driving_tip;
      TextView violationDrivingTip = rootView.findViewById(id);
      if (violationDrivingTip == null) {
        break missingId;
      }

      id = R.id.violation_duty_icon;
      ImageView violationDutyIcon = rootView.findViewById(id);
      if (violationDutyIcon == null) {
        break missingId;
      }

      id = R.id.violation_duty_tip;
      TextView violationDutyTip = rootView.findViewById(id);
      if (violationDutyTip == null) {
        break missingId;
      }

      id = R.id.violation_icon_layout;
      LinearLayout violationIconLayout = rootView.findViewById(id);
      if (violationIconLayout == null) {
        break missingId;
      }

      id = R.id.violation_name_layout;
      LinearLayout violationNameLayout = rootView.findViewById(id);
      if (violationNameLayout == null) {
        break missingId;
      }

      id = R.id.violation_weekly_icon;
      ImageView violationWeeklyIcon = rootView.findViewById(id);
      if (violationWeeklyIcon == null) {
        break missingId;
      }

      id = R.id.violation_weekly_tip;
      TextView violationWeeklyTip = rootView.findViewById(id);
      if (violationWeeklyTip == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check; a root of another type throws
      // ClassCastException even when all twelve views were found.
      return new ViolationStripLayoutBinding((RelativeLayout) rootView, dashViolationName,
          dashViolationRule, violationContinuousIcon, violationContinuousTip,
          violationDrivingIcon, violationDrivingTip, violationDutyIcon, violationDutyTip,
          violationIconLayout, violationNameLayout, violationWeeklyIcon, violationWeeklyTip);
    }
    // Runs only after a break; getResourceName gives the full resource name for the ID stored in
    // id, for example the dash_violation_rule ID when that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
