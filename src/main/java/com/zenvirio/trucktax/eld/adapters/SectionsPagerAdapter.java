package com.zenvirio.trucktax.eld.adapters;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.activity.fragment.HomeFragment;
import com.zenvirio.trucktax.eld.activity.fragment.ReportFragment;
import com.zenvirio.trucktax.eld.activity.fragment.SelfCertificationFragment;
import com.zenvirio.trucktax.eld.activity.fragment.SelfInspectionFragmentNew;
import com.zenvirio.trucktax.eld.common.Common;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */

public class SectionsPagerAdapter extends FragmentPagerAdapter {
    private static SectionsPagerAdapter mInstance;
    private static final String className = "SectionsPagerAdapter";
    /**
     * Shared by all instances and set to the last page index requested from getItem, not to the
     * page the object passed in belongs to.
     */
    static int position;
    private final FragmentManager fragmentManager;

    public SectionsPagerAdapter(DashboardActivity dashBoardActivity) {
        super(dashBoardActivity.getSupportFragmentManager());
        fragmentManager = dashBoardActivity.getSupportFragmentManager();
        Log.i(Common.LOG_TAG, "Trans " + className + " Sections Pager Adapter");
    }

    /**
     * The adapter is kept while the activity's fragment manager stays; a new activity, such as a
     * recreated one, gets a new adapter. A non-DashboardActivity throws ClassCastException on
     * creation.
     */
    public static synchronized SectionsPagerAdapter getInstance(AppCompatActivity mActivity) {
        Log.i(Common.LOG_TAG, "Trans " + className + " Sections Pager Adapter instance");
        if (mInstance == null || mInstance.fragmentManager != mActivity.getSupportFragmentManager())
            mInstance = new SectionsPagerAdapter((DashboardActivity) mActivity);
        return mInstance;
    }

    @Override
    public int getItemPosition(Object object) {
        Log.i(Common.LOG_TAG, "Trans " + className + " get Item Position " + position);
        // The four pages never move
        return POSITION_UNCHANGED;
    }

    @Override
    public Fragment getItem(int position) {
        SectionsPagerAdapter.position = position;
        // getItem is called to instantiate the fragment for the given page.
        switch (position) {
            case 1:
                return SelfInspectionFragmentNew.getInstance();

            case 2:
                return SelfCertificationFragment.getInstance();

            case 3:
                return ReportFragment.getInstance();

            default:
                return HomeFragment.getInstance();
        }
    }

    @Override
    public int getCount() {
        // Show 4 total pages.
        return 4;
    }
}
