/*
 * Gives typed access to the settings_eld layout. Two of its children are included sub-layouts, and
 * each is wrapped by its own binding class through that class's bind, so the result is a tree of
 * bindings. Lookup runs in a fixed order and stops at the first missing id with an exception. A
 * returned object therefore holds every view, including all views required by the nested bindings.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SettingsEldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View settingsEld;

  /**
   * Holds a binding, not a view: its root is the view found under settings_eld_configuration, and
   * its fields are that sub-layout's children.
   */
  @NonNull
  public final SettingsEldConfigurationBinding settingsEldConfiguration;

  @NonNull
  public final SettingsEldDataBinding settingsEldData;

  @NonNull
  public final Group settingsEldGroup;

  @NonNull
  public final ImageView settingsEldIcon;

  @NonNull
  public final TextView tvSettingsEld;

  private SettingsEldBinding(@NonNull ConstraintLayout rootView, @NonNull View settingsEld,
      @NonNull SettingsEldConfigurationBinding settingsEldConfiguration,
      @NonNull SettingsEldDataBinding settingsEldData, @NonNull Group settingsEldGroup,
      @NonNull ImageView settingsEldIcon, @NonNull TextView tvSettingsEld) {
    this.rootView = rootView;
    this.settingsEld = settingsEld;
    this.settingsEldConfiguration = settingsEldConfiguration;
    this.settingsEldData = settingsEldData;
    this.settingsEldGroup = settingsEldGroup;
    this.settingsEldIcon = settingsEldIcon;
    this.tvSettingsEld = tvSettingsEld;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsEldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsEldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_eld, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsEldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.settings_eld;
      View settingsEld = rootView.findViewById(id);
      if (settingsEld == null) {
        break missingId;
      }

      id = R.id.settings_eld_configuration;
      View settingsEldConfiguration = rootView.findViewById(id);
      if (settingsEldConfiguration == null) {
        break missingId;
      }
      // The nested bind checks the sub-layout's own children. A view missing there throws from
      // this call straight away, naming the nested id, without passing through this method's
      // missingId block, and the lookups after it never run.
      SettingsEldConfigurationBinding binding_settingsEldConfiguration = SettingsEldConfigurationBinding.bind(settingsEldConfiguration);

      id = R.id.settings_eld_data;
      View settingsEldData = rootView.findViewById(id);
      if (settingsEldData == null) {
        break missingId;
      }
      // Runs after the configuration binding, so if both sub-layouts lack views, only the
      // configuration one is reported.
      SettingsEldDataBinding binding_settingsEldData = SettingsEldDataBinding.bind(settingsEldData);

      id = R.id.settings_eld_group;
      Group settingsEldGroup = rootView.findViewById(id);
      if (settingsEldGroup == null) {
        break missingId;
      }

      id = R.id.settings_eld_icon;
      ImageView settingsEldIcon = rootView.findViewById(id);
      if (settingsEldIcon == null) {
        break missingId;
      }

      id = R.id.tv_settings_eld;
      TextView tvSettingsEld = rootView.findViewById(id);
      if (tvSettingsEld == null) {
        break missingId;
      }

      // Reached only when every direct and nested lookup succeeded. It throws ClassCastException
      // if the root given is not a ConstraintLayout.
      return new SettingsEldBinding((ConstraintLayout) rootView, settingsEld,
          binding_settingsEldConfiguration, binding_settingsEldData, settingsEldGroup,
          settingsEldIcon, tvSettingsEld);
    }
    // Only ids looked up directly in this method reach here; failures inside the nested bind calls
    // raise their own exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
