/*
 * Exposes the download screen's ten views as typed fields on a ConstraintLayout root. The fields
 * include a back ImageView, a download Button, two MultilineRadioGroup containers with their
 * TextView labels, and four RadioButtons. inflate builds the layout, attaches it only if asked,
 * and passes the root to bind. bind looks up each view by id in a fixed order and stops at the
 * first one it cannot find. It then throws a NullPointerException naming that id, so a built
 * instance always has all ten references.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.customResources.MultilineRadioGroup;

public final class ActivityDownloadBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type just before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button downloadDb;

  /**
   * MultilineRadioGroup comes from the app's customResources package. bind only retrieves it by id
   * and assumes nothing else about it.
   */
  @NonNull
  public final MultilineRadioGroup downloadDbTo;

  @NonNull
  public final RadioButton downloadDbToEld;

  @NonNull
  public final TextView downloadDbToLbl;

  @NonNull
  public final RadioButton downloadDbToLoadSheet;

  @NonNull
  public final RadioButton downloadDbToMain;

  @NonNull
  public final RadioButton downloadDbToRules;

  /**
   * A second MultilineRadioGroup, looked up after the four RadioButtons and before its label.
   */
  @NonNull
  public final MultilineRadioGroup downloadInternalFiles;

  @NonNull
  public final TextView downloadInternalFilesLbl;

  private ActivityDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull Button downloadDb, @NonNull MultilineRadioGroup downloadDbTo,
      @NonNull RadioButton downloadDbToEld, @NonNull TextView downloadDbToLbl,
      @NonNull RadioButton downloadDbToLoadSheet, @NonNull RadioButton downloadDbToMain,
      @NonNull RadioButton downloadDbToRules,
      @NonNull MultilineRadioGroup downloadInternalFiles,
      @NonNull TextView downloadInternalFilesLbl) {
    this.rootView = rootView;
    this.back = back;
    this.downloadDb = downloadDb;
    this.downloadDbTo = downloadDbTo;
    this.downloadDbToEld = downloadDbToEld;
    this.downloadDbToLbl = downloadDbToLbl;
    this.downloadDbToLoadSheet = downloadDbToLoadSheet;
    this.downloadDbToMain = downloadDbToMain;
    this.downloadDbToRules = downloadDbToRules;
    this.downloadInternalFiles = downloadInternalFiles;
    this.downloadInternalFilesLbl = downloadInternalFilesLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent give the root its layout parameters while the
    // decision to attach stays with the flag. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a later null check breaks out, id names
      // exactly the view that was missing. For example, if back and download_db exist but
      // download_db_to does not, the message names download_db_to.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.download_db;
      Button downloadDb = rootView.findViewById(id);
      if (downloadDb == null) {
        break missingId;
      }

      id = R.id.download_db_to;
      MultilineRadioGroup downloadDbTo = rootView.findViewById(id);
      if (downloadDbTo == null) {
        break missingId;
      }

      id = R.id.download_db_to_eld;
      // The RadioButtons are found from the root like every other view. This binding does not
      // check which group, if any, they sit in.
      RadioButton downloadDbToEld = rootView.findViewById(id);
      if (downloadDbToEld == null) {
        break missingId;
      }

      id = R.id.download_db_to_lbl;
      TextView downloadDbToLbl = rootView.findViewById(id);
      if (downloadDbToLbl == null) {
        break missingId;
      }

      id = R.id.download_db_to_load_sheet;
      RadioButton downloadDbToLoadSheet = rootView.findViewById(id);
      if (downloadDbToLoadSheet == null) {
        break missingId;
      }

      id = R.id.download_db_to_main;
      RadioButton downloadDbToMain = rootView.findViewById(id);
      if (downloadDbToMain == null) {
        break missingId;
      }

      id = R.id.download_db_to_rules;
      RadioButton downloadDbToRules = rootView.findViewById(id);
      if (downloadDbToRules == null) {
        break missingId;
      }

      id = R.id.download_internal_files;
      MultilineRadioGroup downloadInternalFiles = rootView.findViewById(id);
      if (downloadInternalFiles == null) {
        break missingId;
      }

      id = R.id.download_internal_files_lbl;
      TextView downloadInternalFilesLbl = rootView.findViewById(id);
      if (downloadInternalFilesLbl == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all ten lookups succeed. A root of another
      // type therefore fails with ClassCastException only when every view is present.
      return new ActivityDownloadBinding((ConstraintLayout) rootView, back, downloadDb,
          downloadDbTo, downloadDbToEld, downloadDbToLbl, downloadDbToLoadSheet, downloadDbToMain,
          downloadDbToRules, downloadInternalFiles, downloadInternalFilesLbl);
    }
    // Only the first missing view is reported; any later ones are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
