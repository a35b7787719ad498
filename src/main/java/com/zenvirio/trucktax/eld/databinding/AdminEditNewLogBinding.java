/*
 * Builds a holder for the two text views of admin_edit_new_log, either by inflating the layout,
 * which passes the new root to bind, or by handing bind a root that already exists. bind checks
 * tv_new_log before tv_new_log_value and stops at the first absent one, so a layout missing both
 * reports only tv_new_log. A successful bind exposes the LinearLayout root through getRoot and
 * both views as fields, with no lookups after that.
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
 * Holds the views of admin_edit_new_log; every field is non-null once bind returns.
 */
public final class AdminEditNewLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNewLog;

  @NonNull
  public final TextView tvNewLogValue;

  private AdminEditNewLogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNewLog,
      @NonNull TextView tvNewLogValue) {
    this.rootView = rootView;
    this.tvNewLog = tvNewLog;
    this.tvNewLogValue = tvNewLogValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminEditNewLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminEditNewLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the inflated root as the view given to bind.
    // Passing attachToParent true with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.admin_edit_new_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminEditNewLogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.tv_new_log;
      // findViewById searches the root and all its descendants, so a matching ID nested anywhere
      // in the layout satisfies the lookup.
      TextView tvNewLog = rootView.findViewById(id);
      if (tvNewLog == null) {
        break missingId;
      }

      id = R.id.tv_new_log_value;
      TextView tvNewLogValue = rootView.findViewById(id);
      if (tvNewLogValue == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new AdminEditNewLogBinding((LinearLayout) rootView, tvNewLog, tvNewLogValue);
    }
    // Reached only through a break, so id is the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
