/*
 * Inflating admin_edit_value, or binding an existing view, yields one object holding the
 * LinearLayout root and three text views. bind looks them up in the order edited, label, original,
 * so that order decides which ID the exception names when several are missing. The fields are
 * final and set once in the private constructor, so a binding never refers to views other than
 * those bind found.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

/**
 * Holds the views of admin_edit_value; every field is non-null once bind returns.
 */
public final class AdminEditValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEditedValue;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOriginalValue;

  private AdminEditValueBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEditedValue,
      @NonNull TextView tvLabel,
      @NonNull TextView tvOriginalValue) {
    this.rootView = rootView;
    this.tvEditedValue = tvEditedValue;
    this.tvLabel = tvLabel;
    this.tvOriginalValue = tvOriginalValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminEditValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminEditValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and the root is added manually when requested, so bind
    // receives the inflated root itself; a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.admin_edit_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminEditValueBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.tv_edited_value;
      // Assigning findViewById's result to a TextView casts it, so a view with this ID but of
      // another class throws ClassCastException here rather than being reported as missing.
      TextView tvEditedValue = rootView.findViewById(id);
      if (tvEditedValue == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_original_value;
      TextView tvOriginalValue = rootView.findViewById(id);
      if (tvOriginalValue == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of any other type.
      return new AdminEditValueBinding((LinearLayout) rootView, tvEditedValue, tvLabel, tvOriginalValue);
    }
    // The message is built only after a failed lookup, from the id left by the last attempted
    // step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
