/*
 * Binds R.layout.fragment_close_trip, a RelativeLayout root with two buttons and two text views
 * inside it. inflate builds the layout and hands its root to bind. bind takes the root itself as
 * one field, checks the four child ids in order, and throws, naming the first one missing.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class FragmentCloseTripBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root instead of looking it up, so no id
   * check covers it.
   */
  @NonNull
  public final RelativeLayout loadSheetCloseLayout;

  @NonNull
  public final Button loadSheetCloseNo;

  @NonNull
  public final Button loadSheetCloseYes;

  @NonNull
  public final TextView tripCloseHiddenId;

  @NonNull
  public final TextView tripSheetCloseText;

  private FragmentCloseTripBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadSheetCloseLayout, @NonNull Button loadSheetCloseNo,
      @NonNull Button loadSheetCloseYes, @NonNull TextView tripCloseHiddenId,
      @NonNull TextView tripSheetCloseText) {
    this.rootView = rootView;
    this.loadSheetCloseLayout = loadSheetCloseLayout;
    this.loadSheetCloseNo = loadSheetCloseNo;
    this.loadSheetCloseYes = loadSheetCloseYes;
    this.tripCloseHiddenId = tripCloseHiddenId;
    this.tripSheetCloseText = tripSheetCloseText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's own root. That root is needed both as
    // the binding root and as loadSheetCloseLayout.
    View root = inflater.inflate(R.layout.fragment_close_trip, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseTripBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is taken before any lookup, so id is first assigned at the next step. Every break
      // comes after such an assignment, which keeps id definitely assigned for the code after the
      // block.
      RelativeLayout loadSheetCloseLayout = (RelativeLayout) rootView;

      id = R.id.load_sheet_close_no;
      Button loadSheetCloseNo = rootView.findViewById(id);
      if (loadSheetCloseNo == null) {
        break missingId;
      }

      id = R.id.load_sheet_close_yes;
      Button loadSheetCloseYes = rootView.findViewById(id);
      if (loadSheetCloseYes == null) {
        break missingId;
      }

      id = R.id.trip_close_hidden_id;
      TextView tripCloseHiddenId = rootView.findViewById(id);
      if (tripCloseHiddenId == null) {
        break missingId;
      }

      id = R.id.trip_sheet_close_text;
      TextView tripSheetCloseText = rootView.findViewById(id);
      if (tripSheetCloseText == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here and above, so getRoot and loadSheetCloseLayout
      // return the same view.
      return new FragmentCloseTripBinding((RelativeLayout) rootView, loadSheetCloseLayout,
          loadSheetCloseNo, loadSheetCloseYes, tripCloseHiddenId, tripSheetCloseText);
    }
    // Turns the id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
