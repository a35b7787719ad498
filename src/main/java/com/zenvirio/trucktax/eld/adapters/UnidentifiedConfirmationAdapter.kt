/*
 * Lists unidentified duty-log events, one row per DutyLog, with a header that shows the event's
 * start time and event name. getView formats the start time after adding Calculation.getOffSet(),
 * shows NA when there is no start time, and picks the header color from the fourth extras entry.
 * updateList copies the incoming list and swaps it into the adapter's own list on the UI thread
 * before notifying. When there is no activity, it swaps the list directly instead. Each adapter
 * method logs a method name taken from the current thread's stack trace.
 */
package com.zenvirio.trucktax.eld.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.zenvirio.eld.violation.DutyLogList
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.BaseFullActivity
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class UnidentifiedConfirmationAdapter (val mActivity: BaseFullActivity?) : BaseAdapter() {
    private val className = javaClass.simpleName
    private val inflater: LayoutInflater = LayoutInflater.from(mActivity)
    private val dataList = ArrayList<DutyLogList.DutyLog>()
    private val formatter = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH)
    val common = Common(mActivity?.appController, false)
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName + " " + position)
        val view: View
        view = if (convertView == null) {
            inflater.inflate(R.layout.unidentified_log_row, parent, false)
        } else {
            convertView
        }
        val logObject = getItem(position)
        // A startTime of zero or less counts as no time, so logDate stays null and the header
        // shows NA.
        val logDate = (if (logObject.startTime > 0) Calendar.getInstance() else null)?.apply { timeInMillis = logObject.startTime }
        val logCal = Calendar.getInstance()
        // The offset is added before formatting. For example, a startTime of 1000 ms with an
        // offset of 3600000 ms is shown one hour later. When there is no time, the sum is only the
        // offset, and it is never displayed.
        logCal.timeInMillis = (logDate?.timeInMillis
                ?: 0) + (Calculation.getOffSet())
        view?.findViewById<TextView?>(R.id.ul_header)?.text = mActivity?.getString(
                R.string.unidentified_log_event,
                if (logDate != null) formatter.format(logCal.time) else "NA",
                Common.getEvent(logObject.eventType.toString(), logObject.eventCode.toString())
        )

        view?.findViewById<CheckBox?>(R.id.ul_checkbox)?.visibility = ViewGroup.INVISIBLE
        // The header gets the warning color only when extras has at least four entries and the
        // fourth ends with "D0". A shorter list falls through to the normal color instead of
        // failing on the index.
        if (logObject.extras.size > 3 && logObject.extras[3].endsWith("D0"))
            view?.findViewById<TextView?>(R.id.ul_header)?.setTextColor(Common.getColorFromAttr(mActivity, R.attr.graphWarningColor))
        else
            view?.findViewById<TextView?>(R.id.ul_header)?.setTextColor(Common.getColorFromAttr(mActivity, R.attr.graphNormalColor))

        (view?.findViewById<ImageView?>(R.id.ul_alter))?.visibility = View.GONE
        (view?.findViewById<CheckBox?>(R.id.ul_checkbox))?.visibility = View.GONE
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + " " + className + " - " + methodName)
        return view
    }

    override fun getItem(position: Int) : DutyLogList.DutyLog {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ACCESS + " " + className + " - " + methodName + " " + dataList[position].toString())
        return dataList[position]
    }

    override fun getItemId(position: Int): Long {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ACCESS + " " + className + " - " + methodName + " " + position)
        return position.toLong()
    }

    override fun getCount(): Int {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ACCESS + " " + className + " - " + methodName + " " + dataList.size)
        return dataList.size
    }

    fun updateList(list: ArrayList<DutyLogList.DutyLog>) {
        // The copy is taken at once, so later changes to the caller's list do not reach the list
        // this adapter shows.
        val copy = ArrayList(list)
        // With no activity, the list is swapped directly and no change is announced.
        if (mActivity == null) {
            dataList.clear()
            dataList.addAll(copy)
            return
        }
        // Clearing, refilling and notifying all run together on the UI thread, where the list view
        // reads dataList through getCount and getItem.
        mActivity.runOnUiThread {
            dataList.clear()
            dataList.addAll(copy)
            notifyDataSetChanged()
        }
    }
}
