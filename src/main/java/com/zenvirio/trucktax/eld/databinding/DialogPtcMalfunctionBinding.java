/*
 * Wraps the malfunction dialog layout so callers get its cancel button and message text as typed
 * fields. inflate builds the layout from its resource and passes the root to bind. bind fills both
 * fields or throws, naming the missing id.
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

public final class DialogPtcMalfunctionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button malfunctionCancel;

  @NonNull
  public final TextView malfunctionText;

  private DialogPtcMalfunctionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button malfunctionCancel, @NonNull TextView malfunctionText) {
    this.rootView = rootView;
    this.malfunctionCancel = malfunctionCancel;
    this.malfunctionText = malfunctionText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPtcMalfunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPtcMalfunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ptc_malfunction, parent, false);
    // attachToParent true needs a non-null parent, because the addView call runs on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPtcMalfunctionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.malfunction_cancel;
      Button malfunctionCancel = rootView.findViewById(id);
      if (malfunctionCancel == null) {
        break missingId;
      }

      // This is reached only if malfunction_cancel was found. If malfunction_cancel was missing
      // instead, id would still hold that id and this lookup would be skipped.
      id = R.id.malfunction_text;
      TextView malfunctionText = rootView.findViewById(id);
      if (malfunctionText == null) {
        break missingId;
      }

      return new DialogPtcMalfunctionBinding((RelativeLayout) rootView, malfunctionCancel,
          malfunctionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
