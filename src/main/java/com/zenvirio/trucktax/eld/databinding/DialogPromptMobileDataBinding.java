/*
 * Binds the three buttons and the message text of the mobile data prompt layout to final fields,
 * under a RelativeLayout root. inflate creates the view tree from the layout resource and calls
 * bind. bind resolves the four ids one after another and builds the binding only when none is
 * missing. Otherwise it throws a NullPointerException whose message carries the resource name of
 * the first missing id. An instance holds no other state, and its fields stay valid for as long as
 * that root view does.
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

public final class DialogPromptMobileDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button mobileDataPromptCancel;

  @NonNull
  public final Button mobileDataPromptOk;

  @NonNull
  public final Button mobileDataPromptOnOk;

  @NonNull
  public final TextView mobileDataPromptText;

  private DialogPromptMobileDataBinding(@NonNull RelativeLayout rootView,
      @NonNull Button mobileDataPromptCancel, @NonNull Button mobileDataPromptOk,
      @NonNull Button mobileDataPromptOnOk, @NonNull TextView mobileDataPromptText) {
    this.rootView = rootView;
    this.mobileDataPromptCancel = mobileDataPromptCancel;
    this.mobileDataPromptOk = mobileDataPromptOk;
    this.mobileDataPromptOnOk = mobileDataPromptOnOk;
    this.mobileDataPromptText = mobileDataPromptText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptMobileDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptMobileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params, but attach is always false
    // here. This keeps the inflater from attaching, so that the attachToParent branch below does
    // it exactly once.
    View root = inflater.inflate(R.layout.dialog_prompt_mobile_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptMobileDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order: cancel, ok, on_ok, text. Only the first missing view is
    // reported, so if both ok and text are absent, the message names the ok id alone.
    missingId: {
      id = R.id.mobile_data_prompt_cancel;
      Button mobileDataPromptCancel = rootView.findViewById(id);
      if (mobileDataPromptCancel == null) {
        break missingId;
      }

      id = R.id.mobile_data_prompt_ok;
      Button mobileDataPromptOk = rootView.findViewById(id);
      if (mobileDataPromptOk == null) {
        break missingId;
      }

      id = R.id.mobile_data_prompt_on_ok;
      Button mobileDataPromptOnOk = rootView.findViewById(id);
      if (mobileDataPromptOnOk == null) {
        break missingId;
      }

      id = R.id.mobile_data_prompt_text;
      TextView mobileDataPromptText = rootView.findViewById(id);
      if (mobileDataPromptText == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout. A root of another type passed to
      // bind throws ClassCastException here, even after all four lookups succeed.
      return new DialogPromptMobileDataBinding((RelativeLayout) rootView, mobileDataPromptCancel,
          mobileDataPromptOk, mobileDataPromptOnOk, mobileDataPromptText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
