/*
 * Shows unidentified-driving events as a chart and a list, one day at a time, within a window of
 * at most weekDays days that ends on the day of the last duty log. getEventList loads the records
 * on a background thread and feeds them to the activity's ViolationController as separator-joined
 * strings. It then fixes the minDate..maxDate window and draws the newest day on the UI thread.
 * The four arrow buttons wired in setRules call showChart, which moves currentDate and position
 * and toggles the arrows; updateChart then redraws the chart and passes its series to the list
 * through updateEventList. initiateVariables must run before getEventList, because it sets the
 * rule's weekDays that the window is clamped to.
 */
package com.zenvirio.trucktax.eld.activity.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.content.Context
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.zenvirio.eld.violation.DutyLogList
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.BaseFullActivity
import com.zenvirio.trucktax.eld.activity.DashboardActivity
import com.zenvirio.trucktax.eld.activity.UnidentifiedLogActivity
import com.zenvirio.trucktax.eld.adapters.UnidentifiedEventAdapter
import com.zenvirio.trucktax.eld.bean.EventLogs
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.CommonKt
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.customResources.chart.StyledXyChartView
import com.zenvirio.trucktax.eld.dbHelper.UnidentifiedHandler
import com.zenvirio.trucktax.eld.form.FleetForm
import com.zenvirio.trucktax.violation.common.ConfigData
import com.zenvirio.trucktax.violation2.ViolationController

import java.sql.Timestamp
import java.util.ArrayList
import java.util.Calendar

import kotlin.jvm.JvmStatic

class UnidentifiedLogFragment : Fragment() {

