/*
 * Exposes the ok button and message text of the reset dialog layout through one binding object.
 * The root is a RelativeLayout. inflate inflates the layout and hands the result to bind. bind
 * returns a binding only when both views exist under that root.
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

public final class DialogResetEldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button resetEldOk;

  @NonNull
  public final TextView resetEldText;

  private DialogResetEldBinding(@NonNull RelativeLayout rootView, @NonNull Button resetEldOk,
      @NonNull TextView resetEldText) {
    this.rootView = rootView;
    this.resetEldOk = resetEldOk;
    this.resetEldText = resetEldText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResetEldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the root comes back unattached
    // and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResetEldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reset_eld, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResetEldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.reset_eld_ok;
      Button resetEldOk = rootView.findViewById(id);
      if (resetEldOk == null) {
        break missingId;
      }

      id = R.id.reset_eld_text;
      TextView resetEldText = rootView.findViewById(id);
      if (resetEldText == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point. The cast to RelativeLayout fails with
      // ClassCastException if bind was given a root of another type.
      return new DialogResetEldBinding((RelativeLayout) rootView, resetEldOk, resetEldText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
