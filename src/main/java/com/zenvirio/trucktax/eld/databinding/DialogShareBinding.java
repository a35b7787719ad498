/*
 * Collects the ten views of the share dialog layout under a ConstraintLayout root. These are
 * cancel and send buttons, two checkboxes, info and status text, a progress bar, an email field
 * with its TextInputLayout, and a Barrier. inflate creates the hierarchy and calls bind. bind
 * looks up every id in declaration order and returns a binding only when all ten are present.
 * Otherwise it throws naming the first missing id. Each instance only holds final references into
 * the one root it was built from.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button shareCancel;

  @NonNull
  public final CheckBox shareDvir;

  @NonNull
  public final CheckBox shareEventLogs;

  @NonNull
  public final TextView shareInfoText;

  @NonNull
  public final ProgressBar sharePending;

  @NonNull
  public final Button shareSend;

  @NonNull
  public final TextView shareSendStatus;

  @NonNull
  public final EditText shareToEmail;

  @NonNull
  public final TextInputLayout shareToEmailL;

  /**
   * A Barrier is a ConstraintLayout helper and also a View subclass, so findViewById returns it
   * like any widget. bind treats it as required, like the other nine views.
   */
  @NonNull
  public final Barrier shareTypeGroup;

  private DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull Button shareCancel,
      @NonNull CheckBox shareDvir, @NonNull CheckBox shareEventLogs,
      @NonNull TextView shareInfoText, @NonNull ProgressBar sharePending,
      @NonNull Button shareSend, @NonNull TextView shareSendStatus, @NonNull EditText shareToEmail,
      @NonNull TextInputLayout shareToEmailL, @NonNull Barrier shareTypeGroup) {
    this.rootView = rootView;
    this.shareCancel = shareCancel;
    this.shareDvir = shareDvir;
    this.shareEventLogs = shareEventLogs;
    this.shareInfoText = shareInfoText;
    this.sharePending = sharePending;
    this.shareSend = shareSend;
    this.shareSendStatus = shareSendStatus;
    this.shareToEmail = shareToEmail;
    this.shareToEmailL = shareToEmailL;
    this.shareTypeGroup = shareTypeGroup;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller gets a detached root and must add it somewhere
    // itself, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater never attaches. The parent only supplies layout
    // params, and the explicit addView below handles attachToParent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ten lookups run in field order. For example, if share_send_status is absent, the first six
    // succeed and id stops at the share_send_status id. The email field, its layout and the
    // barrier are then never searched.
    missingId: {
      id = R.id.share_cancel;
      Button shareCancel = rootView.findViewById(id);
      if (shareCancel == null) {
        break missingId;
      }

      id = R.id.share_dvir;
      CheckBox shareDvir = rootView.findViewById(id);
      if (shareDvir == null) {
        break missingId;
      }

      id = R.id.share_event_logs;
      CheckBox shareEventLogs = rootView.findViewById(id);
      if (shareEventLogs == null) {
        break missingId;
      }

      id = R.id.share_info_text;
      TextView shareInfoText = rootView.findViewById(id);
      if (shareInfoText == null) {
        break missingId;
      }

      id = R.id.share_pending;
      ProgressBar sharePending = rootView.findViewById(id);
      if (sharePending == null) {
        break missingId;
      }

      id = R.id.share_send;
      Button shareSend = rootView.findViewById(id);
      if (shareSend == null) {
        break missingId;
      }

      id = R.id.share_send_status;
      TextView shareSendStatus = rootView.findViewById(id);
      if (shareSendStatus == null) {
        break missingId;
      }

      id = R.id.share_to_email;
      EditText shareToEmail = rootView.findViewById(id);
      if (shareToEmail == null) {
        break missingId;
      }

      id = R.id.share_to_email_l;
      TextInputLayout shareToEmailL = rootView.findViewById(id);
      if (shareToEmailL == null) {
        break missingId;
      }

      id = R.id.share_type_group;
      Barrier shareTypeGroup = rootView.findViewById(id);
      if (shareTypeGroup == null) {
        break missingId;
      }

      // The cast matches the ConstraintLayout type that getRoot declares. A root of any other type
      // throws ClassCastException here.
      return new DialogShareBinding((ConstraintLayout) rootView, shareCancel, shareDvir,
          shareEventLogs, shareInfoText, sharePending, shareSend, shareSendStatus, shareToEmail,
          shareToEmailL, shareTypeGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
