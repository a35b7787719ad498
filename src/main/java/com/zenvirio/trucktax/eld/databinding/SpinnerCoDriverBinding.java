/*
 * Binds the spinner_co_driver layout, a RelativeLayout root holding three TextViews and two
 * ImageViews, to typed public fields. The inflate overloads create the tree and pass it to bind,
 * which resolves all five children by id. A binding is returned only when all five are found;
 * otherwise a NullPointerException names the first missing id.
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

public final class SpinnerCoDriverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coDriverId;

  /**
   * This logo and coDriverStatusIcon are the two ImageViews and the other children are TextViews.
   * If a view in the layout has a different type, its assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView coDriverLogo;

  @NonNull
  public final TextView coDriverName;

  @NonNull
  public final TextView coDriverStatus;

  @NonNull
  public final ImageView coDriverStatusIcon;

  /**
   * Private, so instances come only from bind, which supplies non-null children in this parameter
   * order.
   */
  private SpinnerCoDriverBinding(@NonNull RelativeLayout rootView, @NonNull TextView coDriverId,
      @NonNull ImageView coDriverLogo, @NonNull TextView coDriverName,
      @NonNull TextView coDriverStatus, @NonNull ImageView coDriverStatusIcon) {
    this.rootView = rootView;
    this.coDriverId = coDriverId;
    this.coDriverLogo = coDriverLogo;
    this.coDriverName = coDriverName;
    this.coDriverStatus = coDriverStatus;
    this.coDriverStatusIcon = coDriverStatusIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerCoDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerCoDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards when asked. A true flag with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.spinner_co_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerCoDriverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Five lookups run in a fixed order. If only co_driver_status_icon is missing, the first four
    // succeed and the message names that last id.
    missingId: {
      id = R.id.co_driver_id;
      TextView coDriverId = rootView.findViewById(id);
      if (coDriverId == null) {
        break missingId;
      }

      id = R.id.co_driver_logo;
      ImageView coDriverLogo = rootView.findViewById(id);
      if (coDriverLogo == null) {
        break missingId;
      }

      id = R.id.co_driver_name;
      TextView coDriverName = rootView.findViewById(id);
      if (coDriverName == null) {
        break missingId;
      }

      id = R.id.co_driver_status;
      TextView coDriverStatus = rootView.findViewById(id);
      if (coDriverStatus == null) {
        break missingId;
      }

      id = R.id.co_driver_status_icon;
      ImageView coDriverStatusIcon = rootView.findViewById(id);
      if (coDriverStatusIcon == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another root type throws ClassCastException here, after
      // every child has been found.
      return new SpinnerCoDriverBinding((RelativeLayout) rootView, coDriverId, coDriverLogo,
          coDriverName, coDriverStatus, coDriverStatusIcon);
    }
    // Converts the saved id to its resource name so that the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
