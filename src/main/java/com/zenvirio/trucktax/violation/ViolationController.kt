/*
 * Wraps one Analysis of duty logs for hours-of-service violation checks and keeps the selected
 * rule in RuleDbHandler's static store. Callers feed backtick-separated log strings through
 * setLogList or addLog and pick a rule with setRuleDetails or switchRule. They then call
 * recalculate, which clears every log's violations and reruns the analysis. The getters afterwards
 * read totals, maxima, start logs and active violations from that analysis. The selected rule is
 * held statically, so every controller instance shares it and onDestroy clears it;
 * violationDetailList and weekRecapList are filled lazily and cached while non-empty.
 */
package com.zenvirio.trucktax.violation

import android.content.Context
import android.util.Log
import com.dbflow5.config.FlowConfig
import com.dbflow5.config.FlowManager
import com.zenvirio.eld.violation.Analysis
import com.zenvirio.eld.violation.DriverRuleCANADA
import com.zenvirio.eld.violation.DutyLogList
import com.zenvirio.eld.violation.DutyViolation
import com.zenvirio.eld.violation.ViolationTypeEnum
import com.zenvirio.eld.violation.WeekRecapForm
import com.zenvirio.eld.violation.exception.AnalysisNotCalled
import com.zenvirio.eld.violation.exception.CountryCodeNotSet
import com.zenvirio.eld.violation.rules.us.DriverRuleUS
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.violation.common.ConfigData
import com.zenvirio.trucktax.violation.db.Rule
import com.zenvirio.trucktax.violation.db.RuleDbHandler
import com.zenvirio.trucktax.violation.error.ErrorLog
import org.json.JSONArray
import org.json.JSONObject

/**
 * Built from an AppController that also serves as the Context for database setup. ruleIdUS seeds
 * the first Analysis, while ruleIdCA is used only when resetLogList rebuilds it.
 */
