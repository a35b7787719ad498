/*
 * Wraps the dialog_fuel_type layout so callers reach its list view and error text view through
 * typed fields instead of repeated lookups. Either inflate overload builds the hierarchy and hands
 * it to bind, which finds each required view by ID and builds an instance only when both are
 * present. bind can also be called on a root view that was inflated elsewhere.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogFuelTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView fuelTypeListView;

  @NonNull
  public final TextView tvErr;

  private DialogFuelTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView fuelTypeListView, @NonNull TextView tvErr) {
    this.rootView = rootView;
    this.fuelTypeListView = fuelTypeListView;
    this.tvErr = tvErr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFuelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFuelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the parent supply layout parameters but
    // keeps the root as the returned view; attaching is then done by addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fuel_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFuelTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break leaves id holding the first missing view's
    // ID for the message built after the block.
    missingId: {
      id = R.id.fuel_type_list_view;
      ListView fuelTypeListView = (ListView) rootView.findViewById(id);
      if (fuelTypeListView == null) {
        break missingId;
      }

      id = R.id.tv_err;
      TextView tvErr = (TextView) rootView.findViewById(id);
      if (tvErr == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a hierarchy with another root type throws
      // ClassCastException here.
      return new DialogFuelTypeBinding((LinearLayout) rootView, fuelTypeListView, tvErr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
