/*
 * Builds the About screen: app, firmware and Android versions, device make and model, Wi-Fi state,
 * GPS navigation duration and library versions. It also links to the system app settings, the
 * store listing and an optional user manual. All values are read once in onCreateView from
 * DeviceDetails, Configurations and the AppController, so the screen shows the state at the time
 * it is created. Tapping a link opens it and briefly recolours it through onLinkTap. The firmware
 * update button schedules an update on the OBD controller and restarts the dashboard.
 */
package com.zenvirio.trucktax.eld.activity.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.DeviceDetails;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.dbHelper.SupportDetailsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * About Fragment Contains content of the Application Information
 */
public class AboutFragment extends Fragment {

    /**
     * Shared instance handed out by getInstance; it is created on the first request and then
     * reused.
     */
    private static AboutFragment mInstance;
    private static final String className = "AboutFragment";

    /**
     * Constructor for the About Fragment
     */
    public AboutFragment() {
    }

    /**
     * Public static method to return the singleton instance of this class
     *
     * @return AboutFragment instance
     */
    public static synchronized AboutFragment getInstance() {
        // The method is synchronized on the class, so concurrent first calls create only one
        // instance.
        if (null == mInstance) {
            mInstance = newInstance();
        }
        return mInstance;
    }

    /**
     * To Instantiate and Return the New instance of the AboutFragment
     *
     * @return new AboutFragment instance
     */
    public static AboutFragment newInstance() {

        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, className + " - " + methodName);

        AboutFragment mFragment = new AboutFragment();
        Bundle mBundle = new Bundle();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    private AppController appController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application object is cast to AppController, so the fragment must be hosted in this
        // app's activities.
        appController = ((AppController) requireActivity().getApplication());
        View mView = inflater.inflate(R.layout.fragment_about, container, false);

        TextView appVersion = mView.findViewById(R.id.appVersion);
        TextView firmWareVersion = mView.findViewById(R.id.firmWareVersion);
        TextView androidVersion = mView.findViewById(R.id.androidVersion);
        TextView gpsDuration = mView.findViewById(R.id.gpsDuration);
        TextView otherVersions = mView.findViewById(R.id.otherVersions);
        TextView aboutText = mView.findViewById(R.id.about_content);
        TextView tVMake = mView.findViewById(R.id.tv_make);
        TextView tVModel = mView.findViewById(R.id.tv_model);
        TextView tVConStatus = mView.findViewById(R.id.tv_con_status);
        TextView tv_delete_status = mView.findViewById(R.id.tv_delete_status);
        TextView tv_settings = mView.findViewById(R.id.tv_settings);
        TextView tv_play_store = mView.findViewById(R.id.tv_play_store);
        TextView user_manual = mView.findViewById(R.id.user_manual);
        LinearLayout lyt_user_manual = mView.findViewById(R.id.lyt_user_manual);

        // Setting app version
        appVersion.setText(DeviceDetails.getAppVersion() + "");

