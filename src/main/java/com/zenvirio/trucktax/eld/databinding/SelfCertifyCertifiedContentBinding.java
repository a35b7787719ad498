/*
 * Gives typed, non-null access to the views of the self_certify_certified_content layout, whose
 * root is a ScrollView. The inflate overloads build the view tree and hand it to bind, which looks
 * up ten child views by id and calls the private constructor only after every lookup succeeds. If
 * any lookup fails, bind throws instead of returning a partly filled object, so a caller that gets
 * a binding can use every field without a null check.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.customResources.MultilineEditText;

public final class SelfCertifyCertifiedContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnNotReady;

  @NonNull
  public final CheckBox cbConf;

  @NonNull
  public final MultilineEditText etComments;

  @NonNull
  public final RelativeLayout layoutPrompt;

  @NonNull
  public final ListView lvCertified;

  @NonNull
  public final ListView lvCertifiedCount;

  @NonNull
  public final TextView tvCommentDate;

  @NonNull
  public final TextView tvDotErrMsg;

  @NonNull
  public final TextView tvResubmissionCount;

  /**
   * Private so that instances come only from bind, which has already checked each view argument
   * for null.
   */
  private SelfCertifyCertifiedContentBinding(@NonNull ScrollView rootView, @NonNull Button btnAgree,
      @NonNull Button btnNotReady, @NonNull CheckBox cbConf,
      @NonNull MultilineEditText etComments, @NonNull RelativeLayout layoutPrompt,
      @NonNull ListView lvCertified, @NonNull ListView lvCertifiedCount,
      @NonNull TextView tvCommentDate, @NonNull TextView tvDotErrMsg,
      @NonNull TextView tvResubmissionCount) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnNotReady = btnNotReady;
    this.cbConf = cbConf;
    this.etComments = etComments;
    this.layoutPrompt = layoutPrompt;
    this.lvCertified = lvCertified;
    this.lvCertifiedCount = lvCertifiedCount;
    this.tvCommentDate = tvCommentDate;
    this.tvDotErrMsg = tvDotErrMsg;
    this.tvResubmissionCount = tvResubmissionCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfCertifyCertifiedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfCertifyCertifiedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is always false here, so the inflater can derive layout
    // params from parent while attaching is done separately below. Inflating with true would
    // return the parent instead of the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.self_certify_certified_content, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfCertifyCertifiedContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_not_ready;
      Button btnNotReady = rootView.findViewById(id);
      if (btnNotReady == null) {
        break missingId;
      }

      id = R.id.cb_conf;
      CheckBox cbConf = rootView.findViewById(id);
      if (cbConf == null) {
        break missingId;
      }

      id = R.id.et_comments;
      MultilineEditText etComments = rootView.findViewById(id);
      if (etComments == null) {
        break missingId;
      }

      id = R.id.layout_prompt;
      RelativeLayout layoutPrompt = rootView.findViewById(id);
      if (layoutPrompt == null) {
        break missingId;
      }

      id = R.id.lv_certified;
      ListView lvCertified = rootView.findViewById(id);
      if (lvCertified == null) {
        break missingId;
      }

      id = R.id.lv_certified_count;
      ListView lvCertifiedCount = rootView.findViewById(id);
      if (lvCertifiedCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_date;
      TextView tvCommentDate = rootView.findViewById(id);
      if (tvCommentDate == null) {
        break missingId;
      }

      id = R.id.tv_dot_err_msg;
      TextView tvDotErrMsg = rootView.findViewById(id);
      if (tvDotErrMsg == null) {
        break missingId;
      }

      id = R.id.tv_resubmission_count;
      TextView tvResubmissionCount = rootView.findViewById(id);
      if (tvResubmissionCount == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ScrollView, for example when bind is handed the root of a different
      // layout.
      return new SelfCertifyCertifiedContentBinding((ScrollView) rootView, btnAgree, btnNotReady,
          cbConf, etComments, layoutPrompt, lvCertified, lvCertifiedCount, tvCommentDate,
          tvDotErrMsg, tvResubmissionCount);
    }
    // getResourceName gives the full package:type/entry name of the failed id, such as a name
    // ending in id/cb_conf when the checkbox is missing. This makes the message point to the exact
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
