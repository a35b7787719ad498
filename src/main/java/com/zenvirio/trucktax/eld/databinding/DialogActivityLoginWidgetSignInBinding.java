/*
 * Binds the dialog_activity_login_widget_sign_in layout, whose only required child is the
 * login_content LinearLayout under a ConstraintLayout root. inflate creates the tree and delegates
 * to bind. bind looks up that single id and either builds the binding or throws naming it.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DialogActivityLoginWidgetSignInBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout loginContent;

    private DialogActivityLoginWidgetSignInBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout loginContent) {
        this.rootView = rootView;
        this.loginContent = loginContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogActivityLoginWidgetSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached and added to the parent afterwards, so attachToParent true
     * requires a non-null parent.
     */
    @NonNull
    public static DialogActivityLoginWidgetSignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_activity_login_widget_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogActivityLoginWidgetSignInBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // There is only one lookup, so the error path can only ever report login_content.
        missingId: {
            id = R.id.login_content;
            LinearLayout loginContent = rootView.findViewById(id);
            if (loginContent == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; binding a view of another type throws
            // ClassCastException.
            return new DialogActivityLoginWidgetSignInBinding((ConstraintLayout) rootView,
                loginContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