class ViolationController(
    private val appController: AppController,
    private val ruleIdUS: String?,
    private val ruleIdCA: String?
) {

    /**
     * Replaced wholesale by resetLogList, so a reference taken before then keeps pointing at the
     * old analysis and its logs.
     */
    var analysis: Analysis
    /**
     * Holds getWeekDutyRecap's result in reversed order. It is filled once and reused while
     * non-empty.
     */
    val weekRecapList: ArrayList<WeekRecapForm> = ArrayList()
    /**
     * Always false here and passed to each Analysis constructor.
     */
    private var teamStatus = false
    private val className = "ViolationController"
    private val context: Context

    companion object {
        const val VERSION = "0"
    }

    /**
     * The first Analysis gets the US rule id and no Canadian one.
     */
    init {
        analysis = Analysis(
            Calculation.getTimeZone(appController).id,
            this.ruleIdUS
            , null
            , teamStatus,"")

        Log.i(
            "ELD - Violation",
            "Entering " + className + '-' + className + ' ' + VERSION
        )
        context = appController
        // Initialises DBFlow with the application context, which DBFlow requires before any of its
        // database access.
        FlowManager.init(FlowConfig.Builder(context).build())
        Log.i(
            "ELD - Violation",
            "Exiting " + className + '-' + className + ' ' + VERSION
        )
    }

    /**
     * True when no id is given or when the id is found among the stored rules.
     */
    private fun hasRule(ruleId: String?): Boolean {
        return ruleId == null || RuleDbHandler().getRuleById(ruleId) != null
    }

    fun hasRuleSet(): Boolean {
        return RuleDbHandler().hasRules()
    }

    /**
     * Sets the analysis country from the rule id and drops the cached violation groups, so the
     * getter rebuilds them for the new driver rule. It then stores the looked-up rule statically
     * and returns false when no rule with that id exists. A null ruleId throws at the !! below.
     */
    fun setRuleDetails(ruleId: String?): Boolean {
        hasRule(ruleId)
        analysis.setCurrentCountryByRule(ruleId!!)
        violationDetailList.clear()
        RuleDbHandler().setRule(getRuleById(ruleId))
        return rule != null
    }

    /**
     * Recalculates only when the rule was found, reusing the analysis' current end time.
     */
    fun switchRule(ruleId: String) {
        if (setRuleDetails(ruleId)) {
            recalculate(analysis.endTime)
        }
    }

    /**
     * Copied lazily from the current driver rule's violation groups on a read that finds it empty.
     * If the country is unset or the analysis hasn't run, the exception is swallowed and the list
     * stays empty, so the next read tries again.
     */
    var violationDetailList: ArrayList<Array<ViolationTypeEnum>> = arrayListOf()
        get() {
            if(field.size==0){
                try {
                    val violations = analysis.currentDriverRule.violations
                    if (violations != null) {
                        for (violationTypes in violations) {
                            field.add(violationTypes)
                        }
                    }
                } catch (countryNotSet: CountryCodeNotSet) {
                } catch (analysisNotCalled: AnalysisNotCalled) {
                }
            }
            return field
        }

    /**
     * Reads the rule held statically in RuleDbHandler, shared by every controller.
     */
    val rule: Rule?
        get() = RuleDbHandler.rule
    /**
     * "CA" maps to 2 and "MX" to 3; anything else, including "US", maps to 1.
     */
    fun getRuleList(countryCode:String):ArrayList<Rule>?{
        val countryId=if(countryCode=="CA") 2 else if(countryCode=="MX") 3 else 1
        return getRuleList(countryId)
    }

    fun getRuleList(countryId:Int = 1): ArrayList<Rule>? {
        return RuleDbHandler().getRuleList(countryId)
    }

    /**
     * Non-null view of rule that throws when no rule has been set.
     */
    val ruleN: Rule
        get() = rule!!
    /**
     * Each element is turned back into text and reparsed, so both nested objects and strings
     * holding JSON work. Each is passed to updateRuleDetails in array order.
     */
    fun addRules(jsonRequest: JSONArray){
        for (i in 0 until  jsonRequest.length()){
            addRule(JSONObject(jsonRequest.get(i).toString()))
        }
    }
    private fun addRule(jsonRequest: JSONObject) {
        RuleDbHandler().updateRuleDetails(jsonRequest)
    }

    /**
     * Appends every log, then prints the whole list once under the tag Initial. No recalculation
     * happens here.
     */
    fun setLogList(logList: ArrayList<String>) {
        for (log in logList) {
            addLog(log)
        }
        analysis.printAllLogs("Initial")
    }

    /**
     * Each log is a backtick-separated record: the first two fields parse as Int, the next two as
     * Long, and any further fields become extras. For example, "1`2`100`200`a" gives
     * appendDutyLog(1, 2, 100, 200, true, [a]). A record with fewer than four fields or a
     * non-numeric field throws inside the try and is only passed to ErrorLog, so that log is
     * skipped.
     */
    fun addLog(log: String) {
        if(ConfigData.SHOW_LOGCAT_ADD_LOG) Log.d("ELD - Violation", "Violation Data: $log")

        val args = log.split("`")
        try {
            val extraArg: ArrayList<String> = arrayListOf()
            for (i in 4 until args.size) {
                extraArg.add(args[i])
            }
            analysis.appendDutyLog(
                args[0].toInt(),
                args[1].toInt(),
                args[2].toLong(),
                args[3].toLong(),
                true,
                extraArg
            )
        } catch (ex: Exception) {
            ErrorLog.mErrorLog(ex)
        }
    }

    /**
     * Moves the last log's start to endTime, clears every log's violations so results don't pile
     * up across runs, then reruns the analysis.
     */
    fun recalculate(endTime: Long) {
        Log.i("ELD - Violation", "Entering recalculate")
        //Clear the violations of every log
        var ptrDutyLog = analysis.dutyLogList.head
        // With an empty list the tail is null and both updates are skipped.
        analysis.dutyLogList.tail?.startTimeUTC=endTime
        // Local start is endTime plus the list's offset at that instant; for example, endTime 1000
        // with offset -300 gives 700.
        analysis.dutyLogList.tail?.startTime=endTime+analysis.dutyLogList.getOffSet(endTime)
        while (ptrDutyLog != null) {
            ptrDutyLog.dutyViolations.clear()
            ptrDutyLog = ptrDutyLog.next
        }
        if(ConfigData.SHOW_LOGCAT_RECALCULATE) analysis.printAllLogs("2 ReCal: B4:")

        // If the country was never set, it is set from the stored rule's id, or an empty string
        // when there is none, and the analysis is retried once. A second CountryCodeNotSet is not
        // caught and reaches the caller.
        try {
            analysis.analysis()
        } catch (countryNotSet: CountryCodeNotSet) {
            analysis.setCurrentCountryByRule(rule?.ruleId ?: "")
            analysis.analysis()
        }

        if(ConfigData.SHOW_LOGCAT_RECALCULATE) analysis.printAllLogs("1 ReCal")
        Log.i("ELD - Violation", "Exiting recalculate")
    }

    fun getLogData(): DutyLogList.DutyLog? {
        return analysis.dutyLogList.head
    }

    /**
     * Clears all violations, reruns the analysis and returns the first log. Unlike recalculate, it
     * leaves the last log's start untouched and doesn't catch CountryCodeNotSet.
     */
    fun getPrevDayLog(startTime: Long): DutyLogList.DutyLog? {
        //Clear the violations of every log
        var ptrDutyLog = analysis.dutyLogList.head
        while (ptrDutyLog != null) {
            ptrDutyLog.dutyViolations.clear()
            ptrDutyLog = ptrDutyLog.next
        }
        analysis.analysis()
        return analysis.dutyLogList.head
    }

    /**
     * Starts a fresh Analysis with both rule ids, discarding all logs, but keeps the current rule.
     * If none was set, it falls back to ruleIdUS, then ruleIdCA, then "US-7". The cached violation
     * groups are dropped so they follow the new analysis.
     */
    fun resetLogList() {
        val country = analysis.currentRule
        analysis = Analysis(Calculation.getTimeZone(appController).id, ruleIdUS, ruleIdCA, teamStatus,"")
        analysis.setCurrentCountryByRule(country ?: ruleIdUS ?: ruleIdCA ?: "US-7")
        violationDetailList.clear()
    }

    fun getTotalBreak(): Long {
        return analysis.totalBreakHours
    }

    /*
        Driving related code
     */
    private fun getContinuousTotal(): Long {
        // These helpers each return the analysis' running total or starting log for one violation
        // type, as of the last analysis run.
        return analysis.getViolationTotal(ViolationTypeEnum.ContinuousDriving)
    }

    fun getDrivingTotal(): Long {
        return analysis.getViolationTotal(ViolationTypeEnum.DrivingPerDay)
    }

    private fun getDutyTotal(): Long {
        return analysis.getViolationTotal(ViolationTypeEnum.DutyHoursForDriving)
    }

    private fun getDutyTotalForDriving(): Long {
        return analysis.getViolationTotal(ViolationTypeEnum.DutyHoursForDrivingCA)
    }

    fun getWeekTotal(): Long {
        return analysis.getViolationTotal(ViolationTypeEnum.WeekDuty)
    }

    fun getContinuousDrivingStart(): DutyLogList.DutyLog? {
        return analysis.getViolationStartTime(ViolationTypeEnum.ContinuousDriving)
    }

    private fun getOffDutyPerDay(): Long {
        return analysis.getViolationTotal(ViolationTypeEnum.OffDutyPerDay)
    }

    private fun getOffDutyFor14Day(): Long {
        return analysis.getViolationTotal(ViolationTypeEnum.FullDayBreakIn14Days)
    }

    private fun getWeekMidBreak(): Long {
        return analysis.getViolationTotal(ViolationTypeEnum.WeekMidBreak)
    }

    private fun getContinuousStart(): DutyLogList.DutyLog? {
        return analysis.getViolationStartTime(ViolationTypeEnum.ContinuousDriving)
    }

    fun getDayStart(): DutyLogList.DutyLog? {
        return analysis.getViolationStartTime(ViolationTypeEnum.DrivingPerDay)
    }

    private fun getWeekStart(): DutyLogList.DutyLog? {
        return analysis.getViolationStartTime(ViolationTypeEnum.WeekDuty)
    }

    private fun getWeekMidStart(): DutyLogList.DutyLog? {
        return analysis.getViolationStartTime(ViolationTypeEnum.WeekMidBreak)
    }

    fun isDrivingDeferring(): Boolean {
        return analysis.isDrivingDeferring
    }

    fun getDrivingDeferral(): Long {
        return analysis.drivingDeferral
    }

    private fun getConsecutiveSB(): Long {
        return analysis.getViolationTotal(ViolationTypeEnum.ConsecutiveSleeperBerthTotalForSingle)
    }

    /**
     * Code for driving in two days
     */
    private fun getDrivingForTwoDays(): Long {
        return analysis.getViolationTotal(ViolationTypeEnum.DrivingForTwoDays)
    }

    private fun getOffDutyForTwoDays(): Long {
        return analysis.getViolationTotal(ViolationTypeEnum.OffDutyForTwoDays)
    }

    fun getOffDutyStart(): DutyLogList.DutyLog? {
        return analysis.getViolationStartTime(ViolationTypeEnum.OffDutyPerDay)
    }

    fun isOffDutyDeferring(): Boolean {
        return analysis.isOffDutyDeferring
    }

    fun getOffDutyDeferral(): Long {
        return analysis.offDutyDeferral
    }

    /**
     * Returns null instead of throwing when the country is unset or the analysis hasn't run yet.
     */
    fun getCurrentDriverRule(): DriverRuleUS? {
        return try {
            analysis.currentDriverRule
        } catch (countryNotSet: CountryCodeNotSet) {
            null
        } catch (analysisNotCalled: AnalysisNotCalled) {
            null
        }
    }

    /**
     * Returns the maximum for each violation type in group index of the current driver rule. For a
     * Canadian driver rule the group comes from analysis.getDriverRuleCA() instead. An index at or
     * past the group count gives an empty array, and index must not be negative.
     */
    fun getViolationMax(index: Int): Array<Long> {
        val violations = ArrayList<Long>()
        val len = getCurrentDriverRule()?.violations?.size ?: 0
        if (index < len) {
            val violationList = if (getCurrentDriverRule() is DriverRuleCANADA) {
                analysis.getDriverRuleCA().violations
            } else {
                getCurrentDriverRule()?.violations
            }
            violationList?.get(index)?.let {
                for ((j, vte) in it.withIndex()) {
                    Log.d("ELD - Violation", "ViolationList: $j ${vte.violationDescription}")
                    violations.add(analysis.getViolationMax(vte.violationType))
                }
            }
        }
        return violations.toTypedArray()
    }

    /**
     * Works like getViolationMax but collects totals, and always reads groups from the current
     * driver rule without the Canadian branch.
     */
    fun getViolationTotal(index: Int): Array<Long> {
        val violations = ArrayList<Long>()

        val len = getCurrentDriverRule()?.violations?.size ?: 0
        if (index < len) {
            getCurrentDriverRule()?.violations?.get(index)?.let {
                for (vte in it) {
                    violations.add(analysis.getViolationTotal(vte.violationType))
                }
            }
        }
        return violations.toTypedArray()
    }

    /**
     * Returns null both when the rule table is empty and when the id is not found.
     */
    private fun getRuleById(ruleId: String): Rule? {
        //LoggerCall to easy catch log
        Log.i("ELD - Violation", "Entering " + className + " - " + "getRuleById")
        var rule: Rule? = null
        if (RuleDbHandler().hasRules()) {
            rule = RuleDbHandler().getRuleById(ruleId)
        }
        //LoggerCall to easy catch log
        Log.i("ELD - Violation", "Exiting " + className + " - " + "getRuleById")
        return rule
    }

    /**
     * Throws when getRuleById finds nothing.
     */
    fun getRuleByIdN(ruleId: String): Rule {
        return getRuleById(ruleId)!!
    }

    /**
     * Maps a violation type to the log where its counting window starts: continuous driving, the
     * daily driving and duty types, the weekly types, or the weekly mid-break. Any other type
     * gives null. Every daily type shares getDayStart, which is the DrivingPerDay start.
     */
    fun getViolationStartTime(violationType: Double): DutyLogList.DutyLog? {
        return when (violationType) {
            ViolationTypeEnum.ContinuousDriving -> {
                getContinuousStart()
            }
            ViolationTypeEnum.DrivingPerDay,ViolationTypeEnum.DutyHoursForDriving,ViolationTypeEnum.DutyHoursForDrivingWithSB,ViolationTypeEnum.DutyHoursForDrivingWithoutSB, ViolationTypeEnum.DrivingPerDayCA,ViolationTypeEnum.DutyHoursPerDay,ViolationTypeEnum.DutyHoursForDrivingCA -> {
                getDayStart()
            }
            ViolationTypeEnum.WeekDuty,ViolationTypeEnum.WeekDutyCA -> {
                getWeekStart()
            }
            ViolationTypeEnum.WeekMidBreak -> {
                getWeekMidStart()
            }
            else -> {
                null
            }
        }
    }

    /**
     * Clears the statically held rule, which other controllers reading RuleDbHandler.rule also
     * see, and the cached violation groups.
     */
    fun onDestroy() {
        RuleDbHandler().setRule(null)
        violationDetailList.clear()
    }

    /**
     * Copies only violations whose state is 'V' into a new list. An unset country or missing
     * analysis gives an empty list.
     */
    fun getActiveViolationList(): ArrayList<DutyViolation> {
        try {
            val activeViolationList: ArrayList<DutyViolation> = arrayListOf()

            val list = analysis.activeViolationList.filter {
                it.vType.violationState == 'V'
            }

            for (item in list) {
                activeViolationList.add(item)
            }

            return activeViolationList
        } catch (countryNotSet: CountryCodeNotSet) {
            return arrayListOf()
        } catch (analysisNotCalled: AnalysisNotCalled) {
            return arrayListOf()
        }
    }

    fun getLastModifiedRule(): Rule? {
        return RuleDbHandler().latestModifiedAt
    }

    /**
     * Walks every log and writes "true" or "false" into extras slot 2, depending on whether the
     * event type's text appears in Configurations.SHOW_EVENT_IN_REPORT.
     */
    fun updateShowEventFlag() {
        var temp = analysis.dutyLogList.head
        while (temp != null) {
            temp.extras[2] = Configurations.SHOW_EVENT_IN_REPORT.contains(temp.eventType.toString()).toString()
            temp = temp.next
        }
    }
    /**
     * Filled from getWeekDutyRecap on first call and reversed, and later calls return the cached
     * list without recomputing. Nothing in this class clears it, so it is rebuilt only while
     * empty, for example after the analysis returned no recap.
     */
    fun getWeekRecap(): ArrayList<WeekRecapForm>{
        if(weekRecapList.isEmpty()){
            weekRecapList.addAll(analysis.getWeekDutyRecap())

            if(weekRecapList.isNotEmpty()) weekRecapList.reverse()

        }
        Log.d("ELD - Violation","ReCAP: "+weekRecapList)
        return weekRecapList
    }

}
