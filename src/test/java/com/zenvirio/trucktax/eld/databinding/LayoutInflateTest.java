/*
 * Inflates a sample of the app's layouts, one for each kind of root view, through their generated
 * view binding classes under Robolectric, and checks one view from each binding. A binding's
 * inflate or bind throws when a view it requires is missing or has another type, so a broken
 * layout fails this one test. Every layout is inflated by the same themed inflater. The merge
 * layout is the exception in how it is inflated: it needs a parent to attach to.
 */
package com.zenvirio.trucktax.eld.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenvirio.trucktax.eld.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates one layout of each root kind through its binding class, so a view the binding needs
 * that is missing from the layout, or of another type, fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflateTest {

    @Test
    public void bindingsInflateTheirLayouts() {
        // Wrapping the application context in AppTheme_NoActionBar lets the theme attributes the
        // layouts refer to resolve as they do in the app's screens.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_NoActionBar));

        // DrawerLayout: the dashboard with its drawer menu
        ActivityDashboardBinding dashboard = ActivityDashboardBinding.inflate(inflater);
        assertNotNull(dashboard.navView.getMenu().findItem(R.id.nav_fuel));
        assertNotNull(dashboard.getRoot().findViewById(R.id.dash_violation_description));
        // RelativeLayout: the settings screen with all its sections
        AppBarSettingsBinding settings = AppBarSettingsBinding.inflate(inflater);
        // The settings sections are included layouts. bind on the included root checks that
        // section's own views, and it throws if a required view is not there.
        assertNotNull(SettingsEldBinding.bind(settings.getRoot().findViewById(R.id.settings_eld_layout)));
        // ConstraintLayout: the consignment form; LoadSheetActivity compares the country
        // spinner's id with its literal value
        FragmentLoadConsignmentBinding consignment = FragmentLoadConsignmentBinding.inflate(inflater);
        // The id is compared with a literal rather than R.id, so a change to resource numbering
        // shows up here as well as in LoadSheetActivity.
        assertEquals(2131296627, consignment.consigneeInfoLayout.consignmentFormCountryL.getId());
        // LinearLayout, ScrollView, CardView, HorizontalScrollView, TableRow
        assertNotNull(FragmentForgotPasswordBinding.inflate(inflater).forgotPassLicenceLayout.getEditText());
        ContentEldSetupBinding eldSetup = ContentEldSetupBinding.inflate(inflater);
        assertNotNull(eldSetup.eldSetupStep1ContentLayout.findViewById(R.id.eldSetupStep1EldTypesList));
        assertNotNull(CvAdminEventEditLogsBinding.inflate(inflater).inclComments.tvEditedValue);
        assertNotNull(SplitConfirmationBinding.inflate(inflater).lvEditedList);
        assertNotNull(SelfInsTableRowBinding.inflate(inflater).selfInsColTime);
        // merge: the progress overlay goes straight into the parent
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // A merge layout has no root of its own, so its binding inflates into the given parent. A
        // child count above zero shows that the overlay's views were added there.
        ActivityContentBinding.inflate(inflater, parent);
        assertTrue(parent.getChildCount() > 0);
    }
}
