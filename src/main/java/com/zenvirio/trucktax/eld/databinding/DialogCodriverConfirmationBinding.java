/*
 * Binds the dialog_codriver_confirmation layout, a RelativeLayout root with three buttons, a
 * countdown and a message text view. It also binds the pop_body, pop_header, pop_header_logo,
 * pop_header_text and pop_separator views, whose IDs are also used by dialog_auto_dos_change. The
 * same R.id constants resolve in both layouts, but the two holder classes share no type, so header
 * code must be written against each binding separately. Either inflate method passes the root to
 * bind, which checks the ten children in a fixed order. bind throws a NullPointerException naming
 * the first child that is missing.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogCodriverConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Three separate Button fields, each with no click handling set by the binding; the caller
   * attaches listeners.
   */
  @NonNull
  public final Button dialogEditConfirmationCancel;

  @NonNull
  public final Button dialogEditConfirmationClose;

  @NonNull
  public final TextView dialogEditConfirmationCountdown;

  @NonNull
  public final Button dialogEditConfirmationOk;

  @NonNull
  public final TextView dialogEditConfirmationText;

  /**
   * If pop_body is changed in the XML to a different container type, the typed assignment in bind
   * throws ClassCastException instead of reporting a missing ID.
   */
  @NonNull
  public final RelativeLayout popBody;

  @NonNull
  public final RelativeLayout popHeader;

  @NonNull
  public final ImageView popHeaderLogo;

  @NonNull
  public final TextView popHeaderText;

  /**
   * Typed as a plain View, so only View methods are available on the separator.
   */
  @NonNull
  public final View popSeparator;

  private DialogCodriverConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogEditConfirmationCancel, @NonNull Button dialogEditConfirmationClose,
      @NonNull TextView dialogEditConfirmationCountdown, @NonNull Button dialogEditConfirmationOk,
      @NonNull TextView dialogEditConfirmationText, @NonNull RelativeLayout popBody,
      @NonNull RelativeLayout popHeader, @NonNull ImageView popHeaderLogo,
      @NonNull TextView popHeaderText, @NonNull View popSeparator) {
    this.rootView = rootView;
    this.dialogEditConfirmationCancel = dialogEditConfirmationCancel;
    this.dialogEditConfirmationClose = dialogEditConfirmationClose;
    this.dialogEditConfirmationCountdown = dialogEditConfirmationCountdown;
    this.dialogEditConfirmationOk = dialogEditConfirmationOk;
    this.dialogEditConfirmationText = dialogEditConfirmationText;
    this.popBody = popBody;
    this.popHeader = popHeader;
    this.popHeaderLogo = popHeaderLogo;
    this.popHeaderText = popHeaderText;
    this.popSeparator = popSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCodriverConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCodriverConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters and the inflater never attaches, so bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_codriver_confirmation, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCodriverConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order matches the field declaration order, so when several views are missing
      // the message names the earliest in this sequence.
      id = R.id.dialog_edit_confirmation_cancel;
      Button dialogEditConfirmationCancel = rootView.findViewById(R.id.dialog_edit_confirmation_cancel);
      if (dialogEditConfirmationCancel == null) {
        break missingId;
      }

      id = R.id.dialog_edit_confirmation_close;
      Button dialogEditConfirmationClose = rootView.findViewById(R.id.dialog_edit_confirmation_close);
      if (dialogEditConfirmationClose == null) {
        break missingId;
      }

      id = R.id.dialog_edit_confirmation_countdown;
      TextView dialogEditConfirmationCountdown = rootView.findViewById(R.id.dialog_edit_confirmation_countdown);
      if (dialogEditConfirmationCountdown == null) {
        break missingId;
      }

      id = R.id.dialog_edit_confirmation_ok;
      Button dialogEditConfirmationOk = rootView.findViewById(R.id.dialog_edit_confirmation_ok);
      if (dialogEditConfirmationOk == null) {
        break missingId;
      }

      id = R.id.dialog_edit_confirmation_text;
      TextView dialogEditConfirmationText = rootView.findViewById(R.id.dialog_edit_confirmation_text);
      if (dialogEditConfirmationText == null) {
        break missingId;
      }

      // Each lookup is scoped to this rootView, so a pop_body inside another dialog's tree is
      // never returned here even though the ID is shared.
      id = R.id.pop_body;
      RelativeLayout popBody = rootView.findViewById(R.id.pop_body);
      if (popBody == null) {
        break missingId;
      }

      id = R.id.pop_header;
      RelativeLayout popHeader = rootView.findViewById(R.id.pop_header);
      if (popHeader == null) {
        break missingId;
      }

      id = R.id.pop_header_logo;
      ImageView popHeaderLogo = rootView.findViewById(R.id.pop_header_logo);
      if (popHeaderLogo == null) {
        break missingId;
      }

      id = R.id.pop_header_text;
      TextView popHeaderText = rootView.findViewById(R.id.pop_header_text);
      if (popHeaderText == null) {
        break missingId;
      }

      id = R.id.pop_separator;
      View popSeparator = rootView.findViewById(R.id.pop_separator);
      if (popSeparator == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast requires rootView to be a
      // RelativeLayout.
      return new DialogCodriverConfirmationBinding((RelativeLayout) rootView,
          dialogEditConfirmationCancel, dialogEditConfirmationClose, dialogEditConfirmationCountdown,
          dialogEditConfirmationOk, dialogEditConfirmationText, popBody, popHeader, popHeaderLogo,
          popHeaderText, popSeparator);
    }
    // For example, a layout without dialog_edit_confirmation_ok fails on the fourth lookup, and
    // the message names that ID with its package and type prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
