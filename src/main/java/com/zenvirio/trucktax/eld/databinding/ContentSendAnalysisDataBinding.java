/*
 * Holds typed references to the send-analysis content layout: three buttons, a TextView and a
 * ListView under a ConstraintLayout root. Both inflate overloads end in bind, which is also the
 * entry point for an already inflated root. bind checks the five child IDs one by one and stops at
 * the first that findViewById cannot resolve, turning it into a NullPointerException that names
 * that resource.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class ContentSendAnalysisDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDirectSend;

  @NonNull
  public final Button btnExport;

  @NonNull
  public final Button btnSendSp;

  @NonNull
  public final TextView sendAnalysisFullscreenContent;

  /**
   * Typed as a ListView, and bind assigns to it the view found under R.id.tv_msg, so that layout
   * element must be a ListView or the assignment fails with ClassCastException.
   */
  @NonNull
  public final ListView tvMsg;

  private ContentSendAnalysisDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDirectSend, @NonNull Button btnExport, @NonNull Button btnSendSp,
      @NonNull TextView sendAnalysisFullscreenContent, @NonNull ListView tvMsg) {
    this.rootView = rootView;
    this.btnDirectSend = btnDirectSend;
    this.btnExport = btnExport;
    this.btnSendSp = btnSendSp;
    this.sendAnalysisFullscreenContent = sendAnalysisFullscreenContent;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSendAnalysisDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSendAnalysisDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_send_analysis_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSendAnalysisDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_direct_send;
      Button btnDirectSend = rootView.findViewById(id);
      if (btnDirectSend == null) {
        break missingId;
      }

      id = R.id.btn_export;
      Button btnExport = rootView.findViewById(id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btn_send_sp;
      Button btnSendSp = rootView.findViewById(id);
      if (btnSendSp == null) {
        break missingId;
      }

      id = R.id.send_analysis_fullscreen_content;
      TextView sendAnalysisFullscreenContent = rootView.findViewById(id);
      if (sendAnalysisFullscreenContent == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      ListView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException even after every child was found.
      return new ContentSendAnalysisDataBinding((ConstraintLayout) rootView, btnDirectSend,
          btnExport, btnSendSp, sendAnalysisFullscreenContent, tvMsg);
    }
    // Reached only through a break. getResourceName maps the stored ID to its full resource name
    // for the message, for example the btn_export entry if that button was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
