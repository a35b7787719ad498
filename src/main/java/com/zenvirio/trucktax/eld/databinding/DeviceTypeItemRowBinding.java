/*
 * Wraps the device_type_item_row layout, a LinearLayout holding one image view and two text views,
 * as typed fields. inflate creates the row and passes its root to bind. bind finds the three views
 * in order and throws naming the first absent one. Otherwise it builds the instance around the
 * root cast to LinearLayout.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DeviceTypeItemRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDeviceImage;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDeviceNameBigger;

    private DeviceTypeItemRowBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivDeviceImage, @NonNull TextView tvDeviceName,
            @NonNull TextView tvDeviceNameBigger) {
        this.rootView = rootView;
        this.ivDeviceImage = ivDeviceImage;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceNameBigger = tvDeviceNameBigger;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceTypeItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only lends layout params during inflation. The row is attached by hand when
     * attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static DeviceTypeItemRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_type_item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceTypeItemRowBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The block exits on the first null lookup. With iv_device_image present but
        // tv_device_name absent, id is left at tv_device_name and that name is reported.
        missingId: {
            id = R.id.iv_device_image;
            ImageView ivDeviceImage = rootView.findViewById(id);
            if (ivDeviceImage == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = rootView.findViewById(id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_device_name_bigger;
            TextView tvDeviceNameBigger = rootView.findViewById(id);
            if (tvDeviceNameBigger == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after the three
            // lookups have succeeded.
            return new DeviceTypeItemRowBinding((LinearLayout) rootView, ivDeviceImage,
                tvDeviceName, tvDeviceNameBigger);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
