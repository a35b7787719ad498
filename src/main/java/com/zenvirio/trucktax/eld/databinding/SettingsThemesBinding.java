/*
 * Binds the settings_themes layout to eight typed views: three radio buttons, two text views, an
 * icon, a nested ConstraintLayout and a plain View. Both inflate overloads build the layout and
 * finish in bind, so a layout missing any of these ids fails at the same point whether it was
 * inflated here or elsewhere. bind resolves the ids one at a time, and the exception for a missing
 * view names the first id not found in that order.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SettingsThemesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingsThemeCurrent;

  /**
   * Each theme radio button is a separate field; this class does not link their checked states.
   */
  @NonNull
  public final RadioButton settingsThemeDark;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout settingsThemeGroup;

  @NonNull
  public final ImageView settingsThemeIcon;

  @NonNull
  public final RadioButton settingsThemeLight;

  @NonNull
  public final RadioButton settingsThemeNavyBlue;

  /**
   * Typed as plain View, so its id may refer to any widget class in the layout.
   */
  @NonNull
  public final View settingsThemes;

  @NonNull
  public final TextView tvSettingsTheme;

  private SettingsThemesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView settingsThemeCurrent, @NonNull RadioButton settingsThemeDark,
      @NonNull ConstraintLayout settingsThemeGroup, @NonNull ImageView settingsThemeIcon,
      @NonNull RadioButton settingsThemeLight, @NonNull RadioButton settingsThemeNavyBlue,
      @NonNull View settingsThemes, @NonNull TextView tvSettingsTheme) {
    this.rootView = rootView;
    this.settingsThemeCurrent = settingsThemeCurrent;
    this.settingsThemeDark = settingsThemeDark;
    this.settingsThemeGroup = settingsThemeGroup;
    this.settingsThemeIcon = settingsThemeIcon;
    this.settingsThemeLight = settingsThemeLight;
    this.settingsThemeNavyBlue = settingsThemeNavyBlue;
    this.settingsThemes = settingsThemes;
    this.tvSettingsTheme = tvSettingsTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsThemesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root, which bind needs; a true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.settings_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsThemesBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup returns null, it still holds that view's id
    // for the error message.
    int id;
    missingId: {
      id = R.id.settings_theme_current;
      TextView settingsThemeCurrent = rootView.findViewById(id);
      if (settingsThemeCurrent == null) {
        break missingId;
      }

      id = R.id.settings_theme_dark;
      RadioButton settingsThemeDark = rootView.findViewById(id);
      if (settingsThemeDark == null) {
        break missingId;
      }

      id = R.id.settings_theme_group;
      ConstraintLayout settingsThemeGroup = rootView.findViewById(id);
      if (settingsThemeGroup == null) {
        break missingId;
      }

      id = R.id.settings_theme_icon;
      ImageView settingsThemeIcon = rootView.findViewById(id);
      if (settingsThemeIcon == null) {
        break missingId;
      }

      id = R.id.settings_theme_light;
      RadioButton settingsThemeLight = rootView.findViewById(id);
      if (settingsThemeLight == null) {
        break missingId;
      }

      id = R.id.settings_theme_navy_blue;
      RadioButton settingsThemeNavyBlue = rootView.findViewById(id);
      if (settingsThemeNavyBlue == null) {
        break missingId;
      }

      id = R.id.settings_themes;
      View settingsThemes = rootView.findViewById(id);
      if (settingsThemes == null) {
        break missingId;
      }

      id = R.id.tv_settings_theme;
      TextView tvSettingsTheme = rootView.findViewById(id);
      if (tvSettingsTheme == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded; the cast additionally requires a
      // ConstraintLayout root.
      return new SettingsThemesBinding((ConstraintLayout) rootView, settingsThemeCurrent,
          settingsThemeDark, settingsThemeGroup, settingsThemeIcon, settingsThemeLight,
          settingsThemeNavyBlue, settingsThemes, tvSettingsTheme);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id as written in the layout rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
