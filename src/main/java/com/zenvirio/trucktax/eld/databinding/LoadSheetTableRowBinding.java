/*
 * Binds one row of the load sheet table by wrapping the load_sheet_table_row layout. Its
 * ConstraintLayout root holds text views for trip, origin, destination, consignment, date and
 * co-driver, plus an action image and three plain indicator views. Both inflate overloads end in
 * bind. bind resolves each child by id in a fixed order, then either returns a binding with every
 * field set or throws, naming the first id it could not find. The public final fields are set once
 * in the private constructor and never reassigned.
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
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class LoadSheetTableRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coDriver;

  @NonNull
  public final TextView coDriverText;

  @NonNull
  public final ImageView loadActionImageView;

  @NonNull
  public final TextView loadConsignment;

  @NonNull
  public final TextView loadConsignmentText;

  @NonNull
  public final TextView loadDate;

  @NonNull
  public final TextView loadDestination;

  @NonNull
  public final TextView loadDestinationText;

  @NonNull
  public final TextView loadOrigin;

  /**
   * The same object as rootView, exposed as a public field; bind takes it from the root rather
   * than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout loadSheetTableRow;

  @NonNull
  public final View mainBackgroundView;

  /**
   * Typed as plain View, so only the base View API, such as visibility or background, is available
   * without a cast; mainBackgroundView and tripIndicator are typed the same way.
   */
  @NonNull
  public final View syncIndicator;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final View tripIndicator;

  @NonNull
  public final TextView tripNumber;

  @NonNull
  public final TextView tripNumberText;

  /**
   * Private; bind passes all eighteen arguments in field order. Each looked-up view has been
   * null-checked, and the two root arguments are the same view.
   */
  private LoadSheetTableRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coDriver,
      @NonNull TextView coDriverText, @NonNull ImageView loadActionImageView,
      @NonNull TextView loadConsignment, @NonNull TextView loadConsignmentText,
      @NonNull TextView loadDate, @NonNull TextView loadDestination,
      @NonNull TextView loadDestinationText, @NonNull TextView loadOrigin,
      @NonNull ConstraintLayout loadSheetTableRow, @NonNull View mainBackgroundView,
      @NonNull View syncIndicator, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull View tripIndicator, @NonNull TextView tripNumber,
      @NonNull TextView tripNumberText) {
    this.rootView = rootView;
    this.coDriver = coDriver;
    this.coDriverText = coDriverText;
    this.loadActionImageView = loadActionImageView;
    this.loadConsignment = loadConsignment;
    this.loadConsignmentText = loadConsignmentText;
    this.loadDate = loadDate;
    this.loadDestination = loadDestination;
    this.loadDestinationText = loadDestinationText;
    this.loadOrigin = loadOrigin;
    this.loadSheetTableRow = loadSheetTableRow;
    this.mainBackgroundView = mainBackgroundView;
    this.syncIndicator = syncIndicator;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tripIndicator = tripIndicator;
    this.tripNumber = tripNumber;
    this.tripNumberText = tripNumberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadSheetTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params until something adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadSheetTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params and attaches separately. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.load_sheet_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadSheetTableRowBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id for the error message.
    int id;
    // Lookups run in the order below, so if two views are missing the message names the earlier
    // one, for example co_driver rather than load_date.
    missingId: {
      id = R.id.co_driver;
      TextView coDriver = rootView.findViewById(id);
      if (coDriver == null) {
        break missingId;
      }

      id = R.id.co_driver_text;
      TextView coDriverText = rootView.findViewById(id);
      if (coDriverText == null) {
        break missingId;
      }

      id = R.id.load_action_image_view;
      ImageView loadActionImageView = rootView.findViewById(id);
      if (loadActionImageView == null) {
        break missingId;
      }

      id = R.id.load_consignment;
      TextView loadConsignment = rootView.findViewById(id);
      if (loadConsignment == null) {
        break missingId;
      }

      id = R.id.load_consignment_text;
      TextView loadConsignmentText = rootView.findViewById(id);
      if (loadConsignmentText == null) {
        break missingId;
      }

      id = R.id.load_date;
      TextView loadDate = rootView.findViewById(id);
      if (loadDate == null) {
        break missingId;
      }

      id = R.id.load_destination;
      TextView loadDestination = rootView.findViewById(id);
      if (loadDestination == null) {
        break missingId;
      }

      id = R.id.load_destination_text;
      TextView loadDestinationText = rootView.findViewById(id);
      if (loadDestinationText == null) {
        break missingId;
      }

      id = R.id.load_origin;
      TextView loadOrigin = rootView.findViewById(id);
      if (loadOrigin == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot break out, but the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout loadSheetTableRow = (ConstraintLayout) rootView;

      id = R.id.main_background_view;
      View mainBackgroundView = rootView.findViewById(id);
      if (mainBackgroundView == null) {
        break missingId;
      }

      id = R.id.sync_indicator;
      View syncIndicator = rootView.findViewById(id);
      if (syncIndicator == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.trip_indicator;
      View tripIndicator = rootView.findViewById(id);
      if (tripIndicator == null) {
        break missingId;
      }

      id = R.id.trip_number;
      TextView tripNumber = rootView.findViewById(id);
      if (tripNumber == null) {
        break missingId;
      }

      id = R.id.trip_number_text;
      TextView tripNumberText = rootView.findViewById(id);
      if (tripNumberText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; rootView is cast again and passed both as
      // the root and as loadSheetTableRow.
      return new LoadSheetTableRowBinding((ConstraintLayout) rootView, coDriver, coDriverText,
          loadActionImageView, loadConsignment, loadConsignmentText, loadDate, loadDestination,
          loadDestinationText, loadOrigin, loadSheetTableRow, mainBackgroundView, syncIndicator,
          textView6, textView7, tripIndicator, tripNumber, tripNumberText);
    }
    // Reachable only through a break; id is the first missing view's id, and getResourceName turns
    // it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
