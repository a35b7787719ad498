/*
 * Wraps the self-inspection screen, a RelativeLayout holding swap buttons, an unidentified button,
 * a tab strip, a loader and a no-data text. It also holds the status log content, bound through
 * FragmentSelfInspStatusLogBinding. inflate builds the tree from
 * R.layout.fragment_self_inspection. bind resolves the outer ids and, along the way, binds
 * layout_content with the status log binding's own bind, so a missing view in either layout stops
 * the whole binding.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class FragmentSelfInspectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as getRoot(), because bind fills it by casting the root rather than by
   * a lookup.
   */
  @NonNull
  public final RelativeLayout fragmentSelfInspection;

  @NonNull
  public final FragmentSelfInspStatusLogBinding layoutContent;

  @NonNull
  public final Button selfInsSwapDos;

  @NonNull
  public final Button selfInsSwapDriver;

  @NonNull
  public final ProgressBar selfInsTabLoader;

  @NonNull
  public final LinearLayout selfInsTabs;

  @NonNull
  public final Button selfInsUnidentified;

  @NonNull
  public final TextView tvNoData;

  private FragmentSelfInspectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentSelfInspection, @NonNull FragmentSelfInspStatusLogBinding layoutContent,
      @NonNull Button selfInsSwapDos, @NonNull Button selfInsSwapDriver,
      @NonNull ProgressBar selfInsTabLoader, @NonNull LinearLayout selfInsTabs,
      @NonNull Button selfInsUnidentified, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.fragmentSelfInspection = fragmentSelfInspection;
    this.layoutContent = layoutContent;
    this.selfInsSwapDos = selfInsSwapDos;
    this.selfInsSwapDriver = selfInsSwapDriver;
    this.selfInsTabLoader = selfInsTabLoader;
    this.selfInsTabs = selfInsTabs;
    this.selfInsUnidentified = selfInsUnidentified;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_self_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfInspectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any id is assigned. If the root is not a RelativeLayout,
      // ClassCastException is thrown instead of the missing-view error, and id is never read.
      RelativeLayout fragmentSelfInspection = (RelativeLayout) rootView;

      id = R.id.layout_content;
      View layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }
      // The status log bind casts layoutContent to LinearLayout and checks its eleven children. If
      // one is missing, it throws its own NullPointerException naming that child, and the later
      // lookups here, starting with self_ins_swap_dos, never run.
      FragmentSelfInspStatusLogBinding binding_layoutContent = FragmentSelfInspStatusLogBinding.bind(layoutContent);

      id = R.id.self_ins_swap_dos;
      Button selfInsSwapDos = rootView.findViewById(id);
      if (selfInsSwapDos == null) {
        break missingId;
      }

      id = R.id.self_ins_swap_driver;
      Button selfInsSwapDriver = rootView.findViewById(id);
      if (selfInsSwapDriver == null) {
        break missingId;
      }

      id = R.id.self_ins_tab_loader;
      ProgressBar selfInsTabLoader = rootView.findViewById(id);
      if (selfInsTabLoader == null) {
        break missingId;
      }

      id = R.id.self_ins_tabs;
      LinearLayout selfInsTabs = rootView.findViewById(id);
      if (selfInsTabs == null) {
        break missingId;
      }

      id = R.id.self_ins_unidentified;
      Button selfInsUnidentified = rootView.findViewById(id);
      if (selfInsUnidentified == null) {
        break missingId;
      }

      // tv_no_data is also looked up by the self-certification binding. Each binding searches only
      // its own root, so the two lookups stay separate.
      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentSelfInspectionBinding((RelativeLayout) rootView, fragmentSelfInspection,
          binding_layoutContent, selfInsSwapDos, selfInsSwapDriver, selfInsTabLoader, selfInsTabs,
          selfInsUnidentified, tvNoData);
    }
    // Only a break reaches this line. id then names layout_content or one of the six ids checked
    // after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
