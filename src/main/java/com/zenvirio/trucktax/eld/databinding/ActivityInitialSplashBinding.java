/*
 * Binds the activity_initial_splash layout: inflate parses it, and bind checks for its single
 * required child, splash_logo, before building an instance. The root must be a ConstraintLayout.
 * It is stored twice, as the private rootView and as initialSplash, so both refer to the same
 * object.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class ActivityInitialSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout initialSplash;

  @NonNull
  public final ImageView splashLogo;

  private ActivityInitialSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout initialSplash, @NonNull ImageView splashLogo) {
    this.rootView = rootView;
    this.initialSplash = initialSplash;
    this.splashLogo = splashLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitialSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitialSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root, not the parent, is returned. With attachToParent
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_initial_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitialSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout initialSplash = (ConstraintLayout) rootView;

    int id;
    // Only splash_logo is looked up. If it is absent, the break leaves id at R.id.splash_logo for
    // the error message.
    missingId: {
      id = R.id.splash_logo;
      ImageView splashLogo = rootView.findViewById(id);
      if (splashLogo == null) {
        break missingId;
      }

      return new ActivityInitialSplashBinding((ConstraintLayout) rootView, initialSplash,
          splashLogo);
    }
    // The exception names the view by its package:type/entry resource name rather than its integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
