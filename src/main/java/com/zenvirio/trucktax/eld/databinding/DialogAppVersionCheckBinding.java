/*
 * Holds references to the views of the dialog_app_version_check layout: two buttons, five text
 * views and a Guideline, all inside a ConstraintLayout root. inflate builds the tree and passes
 * its root to bind. bind resolves the eight ids in a fixed order and breaks out to the error path
 * at the first one not found. Otherwise it passes them all to the private constructor, and nothing
 * is looked up again afterwards.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogAppVersionCheckBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSkip;

    @NonNull
    public final Button btnUpdate;

    @NonNull
    public final TextView tvAppCurrentVersion;

    @NonNull
    public final TextView tvAppCurrentVersionLbl;

    /**
     * Typed as Guideline, not TextView: a ConstraintLayout helper that positions other views and
     * draws nothing, so it has no text to set.
     */
    @NonNull
    public final Guideline tvAppGuide50;

    @NonNull
    public final TextView tvAppNewVersion;

    @NonNull
    public final TextView tvAppNewVersionLbl;

    @NonNull
    public final TextView tvAppUpdateMsg;

    /**
     * Private; reached only from bind, with every view already checked for null.
     */
    private DialogAppVersionCheckBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnSkip, @NonNull Button btnUpdate,
            @NonNull TextView tvAppCurrentVersion, @NonNull TextView tvAppCurrentVersionLbl,
            @NonNull Guideline tvAppGuide50, @NonNull TextView tvAppNewVersion,
            @NonNull TextView tvAppNewVersionLbl, @NonNull TextView tvAppUpdateMsg) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.btnUpdate = btnUpdate;
        this.tvAppCurrentVersion = tvAppCurrentVersion;
        this.tvAppCurrentVersionLbl = tvAppCurrentVersionLbl;
        this.tvAppGuide50 = tvAppGuide50;
        this.tvAppNewVersion = tvAppNewVersion;
        this.tvAppNewVersionLbl = tvAppNewVersionLbl;
        this.tvAppUpdateMsg = tvAppUpdateMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent given, the root carries no parent-derived layout params and stays detached.
     */
    @NonNull
    public static DialogAppVersionCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, using the parent only as the source of layout params, then attaches by
     * hand. attachToParent true requires a non-null parent.
     */
    @NonNull
    public static DialogAppVersionCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_app_version_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAppVersionCheckBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_skip;
            Button btnSkip = rootView.findViewById(id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.btn_update;
            Button btnUpdate = rootView.findViewById(id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.tv_app_current_version;
            TextView tvAppCurrentVersion = rootView.findViewById(id);
            if (tvAppCurrentVersion == null) {
                break missingId;
            }

            id = R.id.tv_app_current_version_lbl;
            TextView tvAppCurrentVersionLbl = rootView.findViewById(id);
            if (tvAppCurrentVersionLbl == null) {
                break missingId;
            }

            // The Guideline is as required as any other view: if its id is absent, the whole bind
            // fails.
            id = R.id.tv_app_guide_50;
            Guideline tvAppGuide50 = rootView.findViewById(id);
            if (tvAppGuide50 == null) {
                break missingId;
            }

            id = R.id.tv_app_new_version;
            TextView tvAppNewVersion = rootView.findViewById(id);
            if (tvAppNewVersion == null) {
                break missingId;
            }

            id = R.id.tv_app_new_version_lbl;
            TextView tvAppNewVersionLbl = rootView.findViewById(id);
            if (tvAppNewVersionLbl == null) {
                break missingId;
            }

            id = R.id.tv_app_update_msg;
            TextView tvAppUpdateMsg = rootView.findViewById(id);
            if (tvAppUpdateMsg == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new DialogAppVersionCheckBinding((ConstraintLayout) rootView, btnSkip, btnUpdate,
                tvAppCurrentVersion, tvAppCurrentVersionLbl, tvAppGuide50, tvAppNewVersion,
                tvAppNewVersionLbl, tvAppUpdateMsg);
        }
        // Reached only via a break. For example, with btn_skip and btn_update present but
        // tv_app_current_version absent, id names tv_app_current_version.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
