/*
 * Gathers helpers that Java and Kotlin screens call as static methods, plus one piece of shared
 * state: formGraphPoints stores the head of the duty log list it drew, and updateGraphPoints
 * redraws from that stored head, so updateGraphPoints only draws something after formGraphPoints
 * has run in the same process. The text helpers check and normalize form input. The file helpers
 * log an IOException through ErrorLog and report failure by their return value, never by throwing.
 * sendFile and afterRuleSwitch hand their work to the AppController's request queue and violation
 * checker.
 */
package com.zenvirio.trucktax.eld.common

import android.app.Activity
import android.content.Context
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.zenvirio.eld.violation.DutyLogList
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.DashboardActivity
import com.zenvirio.trucktax.eld.common.dialog.AppControllerDialog
import com.zenvirio.trucktax.eld.customResources.chart.StyledXyChartView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * Helpers shared by the screens and the sync: sync status, text fields, files, the hours of
 * service graph and the rule switch.
 */
class CommonKt {
    companion object {
        private const val className = "CommonKt"
        /**
         * The stored marker carries the tilde, while the command passed to updateSyncStat is the
         * bare "mPause"; startsWith and removePrefix both depend on this exact text.
         */
        private const val PAUSE = "mPause~"

        /**
         * Duty log list last drawn by formGraphPoints, drawn again by updateGraphPoints.
         */
        private var graphLogData: DutyLogList.DutyLog? = null

        /**
         * Receives the progress lines of sendFile, one call per step: file not found, sending,
         * sent, or failed with the Volley error.
         */
        interface SendFileCallBack {
            fun log(value: String)
        }

        //region Sync status

        /**
         * The next value of a sync status (see Common): "mPause" pauses the push by prefixing the
         * status with "mPause~", "" resumes it, and any other value replaces the status, keeping
         * the prefix while paused. Example: "true" paused gives "mPause~true"; then "false" gives
         * "mPause~false" and "" gives "false".
         */
        @JvmStatic
        fun updateSyncStat(status: String, value: String): String {
            // The paused state is read from the stored string itself, so no separate flag is kept;
            // a second "mPause" on a paused status returns it unchanged, so the prefix is never
            // doubled.
            val paused = status.startsWith(PAUSE)
            return when (value) {
                "mPause" -> if (paused) status else PAUSE + status
                "" -> status.removePrefix(PAUSE)
                else -> if (paused) PAUSE + value else value
            }
        }
        //endregion

        //region Text

        /**
         * The value of a key anywhere in a JSON object, nested objects and arrays included, as
         * text; null when the key is absent.
         */
        @JvmStatic
        fun getValueByKey(json: Any?, key: String): String? {
            // The search is depth first: the key at the current level wins, otherwise each child's
            // whole subtree is searched in keys() order or array order and the first hit is
            // returned. For example, {"a":{"id":5}} with "id" gives "5". Values that are neither
            // objects nor arrays give null.
            when (json) {
                is JSONObject -> {
                    // A key that is present with a JSON null value is not returned; the search
                    // goes on into the children, where a deeper non-null value under the same key
                    // can still match.
                    if (json.has(key) && !json.isNull(key))
                        return json.get(key).toString()
                    for (name in json.keys()) {
                        getValueByKey(json.opt(name), key)?.let { return it }
                    }
                }
                is JSONArray -> {
                    for (i in 0 until json.length()) {
                        getValueByKey(json.opt(i), key)?.let { return it }
                    }
                }
            }
            return null
        }

        /**
         * Trims the field's text, writes it back when it changed and returns it.
         */
        @JvmStatic
        fun removeEditTextSpaces(textView: TextView?): String {
            // A null view or null text gives "" and touches no view.
            val text = textView?.text?.toString() ?: return ""
            val trimmed = text.trim()
            // The text is written back only when trimming changed it, because setting text moves
            // the cursor and fires text watchers; setSelection then puts the cursor at the end of
            // the trimmed text.
            if (trimmed != text) {
                textView.text = trimmed
                if (textView is EditText)
                    textView.setSelection(trimmed.length)
            }
            return trimmed
        }

        /**
         * Trims the text and turns every run of white space into one space.
         */
        @JvmStatic
        fun removeMultipleSpace(text: String): String {
            // \s also covers tabs and line breaks, so "  a \n\t b " becomes "a b".
            return text.trim().replace(Regex("\\s+"), " ")
        }

        /**
         * True when comments or a location hold a character other than letters, digits, spaces
         * and . , : ; ' ! ? @ # & % + - _ / ( ).
         */
        @JvmStatic
        fun hasEditFieldSpecialChar(text: String?): Boolean {
            // Null counts as having no special character. The hyphen is escaped inside the class,
            // and the letters allowed are ASCII only, so "Dock #5" gives false while "Dock*5" and
            // "Café" give true.
            return text != null && Regex("[^A-Za-z0-9 .,:;'!?@#&%+\\-_/()]").containsMatchIn(text)
        }

        /**
         * The characters of a load sheet number other than letters, digits and "-", each once.
         */
        @JvmStatic
        fun getLoadSheetSpecialChar(text: String): CharArray {
            // isLetterOrDigit accepts Unicode letters and digits, unlike hasEditFieldSpecialChar.
            // toSet keeps the order in which characters first appear, so "AB#1#/2" gives ['#',
            // '/'], and a number with no such characters gives an empty array.
            return text.filter { !it.isLetterOrDigit() && it != '-' }.toSet().toCharArray()
        }

        /**
         * Marks a text field invalid (validation colour and the error text, if any) when it is
         * empty, shows the given default text, or no default text is given; otherwise marks it
         * valid. Returns true when the field is invalid.
         */
        @JvmStatic
        fun validateView(context: Context, view: TextView?, defaultText: String?, errorText: String): Boolean {
            // A missing view counts as invalid, so callers treat it the same as an empty field.
            if (view == null)
                return true
            val text = view.text.toString().trim()
            // The comparison uses the trimmed text, so " Select " matches a default of "Select".
            val invalid = defaultText == null || text.isEmpty() || text == defaultText
            if (invalid) {
                view.setTextColor(Common.getColorFromAttr(context, R.attr.validationTextColor))
                // An empty errorText leaves any error already set on the view in place; only the
                // valid branch clears it.
                if (errorText.isNotEmpty()) view.error = errorText
            } else {
                view.setTextColor(Common.getColorFromAttr(context, R.attr.textDefaultColor))
                view.error = null
            }
            return invalid
        }

        /**
         * Country id of an ISO country code: 2 for "CA", 3 for "MX", 1 for any other.
         */
        @JvmStatic
        fun getCountryIdFromCode(countryCode: String?): Int {
            // uppercase() lets "ca" match; null, "US" and any unknown code all map to 1.
            return when (countryCode?.uppercase()) {
                "CA" -> 2
                "MX" -> 3
                else -> 1
            }
        }

        /**
         * Unit of the odometer readings shown: "mi" or "km".
         */
        @JvmStatic
        val unitOfMeasureText: String
            get() = if (Configurations.MEASURE_TYPE == "imperial") "mi" else "km"
        //endregion

        //region Views

        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            val focus = activity.currentFocus ?: return
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(focus.windowToken, 0)
        }

