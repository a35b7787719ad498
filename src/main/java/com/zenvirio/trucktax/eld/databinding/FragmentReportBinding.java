/*
 * Wraps the report screen's view tree, which has a ScrollView root, and holds typed references to
 * eleven children, one of them held as a nested RsInsWebBinding. Both inflate overloads build the
 * tree from R.layout.fragment_report and pass it to bind. bind can also be called on a tree
 * inflated elsewhere. bind looks up each required id in a fixed order and throws on the first one
 * it cannot find, so an instance only exists with every field filled.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.zenvirio.trucktax.eld.R;

public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to every view
   * it references, so this field shows or hides several views at once.
   */
  @NonNull
  public final Group aboutGroup;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnWeb;

  @NonNull
  public final Group inspectionGroup;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final ImageView ivSub1;

  @NonNull
  public final RsInsWebBinding lytFormWeb;

  /**
   * Only the reference is kept. Nothing in this class calls any MapView lifecycle method, so those
   * calls are left to the code that owns this binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvAboutTxt;

  @NonNull
  public final TextView tvSubTxt;

  @NonNull
  public final TextView tvSubTxt1;

  private FragmentReportBinding(@NonNull ScrollView rootView, @NonNull Group aboutGroup,
      @NonNull Button btnEmail, @NonNull Button btnWeb, @NonNull Group inspectionGroup,
      @NonNull ImageView ivSub, @NonNull ImageView ivSub1, @NonNull RsInsWebBinding lytFormWeb,
      @NonNull MapView mapView, @NonNull TextView tvAboutTxt, @NonNull TextView tvSubTxt,
      @NonNull TextView tvSubTxt1) {
    this.rootView = rootView;
    this.aboutGroup = aboutGroup;
    this.btnEmail = btnEmail;
    this.btnWeb = btnWeb;
    this.inspectionGroup = inspectionGroup;
    this.ivSub = ivSub;
    this.ivSub1 = ivSub1;
    this.lytFormWeb = lytFormWeb;
    this.mapView = mapView;
    this.tvAboutTxt = tvAboutTxt;
    this.tvSubTxt = tvSubTxt;
    this.tvSubTxt1 = tvSubTxt1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only so the inflater can build layout params that suit it. The inflater never
   * attaches the tree, because attachToRoot is passed as false. When attachToParent is true,
   * parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      // Attaching here rather than through the inflater keeps the returned view the layout's own
      // ScrollView. With attachToRoot true, the inflater would return parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each check stores its id before the lookup, so a break leaves id naming exactly the view
    // that was not found. If btn_web and map_view are both absent, the error names btn_web,
    // because it is checked first.
    missingId: {
      id = R.id.about_group;
      Group aboutGroup = rootView.findViewById(id);
      if (aboutGroup == null) {
        break missingId;
      }

      id = R.id.btn_email;
      Button btnEmail = rootView.findViewById(id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_web;
      Button btnWeb = rootView.findViewById(id);
      if (btnWeb == null) {
        break missingId;
      }

      id = R.id.inspection_group;
      Group inspectionGroup = rootView.findViewById(id);
      if (inspectionGroup == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      ImageView ivSub = rootView.findViewById(id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.iv_sub_1;
      ImageView ivSub1 = rootView.findViewById(id);
      if (ivSub1 == null) {
        break missingId;
      }

      id = R.id.lyt_form_web;
      View lytFormWeb = rootView.findViewById(id);
      if (lytFormWeb == null) {
        break missingId;
      }
      RsInsWebBinding binding_lytFormWeb = RsInsWebBinding.bind(lytFormWeb);

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_about_txt;
      TextView tvAboutTxt = rootView.findViewById(id);
      if (tvAboutTxt == null) {
        break missingId;
      }

      id = R.id.tv_sub_txt;
      TextView tvSubTxt = rootView.findViewById(id);
      if (tvSubTxt == null) {
        break missingId;
      }

      id = R.id.tv_sub_txt_1;
      TextView tvSubTxt1 = rootView.findViewById(id);
      if (tvSubTxt1 == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ScrollView. Any other root type fails here with
      // ClassCastException even after every lookup has passed.
      return new FragmentReportBinding((ScrollView) rootView, aboutGroup, btnEmail, btnWeb,
          inspectionGroup, ivSub, ivSub1, binding_lytFormWeb, mapView, tvAboutTxt, tvSubTxt,
          tvSubTxt1);
    }
    // getResourceName gives a package:type/entry string, so a missing tv_sub_txt_1 produces a
    // message ending in id/tv_sub_txt_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
