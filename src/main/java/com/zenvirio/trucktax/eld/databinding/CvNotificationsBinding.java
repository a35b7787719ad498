/*
 * Gives typed access to the views of the cv_notifications card: a ConstraintLayout, two image
 * views and six text views. inflate builds the tree and passes its root to bind, which can also be
 * called on an existing view. bind looks up all nine ids in turn. If every one is found, it hands
 * them to the private constructor; otherwise it throws, naming the first id that was absent.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class CvNotificationsBinding implements ViewBinding {
    /**
     * Root of the card. getRoot returns it as CardView, narrowing the View return type declared by
     * ViewBinding.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final ImageView ivNotifyActive;

    /**
     * tvBy/tvByVal, tvOn/tvOnVal and tvType/tvTypeVal are separate views with separate ids, so
     * each must exist on its own for bind to succeed.
     */
    @NonNull
    public final TextView tvBy;

    @NonNull
    public final TextView tvByVal;

    @NonNull
    public final TextView tvOn;

    @NonNull
    public final TextView tvOnVal;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvTypeVal;

    /**
     * Private; bind is its only caller and passes references that were all checked for null.
     */
    private CvNotificationsBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clMain,
            @NonNull ImageView ivAction, @NonNull ImageView ivNotifyActive, @NonNull TextView tvBy,
            @NonNull TextView tvByVal, @NonNull TextView tvOn, @NonNull TextView tvOnVal,
            @NonNull TextView tvType, @NonNull TextView tvTypeVal) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.ivAction = ivAction;
        this.ivNotifyActive = ivNotifyActive;
        this.tvBy = tvBy;
        this.tvByVal = tvByVal;
        this.tvOn = tvOn;
        this.tvOnVal = tvOnVal;
        this.tvType = tvType;
        this.tvTypeVal = tvTypeVal;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CvNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false lets the parent supply layout params only. The root is then
     * added by hand when requested, which needs a non-null parent.
     */
    @NonNull
    public static CvNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cv_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CvNotificationsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups stop at the first null. cl_main is tried first, so a layout lacking it reports
        // cl_main whatever else is missing.
        missingId: {
            id = R.id.cl_main;
            ConstraintLayout clMain = rootView.findViewById(id);
            if (clMain == null) {
                break missingId;
            }

            id = R.id.iv_action;
            ImageView ivAction = rootView.findViewById(id);
            if (ivAction == null) {
                break missingId;
            }

            id = R.id.iv_notify_active;
            ImageView ivNotifyActive = rootView.findViewById(id);
            if (ivNotifyActive == null) {
                break missingId;
            }

            id = R.id.tv_by;
            TextView tvBy = rootView.findViewById(id);
            if (tvBy == null) {
                break missingId;
            }

            id = R.id.tv_by_val;
            TextView tvByVal = rootView.findViewById(id);
            if (tvByVal == null) {
                break missingId;
            }

            id = R.id.tv_on;
            TextView tvOn = rootView.findViewById(id);
            if (tvOn == null) {
                break missingId;
            }

            id = R.id.tv_on_val;
            TextView tvOnVal = rootView.findViewById(id);
            if (tvOnVal == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_type_val;
            TextView tvTypeVal = rootView.findViewById(id);
            if (tvTypeVal == null) {
                break missingId;
            }

            // The cast requires a CardView root; any other root type throws ClassCastException
            // here, after all ids were found.
            return new CvNotificationsBinding((CardView) rootView, clMain, ivAction, ivNotifyActive,
                tvBy, tvByVal, tvOn, tvOnVal, tvType, tvTypeVal);
        }
        // Reached only through a break, with id left at the failed lookup; the name comes back in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
