/*
 * Wraps the trip-selection view tree, whose root is a RelativeLayout, with typed references to a
 * prompt text, an id label and yes and no buttons. inflate builds the tree from
 * R.layout.fragment_select_trip and hands it to bind. bind checks four child ids in order and
 * throws on the first one that is missing.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class FragmentSelectTripBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tripSelectId;

  /**
   * Refers to the same object as getRoot(), because bind fills it from the root view itself rather
   * than through an id lookup.
   */
  @NonNull
  public final RelativeLayout tripSheetSelectLayout;

  @NonNull
  public final Button tripSheetSelectNo;

  @NonNull
  public final TextView tripSheetSelectText;

  @NonNull
  public final Button tripSheetSelectYes;

  private FragmentSelectTripBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tripSelectId, @NonNull RelativeLayout tripSheetSelectLayout,
      @NonNull Button tripSheetSelectNo, @NonNull TextView tripSheetSelectText,
      @NonNull Button tripSheetSelectYes) {
    this.rootView = rootView;
    this.tripSelectId = tripSelectId;
    this.tripSheetSelectLayout = tripSheetSelectLayout;
    this.tripSheetSelectNo = tripSheetSelectNo;
    this.tripSheetSelectText = tripSheetSelectText;
    this.tripSheetSelectYes = tripSheetSelectYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, parent only supplies layout params here. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_select_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectTripBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.trip_select_id;
      TextView tripSelectId = rootView.findViewById(id);
      if (tripSelectId == null) {
        break missingId;
      }

      // No id is set before this step, so it can never raise the missing-view error. If the root
      // is not a RelativeLayout, the cast throws ClassCastException instead.
      RelativeLayout tripSheetSelectLayout = (RelativeLayout) rootView;

      id = R.id.trip_sheet_select_no;
      Button tripSheetSelectNo = rootView.findViewById(id);
      if (tripSheetSelectNo == null) {
        break missingId;
      }

      id = R.id.trip_sheet_select_text;
      TextView tripSheetSelectText = rootView.findViewById(id);
      if (tripSheetSelectText == null) {
        break missingId;
      }

      id = R.id.trip_sheet_select_yes;
      Button tripSheetSelectYes = rootView.findViewById(id);
      if (tripSheetSelectYes == null) {
        break missingId;
      }

      return new FragmentSelectTripBinding((RelativeLayout) rootView, tripSelectId,
          tripSheetSelectLayout, tripSheetSelectNo, tripSheetSelectText, tripSheetSelectYes);
    }
    // id still holds the last id assigned before the break. For example, a missing
    // trip_sheet_select_yes produces a message naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
