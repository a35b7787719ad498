/*
 * Gives typed access to the phone-number list view and error text view of the dialog_help layout.
 * The inflate overloads create the view tree and pass its root to bind, which looks up both IDs in
 * a fixed order. It returns a binding only if both are found and throws otherwise, so every field
 * of a returned instance is non-null.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView lvPhoneNo;

  @NonNull
  public final TextView tvError;

  private DialogHelpBinding(@NonNull ConstraintLayout rootView, @NonNull ListView lvPhoneNo,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.lvPhoneNo = lvPhoneNo;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only; attaching happens through addView
    // below, which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return, and id still names the view that was
    // not found.
    missingId: {
      id = R.id.lv_phone_no;
      ListView lvPhoneNo = (ListView) rootView.findViewById(id);
      if (lvPhoneNo == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new DialogHelpBinding((ConstraintLayout) rootView, lvPhoneNo, tvError);
    }
    // getResourceName gives the full resource name, so the message reads like "Missing required
    // view with ID: com.zenvirio.trucktax.eld:id/tv_error" when tv_error is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
