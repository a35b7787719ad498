/*
 * Binds the fuel purchase screen: a DrawerLayout root, an included app bar wrapped in its own
 * AppBarFuelPurchaseBinding, and a NavigationView with id nav_view. inflate builds the layout,
 * attaches it only on request, and passes the root to bind. bind resolves the included view, binds
 * it, and then requires nav_view. Whichever view is missing first is named in a
 * NullPointerException, so no partly built instance is returned.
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

public final class ActivityFuelPurchaseBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;
    @NonNull
    public final DrawerLayout activityDashboard;
    /**
     * A nested binding over the view with id app_bar_fuel_purchase; the app bar's inner views are
     * reached through it, not through fields here.
     */
    @NonNull
    public final AppBarFuelPurchaseBinding appBarFuelPurchase;
    @NonNull
    public final NavigationView navView;

    private ActivityFuelPurchaseBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout activityDashboard, @NonNull AppBarFuelPurchaseBinding appBarFuelPurchase, @NonNull NavigationView navView) {
        this.rootView = rootView;
        this.activityDashboard = activityDashboard;
        this.appBarFuelPurchase = appBarFuelPurchase;
        this.navView = navView;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFuelPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ActivityFuelPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters, and addView
        // attaches only when the flag is set. The flag requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_fuel_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityFuelPurchaseBinding bind(@NonNull View rootView) {
        // id is set to the app bar's id first, so the shared error path below names it if this
        // lookup returns null.
        int id = R.id.app_bar_fuel_purchase;
        // The root is cast before any lookup, so a root that is not a DrawerLayout fails with
        // ClassCastException.
        DrawerLayout activityDashboard = (DrawerLayout)rootView;
        View appBarFuelPurchase = rootView.findViewById(id);
        if (appBarFuelPurchase != null) {
            // The included app bar is bound before nav_view is searched, so the nested binding's
            // checks run first.
            AppBarFuelPurchaseBinding appBarFuelPurchaseBinding = AppBarFuelPurchaseBinding.bind(appBarFuelPurchase);
            // Reassigned only after the app bar was found, so a missing NavigationView is reported
            // under nav_view.
            id = R.id.nav_view;
            NavigationView navView = (NavigationView)rootView.findViewById(id);
            if (navView != null) {
                return new ActivityFuelPurchaseBinding((DrawerLayout)rootView, activityDashboard, appBarFuelPurchaseBinding, navView);
            }
        }

        // Both null cases end here. For example, if the app bar exists but nav_view does not, id
        // is nav_view and the message carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
