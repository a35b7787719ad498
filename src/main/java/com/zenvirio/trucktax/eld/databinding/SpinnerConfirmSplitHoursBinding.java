/*
 * Binds the spinner_confirm_split_hours layout, a LinearLayout root with three TextViews, to typed
 * fields. inflate builds the tree and then bind looks up each child by id. A missing child ends in
 * a NullPointerException naming the first id that was not found.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SpinnerConfirmSplitHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventCode;

  @NonNull
  public final TextView eventEnd;

  @NonNull
  public final TextView eventStart;

  /**
   * Private; bind is its only caller and passes each TextView after a null check.
   */
  private SpinnerConfirmSplitHoursBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventCode, @NonNull TextView eventEnd, @NonNull TextView eventStart) {
    this.rootView = rootView;
    this.eventCode = eventCode;
    this.eventEnd = eventEnd;
    this.eventStart = eventStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerConfirmSplitHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerConfirmSplitHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachment is done by hand below, so the root
    // view is what bind receives.
    View root = inflater.inflate(R.layout.spinner_confirm_split_hours, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerConfirmSplitHoursBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run code, end, start rather than start before end. If both event_start and event_end
    // are absent, the message names event_end.
    missingId: {
      id = R.id.event_code;
      TextView eventCode = rootView.findViewById(id);
      if (eventCode == null) {
        break missingId;
      }

      id = R.id.event_end;
      TextView eventEnd = rootView.findViewById(id);
      if (eventEnd == null) {
        break missingId;
      }

      id = R.id.event_start;
      TextView eventStart = rootView.findViewById(id);
      if (eventStart == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException after all three lookups.
      return new SpinnerConfirmSplitHoursBinding((LinearLayout) rootView, eventCode, eventEnd,
          eventStart);
    }
    // Reports the resource name of the saved id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
