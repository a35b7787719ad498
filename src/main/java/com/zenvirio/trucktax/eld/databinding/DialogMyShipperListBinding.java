/*
 * Gives typed access to the delete and edit buttons and the dlgLytOne linear layout of the shipper
 * list dialog layout. inflate builds the layout and passes its root to bind. bind looks up each id
 * in a fixed order and either returns a binding that holds all three views or throws. The binding
 * only stores these final references alongside its RelativeLayout root.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogMyShipperListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button delBtn;

  @NonNull
  public final LinearLayout dlgLytOne;

  @NonNull
  public final Button edtBtn;

  private DialogMyShipperListBinding(@NonNull RelativeLayout rootView, @NonNull Button delBtn,
      @NonNull LinearLayout dlgLytOne, @NonNull Button edtBtn) {
    this.rootView = rootView;
    this.delBtn = delBtn;
    this.dlgLytOne = dlgLytOne;
    this.edtBtn = edtBtn;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyShipperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyShipperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_my_shipper_list, parent, false);
    // When attachToParent is true, parent must be non-null or this call throws
    // NullPointerException. The one-argument inflate never reaches this branch because it passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyShipperListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup jumps straight past the return to the throw. For example, if del_btn is
    // found but dlg_lyt_one is not, id still holds the dlg_lyt_one id and edt_btn is never
    // searched.
    missingId: {
      id = R.id.del_btn;
      Button delBtn = rootView.findViewById(id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.dlg_lyt_one;
      LinearLayout dlgLytOne = rootView.findViewById(id);
      if (dlgLytOne == null) {
        break missingId;
      }

      id = R.id.edt_btn;
      Button edtBtn = rootView.findViewById(id);
      if (edtBtn == null) {
        break missingId;
      }

      return new DialogMyShipperListBinding((RelativeLayout) rootView, delBtn, dlgLytOne, edtBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
