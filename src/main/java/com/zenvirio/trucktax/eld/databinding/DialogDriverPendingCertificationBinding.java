/*
 * Binds the pending-certification dialog layout and exposes a text view and a list view under a
 * RelativeLayout root. inflate builds the tree and calls bind, which finds both children by ID,
 * casts the root and returns a holder with final fields. If either child is absent, bind throws a
 * NullPointerException naming the first missing one.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogDriverPendingCertificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name keeps the capitalised form of its ID, R.id.Pending_text.
   */
  @NonNull
  public final TextView PendingText;

  @NonNull
  public final ListView pendingCertificateList;

  private DialogDriverPendingCertificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView PendingText, @NonNull ListView pendingCertificateList) {
    this.rootView = rootView;
    this.PendingText = PendingText;
    this.pendingCertificateList = pendingCertificateList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDriverPendingCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDriverPendingCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_driver_pending_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDriverPendingCertificationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Checked first, so when both views are missing the message names Pending_text, not
      // pending_certificate_list.
      id = R.id.Pending_text;
      TextView PendingText = rootView.findViewById(id);
      if (PendingText == null) {
        break missingId;
      }

      id = R.id.pending_certificate_list;
      // findViewById searches the whole subtree under the root, so the list need not be a direct
      // child.
      ListView pendingCertificateList = rootView.findViewById(id);
      if (pendingCertificateList == null) {
        break missingId;
      }

      return new DialogDriverPendingCertificationBinding((RelativeLayout) rootView, PendingText,
          pendingCertificateList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
