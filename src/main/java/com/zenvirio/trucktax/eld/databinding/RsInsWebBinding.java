/*
 * Gives typed, non-null access to the twenty-one views of rs_ins_web under its LinearLayout root:
 * buttons, text inputs, progress bars, status images and labels. Both inflate forms inflate the
 * layout and pass its root to bind. bind looks up every required view in alphabetical order of its
 * ID and returns a binding holding all of them. If any view is absent, bind throws instead, naming
 * the first ID it failed to find. The binding keeps no other state; all later view work goes
 * through its fields.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.customResources.TextLocation;

/**
 * Holds the views of rs_ins_web; every field is non-null once bind returns.
 */
public final class RsInsWebBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it is given to LinearLayout, so a root of
   * another class fails there with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextInputEditText etComments;

  @NonNull
  public final TextInputEditText etLocationDesc;

  @NonNull
  public final ImageView ivSubmissionStatusDone;

  @NonNull
  public final ImageView ivSubmissionStatusError;

  @NonNull
  public final TextInputLayout layoutComments;

  @NonNull
  public final TextInputLayout layoutLocationDesc;

  @NonNull
  public final RelativeLayout layoutRepFrgPrgBar;

  @NonNull
  public final LinearLayout layoutSubmissionStatus;

  @NonNull
  public final ProgressBar prgBar;

  @NonNull
  public final ProgressBar progressSubmissionStatus;

  @NonNull
  public final TextView tvErrMsg;

  /**
   * Typed as the app's TextLocation, and the cast happens when bind assigns the lookup. An element
   * with this ID but another class therefore throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final TextLocation tvLatVal;

  /**
   * Also a TextLocation, filled by the same checked assignment as tvLatVal.
   */
  @NonNull
  public final TextLocation tvLocationAddress;

  @NonNull
  public final TextView tvLocationLbl;

  @NonNull
  public final TextView tvSubmissionMessage;

  @NonNull
  public final TextView tvSubmissionMessageVal;

  @NonNull
  public final TextView tvSubmissionRequestMessage;

  @NonNull
  public final TextView tvSubmissionRequestMessageVal;

  @NonNull
  public final TextView tvSubmissionStatus;

  @NonNull
  public final TextView tvSubmissionStatusVal;

  private RsInsWebBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSend,
      @NonNull TextInputEditText etComments,
      @NonNull TextInputEditText etLocationDesc,
      @NonNull ImageView ivSubmissionStatusDone,
      @NonNull ImageView ivSubmissionStatusError,
      @NonNull TextInputLayout layoutComments,
      @NonNull TextInputLayout layoutLocationDesc,
      @NonNull RelativeLayout layoutRepFrgPrgBar,
      @NonNull LinearLayout layoutSubmissionStatus,
      @NonNull ProgressBar prgBar,
      @NonNull ProgressBar progressSubmissionStatus,
      @NonNull TextView tvErrMsg,
      @NonNull TextLocation tvLatVal,
      @NonNull TextLocation tvLocationAddress,
      @NonNull TextView tvLocationLbl,
      @NonNull TextView tvSubmissionMessage,
      @NonNull TextView tvSubmissionMessageVal,
      @NonNull TextView tvSubmissionRequestMessage,
      @NonNull TextView tvSubmissionRequestMessageVal,
      @NonNull TextView tvSubmissionStatus,
      @NonNull TextView tvSubmissionStatusVal) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etComments = etComments;
    this.etLocationDesc = etLocationDesc;
    this.ivSubmissionStatusDone = ivSubmissionStatusDone;
    this.ivSubmissionStatusError = ivSubmissionStatusError;
    this.layoutComments = layoutComments;
    this.layoutLocationDesc = layoutLocationDesc;
    this.layoutRepFrgPrgBar = layoutRepFrgPrgBar;
    this.layoutSubmissionStatus = layoutSubmissionStatus;
    this.prgBar = prgBar;
    this.progressSubmissionStatus = progressSubmissionStatus;
    this.tvErrMsg = tvErrMsg;
    this.tvLatVal = tvLatVal;
    this.tvLocationAddress = tvLocationAddress;
    this.tvLocationLbl = tvLocationLbl;
    this.tvSubmissionMessage = tvSubmissionMessage;
    this.tvSubmissionMessageVal = tvSubmissionMessageVal;
    this.tvSubmissionRequestMessage = tvSubmissionRequestMessage;
    this.tvSubmissionRequestMessageVal = tvSubmissionRequestMessageVal;
    this.tvSubmissionStatus = tvSubmissionStatus;
    this.tvSubmissionStatusVal = tvSubmissionStatusVal;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the LinearLayout type without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static RsInsWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls inflate with attachToRoot false even when attaching, because an attaching inflate
   * returns the parent instead of the new root that bind needs. Passing parent still lets the root
   * take layout params of the parent's type. The root is added afterwards with addView, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static RsInsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rs_ins_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the whole subtree under rootView, including rootView itself. If two views share an
   * ID, findViewById returns the first one it reaches, so only that one is bound.
   */
  @NonNull
  public static RsInsWebBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found.
      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_comments;
      TextInputEditText etComments = rootView.findViewById(id);
      if (etComments == null) {
        break missingId;
      }

      id = R.id.et_location_desc;
      TextInputEditText etLocationDesc = rootView.findViewById(id);
      if (etLocationDesc == null) {
        break missingId;
      }

      id = R.id.iv_submission_status_done;
      ImageView ivSubmissionStatusDone = rootView.findViewById(id);
      if (ivSubmissionStatusDone == null) {
        break missingId;
      }

      id = R.id.iv_submission_status_error;
      ImageView ivSubmissionStatusError = rootView.findViewById(id);
      if (ivSubmissionStatusError == null) {
        break missingId;
      }

      id = R.id.layout_comments;
      TextInputLayout layoutComments = rootView.findViewById(id);
      if (layoutComments == null) {
        break missingId;
      }

      id = R.id.layout_location_desc;
      TextInputLayout layoutLocationDesc = rootView.findViewById(id);
      if (layoutLocationDesc == null) {
        break missingId;
      }

      id = R.id.layout_rep_frg_prg_bar;
      RelativeLayout layoutRepFrgPrgBar = rootView.findViewById(id);
      if (layoutRepFrgPrgBar == null) {
        break missingId;
      }

      id = R.id.layout_submission_status;
      LinearLayout layoutSubmissionStatus = rootView.findViewById(id);
      if (layoutSubmissionStatus == null) {
        break missingId;
      }

      id = R.id.prg_bar;
      ProgressBar prgBar = rootView.findViewById(id);
      if (prgBar == null) {
        break missingId;
      }

      id = R.id.progress_submission_status;
      ProgressBar progressSubmissionStatus = rootView.findViewById(id);
      if (progressSubmissionStatus == null) {
        break missingId;
      }

      id = R.id.tv_err_msg;
      TextView tvErrMsg = rootView.findViewById(id);
      if (tvErrMsg == null) {
        break missingId;
      }

      id = R.id.tv_lat_val;
      TextLocation tvLatVal = rootView.findViewById(id);
      if (tvLatVal == null) {
        break missingId;
      }

      id = R.id.tv_location_address;
      TextLocation tvLocationAddress = rootView.findViewById(id);
      if (tvLocationAddress == null) {
        break missingId;
      }

      id = R.id.tv_location_lbl;
      TextView tvLocationLbl = rootView.findViewById(id);
      if (tvLocationLbl == null) {
        break missingId;
      }

      id = R.id.tv_submission_message;
      TextView tvSubmissionMessage = rootView.findViewById(id);
      if (tvSubmissionMessage == null) {
        break missingId;
      }

      id = R.id.tv_submission_message_val;
      TextView tvSubmissionMessageVal = rootView.findViewById(id);
      if (tvSubmissionMessageVal == null) {
        break missingId;
      }

      id = R.id.tv_submission_request_message;
      TextView tvSubmissionRequestMessage = rootView.findViewById(id);
      if (tvSubmissionRequestMessage == null) {
        break missingId;
      }

      id = R.id.tv_submission_request_message_val;
      TextView tvSubmissionRequestMessageVal = rootView.findViewById(id);
      if (tvSubmissionRequestMessageVal == null) {
        break missingId;
      }

      id = R.id.tv_submission_status;
      TextView tvSubmissionStatus = rootView.findViewById(id);
      if (tvSubmissionStatus == null) {
        break missingId;
      }

      id = R.id.tv_submission_status_val;
      TextView tvSubmissionStatusVal = rootView.findViewById(id);
      if (tvSubmissionStatusVal == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view. The LinearLayout cast here is the
      // only check on the root's class.
      return new RsInsWebBinding((LinearLayout) rootView, btnSend, etComments, etLocationDesc, ivSubmissionStatusDone, ivSubmissionStatusError, layoutComments, layoutLocationDesc, layoutRepFrgPrgBar, layoutSubmissionStatus, prgBar, progressSubmissionStatus, tvErrMsg, tvLatVal, tvLocationAddress, tvLocationLbl, tvSubmissionMessage, tvSubmissionMessageVal, tvSubmissionRequestMessage, tvSubmissionRequestMessageVal, tvSubmissionStatus, tvSubmissionStatusVal);
    }
    // getResourceName turns the int ID into its package:id/entry name, so the message names the
    // view as the layout does, e.g. ending in id/btn_send when the send button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
