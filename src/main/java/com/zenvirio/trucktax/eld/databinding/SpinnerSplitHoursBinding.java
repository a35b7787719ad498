/*
 * Holds typed references to the thirteen child views of the spinner_split_hours layout, so callers
 * never look them up by id themselves. Both inflate overloads build the view tree and pass its
 * root to bind. bind resolves every required id under that root and throws on the first one that
 * is absent. Otherwise it passes all of them to the private constructor. bind can also be called
 * on a tree inflated elsewhere, and the resulting object only stores the references, with getRoot
 * exposing the ConstraintLayout at the top.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.customResources.MultilineEditText;

/**
 * Instances come only from bind, since the constructor is private, so every public field is final
 * and non-null by the time a caller can reach it.
 */
public final class SpinnerSplitHoursBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and handed out through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView spinnerEndTime;

  @NonNull
  public final TextInputEditText spinnerEngHours;

  @NonNull
  public final TextInputLayout spinnerEngHoursLayout;

  @NonNull
  public final MultilineEditText spinnerEventComments;

  @NonNull
  public final TextInputLayout spinnerEventCommentsLayout;

  @NonNull
  public final MultilineEditText spinnerLocDesc;

  @NonNull
  public final TextInputLayout spinnerLocDescLayout;

  @NonNull
  public final TextInputEditText spinnerOdometer;

  @NonNull
  public final TextInputLayout spinnerOdometerLayout;

  @NonNull
  public final View spinnerSplitHoursSeparator;

  @NonNull
  public final Spinner spinnerSplitHoursView;

  @NonNull
  public final TextView spinnerSplitPosition;

  @NonNull
  public final TextView spinnerStartTime;

  /**
   * Only stores the references and checks nothing, because bind has already rejected a null result
   * for each of them before calling here.
   */
  private SpinnerSplitHoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView spinnerEndTime, @NonNull TextInputEditText spinnerEngHours,
      @NonNull TextInputLayout spinnerEngHoursLayout,
      @NonNull MultilineEditText spinnerEventComments,
      @NonNull TextInputLayout spinnerEventCommentsLayout,
      @NonNull MultilineEditText spinnerLocDesc,
      @NonNull TextInputLayout spinnerLocDescLayout,
      @NonNull TextInputEditText spinnerOdometer,
      @NonNull TextInputLayout spinnerOdometerLayout,
      @NonNull View spinnerSplitHoursSeparator,
      @NonNull Spinner spinnerSplitHoursView,
      @NonNull TextView spinnerSplitPosition, @NonNull TextView spinnerStartTime) {
    this.rootView = rootView;
    this.spinnerEndTime = spinnerEndTime;
    this.spinnerEngHours = spinnerEngHours;
    this.spinnerEngHoursLayout = spinnerEngHoursLayout;
    this.spinnerEventComments = spinnerEventComments;
    this.spinnerEventCommentsLayout = spinnerEventCommentsLayout;
    this.spinnerLocDesc = spinnerLocDesc;
    this.spinnerLocDescLayout = spinnerLocDescLayout;
    this.spinnerOdometer = spinnerOdometer;
    this.spinnerOdometerLayout = spinnerOdometerLayout;
    this.spinnerSplitHoursSeparator = spinnerSplitHoursSeparator;
    this.spinnerSplitHoursView = spinnerSplitHoursView;
    this.spinnerSplitPosition = spinnerSplitPosition;
    this.spinnerStartTime = spinnerStartTime;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root gets no layout params from a
   * container and is attached nowhere.
   */
  @NonNull
  public static SpinnerSplitHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerSplitHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching is requested. The inflater then
    // only uses parent to build layout params and returns the layout's own root; with true it
    // would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.spinner_split_hours, parent, false);
    // A null parent with attachToParent set to true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the subtree under rootView, including rootView itself, in the order the ids are
   * listed. If both spinner_eng_hours and spinner_odometer are absent, only spinner_eng_hours is
   * reported, because the search stops at the first miss.
   */
  @NonNull
  public static SpinnerSplitHoursBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The id is stored before each lookup so that a break carries the id that was just missed
      // out to the error message.
      id = R.id.spinner_end_time;
      TextView spinnerEndTime = rootView.findViewById(id);
      if (spinnerEndTime == null) {
        break missingId;
      }

      id = R.id.spinner_eng_hours;
      TextInputEditText spinnerEngHours = rootView.findViewById(id);
      if (spinnerEngHours == null) {
        break missingId;
      }

      id = R.id.spinner_eng_hours_layout;
      TextInputLayout spinnerEngHoursLayout = rootView.findViewById(id);
      if (spinnerEngHoursLayout == null) {
        break missingId;
      }

      id = R.id.spinner_event_comments;
      MultilineEditText spinnerEventComments = rootView.findViewById(id);
      if (spinnerEventComments == null) {
        break missingId;
      }

      id = R.id.spinner_event_comments_layout;
      TextInputLayout spinnerEventCommentsLayout = rootView.findViewById(id);
      if (spinnerEventCommentsLayout == null) {
        break missingId;
      }

      id = R.id.spinner_loc_desc;
      MultilineEditText spinnerLocDesc = rootView.findViewById(id);
      if (spinnerLocDesc == null) {
        break missingId;
      }

      id = R.id.spinner_loc_desc_layout;
      TextInputLayout spinnerLocDescLayout = rootView.findViewById(id);
      if (spinnerLocDescLayout == null) {
        break missingId;
      }

      id = R.id.spinner_odometer;
      TextInputEditText spinnerOdometer = rootView.findViewById(id);
      if (spinnerOdometer == null) {
        break missingId;
      }

      id = R.id.spinner_odometer_layout;
      TextInputLayout spinnerOdometerLayout = rootView.findViewById(id);
      if (spinnerOdometerLayout == null) {
        break missingId;
      }

      id = R.id.spinner_split_hours_separator;
      View spinnerSplitHoursSeparator = rootView.findViewById(id);
      if (spinnerSplitHoursSeparator == null) {
        break missingId;
      }

      id = R.id.spinner_split_hours_view;
      Spinner spinnerSplitHoursView = rootView.findViewById(id);
      if (spinnerSplitHoursView == null) {
        break missingId;
      }

      id = R.id.spinner_split_position;
      TextView spinnerSplitPosition = rootView.findViewById(id);
      if (spinnerSplitPosition == null) {
        break missingId;
      }

      id = R.id.spinner_start_time;
      TextView spinnerStartTime = rootView.findViewById(id);
      if (spinnerStartTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new SpinnerSplitHoursBinding((ConstraintLayout) rootView, spinnerEndTime,
          spinnerEngHours, spinnerEngHoursLayout, spinnerEventComments, spinnerEventCommentsLayout,
          spinnerLocDesc, spinnerLocDescLayout, spinnerOdometer, spinnerOdometerLayout,
          spinnerSplitHoursSeparator, spinnerSplitHoursView, spinnerSplitPosition, spinnerStartTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:id/entry name such as one ending in id/spinner_start_time, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
