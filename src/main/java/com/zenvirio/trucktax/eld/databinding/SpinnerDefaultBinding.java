/*
 * Binds the spinner_default layout, a RelativeLayout root with two TextViews and one ImageView, to
 * typed fields. inflate creates the tree and defers to bind, which checks each child by id. A
 * missing child stops binding with a NullPointerException that names the first id not found.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SpinnerDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView spinnerHidden;

  @NonNull
  public final ImageView spinnerLogo;

  @NonNull
  public final TextView spinnerText;

  /**
   * Private; bind supplies the three children after checking each for null.
   */
  private SpinnerDefaultBinding(@NonNull RelativeLayout rootView, @NonNull TextView spinnerHidden,
      @NonNull ImageView spinnerLogo, @NonNull TextView spinnerText) {
    this.rootView = rootView;
    this.spinnerHidden = spinnerHidden;
    this.spinnerLogo = spinnerLogo;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's own view; attaching happens
    // below only when requested.
    View root = inflater.inflate(R.layout.spinner_default, parent, false);
    // When this flag is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run hidden, logo, text. If both spinner_hidden and spinner_text are absent, the
    // message names spinner_hidden only.
    missingId: {
      id = R.id.spinner_hidden;
      TextView spinnerHidden = rootView.findViewById(id);
      if (spinnerHidden == null) {
        break missingId;
      }

      id = R.id.spinner_logo;
      ImageView spinnerLogo = rootView.findViewById(id);
      if (spinnerLogo == null) {
        break missingId;
      }

      id = R.id.spinner_text;
      TextView spinnerText = rootView.findViewById(id);
      if (spinnerText == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a different root type throws ClassCastException here.
      return new SpinnerDefaultBinding((RelativeLayout) rootView, spinnerHidden, spinnerLogo,
          spinnerText);
    }
    // Puts the resource name of the failing id, not the integer, into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
