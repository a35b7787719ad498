/*
 * Wraps a dialog_unidetifiedpf_detect tree with a RelativeLayout root and exposes its two child
 * views, udpfButtonCancel and udpfText. inflate builds the tree and passes it to bind, which looks
 * up both views by id and fails with a NullPointerException naming the first one missing.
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

public final class DialogUnidetifiedpfDetectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button udpfButtonCancel;

  @NonNull
  public final TextView udpfText;

  private DialogUnidetifiedpfDetectBinding(@NonNull RelativeLayout rootView,
      @NonNull Button udpfButtonCancel, @NonNull TextView udpfText) {
    this.rootView = rootView;
    this.udpfButtonCancel = udpfButtonCancel;
    this.udpfText = udpfText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnidetifiedpfDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnidetifiedpfDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind gets the new root rather than the parent. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_unidetifiedpf_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnidetifiedpfDetectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so on a break it names the view that was missing; the
    // cancel button is checked first.
    missingId: {
      id = R.id.udpf_button_cancel;
      Button udpfButtonCancel = rootView.findViewById(id);
      if (udpfButtonCancel == null) {
        break missingId;
      }

      id = R.id.udpf_text;
      TextView udpfText = rootView.findViewById(id);
      if (udpfText == null) {
        break missingId;
      }

      // The root cast happens only here, after both lookups succeed, so a missing view is reported
      // before a wrong root type would raise ClassCastException.
      return new DialogUnidetifiedpfDetectBinding((RelativeLayout) rootView, udpfButtonCancel,
          udpfText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
