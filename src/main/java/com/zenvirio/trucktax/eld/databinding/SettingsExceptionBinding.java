/*
 * Binds the settings_exception layout to typed references for its ten required views, so callers
 * reach them without repeated lookups. Callers either inflate the layout, which always ends in
 * bind, or pass an already inflated root straight to bind. bind looks up each view in a fixed
 * order inside a labelled block and constructs the holder only once every lookup has succeeded.
 * The first missing id escapes the block and is reported by its resource name in a
 * NullPointerException. All fields are final and non-null for the object's lifetime.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;

public final class SettingsExceptionBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final Group exceptionGroup;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final RadioGroup rbLayoutParent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout tilReason;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvInfo;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private SettingsExceptionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull ConstraintLayout clInfo, @NonNull EditText etReason,
      @NonNull Group exceptionGroup, @NonNull ImageView ivInfo, @NonNull RadioGroup rbLayoutParent,
      @NonNull ScrollView scrollView, @NonNull TextInputLayout tilReason, @NonNull TextView tvError,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clInfo = clInfo;
    this.etReason = etReason;
    this.exceptionGroup = exceptionGroup;
    this.ivInfo = ivInfo;
    this.rbLayoutParent = rbLayoutParent;
    this.scrollView = scrollView;
    this.tilReason = tilReason;
    this.tvError = tvError;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the layout is inflated without a container's layout parameters
    // and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than the parent; a given parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.settings_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsExceptionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; each step assigns it before its lookup, so after a break it
    // names exactly the view that was not found.
    int id;
    // Breaking out of this labelled block skips construction and falls through to the exception
    // below.
    missingId: {
      id = R.id.btn_save;
      // findViewById returns the requested type, so a view of another class under this id fails
      // with ClassCastException at the assignment.
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_info;
      ConstraintLayout clInfo = rootView.findViewById(id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.et_reason;
      EditText etReason = rootView.findViewById(id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.exceptionGroup;
      Group exceptionGroup = rootView.findViewById(id);
      if (exceptionGroup == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.rb_layout_parent;
      RadioGroup rbLayoutParent = rootView.findViewById(id);
      if (rbLayoutParent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.til_reason;
      TextInputLayout tilReason = rootView.findViewById(id);
      if (tilReason == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new SettingsExceptionBinding((ConstraintLayout) rootView, btnSave, clInfo, etReason,
          exceptionGroup, ivInfo, rbLayoutParent, scrollView, tilReason, tvError, tvInfo);
    }
    // Example: if btn_save and cl_info are found but et_reason is not, id still holds
    // R.id.et_reason, so the message ends with its full resource name in the form
    // package:id/et_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
