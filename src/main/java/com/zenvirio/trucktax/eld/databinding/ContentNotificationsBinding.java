/*
 * Wraps the notifications content layout in typed references: a ConstraintLayout root holding an
 * edit-preview include, a RecyclerView and a TextView. Callers either inflate the layout, which
 * then routes through bind, or pass an already inflated root to bind directly. bind looks up each
 * child by ID in a fixed order and throws on the first one absent, so a constructed instance
 * always holds all three views.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class ContentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LogEditPreviewBinding lytEditPreview;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final TextView tvNoRecords;

  private ContentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LogEditPreviewBinding lytEditPreview, @NonNull RecyclerView rvNotifications,
      @NonNull TextView tvNoRecords) {
    this.rootView = rootView;
    this.lytEditPreview = lytEditPreview;
    this.rvNotifications = rvNotifications;
    this.tvNoRecords = tvNoRecords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root gets layout params that fit that
    // parent. Attaching is done separately below, and with attachToParent true a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.content_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being checked, so a break leaves the missing view's ID for the error
    // message after the block.
    missingId: {
      id = R.id.lyt_edit_preview;
      View lytEditPreview = rootView.findViewById(id);
      if (lytEditPreview == null) {
        break missingId;
      }
      // The included preview layout gets its own binding through LogEditPreviewBinding.bind, which
      // runs on the include root found above.
      LogEditPreviewBinding binding_lytEditPreview = LogEditPreviewBinding.bind(lytEditPreview);

      id = R.id.rv_notifications;
      RecyclerView rvNotifications = rootView.findViewById(id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.tv_no_records;
      TextView tvNoRecords = rootView.findViewById(id);
      if (tvNoRecords == null) {
        break missingId;
      }

      return new ContentNotificationsBinding((ConstraintLayout) rootView, binding_lytEditPreview,
          rvNotifications, tvNoRecords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
