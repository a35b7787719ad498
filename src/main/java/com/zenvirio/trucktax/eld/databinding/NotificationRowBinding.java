/*
 * Binds the notification_row layout, a RelativeLayout root with eleven typed children: two
 * TextViews, four Buttons and five LinearLayouts. Both inflate overloads produce the view tree and
 * pass it to bind. bind searches the eleven ids in a fixed order, stops at the first one not found
 * and throws a NullPointerException naming it. The root is cast to RelativeLayout and the private
 * constructor runs only when every lookup succeeds, so every public field of a returned binding is
 * non-null and final.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class NotificationRowBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot as a RelativeLayout, the type that bind casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button notificationRowAccept;

  @NonNull
  public final LinearLayout notificationRowAcceptLayout;

  @NonNull
  public final Button notificationRowClose;

  @NonNull
  public final LinearLayout notificationRowCloseLayout;

  @NonNull
  public final TextView notificationRowContent;

  @NonNull
  public final LinearLayout notificationRowFooter;

  @NonNull
  public final TextView notificationRowHeader;

  @NonNull
  public final Button notificationRowReject;

  @NonNull
  public final LinearLayout notificationRowRejectLayout;

  @NonNull
  public final Button notificationRowUpdate;

  @NonNull
  public final LinearLayout notificationRowUpdateLayout;

  /**
   * Twelve parameters, several of the same type in adjacent positions, so the compiler would not
   * catch a swapped argument; bind passes them in field order.
   */
  private NotificationRowBinding(@NonNull RelativeLayout rootView,
      @NonNull Button notificationRowAccept, @NonNull LinearLayout notificationRowAcceptLayout,
      @NonNull Button notificationRowClose, @NonNull LinearLayout notificationRowCloseLayout,
      @NonNull TextView notificationRowContent, @NonNull LinearLayout notificationRowFooter,
      @NonNull TextView notificationRowHeader, @NonNull Button notificationRowReject,
      @NonNull LinearLayout notificationRowRejectLayout, @NonNull Button notificationRowUpdate,
      @NonNull LinearLayout notificationRowUpdateLayout) {
    this.rootView = rootView;
    this.notificationRowAccept = notificationRowAccept;
    this.notificationRowAcceptLayout = notificationRowAcceptLayout;
    this.notificationRowClose = notificationRowClose;
    this.notificationRowCloseLayout = notificationRowCloseLayout;
    this.notificationRowContent = notificationRowContent;
    this.notificationRowFooter = notificationRowFooter;
    this.notificationRowHeader = notificationRowHeader;
    this.notificationRowReject = notificationRowReject;
    this.notificationRowRejectLayout = notificationRowRejectLayout;
    this.notificationRowUpdate = notificationRowUpdate;
    this.notificationRowUpdateLayout = notificationRowUpdateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: the resulting row has no parent and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. When attachToParent is true, the root is added by
    // addView at the end of the parent's children.
    View root = inflater.inflate(R.layout.notification_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Eleven lookups, each setting id first. For example, if notification_row_reject is absent, id
    // holds that id at the break and the last three lookups are skipped.
    missingId: {
      id = R.id.notification_row_accept;
      // Assigning the result to a Button means this step throws a ClassCastException rather than
      // breaking out if the id belongs to a view of another type.
      Button notificationRowAccept = rootView.findViewById(id);
      if (notificationRowAccept == null) {
        break missingId;
      }

      id = R.id.notification_row_accept_layout;
      LinearLayout notificationRowAcceptLayout = rootView.findViewById(id);
      if (notificationRowAcceptLayout == null) {
        break missingId;
      }

      id = R.id.notification_row_close;
      Button notificationRowClose = rootView.findViewById(id);
      if (notificationRowClose == null) {
        break missingId;
      }

      id = R.id.notification_row_close_layout;
      LinearLayout notificationRowCloseLayout = rootView.findViewById(id);
      if (notificationRowCloseLayout == null) {
        break missingId;
      }

      id = R.id.notification_row_content;
      TextView notificationRowContent = rootView.findViewById(id);
      if (notificationRowContent == null) {
        break missingId;
      }

      id = R.id.notification_row_footer;
      LinearLayout notificationRowFooter = rootView.findViewById(id);
      if (notificationRowFooter == null) {
        break missingId;
      }

      id = R.id.notification_row_header;
      TextView notificationRowHeader = rootView.findViewById(id);
      if (notificationRowHeader == null) {
        break missingId;
      }

      id = R.id.notification_row_reject;
      Button notificationRowReject = rootView.findViewById(id);
      if (notificationRowReject == null) {
        break missingId;
      }

      id = R.id.notification_row_reject_layout;
      LinearLayout notificationRowRejectLayout = rootView.findViewById(id);
      if (notificationRowRejectLayout == null) {
        break missingId;
      }

      id = R.id.notification_row_update;
      Button notificationRowUpdate = rootView.findViewById(id);
      if (notificationRowUpdate == null) {
        break missingId;
      }

      id = R.id.notification_row_update_layout;
      LinearLayout notificationRowUpdateLayout = rootView.findViewById(id);
      if (notificationRowUpdateLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eleven children are found, so a wrong root
      // type shows up as a ClassCastException rather than the missing-view error.
      return new NotificationRowBinding((RelativeLayout) rootView, notificationRowAccept,
          notificationRowAcceptLayout, notificationRowClose, notificationRowCloseLayout,
          notificationRowContent, notificationRowFooter, notificationRowHeader,
          notificationRowReject, notificationRowRejectLayout, notificationRowUpdate,
          notificationRowUpdateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with one resource name through concat, so it identifies
    // exactly one missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
