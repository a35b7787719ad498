/*
 * Exposes five child views of the content_dvir_local layout, plus its root, as typed fields.
 * inflate builds the tree and hands it to bind. bind finds each view by id and turns the two
 * included layouts into their own binding objects. It then either constructs the instance or
 * throws NullPointerException naming the first missing id.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class ContentDvirLocalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DvirFormLayoutBinding dvirFormLayout;

  @NonNull
  public final DvirListLayoutBinding dvirListLayout;

  @NonNull
  public final ImageView ibBack;

  @NonNull
  public final TextView tvDvirFullScreenContent;

  @NonNull
  public final TextView tvHeading;

  private ContentDvirLocalBinding(@NonNull ConstraintLayout rootView,
      @NonNull DvirFormLayoutBinding dvirFormLayout, @NonNull DvirListLayoutBinding dvirListLayout,
      @NonNull ImageView ibBack, @NonNull TextView tvDvirFullScreenContent,
      @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.dvirFormLayout = dvirFormLayout;
    this.dvirListLayout = dvirListLayout;
    this.ibBack = ibBack;
    this.tvDvirFullScreenContent = tvDvirFullScreenContent;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDvirLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDvirLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off in the inflater call and handled by addView, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_dvir_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDvirLocalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dvir_form_layout;
      // Searched as a plain View; only after the null check is it handed to
      // DvirFormLayoutBinding.bind, whose result is what the field stores.
      View dvirFormLayout = rootView.findViewById(id);
      if (dvirFormLayout == null) {
        break missingId;
      }
      DvirFormLayoutBinding binding_dvirFormLayout = DvirFormLayoutBinding.bind(dvirFormLayout);

      id = R.id.dvir_list_layout;
      View dvirListLayout = rootView.findViewById(id);
      if (dvirListLayout == null) {
        break missingId;
      }
      DvirListLayoutBinding binding_dvirListLayout = DvirListLayoutBinding.bind(dvirListLayout);

      id = R.id.ib_back;
      ImageView ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tv_dvir_full_screen_content;
      TextView tvDvirFullScreenContent = rootView.findViewById(id);
      if (tvDvirFullScreenContent == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TextView tvHeading = rootView.findViewById(id);
      if (tvHeading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, after all id
      // checks have already passed.
      return new ContentDvirLocalBinding((ConstraintLayout) rootView, binding_dvirFormLayout,
          binding_dvirListLayout, ibBack, tvDvirFullScreenContent, tvHeading);
    }
    // The order of the checks decides the message: if both included layouts are missing, only
    // dvir_form_layout is reported, because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