        /**
         * Makes a list inside a scrolling screen as tall as all its rows. Returns false when it
         * has no adapter.
         */
        @JvmStatic
        fun setListViewHeightBasedOnItems(listView: ListView): Boolean {
            val adapter = listView.adapter ?: return false
            var height = 0
            // Each row is measured at most as wide as the list and with unbounded height, so it
            // reports its full wrapped height.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(listView.width, View.MeasureSpec.AT_MOST)
            for (i in 0 until adapter.count) {
                val item = adapter.getView(i, null, listView)
                item.measure(widthSpec, View.MeasureSpec.UNSPECIFIED)
                height += item.measuredHeight
            }
            val params = listView.layoutParams
            // Dividers sit only between rows: three rows of 40 with a divider of 2 give 120 + 2 *
            // 2 = 124, and an empty adapter gives 0.
            params.height = height + listView.dividerHeight * maxOf(adapter.count - 1, 0)
            listView.layoutParams = params
            listView.requestLayout()
            return true
        }
        //endregion

        //region Hours of service graph

        /**
         * Draws the duty statuses of the chart's day (its x grid) from a duty log list: one step
         * per status, the top row for off duty. The last status runs to the current time. The
         * time spent in each row is put in the chart's hos, bottom row first. Returns the logs of
         * the day, in order.
         */
        @JvmStatic
        fun formGraphPoints(appController: AppController?, chart: StyledXyChartView?, head: DutyLogList.DutyLog?): ArrayList<DutyLogList.DutyLog> {
            Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - formGraphPoints")
            // The head is stored before the chart check, so updateGraphPoints can redraw this list
            // later even when this call had no chart.
            graphLogData = head
            val dayLogs = ArrayList<DutyLogList.DutyLog>()
            if (chart == null)
                return dayLogs
            val dayStart = chart.xMin
            val dayEnd = chart.xMax
            // rows is both the number of status rows and the highest eventCode drawn: 4 normally
            // and 5 when DashboardActivity.oilRig is set. hos gets one slot per row.
            val rows = if (DashboardActivity.oilRig) 5 else 4
            val hos = LongArray(rows)
            val now = Common.getCurrentHTTime(appController)
            // Old series are cleared first, so each call draws the whole day from scratch instead
            // of adding to the previous graph.
            chart.clearSeries()
            var log = head
            while (log != null) {
                // Every log that starts inside the day is returned whatever its type, including
                // logs that draw nothing.
                if (log.startTime in dayStart..dayEnd)
                    dayLogs.add(log)
                // Only entries with eventType 1 and an eventCode from 1 to rows become steps; the
                // inner loop skips every other entry when it looks for the status that ends this
                // one.
                if (log.eventType == 1 && log.eventCode in 1..rows) {
                    var next = log.next
                    while (next != null && next.eventType != 1)
                        next = next.next
                    // A clipping example, with a day running from 0 to 86400: a status from -3600
                    // to 7200 is drawn from 0 to 7200 and adds 7200 to its row's hos. A status
                    // lying wholly outside the day ends up with to <= from and is skipped.
                    val from = maxOf(log.startTime, dayStart)
                    val to = minOf(next?.startTime ?: now, dayEnd)
                    if (to > from) {
                        // Rows count from the bottom: with 4 rows, eventCode 1 goes to row 3 at
                        // the top and eventCode 4 goes to row 0.
                        val row = rows - log.eventCode
                        chart.addPoint(from, row)
                        chart.addPoint(to, row)
                        hos[row] += to - from
                    }
                }
                log = log.next
            }
            chart.hos = hos
            // postInvalidate schedules the redraw and may be called from a thread other than the
            // UI thread.
            chart.postInvalidate()
            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - formGraphPoints")
            return dayLogs
        }

