/*
 * Collects the eight views of the password prompt layout into one object: a TextInputLayout, four
 * text views, an unlock button, an editable field and an image view. The layout root is a
 * ConstraintLayout. inflate creates the hierarchy and defers to bind. bind resolves each id in
 * turn and returns a binding only when all eight are present; otherwise it throws with the
 * resource name of the first missing id. Each instance holds references into its own root only,
 * and nothing is shared between instances.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;

public final class DialogPromptPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout passwordPromptL;

  @NonNull
  public final TextView passwordPromptLoginText;

  @NonNull
  public final TextView passwordPromptLoginValue;

  @NonNull
  public final TextView passwordPromptStatus;

  @NonNull
  public final TextView passwordPromptText;

  @NonNull
  public final Button passwordPromptUnlock;

  @NonNull
  public final EditText passwordPromptValue;

  @NonNull
  public final ImageView passwordPromptVisible;

  private DialogPromptPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout passwordPromptL, @NonNull TextView passwordPromptLoginText,
      @NonNull TextView passwordPromptLoginValue, @NonNull TextView passwordPromptStatus,
      @NonNull TextView passwordPromptText, @NonNull Button passwordPromptUnlock,
      @NonNull EditText passwordPromptValue, @NonNull ImageView passwordPromptVisible) {
    this.rootView = rootView;
    this.passwordPromptL = passwordPromptL;
    this.passwordPromptLoginText = passwordPromptLoginText;
    this.passwordPromptLoginValue = passwordPromptLoginValue;
    this.passwordPromptStatus = passwordPromptStatus;
    this.passwordPromptText = passwordPromptText;
    this.passwordPromptUnlock = passwordPromptUnlock;
    this.passwordPromptValue = passwordPromptValue;
    this.passwordPromptVisible = passwordPromptVisible;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false while the parent still supplies layout params. The attach step is
    // left to the explicit addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_prompt_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The eight lookups run in the order the fields are declared. The block is left at the first
    // null, so the views after it are not searched at all.
    missingId: {
      id = R.id.password_prompt_l;
      TextInputLayout passwordPromptL = rootView.findViewById(id);
      if (passwordPromptL == null) {
        break missingId;
      }

      id = R.id.password_prompt_login_text;
      TextView passwordPromptLoginText = rootView.findViewById(id);
      if (passwordPromptLoginText == null) {
        break missingId;
      }

      id = R.id.password_prompt_login_value;
      TextView passwordPromptLoginValue = rootView.findViewById(id);
      if (passwordPromptLoginValue == null) {
        break missingId;
      }

      id = R.id.password_prompt_status;
      TextView passwordPromptStatus = rootView.findViewById(id);
      if (passwordPromptStatus == null) {
        break missingId;
      }

      id = R.id.password_prompt_text;
      TextView passwordPromptText = rootView.findViewById(id);
      if (passwordPromptText == null) {
        break missingId;
      }

      id = R.id.password_prompt_unlock;
      Button passwordPromptUnlock = rootView.findViewById(id);
      if (passwordPromptUnlock == null) {
        break missingId;
      }

      id = R.id.password_prompt_value;
      // Assigning the result to an EditText local adds a cast. A view with this id of an unrelated
      // type therefore throws ClassCastException rather than reaching the null check.
      EditText passwordPromptValue = rootView.findViewById(id);
      if (passwordPromptValue == null) {
        break missingId;
      }

      id = R.id.password_prompt_visible;
      ImageView passwordPromptVisible = rootView.findViewById(id);
      if (passwordPromptVisible == null) {
        break missingId;
      }

      return new DialogPromptPasswordBinding((ConstraintLayout) rootView, passwordPromptL,
          passwordPromptLoginText, passwordPromptLoginValue, passwordPromptStatus,
          passwordPromptText, passwordPromptUnlock, passwordPromptValue, passwordPromptVisible);
    }
    // This line is reached only through a break, with id still set to the view that was not found.
    // getResourceName turns that integer into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
