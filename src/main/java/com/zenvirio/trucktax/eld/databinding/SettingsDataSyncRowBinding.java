/*
 * Binds the settings_data_sync_row layout by finding five TextViews under its LinearLayout root
 * and storing them as final fields. The inflate overloads inflate the layout, add it to a parent
 * if asked, then hand it to bind. If any of the five ids is absent, bind throws instead of
 * returning a partly filled object.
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

public final class SettingsDataSyncRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dataSyncType;

  @NonNull
  public final TextView tvDataSyncComplete;

  @NonNull
  public final TextView tvDataSyncError;

  @NonNull
  public final TextView tvDataSyncPending;

  @NonNull
  public final TextView tvDataSyncTotal;

  private SettingsDataSyncRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dataSyncType, @NonNull TextView tvDataSyncComplete,
      @NonNull TextView tvDataSyncError, @NonNull TextView tvDataSyncPending,
      @NonNull TextView tvDataSyncTotal) {
    this.rootView = rootView;
    this.dataSyncType = dataSyncType;
    this.tvDataSyncComplete = tvDataSyncComplete;
    this.tvDataSyncError = tvDataSyncError;
    this.tvDataSyncPending = tvDataSyncPending;
    this.tvDataSyncTotal = tvDataSyncTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDataSyncRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without parent LayoutParams, so whoever adds it later
    // decides its size through that addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDataSyncRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater only borrows the parent for LayoutParams; attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.settings_data_sync_row, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDataSyncRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.data_sync_type;
      // A null result ends the block with id still holding data_sync_type, which is the id the
      // error message reports.
      TextView dataSyncType = rootView.findViewById(id);
      if (dataSyncType == null) {
        break missingId;
      }

      id = R.id.tv_data_sync_complete;
      TextView tvDataSyncComplete = rootView.findViewById(id);
      if (tvDataSyncComplete == null) {
        break missingId;
      }

      id = R.id.tv_data_sync_error;
      TextView tvDataSyncError = rootView.findViewById(id);
      if (tvDataSyncError == null) {
        break missingId;
      }

      id = R.id.tv_data_sync_pending;
      TextView tvDataSyncPending = rootView.findViewById(id);
      if (tvDataSyncPending == null) {
        break missingId;
      }

      id = R.id.tv_data_sync_total;
      TextView tvDataSyncTotal = rootView.findViewById(id);
      if (tvDataSyncTotal == null) {
        break missingId;
      }

      // All five fields are TextViews, so swapping two arguments here would still compile but
      // would point a field at the wrong view. The LinearLayout cast fails if the row's root has
      // any other class.
      return new SettingsDataSyncRowBinding((LinearLayout) rootView, dataSyncType,
          tvDataSyncComplete, tvDataSyncError, tvDataSyncPending, tvDataSyncTotal);
    }
    // If only tv_data_sync_pending is absent, the first three lookups succeed and the message ends
    // with id/tv_data_sync_pending.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
