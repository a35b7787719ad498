/*
 * Binds the content_login layout, whose root is a RelativeLayout, to three final fields: a
 * LinearLayout, a TextView and an ImageView. inflate creates the tree and passes it to bind. bind
 * looks up each id in order, throws naming the first one missing, and otherwise builds the binding
 * through the private constructor.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class ContentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout loginContent;

  @NonNull
  public final TextView loginFullscreenContent;

  @NonNull
  public final ImageView logo;

  private ContentLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout loginContent, @NonNull TextView loginFullscreenContent,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.loginContent = loginContent;
    this.loginFullscreenContent = loginFullscreenContent;
    this.logo = logo;
  }

  /**
   * Returns the root typed as RelativeLayout, narrowing the View return type of ViewBinding so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's RelativeLayout root; the later
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.content_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLoginBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Checks run login_content, login_fullscreen_content, then logo, so when logo alone is missing
    // the message names logo.
    missingId: {
      id = R.id.login_content;
      LinearLayout loginContent = rootView.findViewById(id);
      if (loginContent == null) {
        break missingId;
      }

      id = R.id.login_fullscreen_content;
      TextView loginFullscreenContent = rootView.findViewById(id);
      if (loginFullscreenContent == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // The cast requires the passed root to be a RelativeLayout, even when all three children
      // were found.
      return new ContentLoginBinding((RelativeLayout) rootView, loginContent,
          loginFullscreenContent, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
