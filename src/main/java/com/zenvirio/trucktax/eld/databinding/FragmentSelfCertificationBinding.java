/*
 * Wraps the self-certification screen's RelativeLayout tree. It exposes pending and certified
 * buttons, a floating button, a progress bar, a no-data text, heading views and nested bindings
 * for the certified and pending content areas. Both inflate overloads use
 * R.layout.fragment_self_certification and end in bind. bind checks eleven ids in a fixed order
 * and throws, naming the first one that is absent. bind builds both nested bindings before it
 * calls the constructor, so an instance never exists without them.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvirio.trucktax.eld.R;

public final class FragmentSelfCertificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCertified;

  @NonNull
  public final Button btnPending;

  @NonNull
  public final FloatingActionButton fabPending;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutHeading;

  @NonNull
  public final ProgressBar prgBarSelfCertify;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSubTxt;

  /**
   * Holds the binding wrapped around the v_certified_content subtree, not the subtree view itself.
   */
  @NonNull
  public final SelfCertifyCertifiedContentBinding vCertifiedContent;

  @NonNull
  public final SelfCertifyPendingContentBinding vPendingContent;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentSelfCertificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCertified, @NonNull Button btnPending,
      @NonNull FloatingActionButton fabPending, @NonNull ImageView ivSub,
      @NonNull LinearLayout layoutBtn, @NonNull LinearLayout layoutHeading,
      @NonNull ProgressBar prgBarSelfCertify, @NonNull TextView tvNoData,
      @NonNull TextView tvSubTxt, @NonNull SelfCertifyCertifiedContentBinding vCertifiedContent,
      @NonNull SelfCertifyPendingContentBinding vPendingContent) {
    this.rootView = rootView;
    this.btnCertified = btnCertified;
    this.btnPending = btnPending;
    this.fabPending = fabPending;
    this.ivSub = ivSub;
    this.layoutBtn = layoutBtn;
    this.layoutHeading = layoutHeading;
    this.prgBarSelfCertify = prgBarSelfCertify;
    this.tvNoData = tvNoData;
    this.tvSubTxt = tvSubTxt;
    this.vCertifiedContent = vCertifiedContent;
    this.vPendingContent = vPendingContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_self_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfCertificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If both fab_pending and tv_no_data are missing, the message names fab_pending, because the
    // lookups run in the order written and it comes first.
    missingId: {
      id = R.id.btn_certified;
      Button btnCertified = rootView.findViewById(id);
      if (btnCertified == null) {
        break missingId;
      }

      id = R.id.btn_pending;
      Button btnPending = rootView.findViewById(id);
      if (btnPending == null) {
        break missingId;
      }

      id = R.id.fab_pending;
      FloatingActionButton fabPending = rootView.findViewById(id);
      if (fabPending == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      ImageView ivSub = rootView.findViewById(id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = rootView.findViewById(id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_heading;
      LinearLayout layoutHeading = rootView.findViewById(id);
      if (layoutHeading == null) {
        break missingId;
      }

      id = R.id.prg_bar_self_certify;
      ProgressBar prgBarSelfCertify = rootView.findViewById(id);
      if (prgBarSelfCertify == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_sub_txt;
      TextView tvSubTxt = rootView.findViewById(id);
      if (tvSubTxt == null) {
        break missingId;
      }

      id = R.id.v_certified_content;
      // This view is found as a plain View, because its typed wrapper is built from it on the next
      // line.
      View vCertifiedContent = rootView.findViewById(id);
      if (vCertifiedContent == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method. The missing-id
      // handling below only covers the lookups made here.
      SelfCertifyCertifiedContentBinding binding_vCertifiedContent = SelfCertifyCertifiedContentBinding.bind(vCertifiedContent);

      id = R.id.v_pending_content;
      View vPendingContent = rootView.findViewById(id);
      if (vPendingContent == null) {
        break missingId;
      }
      SelfCertifyPendingContentBinding binding_vPendingContent = SelfCertifyPendingContentBinding.bind(vPendingContent);

      // The cast requires the root to be a RelativeLayout. A different root type fails with
      // ClassCastException after every lookup has passed.
      return new FragmentSelfCertificationBinding((RelativeLayout) rootView, btnCertified,
          btnPending, fabPending, ivSub, layoutBtn, layoutHeading, prgBarSelfCertify, tvNoData,
          tvSubTxt, binding_vCertifiedContent, binding_vPendingContent);
    }
    // This line is reached only by a break inside the block. id then names one of the eleven ids
    // checked above, for example v_pending_content if that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
