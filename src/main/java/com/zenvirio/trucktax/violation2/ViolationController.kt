/*
 * Keeps a driver's duty log list and runs US or Canadian rule analysis over it, chosen by the
 * countryId of the rule held in the static RuleDbHandler.rule. Log lines arrive as
 * backtick-separated strings through addLog or setLogList and are appended to dutyLogList.
 * setRuleDetails or switchRule loads a rule from the local database into driverRule. recalculate
 * and getPrevDayLog then clear each log's violations and analyze the list; recalculate keeps its
 * analysis object so the total and deferral getters can read from it. The cast-based analysis
 * branches need driverRule to match the country of RuleDbHandler.rule; with no rule set, the log
 * list is returned unanalyzed, and onDestroy clears all of this state.
 */
package com.zenvirio.trucktax.violation2

import android.content.Context
import android.util.Log

import com.zenvirio.eld.violation.DriverLogAnalysis
import com.zenvirio.eld.violation.DriverLogAnalysisCANADA
import com.zenvirio.eld.violation.DriverRuleCANADA
import com.zenvirio.eld.violation.DutyLogList
import com.zenvirio.eld.violation.ViolationTypeEnum
import com.zenvirio.eld.violation.rules.us.DriverRuleUS
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.violation.common.ConfigData
import com.zenvirio.trucktax.violation.db.Rule
import com.zenvirio.trucktax.violation.db.RuleDbHandler
import com.zenvirio.trucktax.violation.error.ErrorLog

import java.sql.Timestamp

import org.json.JSONArray
import org.json.JSONObject

class ViolationController(private val appController: AppController) {

    //1 Variable declaration
    //1.1 Static constants
    companion object {
        const val VERSION = "0"
    }
    private val className = "ViolationController"
    //1.2 Instance variables
    var dutyLogList: DutyLogList = DutyLogList(timeZone = Calculation.getTimeZone(appController).id)
    /**
     * An empty list means "not loaded": getViolationDetailList refills it from the current driver
     * rule on its next call.
     */
    private var violationDetailList: ArrayList<Array<ViolationTypeEnum>> = ArrayList()
    /**
     * Holds a DriverRuleUS or a DriverRuleCANADA in one untyped field; every later cast assumes it
     * matches the countryId of RuleDbHandler.rule.
     */
    private var driverRule: Any? = null
    /**
     * Set only by recalculate; the getters below return their defaults until it has run once with
     * a known country.
     */
    private var driverLogAnalysis: DriverLogAnalysis? = null
    /**
     * Starts false, is not changed by this class, and is passed only to the Canadian analysis.
     */
    private var teamStatus: Boolean = false
    private val context: Context

    //2.1 Instantiate the ViolationController instance
    init {
        Log.i("ELD - Violation", "Entering $className-ViolationController $VERSION")
        // Construction throws if the AppController instance is not a Context.
        context = appController as Context
        Log.i("ELD - Violation", "Exiting $className-ViolationController $VERSION")
    }

    //3 Internal methods

    private fun getDriverRule(): Any? {
        // Country 2 is read as Canada and 1 as US; any other id, such as 3, gives null. The cast
        // throws if driverRule is null or holds the other country's rule.
        if (getRule()?.countryId == 2) {
            return driverRule as DriverRuleCANADA
        } else if (getRule()?.countryId == 1) {
            return driverRule as DriverRuleUS
        }
        return null
    }

    fun setViolationDetailList(violationDetailList: ArrayList<Array<ViolationTypeEnum>>) {
        this.violationDetailList = violationDetailList
    }

    fun getViolationDetailList(): ArrayList<Array<ViolationTypeEnum>> {
        // Loads lazily: the list is filled only when empty, and the !! throws if the driver rule
        // has no violations list.
        if (violationDetailList.size == 0) { // violation rules from driver rules
            if (getDriverRule() is DriverRuleUS)
                violationDetailList.addAll((getDriverRule() as DriverRuleUS).violations!!)
            else
            if (getDriverRule() is DriverRuleCANADA)
                violationDetailList.addAll((getDriverRule() as DriverRuleCANADA).violations!!)
        }
        return violationDetailList
    }

