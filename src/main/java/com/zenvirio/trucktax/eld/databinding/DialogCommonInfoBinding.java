/*
 * Binds the info dialog layout. inflate builds the tree and passes its root to bind, which casts
 * the root to RelativeLayout, looks up the OK button and message text by ID, and keeps them in
 * final fields. Binding fails with a NullPointerException naming the first of the two views that
 * is not found.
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

public final class DialogCommonInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of rootView, taken by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout commonInfo;

  @NonNull
  public final Button commonInfoOk;

  @NonNull
  public final TextView commonInfoTv;

  private DialogCommonInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commonInfo, @NonNull Button commonInfoOk,
      @NonNull TextView commonInfoTv) {
    this.rootView = rootView;
    this.commonInfo = commonInfo;
    this.commonInfoOk = commonInfoOk;
    this.commonInfoTv = commonInfoTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // even when both child views exist.
      RelativeLayout commonInfo = (RelativeLayout) rootView;

      id = R.id.common_info_ok;
      Button commonInfoOk = rootView.findViewById(id);
      if (commonInfoOk == null) {
        break missingId;
      }

      id = R.id.common_info_tv;
      TextView commonInfoTv = rootView.findViewById(id);
      if (commonInfoTv == null) {
        break missingId;
      }

      return new DialogCommonInfoBinding((RelativeLayout) rootView, commonInfo, commonInfoOk,
          commonInfoTv);
    }
    // Reached only via break, when id holds the ID whose lookup returned null, for example
    // R.id.common_info_tv when the button was found but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
