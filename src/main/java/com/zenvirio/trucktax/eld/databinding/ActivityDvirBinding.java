/*
 * Binds the DVIR screen's DrawerLayout root and its NavigationView with id nav_view into one typed
 * object. inflate creates the layout and attaches it to a parent only when told to, then calls
 * bind. bind casts the root and finds nav_view with a plain if/else rather than a labeled block.
 * It throws a NullPointerException naming the id when the view is absent, so a returned binding
 * always holds all its fields.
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

public final class ActivityDvirBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;
    /**
     * Stores the same root object as rootView, taken from the cast in bind.
     */
    @NonNull
    public final DrawerLayout activityDashboard;
    @NonNull
    public final NavigationView navView;

    private ActivityDvirBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout activityDashboard, @NonNull NavigationView navView) {
        this.rootView = rootView;
        this.activityDashboard = activityDashboard;
        this.navView = navView;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityDvirBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ActivityDvirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that parent supplies only layout parameters; addView does the
        // attaching. A null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.activity_dvir, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityDvirBinding bind(@NonNull View rootView) {
        // Only one id is required, so it is fixed before the lookup and used directly in the error
        // branch.
        int id = R.id.nav_view;
        // A root that is not a DrawerLayout throws ClassCastException here, before nav_view is
        // searched.
        DrawerLayout activityDashboard = (DrawerLayout)rootView;
        NavigationView navView = (NavigationView)rootView.findViewById(id);
        if (navView == null) {
            // getResourceName gives the id's package:type/entry form, which makes the exception
            // message readable.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            return new ActivityDvirBinding((DrawerLayout)rootView, activityDashboard, navView);
        }
    }
}
