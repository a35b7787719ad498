/*
 * Wraps a dialog_vin_number tree with a ConstraintLayout root and exposes eight of its views: a
 * button, two text views, two ConstraintLayout groups, a list, and a search field with its
 * TextInputLayout. inflate builds the tree and passes it to bind. bind resolves each view by id
 * and hands all of them to the private constructor. Any missing id stops the lookups and raises a
 * NullPointerException naming that id.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;

public final class DialogVinNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button chooseVinOk;

  @NonNull
  public final TextView chooseVinText;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references, so toggling
   * hasRecordGroup and noRecordGroup shows or hides whole sets of views at once.
   */
  @NonNull
  public final Group hasRecordGroup;

  @NonNull
  public final Group noRecordGroup;

  @NonNull
  public final ListView truckPlateNumberList;

  @NonNull
  public final TextView truckPlateNumberText;

  /**
   * The EditText and its TextInputLayout are looked up separately by their own ids. Both therefore
   * must carry ids in the layout, even if one is nested inside the other.
   */
  @NonNull
  public final EditText truckPlateSearch;

  @NonNull
  public final TextInputLayout truckPlateSearchL;

  private DialogVinNumberBinding(@NonNull ConstraintLayout rootView, @NonNull Button chooseVinOk,
      @NonNull TextView chooseVinText, @NonNull Group hasRecordGroup, @NonNull Group noRecordGroup,
      @NonNull ListView truckPlateNumberList, @NonNull TextView truckPlateNumberText,
      @NonNull EditText truckPlateSearch, @NonNull TextInputLayout truckPlateSearchL) {
    this.rootView = rootView;
    this.chooseVinOk = chooseVinOk;
    this.chooseVinText = chooseVinText;
    this.hasRecordGroup = hasRecordGroup;
    this.noRecordGroup = noRecordGroup;
    this.truckPlateNumberList = truckPlateNumberList;
    this.truckPlateNumberText = truckPlateNumberText;
    this.truckPlateSearch = truckPlateSearch;
    this.truckPlateSearchL = truckPlateSearchL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVinNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVinNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, which keeps the return value the layout root
    // that bind needs. Attachment then happens through addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_vin_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVinNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so after a break it names the first missing view; the
    // search order is the order of the steps below.
    missingId: {
      id = R.id.choose_vin_ok;
      Button chooseVinOk = rootView.findViewById(id);
      if (chooseVinOk == null) {
        break missingId;
      }

      id = R.id.choose_vin_text;
      TextView chooseVinText = rootView.findViewById(id);
      if (chooseVinText == null) {
        break missingId;
      }

      id = R.id.has_record_group;
      Group hasRecordGroup = rootView.findViewById(id);
      if (hasRecordGroup == null) {
        break missingId;
      }

      id = R.id.no_record_group;
      Group noRecordGroup = rootView.findViewById(id);
      if (noRecordGroup == null) {
        break missingId;
      }

      id = R.id.truck_plate_number_list;
      ListView truckPlateNumberList = rootView.findViewById(id);
      if (truckPlateNumberList == null) {
        break missingId;
      }

      id = R.id.truck_plate_number_text;
      TextView truckPlateNumberText = rootView.findViewById(id);
      if (truckPlateNumberText == null) {
        break missingId;
      }

      id = R.id.truck_plate_search;
      EditText truckPlateSearch = rootView.findViewById(id);
      if (truckPlateSearch == null) {
        break missingId;
      }

      // findViewById searches descendants too, so this lookup succeeds wherever the
      // TextInputLayout sits in the tree.
      id = R.id.truck_plate_search_l;
      TextInputLayout truckPlateSearchL = rootView.findViewById(id);
      if (truckPlateSearchL == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed; a root of another type then
      // throws ClassCastException.
      return new DialogVinNumberBinding((ConstraintLayout) rootView, chooseVinOk, chooseVinText,
          hasRecordGroup, noRecordGroup, truckPlateNumberList, truckPlateNumberText,
          truckPlateSearch, truckPlateSearchL);
    }
    // For example, if only no_record_group is absent, the block breaks at the fourth lookup and
    // the message names R.id.no_record_group by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
