/*
 * Binds the ELD setup screen: a DrawerLayout root, an included app bar exposed as its own
 * AppBarEldSetupBinding, and a NavigationView with id nav_view. inflate builds and optionally
 * attaches the layout, then calls bind. bind finds the included view, binds it through
 * AppBarEldSetupBinding.bind, and only then looks for nav_view. Either missing view ends in a
 * NullPointerException naming the id that failed, so a constructed binding holds both children.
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

public final class ActivityEldSetupBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;
    @NonNull
    public final DrawerLayout activityDashboard;
    /**
     * A nested binding built from the view with id app_bar_eld_setup, so the app bar's own views
     * are reached through it.
     */
    @NonNull
    public final AppBarEldSetupBinding appBarEldSetup;
    @NonNull
    public final NavigationView navView;

    private ActivityEldSetupBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout activityDashboard, @NonNull AppBarEldSetupBinding appBarEldSetup, @NonNull NavigationView navView) {
        this.rootView = rootView;
        this.activityDashboard = activityDashboard;
        this.appBarEldSetup = appBarEldSetup;
        this.navView = navView;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityEldSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ActivityEldSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only contributes layout parameters. With attachToParent
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_eld_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityEldSetupBinding bind(@NonNull View rootView) {
        // id starts as the app bar's id so the shared throw below names it if this first lookup
        // fails.
        int id = R.id.app_bar_eld_setup;
        DrawerLayout activityDashboard = (DrawerLayout)rootView;
        View appBarEldSetup = rootView.findViewById(id);
        if (appBarEldSetup != null) {
            // The nested bind runs before nav_view is looked up, so any check it makes comes
            // first.
            AppBarEldSetupBinding appBarEldSetupBinding = AppBarEldSetupBinding.bind(appBarEldSetup);
            // id is reassigned only after the app bar has been found, so a later failure reports
            // nav_view instead.
            id = R.id.nav_view;
            NavigationView navView = (NavigationView)rootView.findViewById(id);
            if (navView != null) {
                return new ActivityEldSetupBinding((DrawerLayout)rootView, activityDashboard, appBarEldSetupBinding, navView);
            }
        }

        // Reached when either lookup returns null. id still holds app_bar_eld_setup if the first
        // lookup failed, or nav_view if the second did.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
