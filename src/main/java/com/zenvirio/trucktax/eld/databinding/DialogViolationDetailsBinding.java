/*
 * Binds the eleven views of dialog_violation_details beneath a ConstraintLayout root, either by
 * inflating that layout or from a root the caller already has. bind resolves each ID in field
 * order and returns the binding only when every lookup succeeds. The first absent ID ends the
 * search and is thrown as a NullPointerException naming that resource. The fields include
 * violationDescriptionHeaderIcon as an ImageView, a ConstraintLayout Group, and text views paired
 * with matching Lbl views; none can be null on a returned binding.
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

/**
 * Holds the views of dialog_violation_details; every field is non-null once bind returns.
 */
public final class DialogViolationDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView violationDescriptionHeader;

  @NonNull
  public final ImageView violationDescriptionHeaderIcon;

  @NonNull
  public final TextView violationDetailsContinuous;

  @NonNull
  public final TextView violationDetailsContinuousLbl;

  @NonNull
  public final TextView violationDetailsExtra;

  /**
   * A ConstraintLayout Group: setting its visibility also applies to every view it references, so
   * one call can show or hide several views together.
   */
  @NonNull
  public final Group violationDetailsHoursGroup;

  @NonNull
  public final TextView violationDetailsMax;

  @NonNull
  public final TextView violationDetailsMaxLbl;

  @NonNull
  public final TextView violationDetailsViolated;

  @NonNull
  public final TextView violationDetailsViolatedLbl;

  /**
   * Private, so only bind calls it, after all eleven lookups have returned non-null views.
   */
  private DialogViolationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvStartDate,
      @NonNull TextView violationDescriptionHeader,
      @NonNull ImageView violationDescriptionHeaderIcon,
      @NonNull TextView violationDetailsContinuous,
      @NonNull TextView violationDetailsContinuousLbl,
      @NonNull TextView violationDetailsExtra,
      @NonNull Group violationDetailsHoursGroup,
      @NonNull TextView violationDetailsMax,
      @NonNull TextView violationDetailsMaxLbl,
      @NonNull TextView violationDetailsViolated,
      @NonNull TextView violationDetailsViolatedLbl) {
    this.rootView = rootView;
    this.tvStartDate = tvStartDate;
    this.violationDescriptionHeader = violationDescriptionHeader;
    this.violationDescriptionHeaderIcon = violationDescriptionHeaderIcon;
    this.violationDetailsContinuous = violationDetailsContinuous;
    this.violationDetailsContinuousLbl = violationDetailsContinuousLbl;
    this.violationDetailsExtra = violationDetailsExtra;
    this.violationDetailsHoursGroup = violationDetailsHoursGroup;
    this.violationDetailsMax = violationDetailsMax;
    this.violationDetailsMaxLbl = violationDetailsMaxLbl;
    this.violationDetailsViolated = violationDetailsViolated;
    this.violationDetailsViolatedLbl = violationDetailsViolatedLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViolationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViolationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when asked, so bind always receives the dialog layout's
    // own root; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_violation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViolationDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.tv_start_date;
      // tv_start_date is checked first, so it is reported ahead of any other missing ID.
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.violation_description_header;
      TextView violationDescriptionHeader = rootView.findViewById(id);
      if (violationDescriptionHeader == null) {
        break missingId;
      }

      id = R.id.violation_description_header_icon;
      // The result is cast to ImageView on assignment, so a different view class under this ID
      // throws ClassCastException here.
      ImageView violationDescriptionHeaderIcon = rootView.findViewById(id);
      if (violationDescriptionHeaderIcon == null) {
        break missingId;
      }

      id = R.id.violation_details_continuous;
      TextView violationDetailsContinuous = rootView.findViewById(id);
      if (violationDetailsContinuous == null) {
        break missingId;
      }

      id = R.id.violation_details_continuous_lbl;
      TextView violationDetailsContinuousLbl = rootView.findViewById(id);
      if (violationDetailsContinuousLbl == null) {
        break missingId;
      }

      id = R.id.violation_details_extra;
      TextView violationDetailsExtra = rootView.findViewById(id);
      if (violationDetailsExtra == null) {
        break missingId;
      }

      id = R.id.violation_details_hours_group;
      // The Group is found because it is itself a view in the hierarchy; this step does not check
      // the views it references.
      Group violationDetailsHoursGroup = rootView.findViewById(id);
      if (violationDetailsHoursGroup == null) {
        break missingId;
      }

      id = R.id.violation_details_max;
      TextView violationDetailsMax = rootView.findViewById(id);
      if (violationDetailsMax == null) {
        break missingId;
      }

      id = R.id.violation_details_max_lbl;
      TextView violationDetailsMaxLbl = rootView.findViewById(id);
      if (violationDetailsMaxLbl == null) {
        break missingId;
      }

      id = R.id.violation_details_violated;
      TextView violationDetailsViolated = rootView.findViewById(id);
      if (violationDetailsViolated == null) {
        break missingId;
      }

      id = R.id.violation_details_violated_lbl;
      // This is the last lookup: a layout lacking only this view still fails after ten successful
      // lookups, and nothing is returned.
      TextView violationDetailsViolatedLbl = rootView.findViewById(id);
      if (violationDetailsViolatedLbl == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException once all
      // children are found.
      return new DialogViolationDetailsBinding((ConstraintLayout) rootView, tvStartDate, violationDescriptionHeader, violationDescriptionHeaderIcon, violationDetailsContinuous, violationDetailsContinuousLbl, violationDetailsExtra, violationDetailsHoursGroup, violationDetailsMax, violationDetailsMaxLbl, violationDetailsViolated, violationDetailsViolatedLbl);
    }
    // id still holds the ID from the step that broke out, so the message names exactly the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
