/*
 * Binds the nine buttons of the debug_report_actions layout, which does not get a root of its own.
 * inflate adds the layout's contents straight into a required parent and then binds against that
 * parent. bind searches the given view's tree for each button id, stops at the first one not found
 * and throws, naming it. When all nine are present it builds the instance, whose root is that same
 * given view. Callers then reach each button through its field.
 */
package com.zenvirio.trucktax.eld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenvirio.trucktax.eld.R;

public final class DebugReportActionsBinding implements ViewBinding {
    /**
     * Declared as a plain View because bind stores whatever view it was given without casting.
     * After inflate, this is the parent container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Button debugReportConnect;

    @NonNull
    public final Button debugReportDebug;

    @NonNull
    public final Button debugReportDisconnect;

    @NonNull
    public final Button debugReportFirmware;

    @NonNull
    public final Button debugReportFirmwareChk;

    @NonNull
    public final Button debugReportRst;

    @NonNull
    public final Button debugReportSend;

    @NonNull
    public final Button debugReportStop;

    @NonNull
    public final Button debugReportUlStart;

    /**
     * Private; only bind constructs instances, after confirming that each button exists.
     */
    private DebugReportActionsBinding(@NonNull View rootView, @NonNull Button debugReportConnect,
            @NonNull Button debugReportDebug, @NonNull Button debugReportDisconnect,
            @NonNull Button debugReportFirmware, @NonNull Button debugReportFirmwareChk,
            @NonNull Button debugReportRst, @NonNull Button debugReportSend,
            @NonNull Button debugReportStop, @NonNull Button debugReportUlStart) {
        this.rootView = rootView;
        this.debugReportConnect = debugReportConnect;
        this.debugReportDebug = debugReportDebug;
        this.debugReportDisconnect = debugReportDisconnect;
        this.debugReportFirmware = debugReportFirmware;
        this.debugReportFirmwareChk = debugReportFirmwareChk;
        this.debugReportRst = debugReportRst;
        this.debugReportSend = debugReportSend;
        this.debugReportStop = debugReportStop;
        this.debugReportUlStart = debugReportUlStart;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Only this parent-taking form exists, because the layout is always inflated into a container.
     */
    @NonNull
    public static DebugReportActionsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so this check fails fast with the name "parent"
        // before the inflater is used.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent. Its return value is ignored and
        // the binding is built from parent, so the buttons are found among parent's descendants.
        inflater.inflate(R.layout.debug_report_actions, parent);
        return bind(parent);
    }

    /**
     * When called directly, rootView may be any view that contains all nine buttons; no cast is
     * applied, so its type does not matter.
     */
    @NonNull
    public static DebugReportActionsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.debug_report_connect;
            Button debugReportConnect = rootView.findViewById(id);
            if (debugReportConnect == null) {
                break missingId;
            }

            id = R.id.debug_report_debug;
            Button debugReportDebug = rootView.findViewById(id);
            if (debugReportDebug == null) {
                break missingId;
            }

            id = R.id.debug_report_disconnect;
            Button debugReportDisconnect = rootView.findViewById(id);
            if (debugReportDisconnect == null) {
                break missingId;
            }

            id = R.id.debug_report_firmware;
            Button debugReportFirmware = rootView.findViewById(id);
            if (debugReportFirmware == null) {
                break missingId;
            }

            id = R.id.debug_report_firmware_chk;
            Button debugReportFirmwareChk = rootView.findViewById(id);
            if (debugReportFirmwareChk == null) {
                break missingId;
            }

            id = R.id.debug_report_rst;
            Button debugReportRst = rootView.findViewById(id);
            if (debugReportRst == null) {
                break missingId;
            }

            id = R.id.debug_report_send;
            Button debugReportSend = rootView.findViewById(id);
            if (debugReportSend == null) {
                break missingId;
            }

            id = R.id.debug_report_stop;
            Button debugReportStop = rootView.findViewById(id);
            if (debugReportStop == null) {
                break missingId;
            }

            id = R.id.debug_report_ul_start;
            Button debugReportUlStart = rootView.findViewById(id);
            if (debugReportUlStart == null) {
                break missingId;
            }

            // rootView is stored as given, so getRoot returns the container passed to bind rather
            // than a view from the layout itself.
            return new DebugReportActionsBinding(rootView, debugReportConnect, debugReportDebug,
                debugReportDisconnect, debugReportFirmware, debugReportFirmwareChk, debugReportRst,
                debugReportSend, debugReportStop, debugReportUlStart);
        }
        // id still holds the button that failed. For example, if the first six were found, it is
        // debug_report_send, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
