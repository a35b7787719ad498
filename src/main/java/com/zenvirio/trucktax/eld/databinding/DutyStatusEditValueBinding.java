/*
 * Binds duty_status_edit_value, a LinearLayout root with three TextViews, and exposes them as
 * fields once bind has found each one by ID. Inflation and binding follow the same single path
 * through bind as the other layouts.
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
 * Holds the views of duty_status_edit_value; every field is non-null once bind returns.
 */
public final class DutyStatusEditValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEditedValue;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvOrgValue;

  /**
   * Receives views only from bind, in the order tvEditedValue, tvHeader, tvOrgValue. All three are
   * TextViews, so a reordering in bind's call would still compile.
   */
  private DutyStatusEditValueBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEditedValue,
      @NonNull TextView tvHeader,
      @NonNull TextView tvOrgValue) {
    this.rootView = rootView;
    this.tvEditedValue = tvEditedValue;
    this.tvHeader = tvHeader;
    this.tvOrgValue = tvOrgValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the returned root has no parent and no layout
   * params from one.
   */
  @NonNull
  public static DutyStatusEditValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DutyStatusEditValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.duty_status_edit_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DutyStatusEditValueBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Each findViewById result is assigned to a TextView local. A view with this ID but a
      // non-TextView type throws ClassCastException here rather than being reported as missing.
      id = R.id.tv_edited_value;
      TextView tvEditedValue = rootView.findViewById(id);
      if (tvEditedValue == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_org_value;
      TextView tvOrgValue = rootView.findViewById(id);
      if (tvOrgValue == null) {
        break missingId;
      }

      return new DutyStatusEditValueBinding((LinearLayout) rootView, tvEditedValue, tvHeader, tvOrgValue);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
