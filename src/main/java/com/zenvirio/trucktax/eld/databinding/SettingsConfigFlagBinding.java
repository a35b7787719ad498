/*
 * Binds the settings_config_flag layout, a ConstraintLayout root containing a Group, an ImageView,
 * a GridView, a TextView and a plain View with id view, to public fields. inflate creates the tree
 * and calls bind, which looks up the five children in that order and returns a binding only when
 * each is found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SettingsConfigFlagBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout Group; its visibility applies to every view it references in the layout.
   */
  @NonNull
  public final Group settingsConfigFlagGroup;

  @NonNull
  public final ImageView settingsConfigFlagIcon;

  @NonNull
  public final GridView settingsConfigFlagList;

  @NonNull
  public final TextView tvSettingsConfigFlag;

  /**
   * Declared as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  private SettingsConfigFlagBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group settingsConfigFlagGroup, @NonNull ImageView settingsConfigFlagIcon,
      @NonNull GridView settingsConfigFlagList, @NonNull TextView tvSettingsConfigFlag,
      @NonNull View view) {
    this.rootView = rootView;
    this.settingsConfigFlagGroup = settingsConfigFlagGroup;
    this.settingsConfigFlagIcon = settingsConfigFlagIcon;
    this.settingsConfigFlagList = settingsConfigFlagList;
    this.tvSettingsConfigFlag = tvSettingsConfigFlag;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsConfigFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsConfigFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the layout's own root; the parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.settings_config_flag, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsConfigFlagBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Stops at the first null lookup; a layout without tv_settings_config_flag passes the first
    // three checks, the message names that id, and view is left unchecked.
    missingId: {
      id = R.id.settings_config_flag_group;
      Group settingsConfigFlagGroup = rootView.findViewById(id);
      if (settingsConfigFlagGroup == null) {
        break missingId;
      }

      id = R.id.settings_config_flag_icon;
      ImageView settingsConfigFlagIcon = rootView.findViewById(id);
      if (settingsConfigFlagIcon == null) {
        break missingId;
      }

      id = R.id.settings_config_flag_list;
      GridView settingsConfigFlagList = rootView.findViewById(id);
      if (settingsConfigFlagList == null) {
        break missingId;
      }

      id = R.id.tv_settings_config_flag;
      TextView tvSettingsConfigFlag = rootView.findViewById(id);
      if (tvSettingsConfigFlag == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new SettingsConfigFlagBinding((ConstraintLayout) rootView, settingsConfigFlagGroup,
          settingsConfigFlagIcon, settingsConfigFlagList, tvSettingsConfigFlag, view);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
