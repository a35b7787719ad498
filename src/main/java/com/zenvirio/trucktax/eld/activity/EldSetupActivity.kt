/*
 * Runs a four-step wizard that picks an ELD type, scans for and chooses an ELD, connects to it to
 * read the vehicle VIN, and then saves the result. showContent is the single step switch: it hides
 * the old step's group, writes the old step's summary, removes that step's AppController callback
 * and timer, and then sets up the new step. State is shared across steps in deviceType, ssidForm,
 * vehicle, ssidList, ssidCallback, timer and currentStep, and later steps read earlier choices
 * through !!. onCreate saves and switches off Configurations.AUTO_CONNECT and disconnects the ELD,
 * and onDestroy restores that value. Step 4 sends the choices through EldSetupApi, and
 * saveCallback stores them locally when the send succeeds.
 */
package com.zenvirio.trucktax.eld.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dbflow5.StringUtils
import com.google.android.material.textfield.TextInputLayout
import com.iosix.eldblelib.EldScanObject
import com.pt.sdk.Tracker
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.adapters.DeviceTypeAdapter
import com.zenvirio.trucktax.eld.adapters.DeviceTypeForm
import com.zenvirio.trucktax.eld.adapters.SSIDAdapter
import com.zenvirio.trucktax.eld.adapters.VinNumberAdapter
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.CommonKt
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.databinding.ActivityEldSetupBinding
import com.zenvirio.trucktax.eld.databinding.AppBarEldSetupBinding
import com.zenvirio.trucktax.eld.databinding.ContentEldSetupBinding
import com.zenvirio.trucktax.eld.db.eld.handler.EldSetupHandler
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler
import com.zenvirio.trucktax.eld.form.FleetForm
import com.zenvirio.trucktax.eld.obd.enums.ELDTypes
import com.zenvirio.trucktax.eld.service.EldSetupApi

/**
 * Step-by-step setup of the ELD type, its SSID and the vehicle.
 */
class EldSetupActivity : BaseFullActivity() {
    /**
     * Simple class name used as the tag part of the enter and exit log lines.
     */
    private var className = javaClass.simpleName
    private lateinit var aBinding: ActivityEldSetupBinding
    private lateinit var bBinding: AppBarEldSetupBinding
    private lateinit var cBinding: ContentEldSetupBinding

    /**
     * Replaced by DeviceTypeAdapter.setSelected in step 1. Its eldType decides how step 2 casts
     * scan results, and step 4 sends it and saves it.
     */
    var deviceType = DeviceTypeForm()
    /**
     * The chosen ELD. confirmVIN2 sets it to null until a match or a tap sets it again.
     * confirm(2), confirmDetails and saveCallback read it with !!, so it must be set before Next
     * on step 2 runs.
     */
    private var ssidForm: SSIDAdapter.SSIDForm? = SSIDAdapter.SSIDForm()

    /**
     * The chosen fleet entry. It comes from a tap in a VIN list or from the VIN lookup in the step
     * 3 timer. Step 4 reads it with !!, so the step 3 flow must have set it.
     */
    private var vehicle: FleetForm? = null
    private var timer: CountDownTimer? = null
    /**
     * Set on the first code 3 callback in step 3. Later code 3 callbacks then do not create and
     * start the VIN timer again.
     */
    private var timerStarted = false
    /**
     * At most one callback is held here. A new one is created only when this is null, and
     * showContent removes it and nulls it when step 2 or step 3 is left.
     */
    private var ssidCallback: AppController.SSIDCallback? = null

    /**
     * Holds the Configurations.AUTO_CONNECT value seen at creation so that onDestroy can put it
     * back.
     */
    private var currentAutoConnectStatus = false

    /**
     * Gives the step 2 status view only while step 2 is showing. Every other step, including 3,
     * gets null.
     */
    val ssidStatusView: TextView?
        get() = when (this.currentStep) {
            2 -> this.cBinding.eldSetupStep2SsidStatus
            3 -> null
            else -> null
        }

    /**
     * This is 0 until defineViews makes the first showContent call, and 1 to 4 afterwards.
     * ssidStatusView and the VIN list tap handler branch on it.
     */
    private var currentStep = 0
    /**
     * Scan results turned into SSIDForm entries. It is cleared and rebuilt on each code 4 callback
     * that reports more than one device.
     */
    private val ssidList = ArrayList<SSIDAdapter.SSIDForm>()

