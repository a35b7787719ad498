/*
 * Gives typed access to the views of the settings_display layout. Either inflate overload builds
 * the view tree and hands it to bind; bind finds every child view by id and packs them, with the
 * root, into one object whose fields never change. Callers can also call bind directly on a tree
 * that was inflated elsewhere. Lookup stops at the first id it cannot find and throws, so an
 * instance exists only when every view was found. The fields point at the views of that one tree,
 * so they stay valid as long as the tree does.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SettingsDisplayBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, returned by getRoot. It is private, so callers reach it only
   * through that getter, and it is typed ConstraintLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat settingsAutoIdleSwitch;

  @NonNull
  public final TextView settingsAutoIdleText;

  @NonNull
  public final View settingsDisplay;

  @NonNull
  public final View settingsDisplayBottomPad;

  /**
   * A ConstraintLayout Group: visibility or elevation set on it is applied to the views it
   * references in the layout. Toggling it shows or hides several views at once without touching
   * each field.
   */
  @NonNull
  public final Group settingsDisplayGroup;

  @NonNull
  public final ImageView settingsDisplayIcon;

  @NonNull
  public final LinearLayout settingsLogReportEventP;

  @NonNull
  public final TextView settingsLogReportText;

  @NonNull
  public final SwitchCompat settingsShowClockSwitch;

  @NonNull
  public final TextView settingsShowClockText;

  @NonNull
  public final SwitchCompat settingsShowSpeedSwitch;

  @NonNull
  public final TextView settingsShowSpeedText;

  @NonNull
  public final SwitchCompat settingsShowViolationSwitch;

  @NonNull
  public final TextView settingsShowViolationText;

  @NonNull
  public final TextView tvSettingsDisplay;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   * The constructor itself stores the references without checking them.
   */
  private SettingsDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat settingsAutoIdleSwitch, @NonNull TextView settingsAutoIdleText,
      @NonNull View settingsDisplay, @NonNull View settingsDisplayBottomPad,
      @NonNull Group settingsDisplayGroup, @NonNull ImageView settingsDisplayIcon,
      @NonNull LinearLayout settingsLogReportEventP, @NonNull TextView settingsLogReportText,
      @NonNull SwitchCompat settingsShowClockSwitch, @NonNull TextView settingsShowClockText,
      @NonNull SwitchCompat settingsShowSpeedSwitch, @NonNull TextView settingsShowSpeedText,
      @NonNull SwitchCompat settingsShowViolationSwitch,
      @NonNull TextView settingsShowViolationText, @NonNull TextView tvSettingsDisplay) {
    this.rootView = rootView;
    this.settingsAutoIdleSwitch = settingsAutoIdleSwitch;
    this.settingsAutoIdleText = settingsAutoIdleText;
    this.settingsDisplay = settingsDisplay;
    this.settingsDisplayBottomPad = settingsDisplayBottomPad;
    this.settingsDisplayGroup = settingsDisplayGroup;
    this.settingsDisplayIcon = settingsDisplayIcon;
    this.settingsLogReportEventP = settingsLogReportEventP;
    this.settingsLogReportText = settingsLogReportText;
    this.settingsShowClockSwitch = settingsShowClockSwitch;
    this.settingsShowClockText = settingsShowClockText;
    this.settingsShowSpeedSwitch = settingsShowSpeedSwitch;
    this.settingsShowSpeedText = settingsShowSpeedText;
    this.settingsShowViolationSwitch = settingsShowViolationSwitch;
    this.settingsShowViolationText = settingsShowViolationText;
    this.tvSettingsDisplay = tvSettingsDisplay;
  }

  /**
   * Returns the same root for the life of the binding. This is the view to add to a window or
   * parent, since the one-argument inflate leaves it detached.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static SettingsDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent, even without attaching, lets the inflater build the root's layout params for
   * that parent's type. attachToParent true needs a non-null parent, because addView is then
   * called on it.
   */
  @NonNull
  public static SettingsDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand below. That way the inflater returns
    // the layout's own root rather than the parent, so bind gets the right view in both cases.
    View root = inflater.inflate(R.layout.settings_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing, the view is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Each lookup uses findViewById, which searches rootView and all its descendants. The result is
   * cast to the field's declared type at each assignment, so a view of the wrong class under a
   * matching id fails with ClassCastException rather than taking the missing-id path.
   */
  @NonNull
  public static SettingsDisplayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first view not found, and later lookups are skipped. Example: if
    // settings_show_clock_switch is absent, the eight lookups before it succeed and the break
    // happens there. The message then names settings_show_clock_switch even if later views are
    // also absent.
    missingId: {
      id = R.id.settings_auto_idle_switch;
      SwitchCompat settingsAutoIdleSwitch = rootView.findViewById(id);
      if (settingsAutoIdleSwitch == null) {
        break missingId;
      }

      id = R.id.settings_auto_idle_text;
      TextView settingsAutoIdleText = rootView.findViewById(id);
      if (settingsAutoIdleText == null) {
        break missingId;
      }

      id = R.id.settings_display;
      View settingsDisplay = rootView.findViewById(id);
      if (settingsDisplay == null) {
        break missingId;
      }

      id = R.id.settings_display_bottom_pad;
      View settingsDisplayBottomPad = rootView.findViewById(id);
      if (settingsDisplayBottomPad == null) {
        break missingId;
      }

      id = R.id.settings_display_group;
      Group settingsDisplayGroup = rootView.findViewById(id);
      if (settingsDisplayGroup == null) {
        break missingId;
      }

      id = R.id.settings_display_icon;
      ImageView settingsDisplayIcon = rootView.findViewById(id);
      if (settingsDisplayIcon == null) {
        break missingId;
      }

      id = R.id.settings_log_report_event_p;
      LinearLayout settingsLogReportEventP = rootView.findViewById(id);
      if (settingsLogReportEventP == null) {
        break missingId;
      }

      id = R.id.settings_log_report_text;
      TextView settingsLogReportText = rootView.findViewById(id);
      if (settingsLogReportText == null) {
        break missingId;
      }

      id = R.id.settings_show_clock_switch;
      SwitchCompat settingsShowClockSwitch = rootView.findViewById(id);
      if (settingsShowClockSwitch == null) {
        break missingId;
      }

      id = R.id.settings_show_clock_text;
      TextView settingsShowClockText = rootView.findViewById(id);
      if (settingsShowClockText == null) {
        break missingId;
      }

      id = R.id.settings_show_speed_switch;
      SwitchCompat settingsShowSpeedSwitch = rootView.findViewById(id);
      if (settingsShowSpeedSwitch == null) {
        break missingId;
      }

      id = R.id.settings_show_speed_text;
      TextView settingsShowSpeedText = rootView.findViewById(id);
      if (settingsShowSpeedText == null) {
        break missingId;
      }

      id = R.id.settings_show_violation_switch;
      SwitchCompat settingsShowViolationSwitch = rootView.findViewById(id);
      if (settingsShowViolationSwitch == null) {
        break missingId;
      }

      id = R.id.settings_show_violation_text;
      TextView settingsShowViolationText = rootView.findViewById(id);
      if (settingsShowViolationText == null) {
        break missingId;
      }

      id = R.id.tv_settings_display;
      TextView tvSettingsDisplay = rootView.findViewById(id);
      if (tvSettingsDisplay == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the given root to be a
      // ConstraintLayout; otherwise ClassCastException is thrown after all searches have passed.
      return new SettingsDisplayBinding((ConstraintLayout) rootView, settingsAutoIdleSwitch,
          settingsAutoIdleText, settingsDisplay, settingsDisplayBottomPad, settingsDisplayGroup,
          settingsDisplayIcon, settingsLogReportEventP, settingsLogReportText,
          settingsShowClockSwitch, settingsShowClockText, settingsShowSpeedSwitch,
          settingsShowSpeedText, settingsShowViolationSwitch, settingsShowViolationText,
          tvSettingsDisplay);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails here at bind time, not later on first use of a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
