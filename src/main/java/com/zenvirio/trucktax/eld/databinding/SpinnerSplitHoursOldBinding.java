/*
 * Gives typed access to the seven child views of the spinner_split_hours_old layout, whose root is
 * a LinearLayout. The inflate overloads build the tree and hand its root to bind. bind finds every
 * required id or throws naming the first one missing, and then builds the object through the
 * private constructor. It reuses several ids of the spinner_split_hours layout, but each lookup is
 * confined to the given root, so the two layouts do not interfere.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.customResources.MultilineEditText;

/**
 * Every field is final and set once by bind, so a caller holding an instance can read any of them
 * without null checks.
 */
public final class SpinnerSplitHoursOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerEndTime;

  @NonNull
  public final EditText spinnerEngHours;

  @NonNull
  public final MultilineEditText spinnerEventComments;

  @NonNull
  public final MultilineEditText spinnerLocDesc;

  @NonNull
  public final EditText spinnerOdometer;

  /**
   * Bound to the id spinner_split_hours, unlike the ConstraintLayout binding, which uses
   * spinner_split_hours_view for its Spinner.
   */
  @NonNull
  public final Spinner spinnerSplitHours;

  @NonNull
  public final TextView spinnerStartTime;

  private SpinnerSplitHoursOldBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spinnerEndTime, @NonNull EditText spinnerEngHours,
      @NonNull MultilineEditText spinnerEventComments, @NonNull MultilineEditText spinnerLocDesc,
      @NonNull EditText spinnerOdometer, @NonNull Spinner spinnerSplitHours,
      @NonNull TextView spinnerStartTime) {
    this.rootView = rootView;
    this.spinnerEndTime = spinnerEndTime;
    this.spinnerEngHours = spinnerEngHours;
    this.spinnerEventComments = spinnerEventComments;
    this.spinnerLocDesc = spinnerLocDesc;
    this.spinnerOdometer = spinnerOdometer;
    this.spinnerSplitHours = spinnerSplitHours;
    this.spinnerStartTime = spinnerStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerSplitHoursOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerSplitHoursOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's LinearLayout root, which
    // bind later casts; parent still supplies layout params.
    View root = inflater.inflate(R.layout.spinner_split_hours_old, parent, false);
    // A null parent together with attachToParent set to true throws a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerSplitHoursOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checks run in field order, so when several views are missing, only the first in this order
      // is named in the exception.
      id = R.id.spinner_end_time;
      TextView spinnerEndTime = rootView.findViewById(id);
      if (spinnerEndTime == null) {
        break missingId;
      }

      id = R.id.spinner_eng_hours;
      EditText spinnerEngHours = rootView.findViewById(id);
      if (spinnerEngHours == null) {
        break missingId;
      }

      id = R.id.spinner_event_comments;
      MultilineEditText spinnerEventComments = rootView.findViewById(id);
      if (spinnerEventComments == null) {
        break missingId;
      }

      id = R.id.spinner_loc_desc;
      MultilineEditText spinnerLocDesc = rootView.findViewById(id);
      if (spinnerLocDesc == null) {
        break missingId;
      }

      id = R.id.spinner_odometer;
      EditText spinnerOdometer = rootView.findViewById(id);
      if (spinnerOdometer == null) {
        break missingId;
      }

      id = R.id.spinner_split_hours;
      Spinner spinnerSplitHours = rootView.findViewById(id);
      if (spinnerSplitHours == null) {
        break missingId;
      }

      id = R.id.spinner_start_time;
      TextView spinnerStartTime = rootView.findViewById(id);
      if (spinnerStartTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even though
      // every child lookup succeeded.
      return new SpinnerSplitHoursOldBinding((LinearLayout) rootView, spinnerEndTime, spinnerEngHours,
          spinnerEventComments, spinnerLocDesc, spinnerOdometer, spinnerSplitHours,
          spinnerStartTime);
    }
    // Converts the last id tried into its resource name, for example one ending in
    // id/spinner_odometer, so the failure names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
