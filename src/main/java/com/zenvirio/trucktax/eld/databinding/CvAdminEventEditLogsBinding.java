/*
 * Holds typed references to the views of the cv_admin_event_edit_logs card, so callers can reach
 * its accept and deny buttons, text views and seven included sub-layouts without repeated lookups.
 * The two inflate methods build the view tree from the layout and hand its root to bind. bind is
 * also the entry point when the view already exists. It resolves every required id, wraps each
 * included layout in its own binding, and passes them all to the private constructor. After that,
 * an instance only returns the references it captured and never looks views up again.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class CvAdminEventEditLogsBinding implements ViewBinding {
    /**
     * The CardView that bind received, exposed only through getRoot.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button btnAccept;

    @NonNull
    public final Button btnDeny;

    @NonNull
    public final ConstraintLayout clMain;

    /**
     * Included sub-layouts are held as binding objects rather than raw views. Five of them share
     * AdminEditValueBinding, and each instance refers to a different include.
     */
    @NonNull
    public final AdminEditValueBinding inclComments;

    @NonNull
    public final AdminEditValueBinding inclDutyStatus;

    @NonNull
    public final AdminEditHeadingBinding inclHeading;

    @NonNull
    public final AdminEditValueBinding inclLocation;

    @NonNull
    public final AdminEditNewLogBinding inclNewLog;

    @NonNull
    public final AdminEditValueBinding inclOdometer;

    @NonNull
    public final AdminEditValueBinding inclTime;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvOriginal;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * was found.
     */
    private CvAdminEventEditLogsBinding(@NonNull CardView rootView, @NonNull Button btnAccept,
            @NonNull Button btnDeny, @NonNull ConstraintLayout clMain,
            @NonNull AdminEditValueBinding inclComments,
            @NonNull AdminEditValueBinding inclDutyStatus,
            @NonNull AdminEditHeadingBinding inclHeading,
            @NonNull AdminEditValueBinding inclLocation,
            @NonNull AdminEditNewLogBinding inclNewLog,
            @NonNull AdminEditValueBinding inclOdometer, @NonNull AdminEditValueBinding inclTime,
            @NonNull TextView tvDelete, @NonNull TextView tvOriginal) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnDeny = btnDeny;
        this.clMain = clMain;
        this.inclComments = inclComments;
        this.inclDutyStatus = inclDutyStatus;
        this.inclHeading = inclHeading;
        this.inclLocation = inclLocation;
        this.inclNewLog = inclNewLog;
        this.inclOdometer = inclOdometer;
        this.inclTime = inclTime;
        this.tvDelete = tvDelete;
        this.tvOriginal = tvOriginal;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static CvAdminEventEditLogsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach forced to false, so the parent only supplies layout params and the
     * returned view is the layout's own root rather than the parent. Attaching is then done by
     * hand, so attachToParent true requires a non-null parent.
     */
    @NonNull
    public static CvAdminEventEditLogsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cv_admin_event_edit_logs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing id throws only after the root is already
        // attached.
        return bind(root);
    }

    /**
     * After all lookups succeed, rootView is cast to CardView, so a root of any other type throws
     * ClassCastException.
     */
    @NonNull
    public static CvAdminEventEditLogsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break from this block skips the return and lands on the error path, with id still
        // holding the failed lookup. If both btn_accept and btn_deny are absent, only btn_accept
        // is reported because it is tried first.
        missingId: {
            id = R.id.btn_accept;
            Button btnAccept = rootView.findViewById(id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.btn_deny;
            Button btnDeny = rootView.findViewById(id);
            if (btnDeny == null) {
                break missingId;
            }

            id = R.id.cl_main;
            ConstraintLayout clMain = rootView.findViewById(id);
            if (clMain == null) {
                break missingId;
            }

            // Each include is wrapped by its binding's bind as soon as it is found, before the
            // next lookup. That child bind therefore runs even if a later view here is missing.
            id = R.id.incl_comments;
            View inclComments = rootView.findViewById(id);
            if (inclComments == null) {
                break missingId;
            }
            AdminEditValueBinding binding_inclComments = AdminEditValueBinding.bind(inclComments);

            id = R.id.incl_duty_status;
            View inclDutyStatus = rootView.findViewById(id);
            if (inclDutyStatus == null) {
                break missingId;
            }
            AdminEditValueBinding binding_inclDutyStatus = AdminEditValueBinding.bind(inclDutyStatus);

            id = R.id.incl_heading;
            View inclHeading = rootView.findViewById(id);
            if (inclHeading == null) {
                break missingId;
            }
            AdminEditHeadingBinding binding_inclHeading = AdminEditHeadingBinding.bind(inclHeading);

            id = R.id.incl_location;
            View inclLocation = rootView.findViewById(id);
            if (inclLocation == null) {
                break missingId;
            }
            AdminEditValueBinding binding_inclLocation = AdminEditValueBinding.bind(inclLocation);

            id = R.id.incl_new_log;
            View inclNewLog = rootView.findViewById(id);
            if (inclNewLog == null) {
                break missingId;
            }
            AdminEditNewLogBinding binding_inclNewLog = AdminEditNewLogBinding.bind(inclNewLog);

            id = R.id.incl_odometer;
            View inclOdometer = rootView.findViewById(id);
            if (inclOdometer == null) {
                break missingId;
            }
            AdminEditValueBinding binding_inclOdometer = AdminEditValueBinding.bind(inclOdometer);

            id = R.id.incl_time;
            View inclTime = rootView.findViewById(id);
            if (inclTime == null) {
                break missingId;
            }
            AdminEditValueBinding binding_inclTime = AdminEditValueBinding.bind(inclTime);

            id = R.id.tv_delete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_original;
            TextView tvOriginal = rootView.findViewById(id);
            if (tvOriginal == null) {
                break missingId;
            }

            return new CvAdminEventEditLogsBinding((CardView) rootView, btnAccept, btnDeny, clMain,
                binding_inclComments, binding_inclDutyStatus, binding_inclHeading,
                binding_inclLocation, binding_inclNewLog, binding_inclOdometer, binding_inclTime,
                tvDelete, tvOriginal);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the view instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
