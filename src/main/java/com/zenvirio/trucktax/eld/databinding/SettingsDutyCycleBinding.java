/*
 * Gives typed access to the views of the settings_duty_cycle layout, whose root is a LinearLayout.
 * The inflate overloads create the tree and pass it to bind; bind looks up each required child by
 * id, in a fixed order, and builds an object holding final references to all of them. The first id
 * not found stops the lookups and raises an exception naming it, so a returned binding never holds
 * a null field. Every reference belongs to the single tree passed to bind, so the binding must not
 * outlive that tree's use.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SettingsDutyCycleBinding implements ViewBinding {
  /**
   * Top view of the tree, typed LinearLayout because bind casts the root to that class; callers
   * reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dutyCycleChangeText;

  @NonNull
  public final TextView dutyCycleChangeVal;

  @NonNull
  public final ToggleButton dutyCycleToggle;

  /**
   * A ConstraintLayout nested inside the LinearLayout root. findViewById searches at any depth, so
   * this container and the views inside it are all found from the root.
   */
  @NonNull
  public final ConstraintLayout settingsDutyCycle;

  @NonNull
  public final TextView settingsDutyCycleCaText;

  @NonNull
  public final TextView settingsDutyCycleCaValue;

  @NonNull
  public final TextView settingsDutyCycleCurText;

  @NonNull
  public final TextView settingsDutyCycleCurValue;

  @NonNull
  public final TextView settingsDutyCycleCurValuePos;

  @NonNull
  public final TextView settingsDutyCycleHeader;

  @NonNull
  public final ImageView settingsDutyCycleIcon;

  /**
   * A Group, not a container, despite the name. Visibility set on it spreads to whichever views
   * the layout lists as its references.
   */
  @NonNull
  public final Group settingsDutyCycleLayout;

  @NonNull
  public final TextView settingsDutyCycleUsText;

  @NonNull
  public final TextView settingsDutyCycleUsValue;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Private, so only bind creates instances, and only after every argument has been checked for
   * null.
   */
  private SettingsDutyCycleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dutyCycleChangeText, @NonNull TextView dutyCycleChangeVal,
      @NonNull ToggleButton dutyCycleToggle, @NonNull ConstraintLayout settingsDutyCycle,
      @NonNull TextView settingsDutyCycleCaText, @NonNull TextView settingsDutyCycleCaValue,
      @NonNull TextView settingsDutyCycleCurText, @NonNull TextView settingsDutyCycleCurValue,
      @NonNull TextView settingsDutyCycleCurValuePos, @NonNull TextView settingsDutyCycleHeader,
      @NonNull ImageView settingsDutyCycleIcon, @NonNull Group settingsDutyCycleLayout,
      @NonNull TextView settingsDutyCycleUsText, @NonNull TextView settingsDutyCycleUsValue,
      @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.dutyCycleChangeText = dutyCycleChangeText;
    this.dutyCycleChangeVal = dutyCycleChangeVal;
    this.dutyCycleToggle = dutyCycleToggle;
    this.settingsDutyCycle = settingsDutyCycle;
    this.settingsDutyCycleCaText = settingsDutyCycleCaText;
    this.settingsDutyCycleCaValue = settingsDutyCycleCaValue;
    this.settingsDutyCycleCurText = settingsDutyCycleCurText;
    this.settingsDutyCycleCurValue = settingsDutyCycleCurValue;
    this.settingsDutyCycleCurValuePos = settingsDutyCycleCurValuePos;
    this.settingsDutyCycleHeader = settingsDutyCycleHeader;
    this.settingsDutyCycleIcon = settingsDutyCycleIcon;
    this.settingsDutyCycleLayout = settingsDutyCycleLayout;
    this.settingsDutyCycleUsText = settingsDutyCycleUsText;
    this.settingsDutyCycleUsValue = settingsDutyCycleUsValue;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and has no layout params from a container.
   */
  @NonNull
  public static SettingsDutyCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent requires a non-null parent, since addView is called on it. A parent
   * passed without attaching still shapes the root's layout params.
   */
  @NonNull
  public static SettingsDutyCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return this layout's root and not the parent,
    // so bind always receives the LinearLayout it casts.
    View root = inflater.inflate(R.layout.settings_duty_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, not only one created by inflate. A view of the wrong
   * class under a matching id fails with ClassCastException when it is assigned.
   */
  @NonNull
  public static SettingsDutyCycleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it names the missing view. Example: if
    // settings_duty_cycle_header is absent, the nine lookups before it pass, the break happens
    // there, and the exception names that id even if view4 or view5 are also absent.
    missingId: {
      id = R.id.duty_cycle_change_text;
      TextView dutyCycleChangeText = rootView.findViewById(id);
      if (dutyCycleChangeText == null) {
        break missingId;
      }

      id = R.id.duty_cycle_change_val;
      TextView dutyCycleChangeVal = rootView.findViewById(id);
      if (dutyCycleChangeVal == null) {
        break missingId;
      }

      id = R.id.duty_cycle_toggle;
      ToggleButton dutyCycleToggle = rootView.findViewById(id);
      if (dutyCycleToggle == null) {
        break missingId;
      }

      id = R.id.settings_duty_cycle;
      ConstraintLayout settingsDutyCycle = rootView.findViewById(id);
      if (settingsDutyCycle == null) {
        break missingId;
      }

      id = R.id.settings_duty_cycle_ca_text;
      TextView settingsDutyCycleCaText = rootView.findViewById(id);
      if (settingsDutyCycleCaText == null) {
        break missingId;
      }

      id = R.id.settings_duty_cycle_ca_value;
      TextView settingsDutyCycleCaValue = rootView.findViewById(id);
      if (settingsDutyCycleCaValue == null) {
        break missingId;
      }

      id = R.id.settings_duty_cycle_cur_text;
      TextView settingsDutyCycleCurText = rootView.findViewById(id);
      if (settingsDutyCycleCurText == null) {
        break missingId;
      }

      id = R.id.settings_duty_cycle_cur_value;
      TextView settingsDutyCycleCurValue = rootView.findViewById(id);
      if (settingsDutyCycleCurValue == null) {
        break missingId;
      }

      id = R.id.settings_duty_cycle_cur_value_pos;
      TextView settingsDutyCycleCurValuePos = rootView.findViewById(id);
      if (settingsDutyCycleCurValuePos == null) {
        break missingId;
      }

      id = R.id.settings_duty_cycle_header;
      TextView settingsDutyCycleHeader = rootView.findViewById(id);
      if (settingsDutyCycleHeader == null) {
        break missingId;
      }

      id = R.id.settings_duty_cycle_icon;
      ImageView settingsDutyCycleIcon = rootView.findViewById(id);
      if (settingsDutyCycleIcon == null) {
        break missingId;
      }

      id = R.id.settings_duty_cycle_layout;
      Group settingsDutyCycleLayout = rootView.findViewById(id);
      if (settingsDutyCycleLayout == null) {
        break missingId;
      }

      id = R.id.settings_duty_cycle_us_text;
      TextView settingsDutyCycleUsText = rootView.findViewById(id);
      if (settingsDutyCycleUsText == null) {
        break missingId;
      }

      id = R.id.settings_duty_cycle_us_value;
      TextView settingsDutyCycleUsValue = rootView.findViewById(id);
      if (settingsDutyCycleUsValue == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only if every view was found. It throws ClassCastException if the root given is
      // not a LinearLayout.
      return new SettingsDutyCycleBinding((LinearLayout) rootView, dutyCycleChangeText,
          dutyCycleChangeVal, dutyCycleToggle, settingsDutyCycle, settingsDutyCycleCaText,
          settingsDutyCycleCaValue, settingsDutyCycleCurText, settingsDutyCycleCurValue,
          settingsDutyCycleCurValuePos, settingsDutyCycleHeader, settingsDutyCycleIcon,
          settingsDutyCycleLayout, settingsDutyCycleUsText, settingsDutyCycleUsValue, view4, view5);
    }
    // Resolves the numeric id to its package:type/entry name; it throws
    // Resources.NotFoundException for an id unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view at bind time rather than letting a null field fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
