/*
 * Binds the tab_view layout, a RelativeLayout with two ImageViews and a TextView, to final fields.
 * inflate builds the tree and bind resolves the three ids, throwing naming the first missing one;
 * otherwise it builds the object through the private constructor.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class TabViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView footerHomeCircle;

  @NonNull
  public final ImageView footerTabLogo;

  @NonNull
  public final TextView footerTabText;

  private TabViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView footerHomeCircle,
      @NonNull ImageView footerTabLogo, @NonNull TextView footerTabText) {
    this.rootView = rootView;
    this.footerHomeCircle = footerHomeCircle;
    this.footerTabLogo = footerTabLogo;
    this.footerTabText = footerTabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so bind receives the layout's own root; parent only supplies layout
    // params unless it is attached explicitly below.
    View root = inflater.inflate(R.layout.tab_view, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Searches footer_home_circle, footer_tab_logo, then footer_tab_text, stopping at the first
    // that is absent.
    missingId: {
      id = R.id.footer_home_circle;
      ImageView footerHomeCircle = rootView.findViewById(id);
      if (footerHomeCircle == null) {
        break missingId;
      }

      id = R.id.footer_tab_logo;
      ImageView footerTabLogo = rootView.findViewById(id);
      if (footerTabLogo == null) {
        break missingId;
      }

      id = R.id.footer_tab_text;
      TextView footerTabText = rootView.findViewById(id);
      if (footerTabText == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for a root of any other type.
      return new TabViewBinding((RelativeLayout) rootView, footerHomeCircle, footerTabLogo,
          footerTabText);
    }
    // Only reached through a break, with id naming the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
