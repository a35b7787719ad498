/*
 * Holds typed references to the views of the home screen layout, so callers can reach them without
 * repeated lookups. A caller either inflates R.layout.fragment_home through inflate, which hands
 * the new view tree to bind, or passes an already-inflated tree straight to bind. bind looks up
 * each view by ID and wraps included sub-layouts in their own binding objects. It fails with a
 * NullPointerException naming the first required view it cannot find. Fields marked @Nullable are
 * left null when their view is absent from the tree, while the @NonNull ones are always set once
 * bind returns.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The outermost view of the tree, returned by getRoot; bind passes this same object as
     * fragmentHome too, so both fields refer to one view.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bindings for individual clock items; each is null when its ID is not present in the inflated
     * tree, so callers must null-check before use.
     */
    @Nullable
    public final LayoutEstimateClockItemBinding breakProgress;

    @Nullable
    public final ImageView buttonClockReverse;

    @Nullable
    public final LayoutEstimateClockItemBinding contProgress;

    @Nullable
    public final LayoutEstimateClockItemBinding cycleProgress;

    /**
     * Bindings for the included duty-status, hours-of-service graph and time-estimate sections;
     * bind refuses to build the object without any one of them.
     */
    @NonNull
    public final DutyStatusLayoutBinding dashDutyStatusLayout;

    @NonNull
    public final HoursOfServiceGraphBinding dashHosGraphLayout;

    @Nullable
    public final ProactiveDataLayoutBinding dashProActiveLayout;

    @NonNull
    public final TimeEstimateLayoutBinding dashTimeEstimateLayout;

    @Nullable
    public final LayoutEstimateClockItemBinding drivingProgress;

    @Nullable
    public final LayoutEstimateClockItemBinding dutyProgress;

    @NonNull
    public final RelativeLayout fragmentHome;

    @NonNull
    public final ScrollView fragmentHomeScroll;

    @NonNull
    public final TextView hosHeaderText;

    /**
     * Either, both or neither of these two may be null, since bind looks them up without any
     * check.
     */
    @Nullable
    public final RelativeLayout timeEstimateV1;

    @Nullable
    public final ConstraintLayout timeEstimateV2;

    /**
     * Private, so instances come only from bind, which is where the null rules on the fields are
     * enforced.
     */
    private FragmentHomeBinding(@NonNull RelativeLayout rootView,
            @Nullable LayoutEstimateClockItemBinding breakProgress,
            @Nullable ImageView buttonClockReverse,
            @Nullable LayoutEstimateClockItemBinding contProgress,
            @Nullable LayoutEstimateClockItemBinding cycleProgress,
            @NonNull DutyStatusLayoutBinding dashDutyStatusLayout,
            @NonNull HoursOfServiceGraphBinding dashHosGraphLayout,
            @Nullable ProactiveDataLayoutBinding dashProActiveLayout,
            @NonNull TimeEstimateLayoutBinding dashTimeEstimateLayout,
            @Nullable LayoutEstimateClockItemBinding drivingProgress,
            @Nullable LayoutEstimateClockItemBinding dutyProgress,
            @NonNull RelativeLayout fragmentHome, @NonNull ScrollView fragmentHomeScroll,
            @NonNull TextView hosHeaderText, @Nullable RelativeLayout timeEstimateV1,
            @Nullable ConstraintLayout timeEstimateV2) {
        this.rootView = rootView;
        this.breakProgress = breakProgress;
        this.buttonClockReverse = buttonClockReverse;
        this.contProgress = contProgress;
        this.cycleProgress = cycleProgress;
        this.dashDutyStatusLayout = dashDutyStatusLayout;
        this.dashHosGraphLayout = dashHosGraphLayout;
        this.dashProActiveLayout = dashProActiveLayout;
        this.dashTimeEstimateLayout = dashTimeEstimateLayout;
        this.drivingProgress = drivingProgress;
        this.dutyProgress = dutyProgress;
        this.fragmentHome = fragmentHome;
        this.fragmentHomeScroll = fragmentHomeScroll;
        this.hosHeaderText = hosHeaderText;
        this.timeEstimateV1 = timeEstimateV1;
        this.timeEstimateV2 = timeEstimateV2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching was requested, so parent is used here only to build
        // matching layout parameters; the attach itself happens by hand just below.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView is called on null
        // and throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every successful path returns from inside this labeled block; a break means a required
        // view was missing. Because each lookup assigns id first, id still holds the ID of the
        // failed lookup when the block is left.
        missingId: {
            View breakProgress;
            id = R.id.break_progress;
            breakProgress = rootView.findViewById(id);
            LayoutEstimateClockItemBinding breakProgressBinding;
            // An absent optional clock item is recorded as null instead of breaking out, so a tree
            // lacking it still binds.
            if (breakProgress != null) {
                LayoutEstimateClockItemBinding binding_breakProgress = LayoutEstimateClockItemBinding.bind(breakProgress);
                breakProgressBinding = binding_breakProgress;
            } else {
                breakProgressBinding = null;
            }

            id = R.id.button_clock_reverse;
            ImageView buttonClockReverse = rootView.findViewById(id);

            id = R.id.cont_progress;
            View contProgress = rootView.findViewById(id);
            LayoutEstimateClockItemBinding contProgressBinding;
            if (contProgress != null) {
                LayoutEstimateClockItemBinding binding_contProgress = LayoutEstimateClockItemBinding.bind(contProgress);
                contProgressBinding = binding_contProgress;
            } else {
                contProgressBinding = null;
            }

            id = R.id.cycle_progress;
            View cycleProgress = rootView.findViewById(id);
            LayoutEstimateClockItemBinding cycleProgressBinding;
            if (cycleProgress != null) {
                LayoutEstimateClockItemBinding binding_cycleProgress = LayoutEstimateClockItemBinding.bind(cycleProgress);
                cycleProgressBinding = binding_cycleProgress;
            } else {
                cycleProgressBinding = null;
            }

            id = R.id.dash_duty_status_layout;
            View dashDutyStatusLayout = rootView.findViewById(id);
            // First required check: a missing duty-status view ends the block here, and the
            // message names dash_duty_status_layout even if later required views are missing as
            // well.
            if (dashDutyStatusLayout == null) {
                break missingId;
            }
            DutyStatusLayoutBinding binding_dashDutyStatusLayout = DutyStatusLayoutBinding.bind(dashDutyStatusLayout);

            id = R.id.dash_hos_graph_layout;
            View dashHosGraphLayout = rootView.findViewById(id);
            if (dashHosGraphLayout == null) {
                break missingId;
            }
            HoursOfServiceGraphBinding binding_dashHosGraphLayout = HoursOfServiceGraphBinding.bind(dashHosGraphLayout);

            id = R.id.dash_pro_active_layout;
            View dashProActiveLayout = rootView.findViewById(id);
            ProactiveDataLayoutBinding binding_dashProActiveLayout;
            if (dashProActiveLayout != null) {
                ProactiveDataLayoutBinding binding = ProactiveDataLayoutBinding.bind(dashProActiveLayout);
                binding_dashProActiveLayout = binding;
            } else {
                binding_dashProActiveLayout = null;
            }

            id = R.id.dash_time_estimate_layout;
            View dashTimeEstimateLayout = rootView.findViewById(id);
            if (dashTimeEstimateLayout == null) {
                break missingId;
            }
            TimeEstimateLayoutBinding binding_dashTimeEstimateLayout = TimeEstimateLayoutBinding.bind(dashTimeEstimateLayout);

            id = R.id.driving_progress;
            View drivingProgress = rootView.findViewById(id);
            LayoutEstimateClockItemBinding drivingProgressBinding;
            if (drivingProgress != null) {
                LayoutEstimateClockItemBinding binding_drivingProgress = LayoutEstimateClockItemBinding.bind(drivingProgress);
                drivingProgressBinding = binding_drivingProgress;
            } else {
                drivingProgressBinding = null;
            }

            id = R.id.duty_progress;
            View dutyProgress = rootView.findViewById(id);
            LayoutEstimateClockItemBinding dutyProgressBinding;
            if (dutyProgress != null) {
                LayoutEstimateClockItemBinding binding_dutyProgress = LayoutEstimateClockItemBinding.bind(dutyProgress);
                dutyProgressBinding = binding_dutyProgress;
            } else {
                dutyProgressBinding = null;
            }

            // The root itself serves as fragmentHome, so no lookup is needed; the cast throws
            // ClassCastException if the layout root is not a RelativeLayout.
            RelativeLayout fragmentHome = (RelativeLayout) rootView;

            id = R.id.fragment_home_scroll;
            ScrollView fragmentHomeScroll = rootView.findViewById(id);
            if (fragmentHomeScroll == null) {
                break missingId;
            }

            id = R.id.hos_header_text;
            TextView hosHeaderText = rootView.findViewById(id);
            if (hosHeaderText == null) {
                break missingId;
            }

            // No null check follows either lookup, so a missing time_estimate_v1 or
            // time_estimate_v2 simply leaves that field null.
            id = R.id.time_estimate_v1;
            RelativeLayout timeEstimateV1 = rootView.findViewById(id);

            id = R.id.time_estimate_v2;
            ConstraintLayout timeEstimateV2 = rootView.findViewById(id);

            // fragmentHome is passed twice, once as the root view and once as its own public
            // field.
            return new FragmentHomeBinding(fragmentHome, breakProgressBinding,
                    buttonClockReverse, contProgressBinding, cycleProgressBinding,
                    binding_dashDutyStatusLayout, binding_dashHosGraphLayout,
                    binding_dashProActiveLayout, binding_dashTimeEstimateLayout,
                    drivingProgressBinding, dutyProgressBinding, fragmentHome,
                    fragmentHomeScroll, hosHeaderText, timeEstimateV1, timeEstimateV2);
        }
        // Converts the failing ID into its full resource name for the message, for example
        // "com.zenvirio.trucktax.eld:id/hos_header_text".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so bind never hands back a binding with a missing
        // required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
