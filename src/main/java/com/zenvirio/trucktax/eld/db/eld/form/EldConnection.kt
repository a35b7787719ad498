/*
 * Builds the driver's ELD connection from a setup JSON holding ssid, deviceType and fleetId, as
 * EldSetupHandler produces it; the one-argument constructor loads that JSON itself. The vehicle
 * form is fetched through FleetHandler only when fleetId is positive.
 */
package com.zenvirio.trucktax.eld.db.eld.form

import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.db.eld.handler.EldSetupHandler
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler
import com.zenvirio.trucktax.eld.form.FleetForm
import org.json.JSONObject

/**
 * The ELD the driver set up: its device type, SSID and the vehicle it is fitted to.
 */
class EldConnection(appController: AppController?, setupDetails: JSONObject?) {
    /**
     * optString gives an empty string for a missing key, and the elvis covers a null setup, so
     * ssid and deviceType are never null.
     */
    var ssid: String = setupDetails?.optString("ssid") ?: ""
    var deviceType: String = setupDetails?.optString("deviceType") ?: ""
    /** The vehicle of the setup; an empty form (no VIN) until a vehicle is set up. */
    var fleetId: FleetForm? = FleetForm()

    /**
     * The setup stored for the logged in driver.
     */
    constructor(appController: AppController?) : this(appController, EldSetupHandler(appController).getSetupDetails())

    init {
        // optLong gives 0 for a missing key, so having no setup and having a zero id both keep the
        // empty form.
        val vehicleId = setupDetails?.optLong("fleetId") ?: 0L
        if (vehicleId > 0L) {
            fleetId = FleetForm(FleetHandler(appController).getFleetDataById(vehicleId))
        }
    }
}
