/*
 * Binds the dialog_log_edit layout, exposing its cancel, duty-status and split-hours buttons and
 * the edit-option text view as typed fields. inflate creates the layout and forwards the root to
 * bind. bind searches for the four IDs in a set order and stops at the first one it cannot find,
 * reporting it in a NullPointerException. When all four are found, it wraps them with the root in
 * a new instance. The root is expected to be a RelativeLayout.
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

public final class DialogLogEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDutyStatus;

  @NonNull
  public final Button btnSplitHours;

  @NonNull
  public final TextView tvEditOption;

  private DialogLogEditBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDutyStatus, @NonNull Button btnSplitHours, @NonNull TextView tvEditOption) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDutyStatus = btnDutyStatus;
    this.btnSplitHours = btnSplitHours;
    this.tvEditOption = tvEditOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the layout root. When attachToParent is true,
    // addView attaches it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_log_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching means that if an ID is missing, the exception is thrown while the
    // root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static DialogLogEditBinding bind(@NonNull View rootView) {
    int id;
    // If btn_cancel and tv_edit_option are both absent, the break at btn_cancel leaves id on that
    // ID, so the message names only btn_cancel.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_duty_status;
      Button btnDutyStatus = (Button) rootView.findViewById(id);
      if (btnDutyStatus == null) {
        break missingId;
      }

      id = R.id.btn_split_hours;
      Button btnSplitHours = (Button) rootView.findViewById(id);
      if (btnSplitHours == null) {
        break missingId;
      }

      id = R.id.tv_edit_option;
      TextView tvEditOption = (TextView) rootView.findViewById(id);
      if (tvEditOption == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException.
      return new DialogLogEditBinding((RelativeLayout) rootView, btnCancel, btnDutyStatus,
          btnSplitHours, tvEditOption);
    }
    // Only a break reaches here, so id is always the ID of a view that findViewById returned null
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
