/*
 * Binds duty_status_layout, whose LinearLayout root holds the two LinearLayouts exposed as fields.
 * inflate feeds the new root to bind, and bind returns a binding only when both views are found.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

/**
 * Holds the views of duty_status_layout; every field is non-null once bind returns.
 */
public final class DutyStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dutyStatusDosLayout;

  @NonNull
  public final LinearLayout dutyStatusModLayout;

  private DutyStatusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dutyStatusDosLayout,
      @NonNull LinearLayout dutyStatusModLayout) {
    this.rootView = rootView;
    this.dutyStatusDosLayout = dutyStatusDosLayout;
    this.dutyStatusModLayout = dutyStatusModLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DutyStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DutyStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the inflated root. Attaching,
    // when requested, happens on the next line through addView.
    View root = inflater.inflate(R.layout.duty_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DutyStatusLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // findViewById also matches rootView itself, so a root carrying this ID would satisfy the
      // lookup.
      id = R.id.duty_status_dos_layout;
      LinearLayout dutyStatusDosLayout = rootView.findViewById(id);
      if (dutyStatusDosLayout == null) {
        break missingId;
      }

      id = R.id.duty_status_mod_layout;
      LinearLayout dutyStatusModLayout = rootView.findViewById(id);
      if (dutyStatusModLayout == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the root cast requires the layout's root to
      // be a LinearLayout.
      return new DutyStatusLayoutBinding((LinearLayout) rootView, dutyStatusDosLayout, dutyStatusModLayout);
    }
    // For example, a missing duty_status_mod_layout gives a message ending in
    // id/duty_status_mod_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