    // A missing rule id counts as available
    private fun hasRule(ruleId: String?): Boolean {
        ruleId?.let {
            // Returns true only when the database finds a rule for a non-null id.
            val ruleDbHandler: RuleDbHandler = RuleDbHandler()
            val rule = ruleDbHandler.getRuleById(ruleId)
            rule?.let {
                return true
            }
            return false
        }
        return true
    }

    fun hasRuleSet(): Boolean {
        val ruleDbHandler: RuleDbHandler = RuleDbHandler()
        return ruleDbHandler.hasRules()
    }

    fun setRuleDetails(ruleId: String?): Boolean {
        // The rule is looked up twice, once in hasRule and again just below.
        if (ruleId != null && true == hasRule(ruleId)) {
            val countryRule: RuleDbHandler = RuleDbHandler()
            val rule = countryRule.getRuleById(ruleId)
            val obj = countryRule.setRule(rule)
            // The country is read from RuleDbHandler.rule after setRule, not from the loaded rule.
            // Any other id leaves the previous driverRule in place.
            when (getRule()?.countryId) {
                1 -> {
                    this.driverRule = obj as DriverRuleUS
                }
                2 -> {
                    this.driverRule = obj as DriverRuleCANADA
                }
            }
        }

        // The result only says whether a static rule exists, so a null or unknown id still returns
        // true if a rule was set earlier.
        RuleDbHandler.rule?.let {
            return true
        }
        return false
    }


    fun switchRule(ruleId: String) {
        if (setRuleDetails(ruleId)) {
            // If the list is empty, this call first fills it from the new rule and then empties
            // it; either way it ends empty, so the next read reloads the new rule's violations.
            getViolationDetailList().clear()
            // Reanalyzes from the first log's start time to the last log's start time. An empty
            // list passes 0 and 0, and recalculate then does nothing.
            recalculate(
                dutyLogList.head?.startTime ?: 0L,
                dutyLogList.tail?.startTime ?: 0L
            )
        }
    }

    fun getRule(): Rule? {
        RuleDbHandler.rule?.let {
            return RuleDbHandler.rule
        }
        return null
    }
    /**
     * Throws when no rule is set.
     */
    fun getRuleN(): Rule { return RuleDbHandler.rule!! }
    /**
     * Unknown codes fall back to 1 (US). "MX" maps to 3, which has no analysis branch in this
     * class.
     */
    fun getRuleList(countryCode: String): ArrayList<Rule> {
        var countryId: Int = 1

        when (countryCode) {
            "US" -> {
                countryId = 1
            }
            "CA" -> {
                countryId = 2
            }
            "MX" -> {
                countryId = 3
            }
        }
        val countryRule: RuleDbHandler = RuleDbHandler()
        return countryRule.getRuleList(countryId)
    }

    fun getRuleList(countryId: Int = 1): ArrayList<Rule> {
        val countryRule: RuleDbHandler = RuleDbHandler()
        return countryRule.getRuleList(countryId)
    }

    fun addRules(jsonRequest: JSONArray) {
        val eldArrayLength: Int = jsonRequest.length()
        if (eldArrayLength > 0) {
            for (index: Int in 0 until eldArrayLength) {
                // Each element is turned into text and parsed again, so it must be a JSON object
                // or a string holding object JSON. A parse error is not caught here.
                val jsonObject: JSONObject = JSONObject((jsonRequest.get(index)).toString())
                addRule(jsonObject)
            }
        }

    }

    private fun addRule(jsonRequest: JSONObject) {
        /*************STORES THE RULE DETAILS IN THE LOCAL DB*************/

        val countryRule: RuleDbHandler = RuleDbHandler()
        countryRule.updateRuleDetails(jsonRequest)
    }

