/*
 * Each Countdown pairs one view ID with a single hide Runnable. start looks that view up in the
 * activity, cancels any hide already queued on it and queues the same Runnable again after the
 * shared duration. Because duration is read when start runs, setDuration changes only countdowns
 * started after it. When the activity has no view with that ID, start queues nothing and hide does
 * nothing.
 */
package com.zenvirio.trucktax.eld.common.counters;

import android.view.View;

import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;

/**
 * Hides the dashboard's expanded driver name and rule name again a while after they were opened.
 */
public class DashboardCounter {
    private final DashboardActivity activity;
    /**
     * The default of 3000 ms keeps a view open for three seconds after its latest start.
     */
    private long duration = 3000;

    public final Countdown showNameExpanded = new Countdown(R.id.dash_driver_name_expanded);
    public final Countdown showRuleExpanded = new Countdown(R.id.dash_violation_name);

    public DashboardCounter(DashboardActivity activity) {
        this.activity = activity;
    }

    /**
     * How long, in milliseconds, an expanded view stays open.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public class Countdown {
        private final int viewId;
        private final Runnable hide;

        Countdown(int viewId) {
            this.viewId = viewId;
            // Built once per countdown, so removeCallbacks in start can match the instance queued
            // earlier; the view is looked up again when the hide runs rather than being held.
            this.hide = () -> {
                View view = activity.findViewById(viewId);
                if (view != null)
                    view.setVisibility(View.GONE);
            };
        }

        /**
         * (Re)starts the countdown; the view is hidden when it ends.
         */
        public void start() {
            View view = activity.findViewById(viewId);
            if (view != null) {
                // Cancelling first makes repeated starts restart the wait instead of stacking
                // them: started at 0 ms and again at 2000 ms, the view hides at 5000 ms, not at
                // 3000 ms.
                view.removeCallbacks(hide);
                view.postDelayed(hide, duration);
            }
        }
    }
}
