/*
 * Binds the dialog_choose_company layout, a RelativeLayout root with a ListView and a title
 * TextView, to typed fields. Callers either inflate the layout or bind an existing root, then
 * reach the list and title directly. bind throws a NullPointerException naming the first of the
 * two IDs it cannot find.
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

public final class DialogChooseCompanyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView loginCompanyList;

  @NonNull
  public final TextView popupTitle;

  private DialogChooseCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView loginCompanyList, @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.loginCompanyList = loginCompanyList;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the value passed to bind is the layout root
    // whatever attachToParent is.
    View root = inflater.inflate(R.layout.dialog_choose_company, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseCompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_company_list;
      ListView loginCompanyList = rootView.findViewById(R.id.login_company_list);
      if (loginCompanyList == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = rootView.findViewById(R.id.popup_title);
      if (popupTitle == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, so both fields of the new holder are
      // set.
      return new DialogChooseCompanyBinding((RelativeLayout) rootView, loginCompanyList, popupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