    fun setLogList(logList: ArrayList<String>) {
        for (log in logList) {
            addLog(log)
        }
    }

    /**
     * Fields 0–1 are ints, 2–3 are longs, 4 is a boolean and the rest become extra columns. For
     * example, "1`2`1000`2000`true`a`b" appends (1, 2, 1000, 2000, true, [a, b]).
     */
    fun addLog(log: String) {
        if (ConfigData.SHOW_LOGCAT_ADD_LOG){
            Log.d("ELD - Violation", "Violation Data: $log")
        }
        val logData = log.split("`")
        try {
            val col: ArrayList<String> = ArrayList()
            for (i in 5 until logData.size) {
                col.add(logData[i])
            }
            // A line with fewer than five fields or a bad number throws here, before anything is
            // appended.
            dutyLogList.appendDutyLog(
                logData[0].toInt(),
                logData[1].toInt(),
                logData[2].toLong(),
                logData[3].toLong(),
                logData[4].toBoolean(),
                col

            )
        } catch (e: Exception) {
            // The error is recorded and the line is skipped; nothing is rethrown to the caller.
            ErrorLog.mErrorLog(e)
        }
    }

    fun recalculate(startTime: Long, endTime: Long, removeSplit: Boolean = false) {
        Log.i("ELD - Violation", "Entering recalculate")
        var log: DutyLogList.DutyLog? = null
        // With an empty list, the earlier driverLogAnalysis is kept and no analysis runs.
        if (dutyLogList.head != null) {
            if (ConfigData.SHOW_LOGCAT_RECALCULATE) {
                Log.d("ELD - Violation", "2Data: B4: START ${Timestamp(startTime)} ${Timestamp(endTime)}")
            }
            dutyLogList.head?.let {
                var dutyLog: DutyLogList.DutyLog? = it
                do {
                    if (ConfigData.SHOW_LOGCAT_RECALCULATE)
                        Log.d("ELD - Violation", "2Data: $dutyLog")
                    // Violations from earlier runs are cleared first, so a new analysis does not
                    // stack onto old results.
                    dutyLog?.dutyViolations?.clear()
                    dutyLog = dutyLog?.next
                } while(dutyLog != null)
            }
            if (ConfigData.SHOW_LOGCAT_RECALCULATE) {
                Log.d("ELD - Violation", "2Data: B4: END")
            }
            val analyzedLogList: DutyLogList?
            if (getRule()?.countryId == 2) {
                val driverLogAnalysisRecalculate = DriverLogAnalysisCANADA(
                    dutyLogList,
                    startTime,
                    endTime,
                    getDriverRule() as DriverRuleCANADA,
                    teamStatus
                )
                // Stored before analyzing, so the getters read this run's totals.
                driverLogAnalysis = driverLogAnalysisRecalculate
                analyzedLogList = driverLogAnalysisRecalculate.analyzeCanadaRules()
            }else if (getRule()?.countryId == 1) {
                val driverLogAnalysisUS = DriverLogAnalysis(
                    dutyLogList,
                    startTime,
                    endTime,
                    getDriverRule() as DriverRuleUS
                )
                driverLogAnalysis = driverLogAnalysisUS
                // Only the US analysis receives removeSplit, plus endTime a second time.
                analyzedLogList = driverLogAnalysisUS.analyzeUSRules(removeSplit, endTime)
            } else
                analyzedLogList = dutyLogList

            // The analyzed list is used here only for debug output.
            analyzedLogList?.let {
                log = it.head
            }
            if (ConfigData.SHOW_LOGCAT_RECALCULATE) {
                Log.d("ELD - Violation", "1Data: START")
                while (log != null) {
                    Log.d("ELD - Violation", "1Data: $log")
                    log = log?.next
                }
            }
        }
        if (ConfigData.SHOW_LOGCAT_RECALCULATE) {
            Log.d("ELD - Violation", "1Data: END")
        }
        Log.i("ELD - Violation", "Exiting recalculate")
    }

