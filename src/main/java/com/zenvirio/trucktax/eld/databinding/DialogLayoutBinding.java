package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

/**
 * A view binding class for the layout com.zenvirio.trucktax.eld:layout/dialog_layout. Provides
 * direct access to the views that have IDs in the corresponding layout file.
 */
public final class DialogLayoutBinding implements ViewBinding {
  /**
   * Must match the layout's root type; bind casts rootView to RelativeLayout without checking.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with the unique ID {@code pop_body}.
   */
  @NonNull
  public final ConstraintLayout popBody;

  /**
   * The view with the unique ID {@code pop_header}.
   */
  @NonNull
  public final ConstraintLayout popHeader;

  /**
   * The view with the unique ID {@code pop_header_info}.
   */
  @NonNull
  public final ImageView popHeaderInfo;

  /**
   * The view with the unique ID {@code pop_header_text}.
   */
  @NonNull
  public final TextView popHeaderText;

  /**
   * The view with the unique ID {@code pop_header_warning}.
   */
  @NonNull
  public final ImageView popHeaderWarning;

  /**
   * The view with the unique ID {@code pop_layout}.
   */
  @NonNull
  public final RelativeLayout popLayout;

  /**
   * The view with the unique ID {@code pop_separator}.
   */
  @NonNull
  public final View popSeparator;

  /**
   * Private so instances come only from bind, which guarantees every argument is non-null.
   */
  private DialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout popBody,
      @NonNull ConstraintLayout popHeader, @NonNull ImageView popHeaderInfo,
      @NonNull TextView popHeaderText, @NonNull ImageView popHeaderWarning,
      @NonNull RelativeLayout popLayout, @NonNull View popSeparator) {
    this.rootView = rootView;
    this.popBody = popBody;
    this.popHeader = popHeader;
    this.popHeaderInfo = popHeaderInfo;
    this.popHeaderText = popHeaderText;
    this.popHeaderWarning = popHeaderWarning;
    this.popLayout = popLayout;
    this.popSeparator = popSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.dialog_layout} without a parent and binds it.
   *
   * @param inflater The layout inflater used to inflate the layout.
   * @return The newly created root view binding.
   */
  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.dialog_layout} and binds it. The new hierarchy is added to
   * {@code parent} if {@code attachToParent} is true.
   *
   * @param inflater The layout inflater used to inflate the layout.
   * @param parent The parent used for {@code LayoutParams} and, if requested, attached to.
   * @param attachToParent Whether this inflated hierarchy should be attached to the parent.
   * @return The newly created root view binding.
   */
  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the returned binding always wraps the layout
    // root, not parent.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views in the entire layout hierarchy.
   *
   * @param rootView The rootView of the com.zenvirio.trucktax.eld:layout/dialog_layout to
   *     bind.
   * @return The binding for all views in the layout hierarchy.
   * @throws NullPointerException When specific IDs required to bind aren't found in the view
   *     hierarchy.
   */
  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block lets any failed lookup jump straight to the error path while keeping the id
    // that failed.
    missingId: {
      id = R.id.pop_body;
      ConstraintLayout popBody = (ConstraintLayout) rootView.findViewById(id);
      if (popBody == null) {
        break missingId;
      }

      id = R.id.pop_header;
      ConstraintLayout popHeader = (ConstraintLayout) rootView.findViewById(id);
      if (popHeader == null) {
        break missingId;
      }

      id = R.id.pop_header_info;
      ImageView popHeaderInfo = (ImageView) rootView.findViewById(id);
      if (popHeaderInfo == null) {
        break missingId;
      }

      id = R.id.pop_header_text;
      TextView popHeaderText = (TextView) rootView.findViewById(id);
      if (popHeaderText == null) {
        break missingId;
      }

      id = R.id.pop_header_warning;
      ImageView popHeaderWarning = (ImageView) rootView.findViewById(id);
      if (popHeaderWarning == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      RelativeLayout popLayout = (RelativeLayout) rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.pop_separator;
      // No cast here because the field is typed as a plain View, so any view type with this id is
      // accepted.
      View popSeparator = rootView.findViewById(id);
      if (popSeparator == null) {
        break missingId;
      }

      // rootView is cast unchecked; a root of another type throws ClassCastException even after
      // all ids were found.
      return new DialogLayoutBinding((RelativeLayout) rootView, popBody, popHeader, popHeaderInfo,
          popHeaderText, popHeaderWarning, popLayout, popSeparator);
    }
    // Example: if pop_header_text is absent, id still holds R.id.pop_header_text and its resource
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
