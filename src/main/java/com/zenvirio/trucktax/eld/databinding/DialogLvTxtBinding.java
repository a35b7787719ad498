/*
 * Binds the dialog_lv_txt layout, giving typed access to a delete image view and three text views:
 * idHdnTv, idSeqTv and lvTv. Both inflate overloads create the layout and pass its root to bind.
 * bind checks the four IDs in a fixed order and returns a binding only when all four are found.
 * Otherwise it throws, naming the first ID it could not find.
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

public final class DialogLvTxtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An ImageView, so bind casts the view found under delete_data to ImageView and throws
   * ClassCastException if the layout puts another view type there.
   */
  @NonNull
  public final ImageView deleteData;

  @NonNull
  public final TextView idHdnTv;

  @NonNull
  public final TextView idSeqTv;

  @NonNull
  public final TextView lvTv;

  private DialogLvTxtBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteData,
      @NonNull TextView idHdnTv, @NonNull TextView idSeqTv, @NonNull TextView lvTv) {
    this.rootView = rootView;
    this.deleteData = deleteData;
    this.idHdnTv = idHdnTv;
    this.idSeqTv = idSeqTv;
    this.lvTv = lvTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLvTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLvTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so this method alone decides attachment; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_lv_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is also public, so a root inflated some other way can be bound directly without calling
    // inflate.
    return bind(root);
  }

  @NonNull
  public static DialogLvTxtBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run delete_data, id_hdn_tv, id_seq_tv, lv_tv; with id_seq_tv and lv_tv both
    // missing, id stops at id_seq_tv and only that ID is reported.
    missingId: {
      id = R.id.delete_data;
      ImageView deleteData = (ImageView) rootView.findViewById(id);
      if (deleteData == null) {
        break missingId;
      }

      id = R.id.id_hdn_tv;
      TextView idHdnTv = (TextView) rootView.findViewById(id);
      if (idHdnTv == null) {
        break missingId;
      }

      id = R.id.id_seq_tv;
      TextView idSeqTv = (TextView) rootView.findViewById(id);
      if (idSeqTv == null) {
        break missingId;
      }

      id = R.id.lv_tv;
      TextView lvTv = (TextView) rootView.findViewById(id);
      if (lvTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; that cast runs only after all four children are found.
      return new DialogLvTxtBinding((RelativeLayout) rootView, deleteData, idHdnTv, idSeqTv, lvTv);
    }
    // id still holds the failing ID, and getResourceName renders it as a full name such as
    // com.zenvirio.trucktax.eld:id/lv_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
