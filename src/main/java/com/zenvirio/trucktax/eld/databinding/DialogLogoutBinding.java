/*
 * Binds the dialog_logout layout to typed references for its cancel button, OK button and message
 * text view. inflate creates the hierarchy and passes the root to bind. bind looks up the three
 * IDs in order and throws on the first one missing, naming it. If all three are present, bind
 * returns a binding that holds them with the RelativeLayout root.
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

public final class DialogLogoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button logoutCancel;

  @NonNull
  public final Button logoutOk;

  @NonNull
  public final TextView logoutText;

  /**
   * Reachable only from bind, which passes the three views in the order cancel, OK, text.
   */
  private DialogLogoutBinding(@NonNull RelativeLayout rootView, @NonNull Button logoutCancel,
      @NonNull Button logoutOk, @NonNull TextView logoutText) {
    this.rootView = rootView;
    this.logoutCancel = logoutCancel;
    this.logoutOk = logoutOk;
    this.logoutText = logoutText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here. If attachToParent is true, addView
    // attaches the root, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each findViewById means a failed lookup leaves its own ID behind for the
    // error after the block.
    missingId: {
      id = R.id.logout_cancel;
      Button logoutCancel = (Button) rootView.findViewById(id);
      if (logoutCancel == null) {
        break missingId;
      }

      id = R.id.logout_ok;
      Button logoutOk = (Button) rootView.findViewById(id);
      if (logoutOk == null) {
        break missingId;
      }

      id = R.id.logout_text;
      TextView logoutText = (TextView) rootView.findViewById(id);
      if (logoutText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all three
      // lookups succeed.
      return new DialogLogoutBinding((RelativeLayout) rootView, logoutCancel, logoutOk, logoutText);
    }
    // Gives the full resource name, e.g. com.zenvirio.trucktax.eld:id/logout_ok when that button
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
