/*
 * Binds the content_load_sheet layout's two required views, a LinearLayout and a TextView, to
 * final fields beneath a ConstraintLayout root. inflate creates the tree and hands it to bind;
 * bind checks each id in order and either builds the binding or throws naming the first id it
 * could not find.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class ContentLoadSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout loadSheetFragmentHolder;

  @NonNull
  public final TextView loadSheetFullscreenContent;

  private ContentLoadSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout loadSheetFragmentHolder,
      @NonNull TextView loadSheetFullscreenContent) {
    this.rootView = rootView;
    this.loadSheetFragmentHolder = loadSheetFragmentHolder;
    this.loadSheetFullscreenContent = loadSheetFullscreenContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLoadSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoadSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach, so root is the
    // layout root; an attachment, if requested, is a separate addView that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.content_load_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLoadSheetBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The holder is checked before the content text, so if both are absent the message names
    // load_sheet_fragment_holder.
    missingId: {
      id = R.id.load_sheet_fragment_holder;
      LinearLayout loadSheetFragmentHolder = rootView.findViewById(id);
      if (loadSheetFragmentHolder == null) {
        break missingId;
      }

      id = R.id.load_sheet_fullscreen_content;
      TextView loadSheetFullscreenContent = rootView.findViewById(id);
      if (loadSheetFullscreenContent == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout.
      return new ContentLoadSheetBinding((ConstraintLayout) rootView, loadSheetFragmentHolder,
          loadSheetFullscreenContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
