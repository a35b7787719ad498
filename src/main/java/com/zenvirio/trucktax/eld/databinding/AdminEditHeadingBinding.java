/*
 * inflate loads admin_edit_heading and hands the new root to bind, and bind can also take a root
 * the caller already has. bind finds tvHeadingEdited, tvHeadingLabel and tvHeadingOriginal by ID
 * and builds the binding only when all three are present; otherwise it throws, naming the first
 * missing ID. After that, getRoot and the public final fields give direct access to the views
 * without further lookups.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

/**
 * Holds the views of admin_edit_heading; every field is non-null once bind returns.
 */
public final class AdminEditHeadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeadingEdited;

  @NonNull
  public final TextView tvHeadingLabel;

  @NonNull
  public final TextView tvHeadingOriginal;

  private AdminEditHeadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHeadingEdited,
      @NonNull TextView tvHeadingLabel,
      @NonNull TextView tvHeadingOriginal) {
    this.rootView = rootView;
    this.tvHeadingEdited = tvHeadingEdited;
    this.tvHeadingLabel = tvHeadingLabel;
    this.tvHeadingOriginal = tvHeadingOriginal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminEditHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminEditHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so the view handed to bind is always the
    // layout's own root rather than parent, while parent still supplies layout params. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.admin_edit_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminEditHeadingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    // The labelled block lets any failed lookup skip the return and fall through to the throw,
    // with id still holding the ID that failed.
    missingId: {
      id = R.id.tv_heading_edited;
      TextView tvHeadingEdited = rootView.findViewById(id);
      if (tvHeadingEdited == null) {
        break missingId;
      }

      id = R.id.tv_heading_label;
      TextView tvHeadingLabel = rootView.findViewById(id);
      if (tvHeadingLabel == null) {
        break missingId;
      }

      id = R.id.tv_heading_original;
      TextView tvHeadingOriginal = rootView.findViewById(id);
      if (tvHeadingOriginal == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the view passed in is not a LinearLayout, even if
      // all three children were found.
      return new AdminEditHeadingBinding((LinearLayout) rootView, tvHeadingEdited, tvHeadingLabel, tvHeadingOriginal);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