    override fun onCreate(savedInstanceState: Bundle?) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Constants.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onCreate(savedInstanceState)
        // Auto-connect is saved and switched off, and any ELD link is dropped, before the wizard
        // builds its views. onDestroy undoes both steps.
        this.currentAutoConnectStatus = Configurations.AUTO_CONNECT
        Configurations.AUTO_CONNECT = false
        this.appController.obdController.disconnectELD()
        // A public static flag that stays true from here until onDestroy.
        setupRunning = true
        this.aBinding = ActivityEldSetupBinding.inflate(layoutInflater)
        // The bindings are nested: the activity root holds the app bar, and the app bar holds the
        // step content.
        this.bBinding = AppBarEldSetupBinding.bind(aBinding.appBarEldSetup.root)
        this.cBinding = ContentEldSetupBinding.bind(bBinding.contentEldSetup.root)
        setContentView(aBinding.root)
        hasParent = true
        setCurrentActivity(this)
        defineViews()
        Log.i(Constants.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Reverses onCreate: it clears setupRunning, restores the saved auto-connect value,
     * disconnects the ELD and calls updateSSIDStatus with code 0.
     */
    override fun onDestroy() {
        super.onDestroy()
        setupRunning = false
        Configurations.AUTO_CONNECT = this.currentAutoConnectStatus
        appController.obdController.disconnectELD()
        appController.updateSSIDStatus(0, true)
    }

    override fun onResume() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Constants.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onResume()
        // Marks the activity as running in AppController each time it returns to the foreground.
        appController.setCurrentActivityRunning(true)
        Log.i(Constants.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + " " + className + " - " + methodName)

    }

