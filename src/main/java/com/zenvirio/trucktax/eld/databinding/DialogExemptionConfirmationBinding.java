/*
 * Gives typed access to the eight views of the dialog_exemption_confirmation layout: three
 * buttons, one LinearLayout and four text views under a RelativeLayout root. Either inflate
 * overload creates the tree and passes it to bind, which can also take a root inflated elsewhere.
 * bind checks the ids in a fixed order and reaches the private constructor only if all eight are
 * found. The first one missing is named in a NullPointerException, and no binding is returned.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogExemptionConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCxl;

  @NonNull
  public final Button btnDisable;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final LinearLayout lytCal;

  @NonNull
  public final TextView tvExemptHours;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMaxHours;

  @NonNull
  public final TextView tvTotalHours;

  /**
   * Private so that instances come only from bind; four TextView parameters sit side by side, so
   * their order alone decides which view each field holds.
   */
  private DialogExemptionConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCxl, @NonNull Button btnDisable, @NonNull Button btnEnable,
      @NonNull LinearLayout lytCal, @NonNull TextView tvExemptHours, @NonNull TextView tvInfo,
      @NonNull TextView tvMaxHours, @NonNull TextView tvTotalHours) {
    this.rootView = rootView;
    this.btnCxl = btnCxl;
    this.btnDisable = btnDisable;
    this.btnEnable = btnEnable;
    this.lytCal = lytCal;
    this.tvExemptHours = tvExemptHours;
    this.tvInfo = tvInfo;
    this.tvMaxHours = tvMaxHours;
    this.tvTotalHours = tvTotalHours;
  }

  /**
   * Returns the RelativeLayout root, a narrower type than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExemptionConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; inflation itself never attaches, and the
   * parent only supplies layout parameters.
   */
  @NonNull
  public static DialogExemptionConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exemption_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing btn_cxl, btn_disable, btn_enable, lyt_cal and the
   * four tv_ ids among its descendants.
   */
  @NonNull
  public static DialogExemptionConfirmationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_cxl;
      Button btnCxl = rootView.findViewById(id);
      if (btnCxl == null) {
        break missingId;
      }

      id = R.id.btn_disable;
      Button btnDisable = rootView.findViewById(id);
      if (btnDisable == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      Button btnEnable = rootView.findViewById(id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.lyt_cal;
      LinearLayout lytCal = rootView.findViewById(id);
      if (lytCal == null) {
        break missingId;
      }

      id = R.id.tv_exempt_hours;
      TextView tvExemptHours = rootView.findViewById(id);
      if (tvExemptHours == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_max_hours;
      TextView tvMaxHours = rootView.findViewById(id);
      if (tvMaxHours == null) {
        break missingId;
      }

      id = R.id.tv_total_hours;
      TextView tvTotalHours = rootView.findViewById(id);
      if (tvTotalHours == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is of another type.
      return new DialogExemptionConfirmationBinding((RelativeLayout) rootView, btnCxl, btnDisable,
          btnEnable, lytCal, tvExemptHours, tvInfo, tvMaxHours, tvTotalHours);
    }
    // For example, if only tv_max_hours is missing, the six earlier lookups succeed, id holds
    // R.id.tv_max_hours, and tv_total_hours is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
