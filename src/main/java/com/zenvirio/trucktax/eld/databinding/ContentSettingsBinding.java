/*
 * Binds the settings screen, a ScrollView whose content is four included sections, each wrapped in
 * its own binding class. bind finds each include root by ID, checks it, then hands it to that
 * section binding's bind before moving on. The sections are therefore bound in the order event
 * log, debug changes, settings eld, themes. The first include not found ends the lookup and raises
 * a NullPointerException naming its resource, so an instance is built only when all four are
 * present.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class ContentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsEventBinding eventLogLayout;

  @NonNull
  public final SettingsDebugChangesBinding settingsDebugChangesLayout;

  @NonNull
  public final SettingsEldBinding settingsEldLayout;

  @NonNull
  public final SettingsThemesBinding settingsThemesLayout;

  private ContentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull SettingsEventBinding eventLogLayout,
      @NonNull SettingsDebugChangesBinding settingsDebugChangesLayout,
      @NonNull SettingsEldBinding settingsEldLayout,
      @NonNull SettingsThemesBinding settingsThemesLayout) {
    this.rootView = rootView;
    this.eventLogLayout = eventLogLayout;
    this.settingsDebugChangesLayout = settingsDebugChangesLayout;
    this.settingsEldLayout = settingsEldLayout;
    this.settingsThemesLayout = settingsThemesLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false sizes the root for that parent and leaves attachment to the
    // explicit addView call.
    View root = inflater.inflate(R.layout.content_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the value last assigned inside it can still be read
    // on the error path after a break.
    int id;
    missingId: {
      id = R.id.event_log_layout;
      View eventLogLayout = rootView.findViewById(id);
      if (eventLogLayout == null) {
        break missingId;
      }
      // An exception thrown inside a nested bind propagates from here unchanged, before the
      // remaining includes are looked up.
      SettingsEventBinding binding_eventLogLayout = SettingsEventBinding.bind(eventLogLayout);

      id = R.id.settings_debug_changes_layout;
      View settingsDebugChangesLayout = rootView.findViewById(id);
      if (settingsDebugChangesLayout == null) {
        break missingId;
      }
      SettingsDebugChangesBinding binding_settingsDebugChangesLayout = SettingsDebugChangesBinding.bind(settingsDebugChangesLayout);

      id = R.id.settings_eld_layout;
      View settingsEldLayout = rootView.findViewById(id);
      if (settingsEldLayout == null) {
        break missingId;
      }
      SettingsEldBinding binding_settingsEldLayout = SettingsEldBinding.bind(settingsEldLayout);

      id = R.id.settings_themes_layout;
      View settingsThemesLayout = rootView.findViewById(id);
      if (settingsThemesLayout == null) {
        break missingId;
      }
      SettingsThemesBinding binding_settingsThemesLayout = SettingsThemesBinding.bind(settingsThemesLayout);

      // The ScrollView cast needs the layout root to be a ScrollView; any other root type causes a
      // ClassCastException here.
      return new ContentSettingsBinding((ScrollView) rootView, binding_eventLogLayout,
          binding_settingsDebugChangesLayout, binding_settingsEldLayout, binding_settingsThemesLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
