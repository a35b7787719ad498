/*
 * Runs a live diagnostic screen for the ELD connection. A one-second Timer task reads the raw
 * stream lines, the parsed StreamData, buffer counters, the timeout and the phone location from
 * appController, and writes them into views on the main thread. Cache analysis progress arrives
 * through two callback objects registered with CacheAnalyser and CacheRecordHandler; they share
 * counters that updateLogText formats. onResume starts the timer and attaches the callbacks and
 * the SSID listener, onPause detaches them, and onDestroy stops the timer. Most public methods
 * take the clicked View and then set a request flag on obdController, call an obdController action
 * or write a line into the shared list adapter.
 */
package com.zenvirio.trucktax.eld.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.Format
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect
import com.zenvirio.trucktax.eld.db.eld.handler.CacheRecordHandler
import com.zenvirio.trucktax.eld.db.eld.table.CacheRecords
import com.zenvirio.trucktax.eld.obd.StreamData
import com.zenvirio.trucktax.eld.obd.cacheData.CacheAnalyser
import com.zenvirio.trucktax.eld.service.DebugApi

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * appController, setCurrentActivity and connectToELD are not declared here, so they come from the
 * BaseFullActivity hierarchy.
 */
class DebugReportActivity : BaseFullActivity() {

    /**
     * Used as the class prefix in every enter and exit log line.
     */
    private val className = "DebugReportActivity"
    /**
     * setRules creates the task and the timer, and stopStream cancels them; setRules replaces both
     * on every resume.
     */
    private var task: TimerTask? = null
    private var timer: Timer? = null
    /**
     * Created once, in the first setRules, and bound to the debug_report_stream list. It is null
     * until then, so callbacks use ?. on it, while the click handlers rely on onResume having
     * already run.
     */
    private var adapter: ArrayAdapter<String>? = null

    /**
     * The three counters are written only inside runOnUiThread blocks. cacheTotal also serves as
     * the denominator for the analysis percentage in onUpdate.
     */
    private var cacheTotal: Long = 0
    private var unidentifiedAnalyzed = 0
    private var cacheDeletedCount = 0
    /**
     * Receives cache save and delete events. A save replaces the total and restarts the deleted
     * count from zero, so the log text always describes the latest batch.
     */
    private val cacheCallback: CacheRecordHandler.CacheCallback = object : CacheRecordHandler.CacheCallback { // Cache
        override fun onSave(count: Long) {
            runOnUiThread {
                cacheTotal = count
                cacheDeletedCount = 0
                val progressBar: ProgressBar? = findViewById(R.id.unidentified_analysis_progress)
                // The bar spins while a non-zero total is waiting to be analysed; the first
                // onUpdate switches it to determinate.
                progressBar?.isIndeterminate = cacheTotal > 0
                updateLogText()
            }
        }

        // Each delete event adds one to the count shown by updateLogText.
        override fun onDelete() {
            runOnUiThread {
                cacheDeletedCount++
                updateLogText()
            }
        }
    }

    /**
     * Reports the progress of the unidentified-record analysis. Log calls run on the caller's
     * thread, and every view change is posted to the main thread.
     */
    private val cacheAnalysisCallback: CacheAnalyser.CacheCallback =
        object : CacheAnalyser.CacheCallback {
            override fun inProgress(started: Boolean) {
                val currentMethod: String =
                    Thread.currentThread().stackTrace[2].methodName
                Log.i(Constants.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + currentMethod)
                runOnUiThread {
                    val button: Button? = findViewById(R.id.debug_report_ul_start)
                    // The start button stays disabled while an analysis runs.
                    // startUnidentifiedAnalysis also checks CacheAnalyser.inProgress before
                    // launching another one.
                    button?.isEnabled = !started
                    adapter?.add("Cache analysis in progress: $started")
                }
                Log.i(Constants.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + currentMethod)
            }

