/*
 * Holds the two child views of the dialog_ble_flash_success layout, an OK button and a text view
 * under a RelativeLayout root. The inflate methods build that layout and pass its root to bind.
 * bind finds both children by ID and throws a NullPointerException naming the first one that is
 * absent.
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

public final class DialogBleFlashSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bleFlashSuccessOk;

  @NonNull
  public final TextView bleFlashSuccessText;

  private DialogBleFlashSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bleFlashSuccessOk, @NonNull TextView bleFlashSuccessText) {
    this.rootView = rootView;
    this.bleFlashSuccessOk = bleFlashSuccessOk;
    this.bleFlashSuccessText = bleFlashSuccessText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBleFlashSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBleFlashSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. Attachment happens in the next step, so the view
    // handed to bind is always the layout root.
    View root = inflater.inflate(R.layout.dialog_ble_flash_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBleFlashSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up first, so when both views are absent only ble_flash_success_ok is
      // reported.
      id = R.id.ble_flash_success_ok;
      Button bleFlashSuccessOk = rootView.findViewById(R.id.ble_flash_success_ok);
      if (bleFlashSuccessOk == null) {
        break missingId;
      }

      id = R.id.ble_flash_success_text;
      TextView bleFlashSuccessText = rootView.findViewById(R.id.ble_flash_success_text);
      if (bleFlashSuccessText == null) {
        break missingId;
      }

      // Requires rootView to be a RelativeLayout. The holder keeps the very views found in the
      // tree, so changes made through its fields show on screen.
      return new DialogBleFlashSuccessBinding((RelativeLayout) rootView, bleFlashSuccessOk,
          bleFlashSuccessText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
