/*
 * Binds R.layout.fragment_forgot_password, whose root is a LinearLayout, and exposes nineteen
 * child views as fields: buttons, EditText fields, the TextInputLayout around four of them, text
 * views and two image views. A binding comes from inflate, which builds the layout and calls bind
 * on its root, or from bind applied to an existing view. bind looks up every id in a fixed order
 * and returns only when all of them are present. Otherwise it throws a NullPointerException naming
 * the first missing id. All fields are final and set once.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  /**
   * The LinearLayout root that was handed to bind. It is reached through getRoot, and all child
   * fields were found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView confirmPasswordVisible;

  @NonNull
  public final Button forgotPassBack;

  @NonNull
  public final Button forgotPassClear;

  /**
   * The EditText and its surrounding TextInputLayout are separate fields. bind requires both ids
   * and checks the field's id before its layout's id.
   */
  @NonNull
  public final EditText forgotPassConfirmPassword;

  @NonNull
  public final TextInputLayout forgotPassConfirmPasswordLayout;

  @NonNull
  public final EditText forgotPassEmail;

  @NonNull
  public final TextInputLayout forgotPassEmailLayout;

  @NonNull
  public final TextView forgotPassError;

  @NonNull
  public final EditText forgotPassLicence;

  @NonNull
  public final TextInputLayout forgotPassLicenceLayout;

  @NonNull
  public final TextView forgotPassLisExpiryDate;

  @NonNull
  public final TextView forgotPassLisExpiryLbl;

  @NonNull
  public final EditText forgotPassNewPassword;

  @NonNull
  public final TextInputLayout forgotPassNewPasswordLayout;

  @NonNull
  public final Button forgotPassNext;

  @NonNull
  public final LinearLayout forgotPassPassLayout;

  @NonNull
  public final Button forgotPassReset;

  @NonNull
  public final TextView forgotPassSuccess;

  @NonNull
  public final ImageView newPasswordVisible;

  /**
   * Private, so every instance is built by bind with twenty non-null views: the root plus nineteen
   * children.
   */
  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView confirmPasswordVisible, @NonNull Button forgotPassBack,
      @NonNull Button forgotPassClear, @NonNull EditText forgotPassConfirmPassword,
      @NonNull TextInputLayout forgotPassConfirmPasswordLayout,
      @NonNull EditText forgotPassEmail, @NonNull TextInputLayout forgotPassEmailLayout,
      @NonNull TextView forgotPassError, @NonNull EditText forgotPassLicence,
      @NonNull TextInputLayout forgotPassLicenceLayout,
      @NonNull TextView forgotPassLisExpiryDate, @NonNull TextView forgotPassLisExpiryLbl,
      @NonNull EditText forgotPassNewPassword,
      @NonNull TextInputLayout forgotPassNewPasswordLayout, @NonNull Button forgotPassNext,
      @NonNull LinearLayout forgotPassPassLayout, @NonNull Button forgotPassReset,
      @NonNull TextView forgotPassSuccess, @NonNull ImageView newPasswordVisible) {
    this.rootView = rootView;
    this.confirmPasswordVisible = confirmPasswordVisible;
    this.forgotPassBack = forgotPassBack;
    this.forgotPassClear = forgotPassClear;
    this.forgotPassConfirmPassword = forgotPassConfirmPassword;
    this.forgotPassConfirmPasswordLayout = forgotPassConfirmPasswordLayout;
    this.forgotPassEmail = forgotPassEmail;
    this.forgotPassEmailLayout = forgotPassEmailLayout;
    this.forgotPassError = forgotPassError;
    this.forgotPassLicence = forgotPassLicence;
    this.forgotPassLicenceLayout = forgotPassLicenceLayout;
    this.forgotPassLisExpiryDate = forgotPassLisExpiryDate;
    this.forgotPassLisExpiryLbl = forgotPassLisExpiryLbl;
    this.forgotPassNewPassword = forgotPassNewPassword;
    this.forgotPassNewPasswordLayout = forgotPassNewPasswordLayout;
    this.forgotPassNext = forgotPassNext;
    this.forgotPassPassLayout = forgotPassPassLayout;
    this.forgotPassReset = forgotPassReset;
    this.forgotPassSuccess = forgotPassSuccess;
    this.newPasswordVisible = newPasswordVisible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The resulting root has no parent until the caller adds
   * it.
   */
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not parent. Attaching, if
    // requested, is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since the final constructor call casts it.
   */
  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves the failing id in it. Example: if
    // confirm_password_visible and forgot_pass_back are present but forgot_pass_clear is not, id
    // ends as R.id.forgot_pass_clear and the message names that view.
    missingId: {
      id = R.id.confirm_password_visible;
      ImageView confirmPasswordVisible = rootView.findViewById(id);
      if (confirmPasswordVisible == null) {
        break missingId;
      }

      id = R.id.forgot_pass_back;
      Button forgotPassBack = rootView.findViewById(id);
      if (forgotPassBack == null) {
        break missingId;
      }

      id = R.id.forgot_pass_clear;
      Button forgotPassClear = rootView.findViewById(id);
      if (forgotPassClear == null) {
        break missingId;
      }

      id = R.id.forgot_pass_confirm_password;
      EditText forgotPassConfirmPassword = rootView.findViewById(id);
      if (forgotPassConfirmPassword == null) {
        break missingId;
      }

      // TextInputLayout is the Material Components class. The layout must use it at this id, or
      // the assignment throws ClassCastException rather than the missing-view error.
      id = R.id.forgot_pass_confirm_password_layout;
      TextInputLayout forgotPassConfirmPasswordLayout = rootView.findViewById(id);
      if (forgotPassConfirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.forgot_pass_email;
      EditText forgotPassEmail = rootView.findViewById(id);
      if (forgotPassEmail == null) {
        break missingId;
      }

      id = R.id.forgot_pass_email_layout;
      TextInputLayout forgotPassEmailLayout = rootView.findViewById(id);
      if (forgotPassEmailLayout == null) {
        break missingId;
      }

      id = R.id.forgot_pass_error;
      TextView forgotPassError = rootView.findViewById(id);
      if (forgotPassError == null) {
        break missingId;
      }

      id = R.id.forgot_pass_licence;
      EditText forgotPassLicence = rootView.findViewById(id);
      if (forgotPassLicence == null) {
        break missingId;
      }

      id = R.id.forgot_pass_licence_layout;
      TextInputLayout forgotPassLicenceLayout = rootView.findViewById(id);
      if (forgotPassLicenceLayout == null) {
        break missingId;
      }

      id = R.id.forgot_pass_lis_expiry_date;
      TextView forgotPassLisExpiryDate = rootView.findViewById(id);
      if (forgotPassLisExpiryDate == null) {
        break missingId;
      }

      id = R.id.forgot_pass_lis_expiry_lbl;
      TextView forgotPassLisExpiryLbl = rootView.findViewById(id);
      if (forgotPassLisExpiryLbl == null) {
        break missingId;
      }

      id = R.id.forgot_pass_new_password;
      EditText forgotPassNewPassword = rootView.findViewById(id);
      if (forgotPassNewPassword == null) {
        break missingId;
      }

      id = R.id.forgot_pass_new_password_layout;
      TextInputLayout forgotPassNewPasswordLayout = rootView.findViewById(id);
      if (forgotPassNewPasswordLayout == null) {
        break missingId;
      }

      id = R.id.forgot_pass_next;
      Button forgotPassNext = rootView.findViewById(id);
      if (forgotPassNext == null) {
        break missingId;
      }

      // Bound as a LinearLayout, so this id must be a LinearLayout in the layout.
      id = R.id.forgot_pass_pass_layout;
      LinearLayout forgotPassPassLayout = rootView.findViewById(id);
      if (forgotPassPassLayout == null) {
        break missingId;
      }

      id = R.id.forgot_pass_reset;
      Button forgotPassReset = rootView.findViewById(id);
      if (forgotPassReset == null) {
        break missingId;
      }

      id = R.id.forgot_pass_success;
      TextView forgotPassSuccess = rootView.findViewById(id);
      if (forgotPassSuccess == null) {
        break missingId;
      }

      id = R.id.new_password_visible;
      ImageView newPasswordVisible = rootView.findViewById(id);
      if (newPasswordVisible == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view, so no field of the binding is null.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView, confirmPasswordVisible,
          forgotPassBack, forgotPassClear, forgotPassConfirmPassword,
          forgotPassConfirmPasswordLayout, forgotPassEmail, forgotPassEmailLayout, forgotPassError,
          forgotPassLicence, forgotPassLicenceLayout, forgotPassLisExpiryDate, forgotPassLisExpiryLbl,
          forgotPassNewPassword, forgotPassNewPasswordLayout, forgotPassNext, forgotPassPassLayout,
          forgotPassReset, forgotPassSuccess, newPasswordVisible);
    }
    // getResourceName gives the full name of the id that failed, in the form package:id/entry, and
    // that name is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
