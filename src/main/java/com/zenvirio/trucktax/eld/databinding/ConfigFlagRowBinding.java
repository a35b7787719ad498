/*
 * Binds the small config_flag_row layout: a LinearLayout root holding a TextView and a Switch.
 * inflate creates the view tree and calls bind, which finds the text first and then the Switch,
 * and throws naming the first id that is absent. Each inflate call yields a new view tree with its
 * own binding.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class ConfigFlagRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView configFlagText;

  @NonNull
  public final Switch configFlagToggle;

  private ConfigFlagRowBinding(@NonNull LinearLayout rootView, @NonNull TextView configFlagText,
      @NonNull Switch configFlagToggle) {
    this.rootView = rootView;
    this.configFlagText = configFlagText;
    this.configFlagToggle = configFlagToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigFlagRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigFlagRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. The explicit addView
    // attaches the row, and it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.config_flag_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigFlagRowBinding bind(@NonNull View rootView) {
    // Each missing view records its id and leaves the block to report it.
    int id;
    missingId: {
      TextView configFlagText = rootView.findViewById(R.id.config_flag_text);
      if (configFlagText == null) {
        id = R.id.config_flag_text;
        break missingId;
      }

      Switch configFlagToggle = rootView.findViewById(R.id.config_flag_toggle);
      if (configFlagToggle == null) {
        id = R.id.config_flag_toggle;
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new ConfigFlagRowBinding((LinearLayout) rootView, configFlagText, configFlagToggle);
    }
    // If both views are missing, the message names config_flag_text, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
