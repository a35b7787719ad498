/*
 * Binds the inflated driver_details_layout tree to typed fields, so callers can reach its thirteen
 * child views without doing their own lookups. Both inflate overloads inflate the layout
 * unattached, add it to the parent only if asked, and then pass the root to bind. bind is the only
 * path to the private constructor. It returns a binding only when every view is found, so a caller
 * never holds a partly filled object.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

/**
 * Holds the views of driver_details_layout; every field is non-null once bind returns.
 */
public final class DriverDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dashConEld;

  @NonNull
  public final TextView dashDriverCompany;

  @NonNull
  public final TextView dashDriverName;

  @NonNull
  public final TextView dashDriverNameExpanded;

  @NonNull
  public final TextView dashDriverVin;

  @NonNull
  public final TextView dashDriverVinExpanded;

  /**
   * One of two LinearLayout fields; the rest are TextViews. If the layout gives this ID to another
   * view type, bind throws ClassCastException at this lookup, not the missing-ID error.
   */
  @NonNull
  public final LinearLayout dashDriverVinLayout;

  @NonNull
  public final TextView dashLoadDestination;

  @NonNull
  public final TextView dashLoadNo;

  @NonNull
  public final TextView dashLoadOrigin;

  @NonNull
  public final TextView dashTripDestinationLbl;

  @NonNull
  public final LinearLayout dashTripLayout;

  @NonNull
  public final TextView dashTripOriginLbl;

  /**
   * Private, so instances come only from bind. Most arguments share the type TextView, so swapping
   * two of them in bind's call would still compile and would route text to the wrong view.
   */
  private DriverDetailsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dashConEld,
      @NonNull TextView dashDriverCompany,
      @NonNull TextView dashDriverName,
      @NonNull TextView dashDriverNameExpanded,
      @NonNull TextView dashDriverVin,
      @NonNull TextView dashDriverVinExpanded,
      @NonNull LinearLayout dashDriverVinLayout,
      @NonNull TextView dashLoadDestination,
      @NonNull TextView dashLoadNo,
      @NonNull TextView dashLoadOrigin,
      @NonNull TextView dashTripDestinationLbl,
      @NonNull LinearLayout dashTripLayout,
      @NonNull TextView dashTripOriginLbl) {
    this.rootView = rootView;
    this.dashConEld = dashConEld;
    this.dashDriverCompany = dashDriverCompany;
    this.dashDriverName = dashDriverName;
    this.dashDriverNameExpanded = dashDriverNameExpanded;
    this.dashDriverVin = dashDriverVin;
    this.dashDriverVinExpanded = dashDriverVinExpanded;
    this.dashDriverVinLayout = dashDriverVinLayout;
    this.dashLoadDestination = dashLoadDestination;
    this.dashLoadNo = dashLoadNo;
    this.dashLoadOrigin = dashLoadOrigin;
    this.dashTripDestinationLbl = dashTripDestinationLbl;
    this.dashTripLayout = dashTripLayout;
    this.dashTripOriginLbl = dashTripOriginLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root without a parent, so it gets no layout params from one. The caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static DriverDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout's own root rather than the
    // parent, which is what bind needs. Passing the parent still lets the inflater build layout
    // params for it.
    View root = inflater.inflate(R.layout.driver_details_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attachToParent is true and a view is missing, the root has
    // already been added to parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DriverDetailsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    // The labelled block ends in a return, so the code after it runs only through a break. At that
    // point id holds the ID of the first view not found, in the order the lookups are written.
    missingId: {
      id = R.id.dash_con_eld;
      TextView dashConEld = rootView.findViewById(id);
      if (dashConEld == null) {
        break missingId;
      }

      id = R.id.dash_driver_company;
      TextView dashDriverCompany = rootView.findViewById(id);
      if (dashDriverCompany == null) {
        break missingId;
      }

      id = R.id.dash_driver_name;
      TextView dashDriverName = rootView.findViewById(id);
      if (dashDriverName == null) {
        break missingId;
      }

      id = R.id.dash_driver_name_expanded;
      TextView dashDriverNameExpanded = rootView.findViewById(id);
      if (dashDriverNameExpanded == null) {
        break missingId;
      }

      id = R.id.dash_driver_vin;
      TextView dashDriverVin = rootView.findViewById(id);
      if (dashDriverVin == null) {
        break missingId;
      }

      id = R.id.dash_driver_vin_expanded;
      TextView dashDriverVinExpanded = rootView.findViewById(id);
      if (dashDriverVinExpanded == null) {
        break missingId;
      }

      id = R.id.dash_driver_vin_layout;
      LinearLayout dashDriverVinLayout = rootView.findViewById(id);
      if (dashDriverVinLayout == null) {
        break missingId;
      }

      id = R.id.dash_load_destination;
      TextView dashLoadDestination = rootView.findViewById(id);
      if (dashLoadDestination == null) {
        break missingId;
      }

      id = R.id.dash_load_no;
      TextView dashLoadNo = rootView.findViewById(id);
      if (dashLoadNo == null) {
        break missingId;
      }

      id = R.id.dash_load_origin;
      TextView dashLoadOrigin = rootView.findViewById(id);
      if (dashLoadOrigin == null) {
        break missingId;
      }

      id = R.id.dash_trip_destination_lbl;
      TextView dashTripDestinationLbl = rootView.findViewById(id);
      if (dashTripDestinationLbl == null) {
        break missingId;
      }

      id = R.id.dash_trip_layout;
      LinearLayout dashTripLayout = rootView.findViewById(id);
      if (dashTripLayout == null) {
        break missingId;
      }

      id = R.id.dash_trip_origin_lbl;
      TextView dashTripOriginLbl = rootView.findViewById(id);
      if (dashTripOriginLbl == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has passed, so a missing view is reported
      // before a wrong root type would raise ClassCastException.
      return new DriverDetailsLayoutBinding((ConstraintLayout) rootView, dashConEld, dashDriverCompany, dashDriverName, dashDriverNameExpanded, dashDriverVin, dashDriverVinExpanded, dashDriverVinLayout, dashLoadDestination, dashLoadNo, dashLoadOrigin, dashTripDestinationLbl, dashTripLayout, dashTripOriginLbl);
    }
    // getResourceName turns the int ID into a readable package:type/entry name. For example, a
    // missing dash_load_no yields a message ending in id/dash_load_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