        /**
         * Draws the last graph again from its (possibly recalculated) logs and returns the
         * violations of its day as entries of event type 10, with the violation's description as
         * first extra.
         */
        @JvmStatic
        fun updateGraphPoints(appController: AppController?, chart: StyledXyChartView?): ArrayList<DutyLogList.DutyLog> {
            val violations = ArrayList<DutyLogList.DutyLog>()
            // Before formGraphPoints has run, graphLogData is null, so this only clears the chart
            // and returns an empty list.
            for (log in formGraphPoints(appController, chart, graphLogData)) {
                for (violation in log.dutyViolations) {
                    // Each violation of each log becomes its own entry, carrying its occurrence
                    // times and the log's dutyLogList, so a log with two violations yields two
                    // entries.
                    violations.add(
                        DutyLogList.DutyLog(
                            10, 0, violation.occTime, violation.occUTCTime, false,
                            arrayListOf(violation.vType.violationDescription), log.dutyLogList
                        )
                    )
                }
            }
            return violations
        }
        //endregion

        //region Files

        /**
         * Folder of the files the app keeps (signatures, bills, consignment photos).
         */
        @JvmStatic
        fun getAppFolderPath(context: Context): String {
            // Falls back to internal storage when getExternalFilesDir returns null, which it does
            // when shared storage is not available.
            return (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath
        }

        @JvmStatic
        fun copyFile(source: File, destination: File): Boolean {
            // use closes both streams even on failure. An existing destination is overwritten, and
            // a copy that fails part way may leave a partial destination file while returning
            // false.
            return try {
                source.inputStream().use { input ->
                    FileOutputStream(destination).use { output -> input.copyTo(output) }
                }
                true
            } catch (e: IOException) {
                ErrorLog.mErrorLog(e)
                false
            }
        }

        @JvmStatic
        fun getFileBytes(file: File): ByteArray {
            // Reads the whole file into memory. A read failure gives an empty array, which a
            // caller cannot tell apart from an empty file.
            return try {
                file.readBytes()
            } catch (e: IOException) {
                ErrorLog.mErrorLog(e)
                ByteArray(0)
            }
        }

        /**
         * Unpacks a zip archive into a folder (path ending in "/"). Returns false on a failure.
         */
        @JvmStatic
        fun unpackZip(path: String, zip: InputStream): Boolean {
            return try {
                // Each entry path is resolved to its canonical form and must equal the folder or
                // lie beneath it; an entry such as "../x" throws, which ends the unpack with
                // false.
                val base = File(path).canonicalPath
                ZipInputStream(zip.buffered()).use { zis ->
                    var entry = zis.nextEntry
                    while (entry != null) {
                        // The entry name is appended to path as it stands, which is why path has
                        // to end in the separator.
                        val target = File(path + entry.name)
                        val targetPath = target.canonicalPath
                        if (targetPath != base && !targetPath.startsWith(base + File.separator))
                            throw IOException("Entry outside the target folder: ${entry.name}")
                        if (entry.isDirectory) {
                            target.mkdirs()
                        } else {
                            // Parent folders are created for file entries too, because an archive
                            // may list a file before its folder or not list the folder at all.
                            target.parentFile?.mkdirs()
                            // copyTo reads only up to the end of the current entry, and use closes
                            // just the output file, not the zip stream.
                            FileOutputStream(target).use { zis.copyTo(it) }
                        }
                        zis.closeEntry()
                        entry = zis.nextEntry
                    }
                }
                true
            } catch (e: IOException) {
                // Files written before a failing entry stay on disk; false only says that the
                // unpack did not finish.
                ErrorLog.mErrorLog(e)
                false
            }
        }

        /**
         * Deletes the app's log file, kept in its folder.
         */
        @JvmStatic
        fun deleteLogFile(context: Context) {
            // The result of delete is ignored, so a missing file is not treated as an error.
            File(getAppFolderPath(context), "log.txt").delete()
        }

        /**
         * Sends a file (a database of the app) to the server for analysis, reporting each step
         * to the callback.
         */
        @JvmStatic
        fun sendFile(appController: AppController, file: File, callBack: SendFileCallBack) {
            if (!file.exists()) {
                callBack.log("${file.name} not found")
                return
            }
            val jsonBody = JSONObject()
            try {
                // With no driver details the value is null, and org.json's put with a null value
                // removes the key instead of storing it.
                jsonBody.put("driverId", appController.driverDetails?.getString("loginId"))
                jsonBody.put("requestType", "requestDb")
                // The dots are replaced, so "eld.db" is sent as "eld_db".
                jsonBody.put("fileName", file.name.replace(".", "_"))
                // The file goes inline as one Base64 string without line breaks, so the whole file
                // and its encoding are held in memory at once.
                jsonBody.put("data", Base64.encodeToString(getFileBytes(file), Base64.NO_WRAP))
            } catch (e: JSONException) {
                // A JSON failure is only logged; the request is still queued with whatever fields
                // were put before it.
                ErrorLog.jErrorLog(e)
            }
            callBack.log("Sending ${file.name}")
            val request = JsonObjectRequest(
                Request.Method.POST, Configurations.API_PATH + "getMobileDatasInformation", jsonBody,
                { callBack.log("${file.name} sent successfully!") }
            ) { error: VolleyError ->
                ErrorLog.vErrorLog(error)
                callBack.log("Sending ${file.name} failed: $error")
            }
            // The call returns at once; success or failure reaches the callback later through the
            // two listeners.
            appController.addToRequestQueue(request, "uploadDb")
        }
        //endregion

        //region Rules

        /**
         * Puts a newly chosen rule into effect: the violation analysis uses it from now on, the
         * country follows it, and the callback hears of it.
         */
        @JvmStatic
        fun afterRuleSwitch(appController: AppController, ruleId: String, callBack: AppControllerDialog.RuleChangeCallBack?) {
            Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - afterRuleSwitch")
            // The rule is set on the violation checker before updateLogSetForViolation runs, so
            // the recalculation already uses the new rule; the callback comes last.
            appController.vc.setRuleDetails(ruleId)
            // Rule ids beginning with "CA" set the country to CA, and every other id sets it to
            // US.
            appController.prefManager.update("countryCode", if (ruleId.startsWith("CA")) "CA" else "US")
            appController.updateLogSetForViolation()
            callBack?.onRuleChange(ruleId)
            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - afterRuleSwitch")
        }
        //endregion
    }
}
