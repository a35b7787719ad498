/*
 * Wraps one inflated spinner_wifi_list layout, a RelativeLayout holding two TextViews and an
 * ImageView, behind typed final fields. inflate builds the tree and bind resolves each required
 * id, throwing on the first one missing; the private constructor then only stores the results.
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

public final class SpinnerWifiListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chooseWifiId;

  @NonNull
  public final TextView chooseWifiName;

  @NonNull
  public final ImageView specialCategoryLogo;

  private SpinnerWifiListBinding(@NonNull RelativeLayout rootView, @NonNull TextView chooseWifiId,
      @NonNull TextView chooseWifiName, @NonNull ImageView specialCategoryLogo) {
    this.rootView = rootView;
    this.chooseWifiId = chooseWifiId;
    this.chooseWifiName = chooseWifiName;
    this.specialCategoryLogo = specialCategoryLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout's own root; attaching, when
    // requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerWifiListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Tries choose_wifi_id, then choose_wifi_name, then special_category_logo, leaving at the
    // first that is not found under rootView.
    missingId: {
      id = R.id.choose_wifi_id;
      TextView chooseWifiId = rootView.findViewById(id);
      if (chooseWifiId == null) {
        break missingId;
      }

      id = R.id.choose_wifi_name;
      TextView chooseWifiName = rootView.findViewById(id);
      if (chooseWifiName == null) {
        break missingId;
      }

      id = R.id.special_category_logo;
      ImageView specialCategoryLogo = rootView.findViewById(id);
      if (specialCategoryLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new SpinnerWifiListBinding((RelativeLayout) rootView, chooseWifiId, chooseWifiName,
          specialCategoryLogo);
    }
    // Reached only after a break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
