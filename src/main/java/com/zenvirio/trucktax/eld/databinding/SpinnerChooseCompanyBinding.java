/*
 * Binds the spinner_choose_company layout to typed fields: a RelativeLayout root, two TextViews
 * and one ImageView. Either inflate overload builds the tree and then calls bind. bind finds each
 * child by id and throws a NullPointerException naming the first id it cannot find.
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

public final class SpinnerChooseCompanyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chooseCompanyId;

  @NonNull
  public final ImageView chooseCompanyLogo;

  @NonNull
  public final TextView chooseCompanyName;

  /**
   * Private; bind is its only caller and passes children it has already checked for null.
   */
  private SpinnerChooseCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chooseCompanyId, @NonNull ImageView chooseCompanyLogo,
      @NonNull TextView chooseCompanyName) {
    this.rootView = rootView;
    this.chooseCompanyId = chooseCompanyId;
    this.chooseCompanyLogo = chooseCompanyLogo;
    this.chooseCompanyName = chooseCompanyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerChooseCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerChooseCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, so the returned
    // view is the root itself, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.spinner_choose_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerChooseCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run id, then logo, then name. If both the logo and the name are absent, only
    // choose_company_logo appears in the message.
    missingId: {
      id = R.id.choose_company_id;
      TextView chooseCompanyId = rootView.findViewById(id);
      if (chooseCompanyId == null) {
        break missingId;
      }

      id = R.id.choose_company_logo;
      ImageView chooseCompanyLogo = rootView.findViewById(id);
      if (chooseCompanyLogo == null) {
        break missingId;
      }

      id = R.id.choose_company_name;
      TextView chooseCompanyName = rootView.findViewById(id);
      if (chooseCompanyName == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException even when all three children are present.
      return new SpinnerChooseCompanyBinding((RelativeLayout) rootView, chooseCompanyId,
          chooseCompanyLogo, chooseCompanyName);
    }
    // The resource name, not the raw integer, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
