/*
 * Binds the dialog_connect_to_eld layout and exposes its cancel button and message text. inflate
 * creates the tree and delegates to bind, which looks up both views under the root, casts the root
 * to RelativeLayout and returns a holder with final fields. If a view cannot be found, bind throws
 * a NullPointerException naming the first such view.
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

public final class DialogConnectToEldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelDialog;

  @NonNull
  public final TextView dialogText;

  private DialogConnectToEldBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelDialog, @NonNull TextView dialogText) {
    this.rootView = rootView;
    this.cancelDialog = cancelDialog;
    this.dialogText = dialogText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectToEldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectToEldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at this point, and when attaching is requested the root is added to the
    // parent in the next step. That step fails with a NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.dialog_connect_to_eld, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectToEldBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.cancel_dialog;
      Button cancelDialog = rootView.findViewById(id);
      if (cancelDialog == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      TextView dialogText = rootView.findViewById(id);
      if (dialogText == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a wrong root type would
      // raise ClassCastException.
      return new DialogConnectToEldBinding((RelativeLayout) rootView, cancelDialog, dialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