            override fun onUpdate(count: Int) {
                runOnUiThread {
                    Log.d(Common.LOG_TAG, "UnAnalysis: $count - $cacheTotal")
                    // Stays 0 when no total is known, which avoids a division by zero. Example:
                    // count 250 with cacheTotal 1000 gives 25.0, so the bar shows 25 and the label
                    // shows the formatted percent.
                    var percent: Number = 0
                    if (cacheTotal > 0) {
                        // count * 100.0 is a Double, so a large count cannot overflow an Int here.
                        percent = (count * 100.0 / cacheTotal)
                    }
                    val progressBar: ProgressBar? = findViewById(R.id.unidentified_analysis_progress)
                    progressBar?.isIndeterminate = false
                    progressBar?.progress = percent.toInt()
                    val logProgress: TextView? =
                        findViewById(R.id.unidentified_log_percent)
                    val log = resources.getString(R.string.percent)
                    logProgress?.text = String.format(log, Format.defaultDecimal.format(percent))
                }
            }

            // Each newly found unidentified record adds one to the analysed count in the log text.
            override fun newUnidentified() {
                runOnUiThread {
                    ++unidentifiedAnalyzed
                    updateLogText()
                }
            }

            // Appends the record's string form to the list so each step of the analysis can be
            // followed live.
            override fun analyzing(record: CacheRecords) {
                val currentMethod: String =
                    Thread.currentThread().stackTrace[2].methodName
                Log.i(Constants.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + currentMethod)
                runOnUiThread {
                    adapter?.add("Analyzing: $record")
                }
                Log.i(Constants.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + currentMethod)
            }
        }

    /**
     * Fills the cache_analysis_log resource with total, deleted and analysed counts, in that
     * order. The order must match the resource's placeholders. Callers invoke it only from
     * main-thread blocks.
     */
    private fun updateLogText() {
        val logText: TextView? = findViewById(R.id.unidentified_log_text)
        val text = resources.getString(R.string.cache_analysis_log)
        logText?.text = String.format(
            text,
            cacheTotal,
            cacheDeletedCount,
            unidentifiedAnalyzed
        )
    }