    fun getLogData(): DutyLogList.DutyLog? {
        return dutyLogList.head
    }

    /**
     * Analyzes a 24-hour window: 86,400,000 ms is 24 × 60 × 60 × 1000, so startTime 0 gives an end
     * of 86,400,000. Unlike recalculate, it runs even on an empty list and does not store its
     * analysis, so the getters are unaffected.
     */
    fun getPrevDayLog(startTime: Long): DutyLogList.DutyLog? {
        if (ConfigData.SHOW_LOGCAT_LOG)
            Log.d("ELD - Violation", "3Data: START")
        dutyLogList.head?.let {
            var dutyLog: DutyLogList.DutyLog? = it
            do {
                dutyLog?.dutyViolations?.clear()
                if (ConfigData.SHOW_LOGCAT_LOG)
                    Log.d("ELD - Violation", "3Data: $dutyLog")
                dutyLog = dutyLog?.next
            } while(dutyLog != null)
        }
        if (ConfigData.SHOW_LOGCAT_LOG)
            Log.d("ELD - Violation", "3Data: END")
        var log: DutyLogList.DutyLog? = null

        if (getRule()?.countryId == 2) {
            val driverLogAnalysisRecalculate = DriverLogAnalysisCANADA(
                dutyLogList,
                startTime,
                startTime + 86400000L,
                getDriverRule() as DriverRuleCANADA,
                teamStatus
            )
            val driverLogList = driverLogAnalysisRecalculate.analyzeCanadaRules()
            driverLogList?.let {
                log = it.head
            }
        }else if (getRule()?.countryId == 1) {
            val driverLogAnalysisUS = DriverLogAnalysis(
                dutyLogList,
                startTime,
                startTime + 86400000L,
                getDriverRule() as DriverRuleUS
            )
            // The US analysis runs with its default arguments here.
            val driverLogList =  driverLogAnalysisUS.analyzeUSRules()
            driverLogList?.let {
                log = it.head
            }
        } else
            log = dutyLogList.head


        if (ConfigData.SHOW_LOGCAT_LOG) {
            Log.d("ELD - Violation", "4Data: START")
            // When logging is on, this loop walks a copy of log, so the method still returns the
            // head.
            var logItem: DutyLogList.DutyLog? = log
            while (logItem != null) {
                Log.d("ELD - Violation", "4Data: $logItem")
                logItem = logItem.next
            }
            Log.d("ELD - Violation", "4Data: END")
        }
        return log
    }

    /**
     * Only the log list is replaced, using the current time zone; the rule and the last analysis
     * stay.
     */
    fun resetLogList() {
        dutyLogList = DutyLogList(timeZone = Calculation.getTimeZone(appController).id)
    }

    private fun getContinuousTotal(): Long {
        // Reads the same value as getDrivingTotal.
        return driverLogAnalysis?.continuousDrivingTotalAfterAnalysis ?: 0L
    }

    fun getDrivingTotal(): Long {
        return driverLogAnalysis?.continuousDrivingTotalAfterAnalysis ?: 0L
    }

    private fun getDutyTotal(): Long {
        return driverLogAnalysis?.dutyTotalAfterAnalysis ?: 0L
    }

    private fun getDutyTotalForDriving(): Long {
        // The nullable cast gives 0 when no analysis exists, but throws when the last analysis was
        // a US one.
        return (driverLogAnalysis as DriverLogAnalysisCANADA?)?.gettDutyPlusDrivingTotal() ?: 0L
    }

    fun getWeekTotal(): Long {
        return driverLogAnalysis?.weekTotalAfterAnalysis ?: 0L
    }