    private var appController: AppController? = null
    private var mActivity: UnidentifiedLogActivity? = null
    val className: String = this.javaClass.simpleName
    private var parentView: View? = null
    var vinList: ArrayList<FleetForm> = ArrayList()
    /**
     * Records from UnidentifiedHandler, assigned on the worker thread in getEventList and read by
     * updateEventList to find the shown day's records and colour the header.
     */
    private lateinit var eventList: ArrayList<EventLogs>
    private var vin = ""
    /**
     * Start of the day on screen; showChart moves it and updateChart reads it for the chart range
     * and header date.
     */
    private lateinit var currentDate: Calendar
    /**
     * Start of the newest selectable day; minDate below is the start of the oldest.
     */
    private var maxDate = 0L
    private var minDate = 0L
    /**
     * Counts days back from maxDate: 0 is the newest day and weekDays - 1 the oldest; showChart
     * uses it to decide which arrows show.
     */
    private var position = 0
    /**
     * Days the window may span; taken from the rule and lowered in getEventList when the records
     * cover fewer days.
     */
    private var weekDays = 7

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        super.onCreate(savedInstanceState)
        initiateVariables()
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.fragment_unidentified_log, container, false)
        getEventList()
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        return parentView
    }

    override fun onStart() {
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        super.onStart()
        setRules()
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared reference only when it still points at this fragment, so destroying an
        // older instance never drops a newer one held by inst.
        if (instance === this) {
            instance = null
        }
    }

    private fun initiateVariables() {
        // Runs from onCreate, so the host must be an UnidentifiedLogActivity; any other host makes
        // this cast throw.
        mActivity = activity as UnidentifiedLogActivity
        appController = mActivity?.application as AppController?
        mActivity?.violationController = ViolationController(appController!!)
        // "US-7" is the rule id used when the app controller has no rule.
        mActivity?.violationController?.setRuleDetails(appController?.vc?.rule?.ruleId ?: "US-7")
        // Must be set before onCreateView calls getEventList, which clamps the date window to this
        // count.
        weekDays = mActivity?.violationController?.getRule()?.weekDays ?: 7
    }

    private fun setRules() {
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        // Row count for the chart's hours-of-service axis: 5 when DashboardActivity.oilRig is set,
        // otherwise 4.
        val listSize = if (DashboardActivity.oilRig) 5 else 4
        parentView?.findViewById<StyledXyChartView>(R.id.unidentified_event_chart)?.setYGrid(listSize, listSize)
        parentView?.findViewById<StyledXyChartView>(R.id.unidentified_event_chart)?.setPadding(5, 5, 5, 5)
        var x = 0
        val list :ArrayList<String> = ArrayList()
        // The post-increment makes x - 1 run from 0 to listSize - 1, taking the label resource at
        // column 4 of each of the first listSize rows of Constants.dataDOS; the list is reversed
        // before drawing.
        while (x++ < listSize) {
            list.add(resources.getString(Constants.dataDOS[x - 1][4]))
        }
        list.reverse()
        parentView?.findViewById<StyledXyChartView>(R.id.unidentified_event_chart)?.drawHoursOfServiceLbl(list)
        // All four arrows share showChart, which tells them apart by view id.
        parentView?.findViewById<ConstraintLayout>(R.id.unidentified_event_group)?.findViewById<ImageView>(R.id.unidentified_event_last)?.setOnClickListener {
            showChart(it)
        }
        parentView?.findViewById<ConstraintLayout>(R.id.unidentified_event_group)?.findViewById<ImageView>(R.id.unidentified_event_previous)?.setOnClickListener {
            showChart(it)
        }
        parentView?.findViewById<ConstraintLayout>(R.id.unidentified_event_group)?.findViewById<ImageView>(R.id.unidentified_event_next)?.setOnClickListener {
            showChart(it)
        }
        parentView?.findViewById<ConstraintLayout>(R.id.unidentified_event_group)?.findViewById<ImageView>(R.id.unidentified_event_first)?.setOnClickListener {
            showChart(it)
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
    }

    fun getEventList() {
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        // The database read and recalculation run off the UI thread; the fields set here are later
        // read by click handlers on the UI thread.
        Thread {
            val methodName = Thread.currentThread().stackTrace[2].methodName + " run"
            Log.i(Common.LOG_TAG, "Entering  " + className + " - " + methodName)
            eventList = UnidentifiedHandler(appController).getRecordsForUI()
            val logList = arrayListOf<String>()
            // Each record becomes one SEPARATOR-joined line with these fields. Type, code, home
            // terminal time and event time come first. Next is a flag that is true when user does
            // not end with "D0". Then a letter: "W" for a D0 user with eventType 1, "I" for other
            // D0 users, "N" otherwise. Type and code repeat, then user, sequence id, an empty
            // field, and the home terminal time shifted by Calculation.getOffSet() as a Timestamp.
            eventList.forEach {
                logList.add(
                    "" + it.eventType + Constants.SEPARATOR + it.eventCode + Constants.SEPARATOR + it.homeTerminalTime + Constants.SEPARATOR + it.eventDateTime + Constants.SEPARATOR + !it.user.endsWith("D0") +
                            Constants.SEPARATOR + (if (it.user.endsWith("D0")) (if (it.eventType == 1) "W" else "I") else "N") + Constants.SEPARATOR + it.eventType +
                            Constants.SEPARATOR + it.eventCode + Constants.SEPARATOR + it.user + Constants.SEPARATOR + it.eventSeqId + Constants.SEPARATOR + Constants.SEPARATOR + Timestamp(it.homeTerminalTime + Calculation.getOffSet()) + ""
                )
            }
            mActivity?.violationController?.setLogList(logList)
            position = 0
            currentDate = Calendar.getInstance()
            // The newest day starts at the day of the controller's last duty log; with no tail it
            // falls back to time 0.
            currentDate.timeInMillis = Calculation.getStartOfDay(
                appController, mActivity?.violationController?.dutyLogList?.tail?.startTime ?: 0L
            )
            maxDate = currentDate.timeInMillis
            // The oldest day starts at the day of the first record's eventDateTime, or equals
            // maxDate when there are no records.
            minDate = Common.getDayStartTime(
                if (eventList.size > 0) eventList.first().eventDateTime else maxDate
            )
            // Inclusive day count. A first record 10 days before maxDate gives 10 + 1 = 11, so
            // with weekDays 7 minDate becomes maxDate - 6 days. A first record 2 days back gives
            // 3, so weekDays drops to 3 and position ranges over 0..2.
            var totalDay = ((currentDate.timeInMillis - minDate) / 86400000L).toInt()
            totalDay++
            if (totalDay > weekDays) minDate = currentDate.timeInMillis - (weekDays - 1) * 86400000L
            if (totalDay < weekDays) {
                weekDays = totalDay
            }
            currentDate.timeInMillis = minDate
            currentDate.timeInMillis = maxDate
            ConfigData.SHOW_LOGCAT_RECALCULATE = true
            ConfigData.SHOW_LOGCAT_ADD_LOG = true
            ConfigData.SHOW_LOGCAT_LOG = true
            // Recalculates from the window start to the current time before the first chart is
            // drawn on the UI thread.
            mActivity?.violationController?.recalculate(minDate, System.currentTimeMillis())
            // Starts on the newest day, so next and last are hidden. Previous shows when at least
            // two days exist and first when at least three, matching the rules in showChart.
            mActivity?.runOnUiThread {
                view?.findViewById<ImageView>(R.id.unidentified_event_previous)?.visibility = View.INVISIBLE
                view?.findViewById<ImageView>(R.id.unidentified_event_first)?.visibility = View.INVISIBLE
                if (weekDays > 1) view?.findViewById<ImageView>(R.id.unidentified_event_previous)
                    ?.visibility = View.VISIBLE
                if (weekDays > 2) view?.findViewById<ImageView>(R.id.unidentified_event_first)
                    ?.visibility = View.VISIBLE
                currentDate.timeInMillis = maxDate
                view?.findViewById<ImageView>(R.id.unidentified_event_last)?.visibility = View.INVISIBLE
                view?.findViewById<ImageView>(R.id.unidentified_event_next)?.visibility = View.INVISIBLE
                // view is null when the fragment's view is gone by the time the thread posts back;
                // then nothing is drawn.
                if (view != null) showChart(null)
            }
            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        }.start()
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
    }

    /**
     * A null view, as from getEventList, leaves position and date unchanged and only redraws the
     * current day.
     */
    private fun showChart(view: View?) {
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        if (view != null) {
            when (view.id) {
                // Jumps to the oldest day; only next and last stay visible.
                R.id.unidentified_event_first -> {
                    position = weekDays - 1
                    this.view?.findViewById<ImageView>(R.id.unidentified_event_next)?.visibility = View.VISIBLE
                    this.view?.findViewById<ImageView>(R.id.unidentified_event_last)?.visibility = View.VISIBLE
                    this.view?.findViewById<ImageView>(R.id.unidentified_event_previous)?.visibility = View.INVISIBLE
                    this.view?.findViewById<ImageView>(R.id.unidentified_event_first)?.visibility = View.INVISIBLE
                    currentDate.timeInMillis = minDate
                }
                R.id.unidentified_event_last -> {
                    position = 0
                    this.view?.findViewById<ImageView>(R.id.unidentified_event_next)?.visibility = View.INVISIBLE
                    this.view?.findViewById<ImageView>(R.id.unidentified_event_last)?.visibility = View.INVISIBLE
                    this.view?.findViewById<ImageView>(R.id.unidentified_event_previous)?.visibility = View.VISIBLE
                    this.view?.findViewById<ImageView>(R.id.unidentified_event_first)?.visibility = View.VISIBLE
                    currentDate.timeInMillis = maxDate
                }
                // Moves one day later and lowers position; passing maxDate pins to the newest day
                // with position 0. Last hides at position 1 or below and next at 0. First
                // reappears once position drops to weekDays - 3: with weekDays 7, pressing from 6
                // gives 5, still hidden, then 4, where first shows.
                R.id.unidentified_event_next -> {
                    position--
                    var next = currentDate.timeInMillis + 86400000L
                    if (next > maxDate) {
                        position = 0
                        next = maxDate
                    }
                    if (position <= 1) this.view?.findViewById<ImageView>(R.id.unidentified_event_last)?.visibility = View.INVISIBLE
                    if (position <= 0) this.view?.findViewById<ImageView>(R.id.unidentified_event_next)?.visibility = View.INVISIBLE
                    this.view?.findViewById<ImageView>(R.id.unidentified_event_previous)?.visibility = View.VISIBLE
                    if (position == weekDays - 3) this.view?.findViewById<ImageView>(R.id.unidentified_event_first)?.visibility =
                        View.VISIBLE
                    currentDate.timeInMillis = next
                }
                // Mirrors next: one day earlier and position up, clamped at minDate to weekDays -
                // 1. Previous hides at weekDays - 1 and first at weekDays - 2 or above. Last
                // reappears when position reaches 2, which is the second press from the newest
                // day.
                R.id.unidentified_event_previous -> {
                    position++
                    var previous = currentDate.timeInMillis - 86400000L
                    if (previous < minDate) {
                        position = weekDays - 1
                        previous = minDate
                    }
                    if (position >= weekDays - 1) this.view?.findViewById<ImageView>(R.id.unidentified_event_previous)?.visibility =
                        View.INVISIBLE
                    if (position >= weekDays - 2) this.view?.findViewById<ImageView>(R.id.unidentified_event_first)?.visibility =
                        View.INVISIBLE
                    this.view?.findViewById<ImageView>(R.id.unidentified_event_next)?.visibility = View.VISIBLE
                    if (position == 2) this.view?.findViewById<ImageView>(R.id.unidentified_event_last)?.visibility =
                        View.VISIBLE
                    currentDate.timeInMillis = previous
                }
            }
        }
        updateChart()
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)

    }

    /**
     * The chart spans from currentDate to one millisecond before the next day starts, in the app's
     * time zone.
     */
    private fun updateChart() {
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        val current = Calendar.getInstance(Calculation.getTimeZone(appController))
        current.timeInMillis = currentDate.timeInMillis + 86400000L - 1
        val date = Calendar.getInstance()
        // The header date uses the default calendar shifted by Calculation.getOffSet() and is
        // formatted MM-dd-yyyy.
        date.timeInMillis = currentDate.timeInMillis + Calculation.getOffSet()
        parentView?.findViewById<ConstraintLayout>(R.id.unidentified_event_group)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.unidentified_event_header_text)?.text =
            Calculation.convertDateToString(date, "MM-dd-yyyy")
        view?.findViewById<StyledXyChartView>(R.id.unidentified_event_chart)?.visibility = View.VISIBLE
        view?.findViewById<StyledXyChartView>(R.id.unidentified_event_chart)
            ?.setXGrid(currentDate.timeInMillis, current.timeInMillis)
        // The non-null assertion throws when the fragment has no view.
        val graph = view?.findViewById<StyledXyChartView>(R.id.unidentified_event_chart)!!
        // formGraphPoints plots the controller's log data on this chart, and the series it returns
        // fills the list.
        updateEventList(CommonKt.formGraphPoints(appController, graph, mActivity?.violationController?.getLogData()))

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
    }

    /**
     * Picks the header colour from records whose homeTerminalTime falls in [currentDate,
     * currentDate + 1 day). It uses unidentifiedLogColor if any such record's user ends with "D0",
     * and validationSuccessTextColor otherwise.
     */
    private fun updateEventList(series: ArrayList<DutyLogList.DutyLog> = arrayListOf()) {

        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        val list: ArrayList<EventLogs> = ArrayList()
        Log.d(Common.LOG_TAG, "MINDate: " + minDate + " MAXDate: " + maxDate)
        var isUnidentifiedExists = false
        eventList.forEach {
            if (currentDate.timeInMillis <= it.homeTerminalTime && it.homeTerminalTime < currentDate.timeInMillis + 86400000L
            ) {
                Log.d(Common.LOG_TAG, "EventDateTime: " + it.eventDateTime + " added")
                if (it.user.endsWith("D0")) {
                    isUnidentifiedExists = true
                }
                list.add(it)
            } else Log.d(Common.LOG_TAG, "EventDateTime: " + it.eventDateTime)
        }
        val listView = parentView?.findViewById<ListView>(R.id.unidentified_event_list)
        var adapter = listView?.adapter as UnidentifiedEventAdapter?
        adapter = if (adapter == null) {
            UnidentifiedEventAdapter(mActivity as BaseFullActivity, series).apply {
                callback = object : UnidentifiedEventAdapter.Callback {
                    override fun updateChart(eventForm: DutyLogList.DutyLog) {
                        this@UnidentifiedLogFragment.mActivity?.violationController?.recalculate(
                            minDate, System.currentTimeMillis(), true
                        )
                        this@UnidentifiedLogFragment.updateChart()
                    }
                }
                parentView?.findViewById<ListView>(R.id.unidentified_event_list)?.adapter = this
            }
        } else {
            adapter.updateList(series)
            adapter
        }
        adapter.notifyDataSetChanged()
        val ctx = mActivity as Context
        Common.getColorFromAttr(ctx, R.attr.validationSuccessTextColor)
        parentView?.findViewById<TextView>(R.id.unidentified_event_header_text)
            ?.setTextColor(
                if (isUnidentifiedExists)
                    Common.getColorFromAttr(ctx, R.attr.unidentifiedLogColor)
                else
                    Common.getColorFromAttr(ctx, R.attr.validationSuccessTextColor)
            )
        parentView?.findViewById<ListView>(R.id.unidentified_event_list)?.run {
            // Returns the list to its top after each day change.
            smoothScrollToPosition(0)
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
    }

    /**
     * Re-plots the chart with updateGraphPoints and hands the returned entries to the adapter's
     * updateViolationEntries. The list is left alone when no UnidentifiedEventAdapter is attached.
     */
    private fun rePlotGraph() {
        val graph = view?.findViewById<StyledXyChartView>(R.id.unidentified_event_chart)
        val eventList = CommonKt.updateGraphPoints(appController, graph)
        (parentView?.findViewById<ListView>(R.id.unidentified_event_list)?.adapter as? UnidentifiedEventAdapter)?.updateViolationEntries(
            eventList
        )
    }

    /**
     * Fades out the back arrow, removes the no-records text and forwards hide to the activity's
     * hideFAB.
     */
    private fun hideList(hide: Boolean = true) {
        showHideView(parentView?.findViewById<ImageView>(R.id.unidentified_list_back), View.INVISIBLE, View.INVISIBLE)
        parentView?.findViewById<TextView>(R.id.unidentified_no_records)?.visibility = View.GONE
        mActivity?.hideFAB(hide)
    }

    /**
     * Shows the target page first; the outgoing page is animated only when from >= VIN_LIST. When
     * from < to, the outgoing views get fade_in and the incoming ones slide_in_right; otherwise
     * slide_out_right and fade_out. Duration comes from unidentified_anim_duration or 500, and the
     * outgoing views become GONE after duration - 100 ms, e.g. 400 ms.
     */
    private fun animateTransaction(from: Int, to: Int) {
        val toHeader = getHeaderByPageIndex(to)
        if (toHeader != null) toHeader.visibility = View.VISIBLE
        val toListView = getListByPageIndex(to)
        if (toListView != null) toListView.visibility = View.VISIBLE
        if (from >= VIN_LIST) {
            val fromHeader = getHeaderByPageIndex(from)
            if (fromHeader != null) fromHeader.visibility = View.VISIBLE
            val fromListView = getListByPageIndex(from)
            if (fromListView != null) fromListView.visibility = View.VISIBLE
            val outAnim = AnimationUtils.loadAnimation(
                mActivity, if (from < to) R.anim.fade_in else R.anim.slide_out_right
            )
            outAnim?.duration =
                (mActivity?.resources?.getInteger(R.integer.unidentified_anim_duration) ?: 500).toLong()
            val inAnim = AnimationUtils.loadAnimation(
                mActivity, if (from < to) R.anim.slide_in_right else R.anim.fade_out
            )
            inAnim?.duration =
                (mActivity?.resources?.getInteger(R.integer.unidentified_anim_duration) ?: 500).toLong()
            fromHeader?.startAnimation(outAnim)
            toHeader?.startAnimation(inAnim)
            fromListView?.startAnimation(outAnim)
            toListView?.startAnimation(inAnim)
            appController?.handler?.postDelayed({
                fromHeader?.visibility = View.GONE
                fromListView?.visibility = View.GONE
            }, outAnim.duration - 100)
        }
    }

    private fun getHeaderByPageIndex(_index: Int): View? {
        var header: View? = null

        return header
    }

    /**
     * Only EVENT_LIST maps to a view; every other index gives null.
     */
    private fun getListByPageIndex(_index: Int): View? {
        var selectedView: View? = null
        when (_index) {
            EVENT_LIST -> selectedView = parentView?.findViewById(R.id.unidentified_event_list)
        }

        return selectedView
    }

    /**
     * A null view is treated as already in alternateViewState, so nothing animates when that
     * equals viewState. Showing sets the visibility at once; hiding sets it 100 ms before the
     * animation ends.
     */
    private fun showHideView(view: View?, viewState: Int, alternateViewState: Int) {
        // Only animate when the visibility actually changes
        if ((view?.visibility ?: alternateViewState) != viewState) {
            val animOut = AnimationUtils.loadAnimation(
                mActivity, if (viewState == View.VISIBLE) R.anim.fade_out else R.anim.fade_in
            )
            view?.startAnimation(animOut)
            if (viewState == View.VISIBLE) view?.visibility = viewState
            else appController?.handler?.postDelayed({
                view?.visibility = viewState
            }, animOut.duration - 100)
        }
    }

    companion object {
        private var instance: UnidentifiedLogFragment? = null
        /**
         * Lazily keeps one shared instance until it is destroyed. This check is not synchronized.
         */
        private fun getInstance(): UnidentifiedLogFragment {
            if (instance != null) return instance!!
            instance = UnidentifiedLogFragment()
            return instance!!
        }

        @JvmStatic
        val inst: UnidentifiedLogFragment
            get() = getInstance()
        /**
         * Page indexes compared in animateTransaction and mapped to views in getListByPageIndex.
         */
        const val DEFAULT_LIST = -1
        const val VIN_LIST = 1
        const val EVENT_LIST = 2
        const val CONFIRMATION_LIST = 3
    }
}
