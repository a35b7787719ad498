/*
 * Gives typed access to the three views of the dialog_eld_disconnected layout: two buttons and one
 * text view under a RelativeLayout root. The inflate overloads create the tree and hand it to
 * bind. bind checks each id in declaration order and either builds the instance or throws, naming
 * the first absent view.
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

public final class DialogEldDisconnectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button eldDisconnectCancel;

  @NonNull
  public final Button eldDisconnectOk;

  @NonNull
  public final TextView eldDisconnectText;

  private DialogEldDisconnectedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button eldDisconnectCancel, @NonNull Button eldDisconnectOk,
      @NonNull TextView eldDisconnectText) {
    this.rootView = rootView;
    this.eldDisconnectCancel = eldDisconnectCancel;
    this.eldDisconnectOk = eldDisconnectOk;
    this.eldDisconnectText = eldDisconnectText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEldDisconnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; otherwise the parent only shapes the root's
   * layout parameters, as inflation never attaches.
   */
  @NonNull
  public static DialogEldDisconnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_eld_disconnected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains eld_disconnect_cancel, eld_disconnect_ok and
   * eld_disconnect_text somewhere in its subtree.
   */
  @NonNull
  public static DialogEldDisconnectedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.eld_disconnect_cancel;
      Button eldDisconnectCancel = rootView.findViewById(id);
      if (eldDisconnectCancel == null) {
        break missingId;
      }

      id = R.id.eld_disconnect_ok;
      Button eldDisconnectOk = rootView.findViewById(id);
      if (eldDisconnectOk == null) {
        break missingId;
      }

      id = R.id.eld_disconnect_text;
      TextView eldDisconnectText = rootView.findViewById(id);
      if (eldDisconnectText == null) {
        break missingId;
      }

      return new DialogEldDisconnectedBinding((RelativeLayout) rootView, eldDisconnectCancel,
          eldDisconnectOk, eldDisconnectText);
    }
    // If eld_disconnect_ok is missing, id is still R.id.eld_disconnect_ok and the message ends
    // with its full resource name; eld_disconnect_text is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
