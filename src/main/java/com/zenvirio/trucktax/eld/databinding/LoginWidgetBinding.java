/*
 * Binds the login_widget layout: a LinearLayout root with two TextViews and a Button, exposed as
 * final fields. inflate creates the tree and passes it to bind. bind finds the three children by
 * id in order and throws on the first one missing, so a returned binding always has all three set.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class LoginWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginWidgetLogin;

  @NonNull
  public final TextView loginWidgetLoginText;

  /**
   * Declared as a Button, so the view with id login_widget_sign_in must be a Button. Otherwise the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final Button loginWidgetSignIn;

  private LoginWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView loginWidgetLogin,
      @NonNull TextView loginWidgetLoginText, @NonNull Button loginWidgetSignIn) {
    this.rootView = rootView;
    this.loginWidgetLogin = loginWidgetLogin;
    this.loginWidgetLoginText = loginWidgetLoginText;
    this.loginWidgetSignIn = loginWidgetSignIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_widget, parent, false);
    // Requires a non-null parent when true. With false, the caller gets an unattached root and
    // must add it itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWidgetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Success leaves through the return inside the block; a break skips to building the error
    // message.
    missingId: {
      id = R.id.login_widget_login;
      TextView loginWidgetLogin = rootView.findViewById(id);
      if (loginWidgetLogin == null) {
        break missingId;
      }

      id = R.id.login_widget_login_text;
      TextView loginWidgetLoginText = rootView.findViewById(id);
      if (loginWidgetLoginText == null) {
        break missingId;
      }

      id = R.id.login_widget_sign_in;
      Button loginWidgetSignIn = rootView.findViewById(id);
      if (loginWidgetSignIn == null) {
        break missingId;
      }

      return new LoginWidgetBinding((LinearLayout) rootView, loginWidgetLogin, loginWidgetLoginText,
          loginWidgetSignIn);
    }
    // id still holds the value set just before the failing lookup. For example, it holds
    // login_widget_login_text if the first TextView was found but the second was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
