/*
 * Gives typed access to the local DVIR screen, a DrawerLayout root containing a NavigationView
 * with id nav_view. Both inflate overloads funnel into bind, and bind can also be called directly
 * on an existing view. bind performs the only validation. It casts the root, looks for nav_view,
 * and throws a NullPointerException carrying that id's resource name if the lookup returns null,
 * so a returned binding always holds all its fields.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.zenvirio.trucktax.eld.R;

public final class ActivityDvirLocalBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;
    /**
     * Same object as rootView; the root itself is exposed under this second name.
     */
    @NonNull
    public final DrawerLayout activityDashboard;
    @NonNull
    public final NavigationView navView;

    private ActivityDvirLocalBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout activityDashboard, @NonNull NavigationView navView) {
        this.rootView = rootView;
        this.activityDashboard = activityDashboard;
        this.navView = navView;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityDvirLocalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ActivityDvirLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and, when requested, added afterward, so a null parent
        // is allowed only while attachToParent is false.
        View root = inflater.inflate(R.layout.activity_dvir_local, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityDvirLocalBinding bind(@NonNull View rootView) {
        int id = R.id.nav_view;
        // The cast comes before the nav_view lookup, so the wrong root type fails with
        // ClassCastException rather than the missing-view message.
        DrawerLayout activityDashboard = (DrawerLayout)rootView;
        NavigationView navView = (NavigationView)rootView.findViewById(id);
        if (navView == null) {
            // The id is nav_view in every case that reaches this branch, since it is the only
            // required child.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            return new ActivityDvirLocalBinding((DrawerLayout)rootView, activityDashboard, navView);
        }
    }
}
