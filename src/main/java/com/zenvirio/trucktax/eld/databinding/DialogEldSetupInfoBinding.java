/*
 * Gives typed access to the dialog_eld_setup_info layout, whose root is a ConstraintLayout holding
 * two buttons and a text view. Callers inflate through either inflate overload or pass an existing
 * root to bind. bind constructs the object only once info_cancel, info_ok and info_text are all
 * found, and otherwise throws.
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

public final class DialogEldSetupInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button infoCancel;

  @NonNull
  public final Button infoOk;

  @NonNull
  public final TextView infoText;

  private DialogEldSetupInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button infoCancel, @NonNull Button infoOk, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.infoCancel = infoCancel;
    this.infoOk = infoOk;
    this.infoText = infoText;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrower than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEldSetupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEldSetupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true the parent must be non-null for the
    // addView call that follows.
    View root = inflater.inflate(R.layout.dialog_eld_setup_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEldSetupInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.info_cancel;
      Button infoCancel = rootView.findViewById(id);
      if (infoCancel == null) {
        break missingId;
      }

      id = R.id.info_ok;
      Button infoOk = rootView.findViewById(id);
      if (infoOk == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new DialogEldSetupInfoBinding((ConstraintLayout) rootView, infoCancel, infoOk,
          infoText);
    }
    // The message uses the full resource name of the first id not found, checked in the order
    // info_cancel, info_ok, info_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
