/*
 * Gives typed access to the three TextViews of proactive_data_layout under its LinearLayout root.
 * Both inflate forms inflate the layout and pass the new root to bind. bind looks up compliance,
 * complianceRisk and complianceRiskCalendar in that order and returns a binding only when all
 * three exist; otherwise it throws, naming the first missing ID.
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
 * Holds the views of proactive_data_layout; every field is non-null once bind returns.
 */
public final class ProactiveDataLayoutBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so this binding fits only a view whose root is of
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView compliance;

  @NonNull
  public final TextView complianceRisk;

  @NonNull
  public final TextView complianceRiskCalendar;

  private ProactiveDataLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView compliance,
      @NonNull TextView complianceRisk,
      @NonNull TextView complianceRiskCalendar) {
    this.rootView = rootView;
    this.compliance = compliance;
    this.complianceRisk = complianceRisk;
    this.complianceRiskCalendar = complianceRiskCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the caller adds getRoot to a hierarchy and the root's layout_
   * attributes are not applied as layout params.
   */
  @NonNull
  public static ProactiveDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so that the returned view is the layout's own
   * root for bind; addView is then called on parent, which must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static ProactiveDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.proactive_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProactiveDataLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.compliance;
      TextView compliance = rootView.findViewById(id);
      if (compliance == null) {
        break missingId;
      }

      id = R.id.compliance_risk;
      TextView complianceRisk = rootView.findViewById(id);
      if (complianceRisk == null) {
        break missingId;
      }

      id = R.id.compliance_risk_calendar;
      TextView complianceRiskCalendar = rootView.findViewById(id);
      if (complianceRiskCalendar == null) {
        break missingId;
      }

      return new ProactiveDataLayoutBinding((LinearLayout) rootView, compliance, complianceRisk, complianceRiskCalendar);
    }
    // With id left at the failed lookup, e.g. R.id.compliance_risk when only that view is absent,
    // getResourceName gives its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
