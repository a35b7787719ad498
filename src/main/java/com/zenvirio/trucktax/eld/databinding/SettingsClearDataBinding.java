/*
 * Binds the settings_clear_data layout, whose root is a LinearLayout, to sixteen typed fields: two
 * buttons, six checkboxes, two image views, a progress bar with its background view and a
 * constraint Group, a Barrier and two containers. inflate produces the tree and passes it to bind,
 * which searches the root for each id in a fixed order and builds the binding only if all sixteen
 * are found. A missing id stops the search at that view and raises a NullPointerException naming
 * it; the remaining views are not checked.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class SettingsClearDataBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so another root type throws
   * ClassCastException at the return.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Barrier, found like any other view; its position comes from the views it
   * references in the layout, not from code here.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Button btnClearData;

  @NonNull
  public final Button btnRefreshData;

  /**
   * The six CheckBox fields are independent references; nothing in this class links the clear-all
   * box to the others, so any such behaviour must be wired by the caller.
   */
  @NonNull
  public final CheckBox clearAllCheckbox;

  @NonNull
  public final CheckBox clearDvirCheckbox;

  @NonNull
  public final CheckBox clearEventCheckbox;

  @NonNull
  public final CheckBox clearFuelCheckbox;

  @NonNull
  public final CheckBox clearGpsCheckbox;

  @NonNull
  public final CheckBox clearLoadCheckbox;

  /**
   * Looked up with findViewById, which tests the root's own id before its children, so this field
   * can resolve to the root itself if the two share this id.
   */
  @NonNull
  public final LinearLayout settingsClearData;

  @NonNull
  public final ImageView settingsClearDataConnectivity;

  @NonNull
  public final ImageView settingsClearDataIcon;

  @NonNull
  public final ConstraintLayout settingsClearDataList;

  @NonNull
  public final ProgressBar settingsClearDataProgress;

  /**
   * Typed as plain View, so callers get only View methods here without a cast.
   */
  @NonNull
  public final View settingsClearDataProgressBackground;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so one call changes them together.
   */
  @NonNull
  public final Group settingsClearDataProgressLayout;

  /**
   * Private; only bind constructs it, after checking each argument non-null.
   */
  private SettingsClearDataBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier2,
      @NonNull Button btnClearData, @NonNull Button btnRefreshData,
      @NonNull CheckBox clearAllCheckbox, @NonNull CheckBox clearDvirCheckbox,
      @NonNull CheckBox clearEventCheckbox, @NonNull CheckBox clearFuelCheckbox,
      @NonNull CheckBox clearGpsCheckbox, @NonNull CheckBox clearLoadCheckbox,
      @NonNull LinearLayout settingsClearData,
      @NonNull ImageView settingsClearDataConnectivity,
      @NonNull ImageView settingsClearDataIcon, @NonNull ConstraintLayout settingsClearDataList,
      @NonNull ProgressBar settingsClearDataProgress,
      @NonNull View settingsClearDataProgressBackground,
      @NonNull Group settingsClearDataProgressLayout) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.btnClearData = btnClearData;
    this.btnRefreshData = btnRefreshData;
    this.clearAllCheckbox = clearAllCheckbox;
    this.clearDvirCheckbox = clearDvirCheckbox;
    this.clearEventCheckbox = clearEventCheckbox;
    this.clearFuelCheckbox = clearFuelCheckbox;
    this.clearGpsCheckbox = clearGpsCheckbox;
    this.clearLoadCheckbox = clearLoadCheckbox;
    this.settingsClearData = settingsClearData;
    this.settingsClearDataConnectivity = settingsClearDataConnectivity;
    this.settingsClearDataIcon = settingsClearDataIcon;
    this.settingsClearDataList = settingsClearDataList;
    this.settingsClearDataProgress = settingsClearDataProgress;
    this.settingsClearDataProgressBackground = settingsClearDataProgressBackground;
    this.settingsClearDataProgressLayout = settingsClearDataProgressLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsClearDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout gets no container params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsClearDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so the returned view is this layout's
    // root and bind searches it rather than the parent.
    View root = inflater.inflate(R.layout.settings_clear_data, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; addView then attaches the
      // root, which already carries the layout params generated from that parent during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsClearDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Sixteen guarded lookups; each sets id before searching, so a break leaves the failing id
    // behind. With btn_refresh_data absent, barrier2 and btn_clear_data pass, the third check
    // breaks, and the message names btn_refresh_data.
    missingId: {
      id = R.id.barrier2;
      Barrier barrier2 = rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.btn_clear_data;
      Button btnClearData = rootView.findViewById(id);
      if (btnClearData == null) {
        break missingId;
      }

      id = R.id.btn_refresh_data;
      Button btnRefreshData = rootView.findViewById(id);
      if (btnRefreshData == null) {
        break missingId;
      }

      id = R.id.clear_all_checkbox;
      CheckBox clearAllCheckbox = rootView.findViewById(id);
      if (clearAllCheckbox == null) {
        break missingId;
      }

      id = R.id.clear_dvir_checkbox;
      CheckBox clearDvirCheckbox = rootView.findViewById(id);
      if (clearDvirCheckbox == null) {
        break missingId;
      }

      id = R.id.clear_event_checkbox;
      CheckBox clearEventCheckbox = rootView.findViewById(id);
      if (clearEventCheckbox == null) {
        break missingId;
      }

      id = R.id.clear_fuel_checkbox;
      CheckBox clearFuelCheckbox = rootView.findViewById(id);
      if (clearFuelCheckbox == null) {
        break missingId;
      }

      id = R.id.clear_gps_checkbox;
      CheckBox clearGpsCheckbox = rootView.findViewById(id);
      if (clearGpsCheckbox == null) {
        break missingId;
      }

      id = R.id.clear_load_checkbox;
      CheckBox clearLoadCheckbox = rootView.findViewById(id);
      if (clearLoadCheckbox == null) {
        break missingId;
      }

      id = R.id.settings_clear_data;
      LinearLayout settingsClearData = rootView.findViewById(id);
      if (settingsClearData == null) {
        break missingId;
      }

      id = R.id.settings_clear_data_connectivity;
      ImageView settingsClearDataConnectivity = rootView.findViewById(id);
      if (settingsClearDataConnectivity == null) {
        break missingId;
      }

      id = R.id.settings_clear_data_icon;
      ImageView settingsClearDataIcon = rootView.findViewById(id);
      if (settingsClearDataIcon == null) {
        break missingId;
      }

      id = R.id.settings_clear_data_list;
      ConstraintLayout settingsClearDataList = rootView.findViewById(id);
      if (settingsClearDataList == null) {
        break missingId;
      }

      id = R.id.settings_clear_data_progress;
      ProgressBar settingsClearDataProgress = rootView.findViewById(id);
      if (settingsClearDataProgress == null) {
        break missingId;
      }

      id = R.id.settings_clear_data_progress_background;
      View settingsClearDataProgressBackground = rootView.findViewById(id);
      if (settingsClearDataProgressBackground == null) {
        break missingId;
      }

      id = R.id.settings_clear_data_progress_layout;
      Group settingsClearDataProgressLayout = rootView.findViewById(id);
      if (settingsClearDataProgressLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new SettingsClearDataBinding((LinearLayout) rootView, barrier2, btnClearData,
          btnRefreshData, clearAllCheckbox, clearDvirCheckbox, clearEventCheckbox,
          clearFuelCheckbox, clearGpsCheckbox, clearLoadCheckbox, settingsClearData,
          settingsClearDataConnectivity, settingsClearDataIcon, settingsClearDataList,
          settingsClearDataProgress, settingsClearDataProgressBackground,
          settingsClearDataProgressLayout);
    }
    // getResourceName maps the numeric id to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
