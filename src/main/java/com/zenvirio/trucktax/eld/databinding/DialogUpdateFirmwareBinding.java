/*
 * Wraps a dialog_update_firmware tree with a ConstraintLayout root and exposes its three buttons
 * and one text view. inflate builds the tree and hands it to bind. bind resolves the four views by
 * id in a fixed order and either returns a complete binding or throws a NullPointerException
 * naming the first view not found.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogUpdateFirmwareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firmwareUpdateCancel;

  @NonNull
  public final TextView firmwareUpdateInfoText;

  @NonNull
  public final Button firmwareUpdateOk;

  @NonNull
  public final Button firmwareUpdateSkip;

  private DialogUpdateFirmwareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button firmwareUpdateCancel, @NonNull TextView firmwareUpdateInfoText,
      @NonNull Button firmwareUpdateOk, @NonNull Button firmwareUpdateSkip) {
    this.rootView = rootView;
    this.firmwareUpdateCancel = firmwareUpdateCancel;
    this.firmwareUpdateInfoText = firmwareUpdateInfoText;
    this.firmwareUpdateOk = firmwareUpdateOk;
    this.firmwareUpdateSkip = firmwareUpdateSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it returns the layout root needed by bind;
    // attachment, when requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateFirmwareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order cancel, info text, ok, skip. A break leaves id holding the one that
    // failed, for use in the message below.
    missingId: {
      id = R.id.firmware_update_cancel;
      Button firmwareUpdateCancel = rootView.findViewById(id);
      if (firmwareUpdateCancel == null) {
        break missingId;
      }

      id = R.id.firmware_update_info_text;
      TextView firmwareUpdateInfoText = rootView.findViewById(id);
      if (firmwareUpdateInfoText == null) {
        break missingId;
      }

      id = R.id.firmware_update_ok;
      Button firmwareUpdateOk = rootView.findViewById(id);
      if (firmwareUpdateOk == null) {
        break missingId;
      }

      id = R.id.firmware_update_skip;
      Button firmwareUpdateSkip = rootView.findViewById(id);
      if (firmwareUpdateSkip == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a non-ConstraintLayout root throws
      // ClassCastException only when all four views exist.
      return new DialogUpdateFirmwareBinding((ConstraintLayout) rootView, firmwareUpdateCancel,
          firmwareUpdateInfoText, firmwareUpdateOk, firmwareUpdateSkip);
    }
    // getResourceName turns the failing id into its package:type/entry name, so the message
    // identifies the view, for example firmware_update_skip when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