    private fun getOffDutyPerDay(): Long
    {
        return driverLogAnalysis?.let {
            val driverLogAnalysisCANADA = driverLogAnalysis as DriverLogAnalysisCANADA
            // The limits are 36,000,000 ms (10 h) and 72,000,000 ms (20 h). With a previous-day
            // break of 8 h (28,800,000) and 3 h off today (10,800,000), the result is 72,000,000 −
            // 39,600,000 = 32,400,000 (9 h). Otherwise it is 10 h minus today's off-duty time.
            if(driverLogAnalysisCANADA.getPreviousDayBreakTotalAfterAnalysis() < 36000000L) {
                72000000L - (driverLogAnalysisCANADA.getPreviousDayBreakTotalAfterAnalysis() + (driverLogAnalysisCANADA.gettOffDutyTotalAfterAnalysis()))
            }else {
                36000000L - (driverLogAnalysisCANADA.gettOffDutyTotalAfterAnalysis())
            }
        }?: 0L
    }

    private fun getOffDutyFor14Day(): Long {
        return (driverLogAnalysis as DriverLogAnalysisCANADA?)?.let {
            // This inner return leaves the method directly with the sum of the current-day and
            // previous-day breaks.
            return it.getCurrentDayBreakDurationAfterAnalysis() + it.getPreviousDayBreakTotalAfterAnalysis()
        }?: 0L
    }
    private fun getWeekMidBreak(): Long {
        return driverLogAnalysis?.let {
            (driverLogAnalysis as DriverLogAnalysisCANADA).getWeekMidTotalAfterAnalysis()
        }?: 0L
    }

    fun getTotalBreak(): Long {
        return driverLogAnalysis?.breakTotalAfterAnalysis ?: 0L
    }

    fun isOffDutyDeferring(): Boolean {
        // Each deferral getter below reads the Canadian analysis only and throws if the last
        // analysis was a US one.
        return (driverLogAnalysis as DriverLogAnalysisCANADA?)?.isOffDutyDeferringStatus ?: false
    }

    fun getOffDutyDeferral(): Long {
        return (driverLogAnalysis as DriverLogAnalysisCANADA?)?.getdeferringOffDutyHours() ?: 0L
    }

    fun isDrivingDeferring(): Boolean {
        return (driverLogAnalysis as DriverLogAnalysisCANADA?)?.drivingDeferringReached ?: false
    }

    fun getDrivingDeferral(): Long {
        return (driverLogAnalysis as DriverLogAnalysisCANADA?)?.getdeferringDrivingHours() ?: 0L
    }

    private fun getDrivingForTwoDays(): Long {
        // Returns the same value as getDrivingDeferral.
        return (driverLogAnalysis as DriverLogAnalysisCANADA?)?.getdeferringDrivingHours() ?: 0L
    }

    private fun getOffDutyForTwoDays(): Long {
        // Returns the same value as getOffDutyDeferral.
        return (driverLogAnalysis as DriverLogAnalysisCANADA?)?.getdeferringOffDutyHours() ?: 0L
    }

    private fun getConsecutiveSB(): Long {
        // Always 0; nothing is computed.
        return 0L
    }

    private fun getRuleById(ruleId: String): Rule? {
        /****************RETRIEVE THE RULE BY ITS ID*************/
        Log.i("ELD - Violation", "Entering $className - getRuleById")
        val ruleDbHandler: RuleDbHandler = RuleDbHandler()
        val rule: Rule? = ruleDbHandler.getRuleById(ruleId)
        Log.i("ELD - Violation", "Exiting $className - getRuleById")
        return rule
    }
    fun getRuleByIdN(ruleId: String): Rule {
        // Throws when no rule has that id.
        return getRuleById(ruleId)!!
    }

    /**
     * Clearing the static RuleDbHandler.rule affects every holder of RuleDbHandler, not just this
     * controller. The violation list is cleared directly, so it is not refilled from a driver
     * rule.
     */
    fun onDestroy(){
        driverLogAnalysis = null
        // The new list picks up the time zone in effect at this moment.
        dutyLogList = DutyLogList(timeZone = Calculation.getTimeZone(appController).id)
        driverRule = null
        violationDetailList.clear()
        RuleDbHandler.rule = null
    }
}
