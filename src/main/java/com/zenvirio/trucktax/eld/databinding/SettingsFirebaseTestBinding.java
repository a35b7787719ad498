/*
 * Binds the four required child views of the settings_firebase_test layout (an icon, two text
 * views and a view with id view) to final fields. inflate creates the layout and hands its root to
 * bind. bind checks the four ids in order and either returns a holder whose fields are all
 * non-null or throws a NullPointerException naming the first id not found.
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
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SettingsFirebaseTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView settingsFirebaseTestIcon;

  @NonNull
  public final TextView settingsFirebaseTestResult;

  @NonNull
  public final TextView tvSettingsFirebaseTest;

  /**
   * Typed only as View, so a widget of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View view;

  private SettingsFirebaseTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView settingsFirebaseTestIcon, @NonNull TextView settingsFirebaseTestResult,
      @NonNull TextView tvSettingsFirebaseTest, @NonNull View view) {
    this.rootView = rootView;
    this.settingsFirebaseTestIcon = settingsFirebaseTestIcon;
    this.settingsFirebaseTestResult = settingsFirebaseTestResult;
    this.tvSettingsFirebaseTest = tvSettingsFirebaseTest;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFirebaseTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFirebaseTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the inflated root with its layout parameters; attaching is
    // done by hand below so that bind still receives the layout root.
    View root = inflater.inflate(R.layout.settings_firebase_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFirebaseTestBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters only for errors: if several ids are missing, the message names the
    // earliest one in this sequence.
    missingId: {
      id = R.id.settings_firebase_test_icon;
      ImageView settingsFirebaseTestIcon = rootView.findViewById(id);
      if (settingsFirebaseTestIcon == null) {
        break missingId;
      }

      id = R.id.settings_firebase_test_result;
      TextView settingsFirebaseTestResult = rootView.findViewById(id);
      if (settingsFirebaseTestResult == null) {
        break missingId;
      }

      id = R.id.tv_settings_firebase_test;
      TextView tvSettingsFirebaseTest = rootView.findViewById(id);
      if (tvSettingsFirebaseTest == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new SettingsFirebaseTestBinding((ConstraintLayout) rootView, settingsFirebaseTestIcon,
          settingsFirebaseTestResult, tvSettingsFirebaseTest, view);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
