/*
 * Binds the fragment_load_list layout's header, add button, list and no-records views to typed,
 * non-null fields. inflate produces the root and hands it to bind, which resolves seven ids in a
 * fixed order and builds the object only if all of them are present; otherwise it throws
 * NullPointerException naming the first absent id.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class FragmentLoadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loadSheetAdd;

  @NonNull
  public final TextView loadSheetHeader;

  @NonNull
  public final ListView loadSheetList;

  @NonNull
  public final TextView loadSheetNoRecords;

  @NonNull
  public final ProgressBar loadSheetNoRecordsProgress;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references, which
   * lets those views be shown or hidden together.
   */
  @NonNull
  public final Group loadSheetNoRecordsProgressGroup;

  /**
   * Typed as plain View, so only methods common to every View are available without a cast.
   */
  @NonNull
  public final View loadSheetNoRecordsView;

  private FragmentLoadListBinding(@NonNull ConstraintLayout rootView, @NonNull Button loadSheetAdd,
      @NonNull TextView loadSheetHeader, @NonNull ListView loadSheetList,
      @NonNull TextView loadSheetNoRecords, @NonNull ProgressBar loadSheetNoRecordsProgress,
      @NonNull Group loadSheetNoRecordsProgressGroup, @NonNull View loadSheetNoRecordsView) {
    this.rootView = rootView;
    this.loadSheetAdd = loadSheetAdd;
    this.loadSheetHeader = loadSheetHeader;
    this.loadSheetList = loadSheetList;
    this.loadSheetNoRecords = loadSheetNoRecords;
    this.loadSheetNoRecordsProgress = loadSheetNoRecordsProgress;
    this.loadSheetNoRecordsProgressGroup = loadSheetNoRecordsProgressGroup;
    this.loadSheetNoRecordsView = loadSheetNoRecordsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the layout root, not parent, comes back for the
    // ConstraintLayout cast in bind. parent must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_load_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The only way out of this block other than the return is a failed lookup, which leaves id set
    // to the missing view's id. For instance, a layout without load_sheet_list passes the first
    // two checks and reports load_sheet_list.
    missingId: {
      id = R.id.load_sheet_add;
      Button loadSheetAdd = rootView.findViewById(id);
      if (loadSheetAdd == null) {
        break missingId;
      }

      id = R.id.load_sheet_header;
      TextView loadSheetHeader = rootView.findViewById(id);
      if (loadSheetHeader == null) {
        break missingId;
      }

      id = R.id.load_sheet_list;
      ListView loadSheetList = rootView.findViewById(id);
      if (loadSheetList == null) {
        break missingId;
      }

      id = R.id.load_sheet_no_records;
      TextView loadSheetNoRecords = rootView.findViewById(id);
      if (loadSheetNoRecords == null) {
        break missingId;
      }

      id = R.id.load_sheet_no_records_progress;
      ProgressBar loadSheetNoRecordsProgress = rootView.findViewById(id);
      if (loadSheetNoRecordsProgress == null) {
        break missingId;
      }

      id = R.id.load_sheet_no_records_progress_group;
      Group loadSheetNoRecordsProgressGroup = rootView.findViewById(id);
      if (loadSheetNoRecordsProgressGroup == null) {
        break missingId;
      }

      id = R.id.load_sheet_no_records_view;
      View loadSheetNoRecordsView = rootView.findViewById(id);
      if (loadSheetNoRecordsView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentLoadListBinding((ConstraintLayout) rootView, loadSheetAdd, loadSheetHeader,
          loadSheetList, loadSheetNoRecords, loadSheetNoRecordsProgress,
          loadSheetNoRecordsProgressGroup, loadSheetNoRecordsView);
    }
    // Turns the failed numeric id into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
