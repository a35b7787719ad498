/*
 * Collects typed references to the views of the fragment_login layout. An instance is built either
 * by inflating the layout through inflate or by handing an existing root to bind. bind takes the
 * root itself as the fragmentLogin view, then looks up nine children by ID and throws with the
 * name of the first one not found. Once built, the instance exposes the same root through both
 * getRoot and fragmentLogin.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayout fragmentLogin;

  @NonNull
  public final TextInputLayout loginEmailLayout;

  @NonNull
  public final TextView loginError;

  @NonNull
  public final Button loginForgotPassword;

  @NonNull
  public final EditText loginId;

  @NonNull
  public final Button loginLogin;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final TextInputLayout loginPasswordLayout;

  @NonNull
  public final ImageView loginPasswordVisible;

  @NonNull
  public final CheckBox loginRememberCheck;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fragmentLogin,
      @NonNull TextInputLayout loginEmailLayout, @NonNull TextView loginError,
      @NonNull Button loginForgotPassword, @NonNull EditText loginId, @NonNull Button loginLogin,
      @NonNull EditText loginPassword, @NonNull TextInputLayout loginPasswordLayout,
      @NonNull ImageView loginPasswordVisible, @NonNull CheckBox loginRememberCheck) {
    this.rootView = rootView;
    this.fragmentLogin = fragmentLogin;
    this.loginEmailLayout = loginEmailLayout;
    this.loginError = loginError;
    this.loginForgotPassword = loginForgotPassword;
    this.loginId = loginId;
    this.loginLogin = loginLogin;
    this.loginPassword = loginPassword;
    this.loginPasswordLayout = loginPasswordLayout;
    this.loginPasswordVisible = loginPasswordVisible;
    this.loginRememberCheck = loginRememberCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout parameters for the layout root, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. Attaching, when
    // asked for, is done by the addView below, so attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails at once
      // with ClassCastException, ahead of any missing-view check.
      LinearLayout fragmentLogin = (LinearLayout) rootView;

      // Each lookup first records its ID, so a break out of the block leaves that ID for the
      // exception. For example, if login_password is absent, the five lookups before it pass and
      // login_password is the name reported.
      id = R.id.login_email_layout;
      TextInputLayout loginEmailLayout = rootView.findViewById(id);
      if (loginEmailLayout == null) {
        break missingId;
      }

      id = R.id.login_error;
      TextView loginError = rootView.findViewById(id);
      if (loginError == null) {
        break missingId;
      }

      id = R.id.login_forgot_password;
      Button loginForgotPassword = rootView.findViewById(id);
      if (loginForgotPassword == null) {
        break missingId;
      }

      id = R.id.login_id;
      EditText loginId = rootView.findViewById(id);
      if (loginId == null) {
        break missingId;
      }

      id = R.id.login_login;
      Button loginLogin = rootView.findViewById(id);
      if (loginLogin == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_password_layout;
      TextInputLayout loginPasswordLayout = rootView.findViewById(id);
      if (loginPasswordLayout == null) {
        break missingId;
      }

      id = R.id.login_password_visible;
      ImageView loginPasswordVisible = rootView.findViewById(id);
      if (loginPasswordVisible == null) {
        break missingId;
      }

      id = R.id.login_remember_check;
      CheckBox loginRememberCheck = rootView.findViewById(id);
      if (loginRememberCheck == null) {
        break missingId;
      }

      // The root is passed twice: once as the private root and once as fragmentLogin.
      return new FragmentLoginBinding((LinearLayout) rootView, fragmentLogin, loginEmailLayout,
          loginError, loginForgotPassword, loginId, loginLogin, loginPassword, loginPasswordLayout,
          loginPasswordVisible, loginRememberCheck);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
