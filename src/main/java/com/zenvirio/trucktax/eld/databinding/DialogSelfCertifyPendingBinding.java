/*
 * Binds the controls of the pending self-certify dialog layout: two buttons, a checkbox, a
 * comments field of the custom MultilineEditText type and its TextInputLayout. inflate builds the
 * layout and calls bind. bind checks the five ids in a fixed order and returns a binding holding
 * all of them. If any id is missing, bind throws with the first missing id's resource name. The
 * binding holds only these final references and its RelativeLayout root.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.customResources.MultilineEditText;

public final class DialogSelfCertifyPendingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCertify;

  @NonNull
  public final Button btnNotReady;

  @NonNull
  public final CheckBox cbConf;

  /**
   * Declared as MultilineEditText, so the lookup in bind casts to that class rather than to a
   * plain EditText.
   */
  @NonNull
  public final MultilineEditText etComments;

  @NonNull
  public final TextInputLayout layoutComments;

  private DialogSelfCertifyPendingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCertify, @NonNull Button btnNotReady, @NonNull CheckBox cbConf,
      @NonNull MultilineEditText etComments, @NonNull TextInputLayout layoutComments) {
    this.rootView = rootView;
    this.btnCertify = btnCertify;
    this.btnNotReady = btnNotReady;
    this.cbConf = cbConf;
    this.etComments = etComments;
    this.layoutComments = layoutComments;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelfCertifyPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelfCertifyPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_self_certify_pending, parent, false);
    if (attachToParent) {
      // When true, the root is added to parent as its last child. A null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelfCertifyPendingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is certify, not ready, checkbox, comments, comments layout. For example, if
    // only layout_comments is missing, four lookups succeed and the message names layout_comments.
    missingId: {
      id = R.id.btn_certify;
      Button btnCertify = rootView.findViewById(id);
      if (btnCertify == null) {
        break missingId;
      }

      id = R.id.btn_not_ready;
      Button btnNotReady = rootView.findViewById(id);
      if (btnNotReady == null) {
        break missingId;
      }

      id = R.id.cb_conf;
      CheckBox cbConf = rootView.findViewById(id);
      if (cbConf == null) {
        break missingId;
      }

      id = R.id.et_comments;
      MultilineEditText etComments = rootView.findViewById(id);
      if (etComments == null) {
        break missingId;
      }

      id = R.id.layout_comments;
      TextInputLayout layoutComments = rootView.findViewById(id);
      if (layoutComments == null) {
        break missingId;
      }

      return new DialogSelfCertifyPendingBinding((RelativeLayout) rootView, btnCertify, btnNotReady,
          cbConf, etComments, layoutComments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
