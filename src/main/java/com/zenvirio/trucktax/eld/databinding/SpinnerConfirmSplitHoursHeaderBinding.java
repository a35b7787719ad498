/*
 * Binds the spinner_confirm_split_hours_header layout, a LinearLayout root with three TextViews,
 * to typed fields. Both inflate paths end in bind, which finds each child by id. bind returns a
 * binding only if all three children exist, and otherwise throws a NullPointerException naming the
 * first absent id.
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

public final class SpinnerConfirmSplitHoursHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView originalEventEndLabel;

  /**
   * Found by the id original_event_label1, which keeps the trailing 1 of the field name.
   */
  @NonNull
  public final TextView originalEventLabel1;

  @NonNull
  public final TextView originalEventStartLabel;

  /**
   * Private; the three labels arrive from bind in this order, already checked for null.
   */
  private SpinnerConfirmSplitHoursHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView originalEventEndLabel, @NonNull TextView originalEventLabel1,
      @NonNull TextView originalEventStartLabel) {
    this.rootView = rootView;
    this.originalEventEndLabel = originalEventEndLabel;
    this.originalEventLabel1 = originalEventLabel1;
    this.originalEventStartLabel = originalEventStartLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerConfirmSplitHoursHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerConfirmSplitHoursHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the layout root is returned, while the parent still supplies its
    // layout parameters. A true flag then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_confirm_split_hours_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerConfirmSplitHoursHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run end label, label1, start label. If only original_event_start_label is missing,
    // the first two succeed and the message names that id.
    missingId: {
      id = R.id.original_event_end_label;
      TextView originalEventEndLabel = rootView.findViewById(id);
      if (originalEventEndLabel == null) {
        break missingId;
      }

      id = R.id.original_event_label1;
      TextView originalEventLabel1 = rootView.findViewById(id);
      if (originalEventLabel1 == null) {
        break missingId;
      }

      id = R.id.original_event_start_label;
      TextView originalEventStartLabel = rootView.findViewById(id);
      if (originalEventStartLabel == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here.
      return new SpinnerConfirmSplitHoursHeaderBinding((LinearLayout) rootView,
          originalEventEndLabel, originalEventLabel1, originalEventStartLabel);
    }
    // Converts the saved id to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
