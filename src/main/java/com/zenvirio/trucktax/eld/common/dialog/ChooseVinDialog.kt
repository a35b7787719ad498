/*
 * Lets the driver pick a Semi or Passenger vehicle from the fleet, with a search box that narrows
 * the list to at most five matches. getVinList is the entry point: it loads the list, rebuilds the
 * popup through createVinDialog and then shows it. Picking a row stores the ELD setup when a
 * device connection exists, pushes the VIN to the OBD controller and the app, reports it through
 * CallBack and closes the popup. The dialog, list and callback are fields, so one instance serves
 * one popup at a time.
 */
package com.zenvirio.trucktax.eld.common.dialog

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.SettingsActivity
import com.zenvirio.trucktax.eld.adapters.VinNumberAdapter
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.db.eld.handler.EldSetupHandler
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler
import com.zenvirio.trucktax.eld.form.FleetForm
import com.zenvirio.trucktax.eld.obd.enums.ELDTypes
import com.zenvirio.trucktax.eld.service.EldSetupApi

class ChooseVinDialog(val appController: AppController) {

    private var callBack: CallBack? = null
    private val vinList = ArrayList<FleetForm>()
    /**
     * Size of the first non-empty query result before truncation; once set, later searches do not
     * overwrite it.
     */
    private var originalCount = 0
    private var selectedVinNumber = ""

    /**
     * Captured once at construction, so inflation uses the activity current at that time, while
     * dismissDialog looks up the current activity afresh.
     */
    private val activity: AppCompatActivity? = appController.currentActivity
    private var dialog: Dialog? = null
    private var vinNumberAdapter: VinNumberAdapter? = null

    fun showDialog(): Boolean {
        // Showing is skipped when the captured activity lacks window focus; the method returns
        // true either way.
        if (activity?.hasWindowFocus() == true) {
            if (dialog != null && !dialog!!.isShowing) {
                try {
                    dialog?.show()
                } catch (e: Exception) {
                    //ignored
                }
            }
        }
        return true
    }

    fun dismissDialog() {
        Log.d(Common.LOG_TAG, "dismissDialog")
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
            // Cleared only when a showing dialog is dismissed, so a dialog that was created but
            // never shown is reused by createVinDialog.
            dialog = null
            // Outside the settings screen, an indefinite snackbar with an OK action is shown on
            // the nav_view of the current activity.
            if (appController.currentActivity !is SettingsActivity) {
                val snackbar = Snackbar.make(
                        appController.currentActivity.findViewById(R.id.nav_view),
                        R.string.choose_vin_settings_text, Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction("OK") { snackbar.dismiss() }.show()
            }
        }
        Log.d(Common.LOG_TAG, "dismissDialog end")
    }

    private fun createVinDialog(mandatory: Boolean): Boolean {
        Log.d(Common.LOG_TAG, "Create VinNumber Dialog")
        // Any popup already on screen is closed first, which also triggers the snackbar in
        // dismissDialog.
        dismissDialog()
        if (dialog == null) {
            dialog = appController.common.createPopLayout("")
        }
        dialog?.findViewById<TextView>(R.id.pop_header_text)?.setText(R.string.choose_vehicle)
        val body = dialog?.findViewById<ViewGroup>(R.id.pop_body)
        body?.removeAllViews()
        dialog?.setCancelable(!mandatory)
        LayoutInflater.from(activity)
            .inflate(R.layout.dialog_vin_number, body).apply {
                val vinNumberField = findViewById<TextInputLayout>(R.id.truck_plate_search_l)
                // The search box is wired only when the initial query returned rows; with none,
                // the empty-state group is shown and typing does nothing.
                if(vinList.size > 0) {
                    findViewById<View>(R.id.no_record_group).visibility = View.GONE
                    findViewById<View>(R.id.has_record_group).visibility = View.VISIBLE

                    vinNumberField?.editText?.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                        }
                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                            // Each keystroke re-queries the fleet with the typed text and refills
                            // vinList in place, the same object passed to the adapter, so
                            // notifyDataSetChanged shows the new rows.
                            setVinList(FleetHandler(appController).getFleetListByType(*arrayOf("Semi",
                                "Passenger"), value = s.toString()))
                            vinNumberAdapter?.notifyDataSetChanged()
                        }
                        override fun afterTextChanged(s: Editable) {
                        }
                    })

                    vinNumberAdapter = VinNumberAdapter(appController.currentActivity, vinList)
                    findViewById<ListView>(R.id.truck_plate_number_list).apply {
                        adapter = vinNumberAdapter
                        setOnItemClickListener { parent, view, position, id ->
                            val vinData = (parent.adapter as VinNumberAdapter).setSelected(position)
                            selectedVinNumber = vinData.vin

                            val eldConnectionDetails = appController.obdController.eldConnection
                            // Setup data is saved and sent only with an active ELD connection;
                            // ELDTypes.valueOf throws if the stored device type is not the name of
                            // an enum constant.
                            if (eldConnectionDetails != null) {
                                val eldSetupForm = EldSetupHandler(appController).saveSetupData(
                                    appController.driverDetails.getLong("userId"),
                                    eldConnectionDetails.ssid, vinData.fleetId,
                                    eldConnectionDetails.deviceType)
                                EldSetupApi(appController).saveSetupDetails(
                                    ELDTypes.valueOf(eldSetupForm.deviceType), eldSetupForm.ssid, vinData)
                            }

                            if (appController.obdController?.streaming == true) {
                                appController.obdController.setVin()
                            }

                            appController.setVin(selectedVinNumber)

                            callBack?.updateVinPreference(selectedVinNumber)
                            dismissDialog()
                        }
                    }
                } else {
                    findViewById<View>(R.id.no_record_group).visibility = View.VISIBLE
                    findViewById<View>(R.id.has_record_group).visibility = View.GONE
                }
            }
        if (dialog != null) {
            // This button closes the popup directly, bypassing dismissDialog, so no snackbar
            // appears and the dialog field keeps its reference.
            dialog?.findViewById<Button>(R.id.choose_vin_ok)?.setOnClickListener { dialog?.dismiss() }
        }
        return true
    }

    fun getVinList(callBack: CallBack?, mandatory: Boolean = false) {
        this.callBack = callBack
        setVinList(FleetHandler(appController).getFleetListByType(*arrayOf("Semi", "Passenger")))
        if (createVinDialog(mandatory)) {
            showDialog()
        }
    }

    private fun setVinList(vinList: ArrayList<FleetForm>) {
        this.vinList.clear()
        // Example: eight fleet rows copy the first five; a later search returning two leaves
        // vinList with two while originalCount stays eight.
        val count = if(vinList.size > 5) {
            5
        } else {
            vinList.size
        }
        for (index in 0 until count) {
            this.vinList.add(vinList[index])
        }
        if(originalCount == 0) {
            originalCount = vinList.size
        }
    }

    interface CallBack {
        fun updateVinPreference(selectedVinNumber: String)
    }
}