    override fun onRestart() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        super.onRestart()
        // Registers the activity again as the current one, as onCreate does, when it comes back
        // from being stopped.
        hasParent = true
        setCurrentActivity(this)
    }


    override fun onBackPressed() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        super.onBackPressed()
    }

    /**
     * Shows the first step and wires the next/previous buttons of every step.
     */
    private fun defineViews() {
        // mContentView is set before the first showContent call. That call, showContent(0, 1),
        // hides nothing and skips confirm because oldStep is 0, then sets currentStep to 1 and
        // fills the type list.
        this.mContentView = cBinding.root
        this.showContent(0, 1)
        // Each Next moves forward and shows the confirm area of the step being left. Each Previous
        // moves back and hides the confirm area of the step it returns to, so pressing Previous on
        // step 3 hides step 2's summary. Next on step 4 is wired in showContent.
        cBinding.eldSetupStep1ActionNext.setOnClickListener {
            this.showContent(1, 2)
            cBinding.eldSetupStep1ConfirmContentLayout.visibility = View.VISIBLE
        }
        cBinding.eldSetupStep2ActionNext.setOnClickListener {
            showContent(2, 3)
            cBinding.eldSetupStep2ConfirmContentLayout.visibility = View.VISIBLE
        }
        cBinding.eldSetupStep2ActionPrevious.setOnClickListener {
            showContent(2, 1)
            cBinding.eldSetupStep1ConfirmContentLayout.visibility = View.GONE
        }
        cBinding.eldSetupStep3ActionNext.setOnClickListener {
            showContent(3, 4)
            cBinding.eldSetupStep3ConfirmContentLayout.visibility = View.VISIBLE
        }
        cBinding.eldSetupStep3ActionPrevious.setOnClickListener {
            showContent(3, 2)
            cBinding.eldSetupStep2ConfirmContentLayout.visibility = View.GONE
        }
        cBinding.eldSetupStep4ActionPrevious.setOnClickListener {
            showContent(4, 3)
            cBinding.eldSetupStep3ConfirmContentLayout.visibility = View.GONE
        }
    }

    /**
     * Writes the summary text of the step being left. Step 2 needs ssidForm to be non-null, and
     * step 3 shows null text when no vehicle is set.
     */
    private fun confirm(step: Int) {
        when (step) {
            1 -> cBinding.eldSetupStep1EldType.text = this.deviceType.eldType.toString()
            2 -> cBinding.eldSetupStep2Ssid.text = this.ssidForm!!.ssid
            3 -> cBinding.eldSetupStep3Vehicle.text = this.vehicle?.show(" Found")
        }
    }

    /**
     * The order matters: swap visibility, confirm the old step, tear down the old step's callback
     * and timer, set currentStep, then prepare the new step. Callbacks and list taps read
     * currentStep, so it must already hold the new value.
     */
    private fun showContent(oldStep: Int, newStep: Int) {
        val hide = when (oldStep) {
            1 -> cBinding.eldSetupStep1ContentGroup
            2 -> cBinding.eldSetupStep2ContentGroup
            3 -> cBinding.eldSetupStep3ContentGroup
            4 -> cBinding.eldSetupStep4ContentGroup
            else -> null
        }
        val show = when (newStep) {
            1 -> cBinding.eldSetupStep1ContentGroup
            2 -> cBinding.eldSetupStep2ContentGroup
            3 -> cBinding.eldSetupStep3ContentGroup
            4 -> cBinding.eldSetupStep4ContentGroup
            else -> null
        }
        hide?.visibility = View.GONE
        show?.visibility = View.VISIBLE
        if (oldStep > 0) {
            confirm(oldStep)
        }
        // Leaving step 2 unregisters the scan callback, so later scan codes no longer change the
        // hidden step 2 views.
        if (oldStep == 2) {
            appController.removeCallBack(ssidCallback)
            ssidCallback = null
            cBinding.eldSetupStep2SsidStatus.visibility = View.GONE
        } else if (oldStep == 3) {
            cBinding.eldSetupStep3VinList.visibility = View.GONE
            cBinding.eldSetupStep3VinFilter.visibility = View.GONE
            cBinding.eldSetupStep3VinFound.visibility = View.GONE

            appController.removeCallBack(ssidCallback)
            ssidCallback = null
            if (timer != null) {
                timer!!.cancel()
            }
            timerStarted = false
            timer = null
            if (newStep == 2) {
                this@EldSetupActivity.appController.obdController.disconnectELD()
            }
        }

        currentStep = newStep
        when (newStep) {
            1 -> {
                // The adapter is created only once, so returning to step 1 keeps the earlier list.
                // The height is 112dp per item plus 8dp, so three types give 344dp, converted to
                // pixels.
                val deviceTypeList = cBinding.eldSetupStep1ContentLayout.findViewById<ListView>(R.id.eldSetupStep1EldTypesList)
                if (deviceTypeList.adapter == null) {
                    deviceTypeList.adapter = DeviceTypeAdapter(this)
                    val height = Calculation.dpToPx(resources, 112f) * deviceTypeList.adapter.count + Calculation.dpToPx(resources, 8f)
                    deviceTypeList.layoutParams.height = height.toInt()
                    deviceTypeList.setOnItemClickListener { parent, _, position, _ ->
                        deviceType = (parent.adapter as DeviceTypeAdapter).setSelected(position)
                        cBinding.eldSetupStep1ActionNext.isEnabled = true
                    }
                }
            }
            // Both result groups are hidden when the step is entered. A scan is started only when
            // arriving from step 1, which means Next on step 1 or retryELDConnection. stopAtFind
            // is true here and false in step 3.
            2 -> {
                cBinding.eldSetupStep2VinGroup.visibility = View.GONE
                cBinding.eldSetupStep2SsidGroup.visibility = View.GONE
                stopAtFind = true
                appController.updateSSIDStatus(0, "")
                if (oldStep == 1) {
                    cBinding.eldSetupStep2Progress.visibility = View.VISIBLE
                    if (ssidCallback == null) {
                        // Code 1 disables all step 2 buttons and clears the found text. Codes 5
                        // and 9 re-enable Previous and Retry. Code 4 handles the scan result. Any
                        // other code changes nothing here.
                        ssidCallback = AppController.SSIDCallback { code, data ->
                            when (code) {
                                1 -> {
                                    cBinding.splashText.visibility = View.VISIBLE
                                    cBinding.eldSetupStep2ActionNext.isEnabled = false
                                    cBinding.eldSetupStep2ActionPrevious.isEnabled = false
                                    cBinding.eldSetupStep2RetryConnect.isEnabled = false
                                    cBinding.eldSetupStep2SsidFound.visibility = View.GONE
                                    cBinding.eldSetupStep2SsidFound.text = ""
                                    cBinding.eldSetupStep2SsidStatus.visibility = View.VISIBLE
                                }
                                5, 9 -> {
                                    cBinding.eldSetupStep2ActionPrevious.isEnabled = true
                                    cBinding.eldSetupStep2Progress.visibility = View.GONE
                                    cBinding.eldSetupStep2SsidStatus.visibility = View.VISIBLE
                                    cBinding.eldSetupStep2RetryConnect.isEnabled = true
                                }
                                // Code 4 with more than one device builds ssidList from
                                // obdController.deviceList. With a single device, the callback's
                                // data string becomes the SSID.
                                4 -> {
                                    cBinding.eldSetupStep2Progress.visibility = View.GONE
                                    cBinding.eldSetupStep2SsidStatus.visibility = View.GONE
                                    cBinding.splashText.visibility = View.INVISIBLE
                                    cBinding.splashText.text = ""
                                    cBinding.eldSetupStep2SsidFound.visibility = View.VISIBLE
                                    cBinding.eldSetupStep2RetryConnect.isEnabled = true

                                    if (appController.obdController.deviceList.size > 1) {

                                        cBinding.eldSetupStep2SsidFound.text = getString(R.string.multiple_ssid_found)

                                        ssidList.clear()

                                        for (obj in appController.obdController.deviceList) {
                                            val ssidForm: SSIDAdapter.SSIDForm

                                            // Each ELD type reports a different object. IOSIX
                                            // gives deviceId and the absolute rssi, PacificTrack
                                            // gives the device address and the absolute rssi, and
                                            // Tangerine gives the string itself with strength 0.
                                            // For example, an rssi of -60 is stored as strength
                                            // 60. Any other type adds an empty form.
                                            when (deviceType.eldType) {
                                                ELDTypes.IOSIX -> {
                                                    val eldScanObject = obj as EldScanObject
                                                    ssidForm = SSIDAdapter.SSIDForm()
                                                    ssidForm.ssid = eldScanObject.deviceId
                                                    ssidForm.strength = Math.abs(eldScanObject.rssi)
                                                }
                                                ELDTypes.PACIFICTRACK -> {
                                                    val tracker = obj as Tracker
                                                    ssidForm = SSIDAdapter.SSIDForm()
                                                    ssidForm.ssid = tracker.mDevice.address
                                                    ssidForm.strength = Math.abs(tracker.mRssi)
                                                }
                                                ELDTypes.TANGERINE -> {
                                                    val device = obj as String
                                                    ssidForm = SSIDAdapter.SSIDForm()
                                                    ssidForm.ssid = device
                                                    ssidForm.strength = 0
                                                }
                                                else -> ssidForm = SSIDAdapter.SSIDForm()
                                            }
                                            ssidList.add(ssidForm)
                                        }

                                        // Counts the fleet entries of type Semi or Passenger. That
                                        // count decides whether a vehicle must be picked before
                                        // matching ELDs.
                                        val fleets = FleetHandler(appController).getCountByType(*arrayOf("Semi", "Passenger"))

                                        // The vehicle list appears only when there is more than
                                        // one Semi or Passenger fleet entry. Otherwise the ELD
                                        // list is shown so the user can choose one directly.
                                        if (fleets > 1) {
                                            cBinding.eldSetupStep2VinGroup.visibility = View.VISIBLE
                                            showVinList(cBinding.eldSetupStep2VinList, cBinding.eldSetupStep2VinFilter)
                                            // Returns without matching. confirmVIN2 runs later,
                                            // when a vehicle is tapped in the list, through
                                            // setVinList's click handler.
                                            return@SSIDCallback
                                        }
                                        // With at most one such fleet entry, matching starts at
                                        // once with whatever vehicle is already held. confirmVIN2
                                        // clears that vehicle when it has no SSID.
                                        confirmVIN2()
                                    } else {
                                        // A single found ELD needs no vehicle match. Its SSID is
                                        // taken directly and both buttons are enabled.
                                        vehicle = null
                                        ssidForm = SSIDAdapter.SSIDForm()
                                        ssidForm?.ssid = data
                                        cBinding.eldSetupStep2SsidFound.text = ssidForm?.ssid
                                        cBinding.eldSetupStep2ActionNext.isEnabled = true
                                        cBinding.eldSetupStep2ActionPrevious.isEnabled = true
                                    }
                                }
                            }
                        }
                    }
                    // The callback is registered before connectToELD is called, so it receives the
                    // status codes that follow.
                    appController.addSSIDCallBack(ssidCallback)
                    super.connectToELD(null)
                }
            }
            3 -> {
                cBinding.eldSetupStep3SsidConnected.visibility = View.GONE
                cBinding.eldSetupStep3VinScanned.visibility = View.GONE
                cBinding.eldSetupStep3VinFound.visibility = View.GONE

                cBinding.eldSetupStep3Progress.visibility = View.VISIBLE
                cBinding.eldSetupStep3VinStatus.visibility = View.VISIBLE
                cBinding.eldSetupStep3VinStatus.text = getString(R.string.ssid_connecting)

                // Both buttons stay disabled until the VIN timer succeeds or finishes, or until a
                // vehicle is tapped.
                cBinding.eldSetupStep3ActionNext.isEnabled = false
                cBinding.eldSetupStep3ActionPrevious.isEnabled = false

                stopAtFind = false
                timerStarted = false
                if (ssidCallback == null) {
                    ssidCallback = AppController.SSIDCallback { code, data ->
                        if (code == 3) {
                            cBinding.eldSetupStep3SsidConnected.visibility = View.VISIBLE
                            cBinding.eldSetupStep3SsidConnected.text = "${ssidForm?.ssid} connected"
                            if (!timerStarted) {
                                cBinding.eldSetupStep3VinStatus.text = getString(R.string.fetchingVin)
                                createVINTimer()
                                timer?.start()
                            }
                            timerStarted = true
                        } else {
                            cBinding.eldSetupStep3VinStatus.text = data
                        }
                    }
                }

                // streamBean is cleared before the connection to the chosen SSID is requested.
                appController.obdController.streamBean.clear()
                appController.obdController.updateStatus("connect", ssidForm?.ssid)
                appController.addSSIDCallBack(ssidCallback)
            }
            4 -> {
                cBinding.eldSetupStep4ActionNext.isEnabled = true
                cBinding.eldSetupStep4EldType.text = this.deviceType.eldType.toString()
                cBinding.eldSetupStep4Ssid.text = this.ssidForm?.ssid
                // Needs vehicle to be non-null. The listener is set again each time step 4 is
                // shown, and Retry uses the same confirmDetails handler.
                cBinding.eldSetupStep4Vehicle.text = this.vehicle!!.show(" Found")

                cBinding.eldSetupStep4ActionNext.setOnClickListener { confirmDetails(it) }
            }
        }
    }

    /**
     * Disables both step 4 buttons and shows progress, then sends the type, SSID and vehicle. The
     * result arrives in saveCallback. Both the Next and Retry buttons call this.
     */
    private fun confirmDetails(aView: View?) {

        aView?.isEnabled = false

        cBinding.eldSetupStep4Progress.visibility = View.VISIBLE
        cBinding.eldSetupStep4ConfirmStatus.visibility = View.VISIBLE
        cBinding.eldSetupStep4ConfirmStatus.text = getString(R.string.eld_setup_updating)
        cBinding.eldSetupStep4ActionNext.isEnabled = false
        cBinding.eldSetupStep4ActionPrevious.isEnabled = false

        val eldSetupServiceManager = EldSetupApi(appController, saveCallback)
        eldSetupServiceManager.saveSetupDetails(deviceType.eldType, ssidForm!!.ssid, vehicle!!)
    }

    /**
     * Shows a tinted tick or cross with the returned message. Failure shows Retry. Success stores
     * the SSID under "ssid" in prefManager, saves the user id, SSID, fleet id and type through
     * EldSetupHandler, and shows a button that restarts the app. Previous is never re-enabled
     * after a send.
     */
    private val saveCallback: EldSetupApi.ResponseCallback = object : EldSetupApi.ResponseCallback {
        override fun onResponse(success: Boolean, message: String, data: String?) {
            val methodName = Thread.currentThread().stackTrace[2].methodName
            Log.i(Constants.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
            cBinding.eldSetupStep4Progress.visibility = View.GONE

            cBinding.eldSetupStep4Success.visibility = View.VISIBLE

            var drawable: Drawable? = null

            if (success) {
                drawable = ContextCompat.getDrawable(this@EldSetupActivity, R.drawable.ic_done_white_24dp)
                cBinding.eldSetupStep4ConfirmRetry.visibility = View.GONE
                cBinding.eldSetupStep4ConfirmRetry.isEnabled = false
                drawable?.setTint(Common.getColorFromAttr(this@EldSetupActivity, R.attr.validationSuccessTextColor))
            } else {
                drawable = ContextCompat.getDrawable(this@EldSetupActivity, R.drawable.ic_clear_white_24dp)
                drawable?.setTint(Common.getColorFromAttr(this@EldSetupActivity, R.attr.errorTextColor))
                cBinding.eldSetupStep4ConfirmRetry.visibility = View.VISIBLE
                cBinding.eldSetupStep4ConfirmRetry.isEnabled = true
                cBinding.eldSetupStep4ConfirmRetry.setOnClickListener { confirmDetails(it) }
            }

            cBinding.eldSetupStep4Success.setImageDrawable(drawable)
            cBinding.eldSetupStep4ConfirmStatus.visibility = View.VISIBLE
            cBinding.eldSetupStep4ConfirmStatus.text = message

            if (success) {

                this@EldSetupActivity.appController.prefManager.update("ssid", this@EldSetupActivity.ssidForm!!.ssid)

                val setupHandler = EldSetupHandler(appController)
                val userId = appController.driverDetails.getLong("userId")

                setupHandler.saveSetupData(userId, ssidForm!!.ssid, vehicle!!.fleetId, deviceType.eldType.toString())

                cBinding.eldSetupConfirmInfo.visibility = View.VISIBLE
                cBinding.eldSetupConfirmInfoButton.visibility = View.VISIBLE
                cBinding.eldSetupConfirmInfoButton.setOnClickListener {
                    // The button is disabled before restart is called, so a second tap cannot call
                    // restart again.
                    it.isEnabled = false
                    this@EldSetupActivity.appController.restart()
                }
            }

            Log.i(Constants.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        }
    }

    /**
     * Cancels any earlier timer, then counts down from CHECK_VIN_DATA_TIMEOUT with a tick every
     * second. Each tick polls obdController.vin until a value of 17 or 18 characters appears. A
     * 16-character value is ignored and polling goes on.
     */
    private fun createVINTimer() {
        stopTimer()

        timer = object : CountDownTimer(Constants.CHECK_VIN_DATA_TIMEOUT, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                this@EldSetupActivity.runOnUiThread {
                    cBinding.eldSetupStep3VinStatus.setTextColor(Common.getColorFromAttr(this@EldSetupActivity, R.attr.infoTextColor))
                    // Shows whole seconds left, using integer division. For example, 45000 ms
                    // shows "Fetching VIN 45" and 4999 ms shows "Fetching VIN 4".
                    cBinding.eldSetupStep3VinStatus.text = "Fetching VIN ${millisUntilFinished / 1000}"
                }
                val vinNumber = appController.obdController.vin
                if (StringUtils.isNotNullOrEmpty(vinNumber) &&
                        vinNumber.length >= 17 &&
                        vinNumber.length <= 18) {

                    val eldFleetHandler = FleetHandler(appController)
                    // Looks up the fleet entry for the scanned VIN. The result is null when no
                    // entry matches.
                    val aForm = eldFleetHandler.getFleetDataByVin(vinNumber)?.let { FleetForm(it) }

                    // When the scanned VIN maps to a different fleet than the one chosen, or to
                    // none, that fleet (or none) replaces the choice.
                    if (vehicle == null || aForm?.fleetId != vehicle!!.fleetId)
                        vehicle = aForm

                    // Cancelling here stops later ticks, so onFinish does not run after a VIN has
                    // been accepted.
                    stopTimer()

                    this@EldSetupActivity.appController.obdController.disconnectELD()

                    cBinding.eldSetupStep3Progress.visibility = View.GONE
                    cBinding.eldSetupStep3VinStatus.visibility = View.GONE

                    cBinding.eldSetupStep3VinFound.visibility = View.VISIBLE
                    cBinding.eldSetupStep3VinFound.text = vehicle?.show("Found")
                            ?: "$vinNumber found, but doesn't match with the Fleet information."

                    // When no fleet entry matches, the user picks from the list, and that tap
                    // enables Next. When one matches, Next is enabled at once.
                    if (vehicle == null) {

                        cBinding.eldSetupStep3VinFilter.visibility = View.VISIBLE
                        showVinList(cBinding.eldSetupStep3VinList, cBinding.eldSetupStep3VinFilter)
                    } else {
                        cBinding.eldSetupStep3VinList.visibility = View.GONE
                        cBinding.eldSetupStep3VinFilter.visibility = View.GONE

                        cBinding.eldSetupStep3ActionNext.isEnabled = true
                    }
                    cBinding.eldSetupStep3ActionPrevious.isEnabled = true
                }
            }

            // Runs when no valid VIN arrived in time. The vehicle is kept only if its SSID is
            // non-empty and equal to the chosen ELD's SSID. For example, a vehicle SSID of A with
            // a chosen ELD of B clears the vehicle and shows the list.
            override fun onFinish() {

                stopTimer()
                appController.obdController.disconnectELD()
                cBinding.eldSetupStep3Progress.visibility = View.GONE
                cBinding.eldSetupStep3VinScanned.visibility = View.VISIBLE
                cBinding.eldSetupStep3VinStatus.visibility = View.GONE

                if (this@EldSetupActivity.vehicle == null || this@EldSetupActivity.vehicle!!.ssid.isNullOrEmpty() || this@EldSetupActivity.vehicle!!.ssid != ssidForm?.ssid) {
                    vehicle = null
                }
                if (vehicle == null) {
                    cBinding.eldSetupStep3VinScanned.text = getString(R.string.choose_vin_from_fleet)
                    cBinding.eldSetupStep3VinFilter.visibility = View.VISIBLE
                    cBinding.eldSetupStep3VinList.visibility = View.VISIBLE
                    showVinList(cBinding.eldSetupStep3VinList, cBinding.eldSetupStep3VinFilter)
                } else {
                    cBinding.eldSetupStep3VinList.visibility = View.GONE
                    cBinding.eldSetupStep3VinFilter.visibility = View.GONE
                    cBinding.eldSetupStep3VinScanned.text = getString(R.string.get_vin_from_fleet)
                    cBinding.eldSetupStep3ActionNext.isEnabled = true
                    cBinding.eldSetupStep3ActionPrevious.isEnabled = true

                    cBinding.eldSetupStep3VinFound.visibility = View.VISIBLE
                    cBinding.eldSetupStep3VinFound.text = vehicle?.show(" Found")
                }
            }
        }
    }

    /**
     * Only cancels the timer and keeps the reference. showContent sets the reference to null when
     * step 3 is left.
     */
    private fun stopTimer() {
        if (timer != null) {
            timer!!.cancel()
        }
    }

    /**
     * Fills the list at once with all Semi and Passenger entries. A watcher added to the filter
     * field on each call runs the query again with the typed text on every change.
     */
    private fun showVinList(aListView: ListView, aTextView: TextInputLayout) {

        aTextView.editText?.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val eldFleetHandler = FleetHandler(appController)
                setVinList(eldFleetHandler.getFleetListByType(*arrayOf("Semi", "Passenger"), value = s.toString()), aListView)
            }

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
        val eldFleetHandler = FleetHandler(appController)
        setVinList(eldFleetHandler.getFleetListByType(*arrayOf("Semi", "Passenger")), aListView)
    }

    /**
     * Lists at most five entries, so eight matches show indices 0 to 4. An existing adapter is
     * refreshed instead of replaced. A tap hides the keyboard and sets vehicle; step 2 then runs
     * confirmVIN2 and step 3 enables Next.
     */
    private fun setVinList(aList: ArrayList<FleetForm>, aListView: ListView) {
        val fleetList = ArrayList<FleetForm>()

        // Only the first five vehicles are listed
        if (aList.size > 5) {

            for (i in aList.indices) {
                if (i < 5)
                    fleetList.add(aList[i])
            }
        } else {
            fleetList.addAll(aList)
        }

        var fleetListAdapter = aListView.adapter as VinNumberAdapter?

        if (fleetListAdapter == null)
            fleetListAdapter = VinNumberAdapter(this, fleetList)

        if (aListView.adapter == null)
            aListView.adapter = fleetListAdapter
        else
            fleetListAdapter.refreshList(fleetList)

        aListView.setOnItemClickListener { parent, _, position, _ ->
            CommonKt.hideKeyboard(this)
            vehicle = (parent.adapter as VinNumberAdapter).setSelected(position)

            if (currentStep == 2)
                confirmVIN2()
            else if (currentStep == 3)
                cBinding.eldSetupStep3ActionNext.isEnabled = true
        }

        // The height is 40dp per row plus 10dp, so five rows give 210dp, converted to pixels.
        val height = Calculation.dpToPx(resources, 40f) * aListView.adapter.count + Calculation.dpToPx(resources, 10f)
        aListView.layoutParams.height = height.toInt()

        aListView.visibility = View.VISIBLE

        // Previous is enabled in step 3 as soon as the list is shown.
        if (currentStep == 3)
            cBinding.eldSetupStep3ActionPrevious.isEnabled = true
    }

    /**
     * Matches the chosen vehicle's SSID against the scanned ELDs and fills the step 2 ELD list.
     * When there is a match or exactly one entry, ssidChosen preselects it. Otherwise ssidForm
     * stays null until the user taps an entry.
     */
    private fun confirmVIN2() {

        // Sorted by strength from high to low, so strengths 90 and 60 are listed as 90 then 60.
        // Every old selection is then cleared.
        if (ssidList.size > 1) ssidList.sortByDescending { it.strength }

       for (ssidForm in ssidList) {
            ssidForm.selected = false
        }

        this.ssidForm = null
        // Stays true unless the vehicle's configured SSID is among the ELDs in range
        var chooseOne = true

        // A vehicle with no SSID is treated as having no vehicle.
        if (vehicle?.ssid.isNullOrEmpty()) {
            vehicle = null
            chooseOne = true
        } else {

            for (i in ssidList.indices) {
                val aForm = ssidList[i]
                if (vehicle!!.ssid == aForm.ssid) {
                    this.ssidForm = aForm
                    ssidList[i].selected = true
                    chooseOne = false
                    break
                }
            }
        }

        cBinding.eldSetupStep2SsidGroup.visibility = View.VISIBLE

        val eldSetupStep2SsidList = cBinding.eldSetupStep2SsidList

        // The index of the matched entry, or 0 when none matched. The 0 is used when the list has
        // exactly one entry.
        var selectedIndex = 0
        val tempSSIDList = ArrayList<SSIDAdapter.SSIDForm>()
        tempSSIDList.addAll(ssidList)

        for (i in tempSSIDList.indices) {
            if (tempSSIDList[i].selected) {
                selectedIndex = i
                break
            }
        }

        eldSetupStep2SsidList.setOnItemClickListener { aListView, _, position, _ ->
            ssidChosen(aListView.adapter as SSIDAdapter, position)
        }

        if (!chooseOne) {
            cBinding.eldSetupStep2ActionNext.isEnabled = true
            cBinding.eldSetupStep2ActionPrevious.isEnabled = true
        }

        cBinding.eldSetupStep2VinSsidStatus.visibility = View.VISIBLE

        var text: String

        // The message depends on the case. No vehicle asks the user to choose an ELD. Several ELDs
        // with no match lists the options. A match, or a single ELD, says the ELD was picked from
        // the vehicle. An empty list clears the text.
        if (vehicle == null) {
            text = "No ELD configured to the vehicle.Please choose one from the list below."
        } else if (tempSSIDList.size > 1) {
            text = if (chooseOne)
                "ELD configured to the vehicle is not available in the ELDs in range. Please do any of the following to proceed:\n\t> Choose an ELD from the below List.\n\t> Choose a different Vehicle in the above list.\n\t> Rescan the ELDs to start again."
            else
                "ELD pinpointed from the vehicle is chosen below."
        } else if (tempSSIDList.size == 1) {
            text = "ELD pinpointed from the vehicle is chosen below."
        }
        else {
            text = ""
        }

        cBinding.eldSetupStep2VinSsidStatus.text = text

        // Both buttons are disabled here, which overrides the enabling above. Only ssidChosen
        // below enables them again.
        cBinding.eldSetupStep2ActionNext.isEnabled = false
        cBinding.eldSetupStep2ActionPrevious.isEnabled = false

        var ssidListAdapter = eldSetupStep2SsidList.adapter as SSIDAdapter?

        if (ssidListAdapter == null)
            ssidListAdapter = SSIDAdapter(this, tempSSIDList)

        // Several ELDs with no match leave nothing selected, so a tap is required. Otherwise the
        // entry at selectedIndex is chosen; for example, one ELD with no match picks index 0.
        if (tempSSIDList.size != 1 && chooseOne) {
            for (i in tempSSIDList.indices) {
                tempSSIDList[i].selected = false
            }
        } else {
            ssidChosen(ssidListAdapter, selectedIndex)
        }

        if (eldSetupStep2SsidList.adapter == null)
            eldSetupStep2SsidList.adapter = ssidListAdapter
        else
            ssidListAdapter.refreshList(tempSSIDList)

        // The height is 40dp per row plus 8dp.
        val height = Calculation.dpToPx(resources, 40f) * eldSetupStep2SsidList.adapter.count + Calculation.dpToPx(resources, 8f)
        eldSetupStep2SsidList.layoutParams.height = height.toInt()
    }

    /**
     * The adapter marks the row and returns its form, which becomes ssidForm. Both step 2 buttons
     * are then enabled.
     */
    private fun ssidChosen(aAdapter: SSIDAdapter, position: Int) {
        this.ssidForm = aAdapter.setSelected(position)
        cBinding.eldSetupStep2ActionNext.isEnabled = true
        cBinding.eldSetupStep2ActionPrevious.isEnabled = true
    }

    /**
     * Runs the step 1 to 2 switch again from step 2. This rewrites the type summary and restarts
     * the scan, and the callback that is still held is reused and added again.
     */
    fun retryELDConnection(view: View) {
        this.showContent(1, 2)
    }

    /**
     * Public static flags. setupRunning is true while the activity exists, and stopAtFind is true
     * on step 2 and false on step 3.
     */
    companion object {
        /**
         * Variables used across the activity
         */
        @JvmStatic
        var setupRunning = false
        @JvmStatic
        var stopAtFind = true
    }

}
