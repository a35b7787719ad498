/*
 * Inflates or wraps the app_bar_fuel_purchase layout and holds typed references to its
 * RelativeLayout root, the header AppBarLayout, prgBarDashboard, the Toolbar and a
 * ContentFuelPurchaseBinding over content_fuel_purchase. inflate always inflates without attaching
 * and then calls bind. bind looks up the four ids in a fixed order and returns a binding with no
 * null field, or throws naming the first absent id.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvirio.trucktax.eld.R;

public final class AppBarFuelPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentFuelPurchaseBinding contentFuelPurchase;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final RelativeLayout prgBarDashboard;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way in is bind, after every view has been found.
   */
  private AppBarFuelPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentFuelPurchaseBinding contentFuelPurchase, @NonNull AppBarLayout header,
      @NonNull RelativeLayout prgBarDashboard, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFuelPurchase = contentFuelPurchase;
    this.header = header;
    this.prgBarDashboard = prgBarDashboard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarFuelPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarFuelPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the result is the layout root, not the parent, which keeps the cast in
    // bind valid; the parent is still used for layout params.
    View root = inflater.inflate(R.layout.app_bar_fuel_purchase, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarFuelPurchaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content_fuel_purchase;
      View contentFuelPurchase = rootView.findViewById(id);
      if (contentFuelPurchase == null) {
        break missingId;
      }
      // The content layout is validated by its own bind before the remaining ids are searched, so
      // its failure takes precedence.
      ContentFuelPurchaseBinding binding_contentFuelPurchase = ContentFuelPurchaseBinding.bind(contentFuelPurchase);

      id = R.id.header;
      AppBarLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.prg_bar_dashboard;
      RelativeLayout prgBarDashboard = rootView.findViewById(id);
      if (prgBarDashboard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarFuelPurchaseBinding((RelativeLayout) rootView, binding_contentFuelPurchase,
          header, prgBarDashboard, toolbar);
    }
    // The numeric id is resolved to its package:id/name string, so a missing prgBarDashboard
    // reports id/prg_bar_dashboard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
