/*
 * Holds typed references to the load consignment form's views: the shipper, consignee and
 * consignment sections, plus the save and cancel buttons and the scroll view. inflate creates
 * R.layout.fragment_load_consignment and passes it to bind, or bind can be given an
 * already-inflated tree. Every view here is required. bind looks each one up by ID in a fixed
 * order and, at the first absent view, throws a NullPointerException carrying that view's resource
 * name, so a returned binding has no null fields.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class FragmentLoadConsignmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConsigneeInfoBinding consigneeInfoLayout;

    @NonNull
    public final Button consignmentFormCancel;

    @NonNull
    public final Button consignmentFormSave;

    @NonNull
    public final ScrollView consignmentFormScrollView;

    @NonNull
    public final ConsignmentInfoBinding consignmentInfoLayout;

    @NonNull
    public final ShipperInfoBinding shipperInfoLayout;

    /**
     * Private, so the only way to get an instance is through bind after all six lookups have
     * succeeded.
     */
    private FragmentLoadConsignmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConsigneeInfoBinding consigneeInfoLayout,
            @NonNull Button consignmentFormCancel, @NonNull Button consignmentFormSave,
            @NonNull ScrollView consignmentFormScrollView,
            @NonNull ConsignmentInfoBinding consignmentInfoLayout,
            @NonNull ShipperInfoBinding shipperInfoLayout) {
        this.rootView = rootView;
        this.consigneeInfoLayout = consigneeInfoLayout;
        this.consignmentFormCancel = consignmentFormCancel;
        this.consignmentFormSave = consignmentFormSave;
        this.consignmentFormScrollView = consignmentFormScrollView;
        this.consignmentInfoLayout = consignmentInfoLayout;
        this.shipperInfoLayout = shipperInfoLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoadConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoadConsignmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout parameters; attaching, if requested, is done by addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_load_consignment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoadConsignmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup sets id before searching, so when any check breaks out of this block, id
        // identifies the missing view for the message below. Example: if the save button is
        // missing but the cancel button is present, the block exits at the third check with id
        // equal to R.id.consignment_form_save.
        missingId: {
            id = R.id.consignee_info_layout;
            View consigneeInfoLayout = rootView.findViewById(id);
            if (consigneeInfoLayout == null) {
                break missingId;
            }
            // Included sections are wrapped in their own bindings only after the null check, so a
            // sub-binding's bind is never called with a missing view.
            ConsigneeInfoBinding binding_consigneeInfoLayout = ConsigneeInfoBinding.bind(consigneeInfoLayout);

            id = R.id.consignment_form_cancel;
            Button consignmentFormCancel = rootView.findViewById(id);
            if (consignmentFormCancel == null) {
                break missingId;
            }

            id = R.id.consignment_form_save;
            Button consignmentFormSave = rootView.findViewById(id);
            if (consignmentFormSave == null) {
                break missingId;
            }

            id = R.id.consignment_form_scroll_view;
            ScrollView consignmentFormScrollView = rootView.findViewById(id);
            if (consignmentFormScrollView == null) {
                break missingId;
            }

            id = R.id.consignment_info_layout;
            View consignmentInfoLayout = rootView.findViewById(id);
            if (consignmentInfoLayout == null) {
                break missingId;
            }
            ConsignmentInfoBinding binding_consignmentInfoLayout = ConsignmentInfoBinding.bind(consignmentInfoLayout);

            id = R.id.shipper_info_layout;
            View shipperInfoLayout = rootView.findViewById(id);
            if (shipperInfoLayout == null) {
                break missingId;
            }
            ShipperInfoBinding binding_shipperInfoLayout = ShipperInfoBinding.bind(shipperInfoLayout);

            // The root is cast rather than looked up; a layout whose root is not a
            // ConstraintLayout fails here with ClassCastException instead of the missing-view
            // error.
            return new FragmentLoadConsignmentBinding((ConstraintLayout) rootView,
                    binding_consigneeInfoLayout, consignmentFormCancel, consignmentFormSave,
                    consignmentFormScrollView, binding_consignmentInfoLayout,
                    binding_shipperInfoLayout);
        }
        // getResourceName turns the numeric ID into its full package:type/name form for the error
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
