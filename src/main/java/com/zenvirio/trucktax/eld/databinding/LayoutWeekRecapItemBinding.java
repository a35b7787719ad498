/*
 * Holds typed references to the three text views of the layout_week_recap_item layout and to its
 * ConstraintLayout root. Both inflate overloads end in bind, which finds each child by id and
 * throws as soon as one is absent.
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

public final class LayoutWeekRecapItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recapDate;

  @NonNull
  public final TextView recapDay;

  @NonNull
  public final TextView recapHours;

  /**
   * Private so every instance comes from bind, which has already checked each argument for null.
   */
  private LayoutWeekRecapItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recapDate, @NonNull TextView recapDay, @NonNull TextView recapHours) {
    this.rootView = rootView;
    this.recapDate = recapDate;
    this.recapDay = recapDay;
    this.recapHours = recapHours;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeekRecapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeekRecapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent;
    // attaching is a separate step. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_week_recap_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeekRecapItemBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.recap_date;
      TextView recapDate = rootView.findViewById(id);
      if (recapDate == null) {
        break missingId;
      }

      id = R.id.recap_day;
      TextView recapDay = rootView.findViewById(id);
      if (recapDay == null) {
        break missingId;
      }

      id = R.id.recap_hours;
      TextView recapHours = rootView.findViewById(id);
      if (recapHours == null) {
        break missingId;
      }

      return new LayoutWeekRecapItemBinding((ConstraintLayout) rootView, recapDate, recapDay,
          recapHours);
    }
    // Reached only through a break, so id still holds the first missing view. For example, if
    // recap_date is found and recap_day is not, id is recap_day and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
