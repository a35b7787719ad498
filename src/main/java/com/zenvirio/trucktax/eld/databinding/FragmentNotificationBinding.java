/*
 * Binds the fragment_notification layout, taking its root as fragmentNotification and requiring
 * one child, the ListView notificationList. inflate produces the root and hands it to bind, which
 * checks that single child and throws with its ID's name when it is absent.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout fragmentNotification;

  @NonNull
  public final ListView notificationList;

  private FragmentNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentNotification, @NonNull ListView notificationList) {
    this.rootView = rootView;
    this.fragmentNotification = fragmentNotification;
    this.notificationList = notificationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Cast first, so a root of another type fails with ClassCastException before the list lookup.
    LinearLayout fragmentNotification = (LinearLayout) rootView;

    int id = R.id.notification_list;
    ListView notificationList = rootView.findViewById(id);
    // With only one lookup there is no labelled block; the ID is turned into its resource name
    // here for the message.
    if (notificationList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentNotificationBinding((LinearLayout) rootView, fragmentNotification,
        notificationList);
  }
}
