/*
 * Finds the seven required child views of the settings_data_sync layout and keeps them as final
 * fields next to its LinearLayout root. Both inflate overloads build the view tree and pass it to
 * bind. bind checks each id in a fixed order and either builds the object or throws, naming the
 * first id it could not find, so a returned instance never has a missing view.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SettingsDataSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefreshAll;

  @NonNull
  public final Button btnSyncRestart;

  @NonNull
  public final LinearLayout settingsDataSync;

  @NonNull
  public final ImageView settingsDataSyncIcon;

  @NonNull
  public final ConstraintLayout settingsDataSyncList;

  @NonNull
  public final LinearLayout settingsDataSyncListBody;

  @NonNull
  public final LinearLayout settingsDataSyncListHeader;

  /**
   * Private, so bind is the only way to create an instance, and bind calls this only after every
   * lookup has returned non-null.
   */
  private SettingsDataSyncBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefreshAll,
      @NonNull Button btnSyncRestart, @NonNull LinearLayout settingsDataSync,
      @NonNull ImageView settingsDataSyncIcon, @NonNull ConstraintLayout settingsDataSyncList,
      @NonNull LinearLayout settingsDataSyncListBody,
      @NonNull LinearLayout settingsDataSyncListHeader) {
    this.rootView = rootView;
    this.btnRefreshAll = btnRefreshAll;
    this.btnSyncRestart = btnSyncRestart;
    this.settingsDataSync = settingsDataSync;
    this.settingsDataSyncIcon = settingsDataSyncIcon;
    this.settingsDataSyncList = settingsDataSyncList;
    this.settingsDataSyncListBody = settingsDataSyncListBody;
    this.settingsDataSyncListHeader = settingsDataSyncListHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDataSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are dropped, and a later addView gives the
    // root its parent's default LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDataSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. The literal
    // false stops the inflater from adding the view; the step below does that instead.
    View root = inflater.inflate(R.layout.settings_data_sync, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so passing a null parent with true fails here with
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDataSyncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_refresh_all;
      // findViewById searches rootView and its descendants and casts the result to the declared
      // type. A view with this id but another class therefore throws ClassCastException here
      // rather than taking the missing-view path.
      Button btnRefreshAll = rootView.findViewById(id);
      if (btnRefreshAll == null) {
        break missingId;
      }

      id = R.id.btn_sync_restart;
      Button btnSyncRestart = rootView.findViewById(id);
      if (btnSyncRestart == null) {
        break missingId;
      }

      id = R.id.settings_data_sync;
      LinearLayout settingsDataSync = rootView.findViewById(id);
      if (settingsDataSync == null) {
        break missingId;
      }

      id = R.id.settings_data_sync_icon;
      ImageView settingsDataSyncIcon = rootView.findViewById(id);
      if (settingsDataSyncIcon == null) {
        break missingId;
      }

      id = R.id.settings_data_sync_list;
      ConstraintLayout settingsDataSyncList = rootView.findViewById(id);
      if (settingsDataSyncList == null) {
        break missingId;
      }

      id = R.id.settings_data_sync_list_body;
      LinearLayout settingsDataSyncListBody = rootView.findViewById(id);
      if (settingsDataSyncListBody == null) {
        break missingId;
      }

      id = R.id.settings_data_sync_list_header;
      LinearLayout settingsDataSyncListHeader = rootView.findViewById(id);
      if (settingsDataSyncListHeader == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; any other root throws
      // ClassCastException, but only after all seven lookups have succeeded.
      return new SettingsDataSyncBinding((LinearLayout) rootView, btnRefreshAll, btnSyncRestart,
          settingsDataSync, settingsDataSyncIcon, settingsDataSyncList, settingsDataSyncListBody,
          settingsDataSyncListHeader);
    }
    // The lookup order decides the message. If btn_sync_restart and settings_data_sync_icon are
    // both absent, only btn_sync_restart is named, as a full resource name ending in
    // id/btn_sync_restart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
