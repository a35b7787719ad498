/*
 * Gives typed access to the two views of the dialog_eld_setup_warnings layout, one button and one
 * text view under a ConstraintLayout root. Both inflate overloads finish in bind, which looks up
 * warning_ok and then warning_text and constructs the binding only when both exist.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogEldSetupWarningsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button warningOk;

  @NonNull
  public final TextView warningText;

  private DialogEldSetupWarningsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button warningOk, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.warningOk = warningOk;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false), leaving the root detached and without
   * parent-derived layout parameters.
   */
  @NonNull
  public static DialogEldSetupWarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEldSetupWarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it shape layout parameters; attachToParent true
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_eld_setup_warnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEldSetupWarningsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.warning_ok;
      Button warningOk = rootView.findViewById(id);
      if (warningOk == null) {
        break missingId;
      }

      id = R.id.warning_text;
      TextView warningText = rootView.findViewById(id);
      if (warningText == null) {
        break missingId;
      }

      return new DialogEldSetupWarningsBinding((ConstraintLayout) rootView, warningOk, warningText);
    }
    // With warning_ok present and warning_text absent, id holds R.id.warning_text and its full
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
