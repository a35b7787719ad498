/*
 * Binds the view-data content layout, rooted in a RelativeLayout, to typed fields for five
 * buttons, two LinearLayouts and a TextView. inflate builds the view tree from
 * R.layout.content_view_data and forwards it to bind, which also serves callers that already hold
 * a root. bind resolves each child by ID in a fixed sequence. The first missing one jumps past the
 * constructor to an exception that names it, so a partly filled binding is never returned.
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

public final class ContentViewDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button tableDataAccessories;

  @NonNull
  public final Button tableDataCacheData;

  @NonNull
  public final Button tableDataDebugData;

  @NonNull
  public final Button tableDataEventLog;

  @NonNull
  public final Button tableDataFleetInfo;

  @NonNull
  public final LinearLayout tableDataHeader;

  @NonNull
  public final LinearLayout tableDataList;

  @NonNull
  public final TextView viewDataFullscreenContent;

  private ContentViewDataBinding(@NonNull RelativeLayout rootView,
      @NonNull Button tableDataAccessories, @NonNull Button tableDataCacheData,
      @NonNull Button tableDataDebugData, @NonNull Button tableDataEventLog,
      @NonNull Button tableDataFleetInfo, @NonNull LinearLayout tableDataHeader,
      @NonNull LinearLayout tableDataList, @NonNull TextView viewDataFullscreenContent) {
    this.rootView = rootView;
    this.tableDataAccessories = tableDataAccessories;
    this.tableDataCacheData = tableDataCacheData;
    this.tableDataDebugData = tableDataDebugData;
    this.tableDataEventLog = tableDataEventLog;
    this.tableDataFleetInfo = tableDataFleetInfo;
    this.tableDataHeader = tableDataHeader;
    this.tableDataList = tableDataList;
    this.viewDataFullscreenContent = viewDataFullscreenContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received as rootView.
    return rootView;
  }

  @NonNull
  public static ContentViewDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the inflated root gets no layout
    // params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentViewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_view_data, parent, false);
    // When attaching, parent must be non-null; with attachToParent true and parent null, addView
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentViewDataBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here. If, say, table_data_header is absent, the five button
    // lookups before it succeed, the break leaves id at R.id.table_data_header, and that name is
    // reported.
    int id;
    missingId: {
      id = R.id.table_data_accessories;
      Button tableDataAccessories = rootView.findViewById(id);
      if (tableDataAccessories == null) {
        break missingId;
      }

      id = R.id.table_data_cache_data;
      Button tableDataCacheData = rootView.findViewById(id);
      if (tableDataCacheData == null) {
        break missingId;
      }

      id = R.id.table_data_debug_data;
      Button tableDataDebugData = rootView.findViewById(id);
      if (tableDataDebugData == null) {
        break missingId;
      }

      id = R.id.table_data_event_log;
      Button tableDataEventLog = rootView.findViewById(id);
      if (tableDataEventLog == null) {
        break missingId;
      }

      id = R.id.table_data_fleet_info;
      Button tableDataFleetInfo = rootView.findViewById(id);
      if (tableDataFleetInfo == null) {
        break missingId;
      }

      id = R.id.table_data_header;
      LinearLayout tableDataHeader = rootView.findViewById(id);
      if (tableDataHeader == null) {
        break missingId;
      }

      id = R.id.table_data_list;
      LinearLayout tableDataList = rootView.findViewById(id);
      if (tableDataList == null) {
        break missingId;
      }

      id = R.id.view_data_fullscreen_content;
      TextView viewDataFullscreenContent = rootView.findViewById(id);
      if (viewDataFullscreenContent == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The RelativeLayout cast fails with
      // ClassCastException if the layout root is another type.
      return new ContentViewDataBinding((RelativeLayout) rootView, tableDataAccessories,
          tableDataCacheData, tableDataDebugData, tableDataEventLog, tableDataFleetInfo,
          tableDataHeader, tableDataList, viewDataFullscreenContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
