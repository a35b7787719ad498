/*
 * Wraps a layout consisting of a LinearLayout root and a single TextView, built either by
 * inflating the layout or by binding a root view that already exists.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class GpsTrackingListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gpsTrackingRow;

  private GpsTrackingListViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gpsTrackingRow) {
    this.rootView = rootView;
    this.gpsTrackingRow = gpsTrackingRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsTrackingListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsTrackingListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the layout params during inflation. The root is added
    // to it afterwards, and only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.gps_tracking_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsTrackingListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This is the single required child. If it is absent, the block exits and the exception
      // names gps_tracking_row through its resource name.
      id = R.id.gps_tracking_row;
      TextView gpsTrackingRow = rootView.findViewById(id);
      if (gpsTrackingRow == null) {
        break missingId;
      }

      // bind checks the root's type only through this cast, which throws ClassCastException for a
      // root that is not a LinearLayout.
      return new GpsTrackingListViewBinding((LinearLayout) rootView, gpsTrackingRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