        // Open Settings
        tv_settings.setOnClickListener(view -> {
            // Opens the system details page for this app's own package.
            Intent settingIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + appController.getPackageName()));
            startActivity(settingIntent);
            onLinkTap(tv_settings);
        });

        // Open Play Store
        tv_play_store.setOnClickListener(v -> {
            final String appPackageName = appController.getPackageName();
            Intent intent;
            // Tries the store app's market scheme first. If starting that throws, typically
            // because no app handles the scheme, the same listing opens as a web page.
            try {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + appPackageName));
                startActivity(intent);
            } catch (Exception anfe) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(intent);
            }
            onLinkTap(tv_play_store);
        });

        // User Manual Details
        JSONObject jSupportDetails = new SupportDetailsHelper(appController).getSupportDetails();
        // The manual row is shown only when support details exist and contain manualLink, so the
        // click handler below can only be reached in that case.
        lyt_user_manual.setVisibility((jSupportDetails != null && jSupportDetails.has("manualLink")) ? View.VISIBLE : View.GONE);
        user_manual.setOnClickListener(view -> {
            Intent intent = null;
            try {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse((jSupportDetails != null) ? jSupportDetails.getString("manualLink") : null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            startActivity(intent);
            onLinkTap(user_manual);
        });

        // Setting Firmware and Android version
        if(!DeviceDetails.getFirmwareVersion(appController).equals("0")) {
            // A firmware version of "0" means none was reported: the text then says not available
            // and the update icon is hidden. Otherwise the version is shown, and the icon appears
            // only when flashing is available.
            firmWareVersion.setText(DeviceDetails.getFirmwareVersion(appController));
            mView.findViewById(R.id.update_firmware_img).setVisibility(Configurations.flashAvailable ? View.VISIBLE : View.GONE);
        } else {
            firmWareVersion.setText(R.string.firmware_not_available);
            mView.findViewById(R.id.update_firmware_img).setVisibility(View.GONE);
        }
        androidVersion.setText(Constants.osVersion);

        // Setting Make and Model
        String Make = DeviceDetails.getManufacturer() + "";
        tVMake.setText(Make);
        String Model = DeviceDetails.getModel() + "";
        tVModel.setText(Model);

        // setting Wifi connection status
        String mobileSsidName = appController.getPrefManager().get("ssid", "");
        // Connected is shown only when a saved SSID is non-empty and ssidStatus is 3; if either
        // condition fails, Not Connected is shown.
        if ((mobileSsidName != null && !mobileSsidName.isEmpty()) && appController.ssidStatus == 3) {
            //if connected
            tVConStatus.setText(getString(R.string.con_wifi, "Connected (" + mobileSsidName + ")"));
        } else {
            //else not connected
            tVConStatus.setText(getString(R.string.con_wifi, "(Not Connected)"));
        }

        // Setting gps navigation Duration
        if (appController.getDriverDetails() != null) {
            // Runs only when driver details exist. If gpsDuration is missing or is not a number,
            // the JSON error is logged and the field keeps its layout text.
            try {
                JSONObject driverDetails = appController.getDriverDetails();
                gpsDuration.setText(Calculation.millisInWords(driverDetails.getLong("gpsDuration")));
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
        }

        // Other Libraries Versions supported by the application
        otherVersions.setText(getActivity().getString(R.string.other_versions_value,
                DeviceDetails.getViolationLibVersion(),
                DeviceDetails.getIoSixLibVersion(appController.getObdController()),
                DeviceDetails.getPacificTrackVersion(appController.getObdController()),
                DeviceDetails.getTangerineAPIVersion(appController.getObdController())));

        // Setting the AboutText Content
        aboutText.setText(getActivity().getString(R.string.about_text));

        // Firmware Update
        (mView.findViewById(R.id.update_firmware)).setOnClickListener(v -> {
            // Nothing happens unless flashing is available and an OBD controller exists. The host
            // activity is finished and the dashboard started at once, while the update itself is
            // posted to run 5 s later on the app handler.
            if (Configurations.flashAvailable && appController.getObdController() != null) {
                appController.getHandler().postDelayed(() -> appController.getObdController().updateFirmware(), 5000);
                getActivity().finish();
                getActivity().startActivity(new Intent(getActivity(), DashboardActivity.class));
            }
        });
        (mView.findViewById(R.id.update_firmware_img)).setVisibility(Configurations.flashAvailable ? View.VISIBLE : View.GONE);
        // Return the About Fragment View
        return mView;
    }

    /**
     * Gives tap feedback: the text and its right-hand compound drawable (index 2 of left, top,
     * right, bottom) take the header colour. After 1 s, the default text and tint colours return.
     * The view must have a right drawable, because index 2 is used without a check.
     */
    private void onLinkTap(TextView et) {
        // change color and change drawable tint
        et.setTextColor(Common.getColorFromAttr(getActivity(), R.attr.textHeaderColor));
        et.getCompoundDrawables()[2].setTint(Common.getColorFromAttr(getActivity(), R.attr.textHeaderColor));

        appController.getHandler().postDelayed(() -> {
            et.setTextColor(Common.getColorFromAttr(getActivity(), R.attr.textDefaultColor));
            et.getCompoundDrawables()[2].setTint(Common.getColorFromAttr(getActivity(), R.attr.tintDefaultColor));
        }, 1000);
    }
}
