/*
 * An adapter that shows duty log events as list rows, each headed by its start time and event
 * name. Rows of event types 1 to 7 can get a checkbox that toggles the event's analysis flag and
 * reports the event through callback. Type 1 code 4 rows also get an alter button that opens an
 * UnidentifiedDialog with a date-time picker. A positive click in that dialog inserts a new duty
 * log right after the event being changed. Type 10 rows are swapped out by updateViolationEntries,
 * which re-sorts the whole list by start time.
 */
package com.zenvirio.trucktax.eld.adapters

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.zenvirio.eld.violation.DutyLogList
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.BaseFullActivity
import com.zenvirio.trucktax.eld.activity.fragment.DateTimePickerFragment
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.Format
import com.zenvirio.trucktax.eld.common.dialog.UnidentifiedDialog
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Rows come from dataList, which is filled from eventList in init, so later changes to the
 * caller's list are not seen until updateList or updateViolationEntries runs.
 */
class UnidentifiedEventAdapter(
    val mActivity: BaseFullActivity?,
    eventList: ArrayList<DutyLogList.DutyLog>
) : BaseAdapter() {
    private val className = javaClass.simpleName
    /**
     * Casting a null activity to Context throws, so construction needs a non-null mActivity even
     * though the type allows null.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(mActivity as Context)
    /**
     * Backing list for getItem and getCount; updateList, updateViolationEntries and the dialog's
     * positive click all change it.
     */
    private val dataList = ArrayList<DutyLogList.DutyLog>()
    /**
     * Assigned in init with an English locale, so a start of 14:05 shows as "02:05 PM".
     */
    private val formatter: SimpleDateFormat
    val common: Common
    var callback: Callback? = null
    /**
     * One callback object serves every row, and it keeps only the dialog and event set last. An
     * alter click calls setDial and setDuty just before showDialog, so onPositiveClick acts on the
     * most recently opened dialog.
     */
    private var dialogCallback: UnidentifiedDialog.Callback = object : UnidentifiedDialog.Callback {
        var dialog: UnidentifiedDialog? = null
        var eventForm: DutyLogList.DutyLog? = null
        override fun onPositiveClick() {
            val methodName = Thread.currentThread().stackTrace[2].methodName
            Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - $methodName")
            val dialogW = dialog?.dialog
            // Null or -1 when no option is checked, which falls to the else branch and gives type
            // 0, code 0.
            val id = dialogW?.findViewById<RadioGroup>(R.id.unidentified_change_rg)?.checkedRadioButtonId
            // event type and event code of the chosen duty status
            val arr: Array<Int>
            // For example, the sleeper option gives type 1 and code 2, and the personal use option
            // gives type 3 and code 1.
            when (id) {
                R.id.unidentified_change_r_pu -> arr = arrayOf(3, 1)

                R.id.unidentified_change_r_of -> arr = arrayOf(1, 1)

                R.id.unidentified_change_r_sb -> arr = arrayOf(1, 2)

                else -> arr = arrayOf(0, 0)
            }
            val eventName = Common.getEvent(arr[0], arr[1])
            // The dialog shows minutes only, so ":00" is added to fill the seconds field of the
            // parse pattern.
            val calendar =
                Calculation.convertStringToDate(
                    null,
                    "${dialogW?.findViewById<TextView>(R.id.unidentified_change_at)?.text}:00",
                    "MM/dd/yyyy HH:mm:ss"
                )
            calendar.timeInMillis = calendar.timeInMillis
            val recordStatus =
                dialogW?.findViewById<TextView>(R.id.ud_rec_status_sel)?.text
            Log.d(Common.LOG_TAG, "Event Chosen : $eventName")
            // The edited event's extras must hold at least six entries, since set on index 5
            // throws otherwise. Name, time in millis and record status are joined with SEPARATOR.
            eventForm?.extras?.set(
                5, "$eventName" + Constants.SEPARATOR +
                        calendar.timeInMillis + Constants.SEPARATOR + recordStatus
            )
            // The time is passed twice, the second time minus the offset that the event's own
            // dutyLogList gives for it; the !! throws if the event or its list is null.
            val driverLog = eventForm?.dutyLogList?.appendDutyLog(
                arr[0], arr[1], calendar.timeInMillis,
                calendar.timeInMillis - eventForm!!.dutyLogList!!.getOffSet(calendar.timeInMillis),
                false, ArrayList()
            )
            if (driverLog != null) {
                // indexOf uses equality. If the event is not in the list it returns -1, and the
                // new log goes to the front.
                val position = dataList.indexOf(eventForm!!)
                dataList.add(position + 1, driverLog)
                // extras[3] is copied from the edited event, so the new row passes the same
                // endsWith("D0") test in getView as its source.
                driverLog.extras = arrayListOf(
                    "W", arr[0].toString(),
                    arr[1].toString(), eventForm!!.extras[3],
                    "0", Timestamp(calendar.timeInMillis).toString(),
                    eventForm!!.extras[4], calendar.timeInMillis.toString()
                )
                notifyDataSetChanged()
            }
            Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - $methodName")
        }

        override fun onNegativeClick() {
            val methodName = Thread.currentThread().stackTrace[2].methodName
            Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - $methodName")
            Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - $methodName")
        }

        override fun setDial(dialog: UnidentifiedDialog) {
            this.dialog = dialog
        }

        override fun setDuty(dutyLog: DutyLogList.DutyLog) {
            this.eventForm = dutyLog
        }
    }

    /**
     * Reuses convertView when one is given. Events with a start time of zero or less have no
     * calendar, and their header shows "NA".
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_LIFECYCLE_ENTER} $className - $methodName $position")
        val row = convertView ?: inflater.inflate(R.layout.unidentified_log_row, parent, false)
        val eventForm = getItem(position)
        val cal: Calendar? = if (eventForm.startTime > 0) Calendar.getInstance() else null
        // The shown time is startTime plus Calculation.getOffSet(), the same offset used later to
        // check a picked time.
        cal?.timeInMillis = eventForm.startTime + Calculation.getOffSet()
        val extras = eventForm.extras
        Log.d(
            Common.LOG_TAG,
            "Extras: View: " + Integer.toHexString(eventForm.hashCode()) + "|" + eventForm
        )
        val header = row.findViewById<TextView>(R.id.ul_header)
        val date = if (cal != null) formatter.format(cal.time) else "NA"
        header?.text = mActivity?.getString(
            R.string.unidentified_log_event,
            date, Common.getEvent(eventForm.eventType.toString(), eventForm.eventCode.toString())
        )
        // Rows are recycled, so the checkbox and alter button are hidden by default and made visible
        // again only for selectable rows.
        row.findViewById<CheckBox>(R.id.ul_checkbox)?.visibility = View.INVISIBLE
        row.findViewById<ImageView>(R.id.ul_alter)?.visibility = View.INVISIBLE
        header?.setOnClickListener(null)

        val eventType = eventForm.eventType
        // Only types 1 to 7 can get the checkbox and alter controls. Type 10 gets the error
        // background, and other types keep both controls hidden.
        if (eventType >= 1 && eventType <= 7) {
            Log.d(Constants.LOG_TAG, "Extras: $extras")
            // position > 0 keeps the first row from ever being selectable.
            if (extras[3].endsWith("D0") && position > 0) {
                row.findViewById<CheckBox>(R.id.ul_checkbox)?.visibility = View.VISIBLE
                // Tapping the header clicks the checkbox, so its listener runs for both.
                row.findViewById<TextView>(R.id.ul_header)?.setOnClickListener {
                    val cview = row.findViewById<CheckBox>(R.id.ul_checkbox)
                    cview?.performClick()
                }
                // Recycled rows must show this event's flag, not the previous row's.
                row.findViewById<CheckBox>(R.id.ul_checkbox)?.isChecked = eventForm.isAnalyze
                row.findViewById<CheckBox>(R.id.ul_checkbox)?.setOnClickListener {
                    Log.d(
                        Common.LOG_TAG,
                        "Extras: Analyze: " + eventForm.isAnalyze
                    )
                    // Flips the flag before notifying, so updateChart sees the new value.
                    eventForm.updateAnalysis(!eventForm.isAnalyze)
                    Log.d(
                        Common.LOG_TAG,
                        "Extras: Analyze: " + eventForm.isAnalyze
                    )
                    callback?.updateChart(eventForm)
                }
                row.findViewById<ImageView>(R.id.ul_alter)?.visibility =
                    if (eventForm.eventType == 1 && eventForm.eventCode == 4) View.VISIBLE else View.INVISIBLE
                row.findViewById<ImageView>(R.id.ul_alter)?.setOnClickListener {
                    // A new dialog is built for each click, while dialogCallback is shared.
                    val dialog = UnidentifiedDialog(mActivity, mActivity?.appController)
                    dialog.getAdditionalActions({ currentView ->
                        val currentDTPFrag = DateTimePickerFragment()
                        currentDTPFrag.setAppController(mActivity?.appController, mActivity)
                        { view1, hourOfDay, minute ->
                            val pickedDateTime: String = "${currentDTPFrag.getMonthDate()} " +
                                    Format.twoDigitWholeNumber.format(hourOfDay) +
                                    ":" +
                                    Format.twoDigitWholeNumber.format(minute)
                            // Hour 7 and minute 5 give "07:05" after the date part from the
                            // picker. The pattern has a two-digit year and uses the default
                            // locale.
                            val pickedDate =
                                SimpleDateFormat("MM/dd/yy HH:mm").parse(pickedDateTime)
                            // A null parse result becomes 0, which fails the lower bound below and
                            // marks the time invalid.
                            val newDate = pickedDate?.time ?: 0L
                            val eventTime = currentView as TextView
                            eventTime.text = pickedDateTime
                            // The picked time must lie strictly between this event's start and the
                            // next duty status's start, both shifted by the same offset. When
                            // there is no next duty status there is no upper bound.
                            if (newDate > eventForm.startTime + Calculation.getOffSet() &&
                                newDate < (eventForm.getNextDOS(false)?.startTime?.plus(Calculation.getOffSet()) ?: Long.MAX_VALUE)
                            ) {
                                eventTime.setTextColor(
                                    Common.getColorFromAttr(
                                        mActivity,
                                        R.attr.textDefaultColor
                                    )
                                )
                                // If the dialog has no summary view, only the time text is
                                // recoloured.
                                val summary = dialog.dialog?.findViewById<TextView>(R.id.ud_summary)
                                    ?: return@setAppController
                                summary.setTextColor(
                                    Common.getColorFromAttr(
                                        mActivity,
                                        R.attr.infoTextColor
                                    )
                                )
                                return@setAppController
                            }
                            eventTime.setTextColor(
                                Common.getColorFromAttr(
                                    mActivity,
                                    R.attr.validationTextColor
                                )
                            )
                            dialog.dialog?.findViewById<TextView>(R.id.ud_summary)
                                ?.setTextColor(
                                    Common.getColorFromAttr(
                                        mActivity,
                                        R.attr.validationTextColor
                                    )
                                )
                        }
                        // These bounds use raw start times, without the offset that the check
                        // above adds. When there is no next duty status, setMaxDate is false and
                        // maxDate is 0.
                        val args = Bundle()
                        val cal = Calendar.getInstance()
                        cal.timeInMillis = Common.getCurrentTime(mActivity?.appController)
                        args.putString(
                            "currentDate",
                            SimpleDateFormat("MM/dd/yy HH:mm").format(cal.time)
                        )
                        args.putBoolean("setMaxDate", eventForm.getNextDOS(false) != null)
                        args.putBoolean("setMinDate", true)
                        args.putLong("minDate", eventForm.startTime)
                        args.putLong("maxDate", eventForm.getNextDOS(false)?.startTime ?: 0L)
                        currentDTPFrag.setArguments(args)
                        if (mActivity != null) currentDTPFrag.show(
                            mActivity.supportFragmentManager,
                            "dateTimePicker"
                        )
                    }, eventForm)
                    dialog.callBack = dialogCallback
                    dialogCallback.setDial(dialog)
                    dialogCallback.setDuty(eventForm)
                    dialog.showDialog()
                }
            }
            row.setBackgroundColor(Color.TRANSPARENT)
        } else if (eventForm.eventType == 10) {
            row.findViewById<ImageView>(R.id.ul_alter)?.visibility = View.INVISIBLE
            row.setBackgroundColor(
                Common.getColorFromAttr(
                    mActivity,
                    R.attr.graphErrorColor
                )
            )
            row.findViewById<TextView>(R.id.ul_header)?.text = mActivity?.getString(
                R.string.unidentified_log_event,
                date,
                eventForm.extras[0]
            )
        }
        Log.i(Common.LOG_TAG, "${Constants.LOG_LIFECYCLE_EXIT} $className - $methodName")
        return row
    }

    /**
     * An index outside dataList throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): DutyLogList.DutyLog {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            "${Constants.LOG_LIFECYCLE_ACCESS} $className - $methodName " + dataList[position].toString()
        )
        return dataList[position]
    }

    override fun getItemId(position: Int): Long {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_LIFECYCLE_ACCESS} $className - $methodName $position")
        // The id is just the position, so it changes whenever a row is inserted before it.
        return position.toLong()
    }

    override fun getCount(): Int {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_LIFECYCLE_ACCESS} $className - $methodName " + dataList.size)
        return dataList.size
    }

    /**
     * Replaces the contents without notifying, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    fun updateList(list: ArrayList<DutyLogList.DutyLog>?) {
        dataList.clear()
        if (list != null) dataList.addAll(list)
    }

    fun updateViolationEntries(violationList: ArrayList<DutyLogList.DutyLog>?) {
        // Calls from other threads are re-posted to the main thread. With no activity, the update
        // runs on the calling thread.
        if (mActivity != null && Looper.myLooper() != Looper.getMainLooper()) {
            mActivity.runOnUiThread { updateViolationEntries(violationList) }
            return
        }
        // Removal loops over a copy, so dataList is never changed while it is being iterated.
        val temp: ArrayList<DutyLogList.DutyLog> = ArrayList<DutyLogList.DutyLog>(dataList)
        for (logC in temp) {
            if (logC!!.eventType == 10) {
                dataList.remove(logC)
            }
        }
        temp.clear()
        // sortedWith is stable. If a violation and a duty log share a start time, the duty log
        // stays first, because the violations were appended after it.
        if (violationList != null && violationList.isNotEmpty()) {
            dataList.addAll(violationList)
            temp.addAll(dataList.sortedWith(compareBy { it.startTime }))
            dataList.clear()
            dataList.addAll(temp)
        }
        // On the main thread runOnUiThread runs at once, so the list redraws before this returns.
        if (mActivity != null) mActivity.runOnUiThread(this::notifyDataSetChanged)
    }

    /**
     * Implemented by the host to redraw a chart when a row's analysis flag is toggled.
     */
    interface Callback {
        fun updateChart(eventForm: DutyLogList.DutyLog)
    }

    /**
     * Runs after the property initializers above, so dataList already exists when the events are
     * added.
     */
    init {
        this.dataList.addAll(eventList)
        formatter = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)
        common = Common(mActivity?.appController, false)
    }
}