    /**
     * setContentView must run before createViews. Without it every findViewById returns null and
     * the ?. calls would silently change nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentMethod: String = Thread.currentThread().stackTrace[2].methodName
        Log.d(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + currentMethod)
        setContentView(R.layout.activity_debug_report)
        setCurrentActivity(this@DebugReportActivity)

        createViews()
        Log.d(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + currentMethod)
    }

    /**
     * Sets the starting view state: the raw stream list is shown and the show_stream section is
     * hidden. Two switches then toggle each of them independently.
     */
    private fun createViews() {
        val currentMethod: String = Thread.currentThread().stackTrace[2].methodName
        Log.d(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + currentMethod)
        val toggleView: SwitchCompat? = findViewById(R.id.debug_report_toggle_view)
        toggleView?.setOnCheckedChangeListener { _, isChecked ->
            val streamView: ListView? = findViewById(R.id.debug_report_stream)
            streamView?.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        val toggleGridView: SwitchCompat? = findViewById(R.id.debug_report_toggle_grid_view)
        toggleGridView?.setOnCheckedChangeListener { _, isChecked ->
            val showStream: View? = findViewById(R.id.show_stream)
            showStream?.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        val showStream = findViewById<View?>(R.id.show_stream)
        showStream?.visibility = View.GONE
        val streamView: ListView? = findViewById(R.id.debug_report_stream)
        streamView?.visibility = View.VISIBLE

        val disconnectButton: Button? = findViewById(R.id.debug_report_disconnect)
        // Disconnect starts enabled only when ssidStatus is 3, one of the values for which
        // ssidStatusCallBack also enables it.
        disconnectButton?.isEnabled = appController.ssidStatus == 3
        Log.d(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + currentMethod)
    }

    /**
     * setRules runs before addCallbacks, so the adapter exists before the callbacks that append to
     * it are registered.
     */
    override fun onResume() {
        val currentMethod: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.d(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + currentMethod)
        super.onResume()
        setRules()
        addCallbacks()
        Log.d(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + currentMethod)
    }

    /**
     * Only the listeners are detached here, so the analysers and the SSID status stop updating
     * this screen while it is paused.
     */
    override fun onPause() {
        super.onPause()
        val currentMethod: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.d(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + currentMethod)
        removeCallbacks()
        Log.d(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + currentMethod)
    }


    /**
     * Registers the same field instances that removeCallbacks later passes, so each removal
     * matches its registration.
     */
    private fun addCallbacks() {
        val currentMethod: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.d(Constants.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + currentMethod)
        CacheAnalyser.addCallback(cacheAnalysisCallback)
        CacheRecordHandler.addCallback(cacheCallback)
        appController.addSSIDCallBack(ssidStatusCallBack)
        Log.d(Constants.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + currentMethod)
    }

    private fun removeCallbacks() {
        val currentMethod: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.d(Constants.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + currentMethod)
        CacheAnalyser.removeCallback(cacheAnalysisCallback)
        CacheRecordHandler.removeCallback(cacheCallback)
        appController.removeCallBack(ssidStatusCallBack)
        Log.d(Constants.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + currentMethod)
    }


    /**
     * First disables all four buttons, then enables some of them by status. With 3 or 6,
     * disconnect, firmware check and debug are enabled. With 0 or 9, only connect is enabled. With
     * any other status all four stay disabled; for example, status 6 leaves connect off.
     */
    private val ssidStatusCallBack = AppController.SSIDCallback { status: Int, _: String? ->
        val disconnectButton: Button? = findViewById(R.id.debug_report_disconnect)
        disconnectButton?.isEnabled = false
        val button: Button? = findViewById(R.id.debug_report_connect)
        button?.isEnabled = false
        val firmwareButton: Button? = findViewById(R.id.debug_report_firmware_chk)
        firmwareButton?.isEnabled = false
        val debugButton: Button? = findViewById(R.id.debug_report_debug)
        debugButton?.isEnabled = false

        when (status) {
            3, 6 -> {
                disconnectButton?.isEnabled = true
                firmwareButton?.isEnabled = true
                debugButton?.isEnabled = true
            }

            0, 9 -> {
                firmwareButton?.isEnabled = false
                debugButton?.isEnabled = false
                button?.isEnabled = true
            }
        }
    }

    /**
     * Runs on every resume. It rechecks auto-scroll, builds the adapter only once so the list
     * keeps its lines across resumes, and replaces the polling timer.
     */
    private fun setRules() {
        val currentMethod: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.d(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + currentMethod)

        val autoScroll: CheckBox? = findViewById(R.id.debug_report_auto_scroll)
        autoScroll?.isChecked = true
        if (adapter == null) {
            adapter = ArrayAdapter(this, R.layout.spinner_log_text)
            val streamView: ListView? = findViewById(R.id.debug_report_stream)
            streamView?.adapter = adapter
        }
        // Each tick refreshes the intermediate bar, then posts the stream and buffer refresh to
        // the main handler if a raw stream exists, then updates the timeout and firmware button,
        // and finally the device location.
        task = object : TimerTask() {
            @SuppressLint("StringFormatMatches")
            override fun run() {
                updateIntermediateData()
                if (appController.obdController?.rawStream != null) {
                    val mainHandler = appController.handler
                    val myRunnable = Runnable {
                        // The list size is taken before the new lines are appended, so the list
                        // scrolls only when the tick actually added lines.
                        val count = adapter?.count ?: 0
                        if (adapter != null && appController.obdController?.rawStream != null) {
                            // The pending raw lines are copied into the list and then cleared by
                            // resetArray. Each line is therefore shown once, and the next tick
                            // sees only lines that arrived after this one.
                            adapter?.addAll(appController.obdController!!.rawStream!!)
                            resetArray()
                            adapter?.notifyDataSetChanged()
                        }
                        val autoScrollCheck: CheckBox? = findViewById(R.id.debug_report_auto_scroll)
                        if (autoScrollCheck != null) {
                            if (autoScrollCheck.isChecked) {
                                if (count != (adapter?.count ?: 0)) {
                                    val streamList: ListView =
                                        findViewById(R.id.debug_report_stream)
                                    // Scrolls to the last row after growth, as long as the
                                    // auto-scroll box is ticked; unticking it keeps the current
                                    // position.
                                    streamList.smoothScrollToPosition(adapter!!.count - 1)
                                }
                            }
                        }
                        val obdData: StreamData? =
                            appController.obdController?.streamBean
                        // Runs in the same posted runnable as the list update, so the grid, the
                        // buffer counters and the list refresh together.
                        showStream(obdData)
                        val bufferSeq: String? = appController.obdController?.getBufferSeq()
                        showBuffer(bufferSeq)
                        findViewById<TextView?>(R.id.debug_report_api_version)?.visibility =
                            View.GONE
                    }
                    mainHandler.post(myRunnable)
                }
                runOnUiThread {
                    val timeout: TextView? = findViewById(R.id.debug_report_timeout)
                    timeout?.text = getString(
                        R.string.timeout_debug,
                        appController.obdController?.getTimeOut().toString()
                    )
                    val firmwareButton: Button? = findViewById(R.id.debug_report_firmware)
                    // Rechecked every second, so the firmware button follows
                    // Configurations.flashAvailable without a separate listener.
                    firmwareButton?.isEnabled = Configurations.flashAvailable
                }
                showLocation()
            }
        }
        timer?.cancel()
        timer = Timer()
        // Runs the task immediately and then every 1000 ms on the Timer's own background thread,
        // so every view update inside the task has to be routed to the main thread through
        // runOnUiThread or the handler. setRules runs on every onResume and creates a new Timer
        // each time. onPause does not cancel it, but any earlier Timer is cancelled here first.
        timer!!.schedule(task, 0, 1000)
        Log.d(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + currentMethod)
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun updateIntermediateData() = runOnUiThread {
        val directive = Constants.INTERMEDIATE_INTERVAL
        val pendingSend = appController.applicationCounter.intermediateCount * 1000L
        val submittedTime = if (pendingSend > directive) directive else pendingSend
        val percent = submittedTime * 100.0 / directive
        findViewById<ProgressBar?>(R.id.intermediate_progress)?.progress = percent.toInt()
        var logProgress: TextView? = findViewById(R.id.intermediate_log_percent)
        logProgress?.text = String.format(
            getString(R.string.percent), Format.zeroDigitWholeNumber.format(percent)
        )
        // The label shows the full interval's duration, a dash, and the capped elapsed duration.
        val logTimer = Calculation.getDuration(
            directive,
            null,
            true,
            true,
            true
        ) + "-" + Calculation.getDuration(submittedTime)
        logProgress = findViewById(R.id.intermediate_log_text)
        logProgress?.text = logTimer
    }

    /**
     * stopStream(null) cancels the timer and its task, because onPause leaves them running; the
     * pending raw stream is then cleared.
     */
    override fun onDestroy() {
        val currentMethod: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.d(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + currentMethod)
        super.onDestroy()
        stopStream(null)
        resetArray()
        Log.d(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + currentMethod)
    }

    /**
     * Registers this screen as the current activity again when it returns from being stopped.
     */
    override fun onRestart() {
        val currentMethod: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.d(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + currentMethod)
        super.onRestart()
        setCurrentActivity(this@DebugReportActivity)
        Log.d(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + currentMethod)
    }

    /**
     * Sets reqDebug on obdController and notes the request in the list. The list line is added
     * even when obdController is null.
     */
    fun reqDebug(view: View) {
        val currentMethod: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.d(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + className + " - " + currentMethod + view.id
        )
        appController.obdController?.reqDebug = true
        adapter!!.add("Debug Requested")
        adapter!!.notifyDataSetChanged()
        Log.d(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + currentMethod)
    }

    /**
     * Same pattern as reqDebug, but it sets the rstInfo flag.
     */
    fun reqRst(view: View) {
        val currentMethod: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.d(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + className + " - " + currentMethod + view.id
        )
        appController.obdController?.rstInfo = true
        adapter!!.add("RstInfo Requested")
        adapter!!.notifyDataSetChanged()
        Log.d(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + currentMethod)
    }

    /**
     * Adds the "sent" line before the call, then passes the adapter itself to sendSeparateDebug.
     */
    fun sendData(view: View) {
        val currentMethod: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.d(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + className + " - " + currentMethod + view.id
        )
        val debugApi = DebugApi(appController)
        adapter!!.add("Debug Data Sent")
        adapter!!.notifyDataSetChanged()
        debugApi.sendSeparateDebug(adapter)
        Log.d(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + currentMethod)
    }

    /**
     * The analysis runs on GlobalScope, so it is not bound to this activity and continues after
     * the screen closes. No new run starts while one is in progress, but the "started" line is
     * added either way.
     */
    fun startUnidentifiedAnalysis(view: View) {
        val currentMethod: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.d(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + className + " - " + currentMethod + view.id
        )
        if (!CacheAnalyser.inProgress) {
            GlobalScope.launch { CacheAnalyser.analyse(appController) }
        }
        adapter?.add("Cache Analysis Started.")
        Log.d(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + currentMethod)
    }

    /**
     * Clears only the list lines. The cache counters and the progress bars keep their values.
     */
    fun clear(view: View) {
        val currentMethod: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.d(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + className + " - " + currentMethod + view.id
        )
        adapter!!.clear()
        adapter!!.notifyDataSetChanged()
        Log.d(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + currentMethod)
    }

    fun disconnect(view: View) {
        val currentMethod: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.d(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + className + " - " + currentMethod + view.id
        )
        // The clicked button is disabled at once. Later states come from ssidStatusCallBack.
        view.isEnabled = false
        appController.obdController?.disconnectELD()
        Log.d(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + currentMethod)

    }

    /**
     * The View is nullable so onDestroy can call this with null. It purges and cancels the timer,
     * cancels the task and clears the raw stream. Nothing happens if no timer was ever created,
     * and the next setRules builds a new one.
     */
    fun stopStream(view: View?) {
        val currentMethod: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.d(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + className + " - " + currentMethod + view?.id
        )
        timer?.run {
            purge()
            cancel()
            task!!.cancel()
            resetArray()
        }
        Log.d(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + currentMethod)
    }

    /**
     * Drops the raw lines already held by obdController, so the same lines are not appended to the
     * list twice.
     */
    private fun resetArray() {
        appController.obdController?.clearRawStream()
    }

    /**
     * Fills the grid only while obdController reports streaming. Without StreamData, only latitude
     * and longitude are filled from FusedLatLongConnect, with "-" shown as "X", and the other
     * fields keep their last values. Null string fields are shown as empty text.
     */
    private fun showStream(stream: StreamData?) {
        val grid: LinearLayout? = findViewById(R.id.stream_grid)
        grid?.visibility = View.VISIBLE
        if (appController.obdController?.streaming == true) {
            if (stream == null) {
                findViewById<TextView?>(R.id.stream_lat)?.text =
                    if (FusedLatLongConnect.latitude == "-") "X" else FusedLatLongConnect.latitude
                findViewById<TextView?>(R.id.stream_long)?.text =
                    if (FusedLatLongConnect.longitude == "-") "X" else FusedLatLongConnect.longitude
            } else {
                findViewById<TextView?>(R.id.stream_eng_stat)?.text =
                    stream.engineStatus.toString()
                findViewById<TextView?>(R.id.stream_vin)?.text = stream.vin ?: ""
                findViewById<TextView?>(R.id.stream_rpm)?.text = stream.rpm.toString()
                findViewById<TextView?>(R.id.stream_speed)?.text = stream.speed.toString()
                findViewById<TextView?>(R.id.stream_odometer)?.text =
                    stream.odometer.toString()
                findViewById<TextView?>(R.id.stream_trip_distance)?.text =
                    stream.tripDistance.toString()
                findViewById<TextView?>(R.id.stream_eng_hours)?.text =
                    stream.engineHours.toString()
                findViewById<TextView?>(R.id.stream_trip_time)?.text =
                    stream.tripTime.toString()
                findViewById<TextView?>(R.id.stream_voltage)?.text = stream.volt ?: ""
                findViewById<TextView?>(R.id.stream_date)?.text = stream.utcDate ?: ""
                findViewById<TextView?>(R.id.stream_time)?.text = stream.utcTime ?: ""
                findViewById<TextView?>(R.id.stream_lat)?.text = stream.latitude ?: ""
                findViewById<TextView?>(R.id.stream_long)?.text = stream.longitude ?: ""
                findViewById<TextView?>(R.id.stream_gps_speed)?.text =
                    stream.gpsSpeed.toString()
                findViewById<TextView?>(R.id.stream_degree)?.text =
                    stream.gpsHeading.toString()
                findViewById<TextView?>(R.id.stream_num_stat)?.text =
                    stream.gpsStat.toString()
                findViewById<TextView?>(R.id.stream_altitude)?.text =
                    stream.gpsAltitude.toString()
                findViewById<TextView?>(R.id.stream_drop)?.text = stream.gpsDOP.toString()
                findViewById<TextView?>(R.id.stream_seq)?.text = stream.sequence.toString()
                findViewById<TextView?>(R.id.stream_version)?.text = stream.firmware ?: ""
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showBuffer(bufferSeq: String?) {
        if (bufferSeq != null) {
            val logTag = "Buffer T:"
            if (Configurations.SHOW_LOGCAT_STREAM) {
                Log.d(Common.LOG_TAG, "$logTag$bufferSeq:")
            }
            val buffData = bufferSeq.split(",".toRegex()).dropLastWhile {
                it.isEmpty()
            }.toTypedArray()
            if (buffData.size == 4) {
                findViewById<TextView?>(R.id.stream_buffer_delete)?.text = buffData[0]
                findViewById<TextView?>(R.id.stream_buffer_current)?.text = buffData[1]
                findViewById<TextView?>(R.id.stream_buffer_total)?.text = buffData[2]
                findViewById<TextView?>(R.id.stream_buffer_remaining)?.text = buffData[3]
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private fun showLocation() = runOnUiThread {
        findViewById<TextView?>(R.id.device_speed)?.text =
            if (FusedLatLongConnect.hasSpeed) FusedLatLongConnect.speed.toString() else "-"
        findViewById<TextView?>(R.id.device_speed)?.setTextColor(
            Common.getColorFromAttr(
                this@DebugReportActivity,
                when (appController.obdController?.speedType) {
                    "Mobile" -> R.attr.validationSuccessTextColor
                    "ELD" -> R.attr.graphWarningColor
                    "GPS" -> R.attr.graphInfoColor
                    else -> R.attr.colorError
                }
            )
        )
        findViewById<TextView?>(R.id.device_accuracy)?.text =
            if (FusedLatLongConnect.hasSpeedAccuracy)
                FusedLatLongConnect.speedAccuracy.toString() else "-"
        findViewById<TextView?>(R.id.device_latitude)?.text =
            FusedLatLongConnect.latitude2.toString()
        findViewById<TextView?>(R.id.device_longitude)?.text =
            FusedLatLongConnect.longitude2.toString()
    }

    /**
     * Adds only the enter and exit log lines around the base class's connect behaviour.
     */
    override fun connectToELD(view: View?) {
        val currentMethod: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.d(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + currentMethod)
        super.connectToELD(view)
        Log.d(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + currentMethod)
    }

    fun firmwareUpdateCheck(view: View) {
        val currentMethod: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.d(
            Common.LOG_TAG,
            Constants.LOG_ENTER + className + " - " + currentMethod + view.id
        )
        // Configurations.flashBle is set to true before checkFirmwareUpdate is called.
        Configurations.flashBle = (true)
        appController.obdController?.checkFirmwareUpdate()
        Log.d(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + currentMethod)
    }

    fun firmwareUpdate(view: View) {
        val currentMethod: String =
            Thread.currentThread().stackTrace[2].methodName
        Log.d(
            Common.LOG_TAG,
            Constants.LOG_ENTER + className + " - " + currentMethod + view.id
        )
        // Starts the firmware update through obdController; nothing happens when obdController is
        // null.
        appController.obdController?.updateFirmware()
        Log.d(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + currentMethod)
    }

    /**
     * Raises the tapped view by 2 dp and lowers it again after 5000 ms through the app handler. A
     * repeated tap posts another reset.
     */
    fun showText(view: View) {
        view.elevation = Calculation.dpToPx(this.resources, 2.toFloat())
        appController.handler.postDelayed(
            {
                view.elevation = 0.toFloat()
            }, 5000L
        )
    }
}
