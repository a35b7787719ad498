/*
 * Wraps a dialog_vin_number_spinner tree with a ConstraintLayout root and exposes its three text
 * views: vinNumber, vinTruckNo and vinTruckNoBigger. inflate builds the tree and passes it to
 * bind, which finds each view by id. bind returns a complete binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogVinNumberSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vinNumber;

  @NonNull
  public final TextView vinTruckNo;

  @NonNull
  public final TextView vinTruckNoBigger;

  private DialogVinNumberSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vinNumber, @NonNull TextView vinTruckNo,
      @NonNull TextView vinTruckNoBigger) {
    this.rootView = rootView;
    this.vinNumber = vinNumber;
    this.vinTruckNo = vinTruckNo;
    this.vinTruckNoBigger = vinTruckNoBigger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVinNumberSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVinNumberSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root bind needs. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_vin_number_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVinNumberSpinnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id on the missing view. The steps run
    // in the order vin_number, vin_truck_no, vin_truck_no_bigger.
    missingId: {
      id = R.id.vin_number;
      TextView vinNumber = rootView.findViewById(id);
      if (vinNumber == null) {
        break missingId;
      }

      id = R.id.vin_truck_no;
      TextView vinTruckNo = rootView.findViewById(id);
      if (vinTruckNo == null) {
        break missingId;
      }

      id = R.id.vin_truck_no_bigger;
      TextView vinTruckNoBigger = rootView.findViewById(id);
      if (vinTruckNoBigger == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed; any other root
      // type throws ClassCastException here.
      return new DialogVinNumberSpinnerBinding((ConstraintLayout) rootView, vinNumber, vinTruckNo,
          vinTruckNoBigger);
    }
    // getResourceName gives the failing id's full package:type/entry name, so the exception
    // message points at the exact view, for example vin_truck_no_bigger if only that one is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
