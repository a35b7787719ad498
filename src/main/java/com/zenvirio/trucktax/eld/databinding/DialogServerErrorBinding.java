/*
 * Gives typed access to the ok button and message text of the server error dialog layout. inflate
 * inflates the layout and passes its RelativeLayout root to bind. bind returns a binding with both
 * views or throws, naming the missing id.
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

public final class DialogServerErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnServerErrOk;

  @NonNull
  public final TextView tvServerErrTxt;

  private DialogServerErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnServerErrOk, @NonNull TextView tvServerErrTxt) {
    this.rootView = rootView;
    this.btnServerErrOk = btnServerErrOk;
    this.tvServerErrTxt = tvServerErrTxt;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_server_error, parent, false);
    // The inflate call above always passes false for attach, so this addView is the only place the
    // root joins parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServerErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_server_err_ok;
      Button btnServerErrOk = rootView.findViewById(id);
      if (btnServerErrOk == null) {
        break missingId;
      }

      id = R.id.tv_server_err_txt;
      TextView tvServerErrTxt = rootView.findViewById(id);
      if (tvServerErrTxt == null) {
        break missingId;
      }

      // The root passed in must be a RelativeLayout, or the cast throws ClassCastException after
      // both lookups have already succeeded.
      return new DialogServerErrorBinding((RelativeLayout) rootView, btnServerErrOk,
          tvServerErrTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
