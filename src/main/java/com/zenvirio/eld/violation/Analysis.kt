/*
 * Runs hours-of-service checks on a timezone-aware DutyLogList under either a US or a Canadian
 * rule set, chosen by rule id. Callers pick the country with setCurrentCountryByRule, add logs
 * through appendDutyLog, then call analysis(). analysis() replaces driverLogAnalysis with a fresh
 * US or Canada analyzer and runs it. The violation, maximum, total, start-node and deferral
 * getters then read from that analyzer and from the rule objects loaded at construction. The
 * country code and the analysisRequested flag are the shared state that validateInit checks before
 * the dependent reads.
 */
package com.zenvirio.eld.violation

import com.zenvirio.eld.util.Constants
import com.zenvirio.eld.violation.DutyLogList.DutyLog
import com.zenvirio.eld.violation.exception.AnalysisNotCalled
import com.zenvirio.eld.violation.exception.CountryCodeNotSet
import com.zenvirio.eld.violation.rules.us.DriverRuleUS

class Analysis(
    timezoneStr: String,
    private val ruleIdUS: String?,
    private val ruleIdCA: String?,
    private val teamStatus: Boolean = false,
    private val direction: String?
) {
    companion object {
        /**
         * Shared by every Analysis instance, so the last list assigned through any instance's
         * dutyLogList setter wins. The property initializer below writes the backing field
         * directly, so constructing an Analysis does not update this value.
         */
        var DUTY_LOG_LIST: DutyLogList? = null
    }

    /**
     * 0 means no country chosen, 1 means US and 2 means Canada. validateInit throws
     * CountryCodeNotSet while it is still 0.
     */
    private var currentCountryCode = 0
    /**
     * Only analysis() sets this, and nothing here sets it back to false, so clear() leaves it
     * true.
     */
    private var analysisRequested = false

    /**
     * The list is built with a reference to this Analysis. Only later reassignments go through the
     * setter and update the companion DUTY_LOG_LIST.
     */
    var dutyLogList: DutyLogList = DutyLogList(timezoneStr, this)
        set(value) {
            field = value
            DUTY_LOG_LIST = value
        }

    /**
     * Holds a US analyzer until analysis() runs, so getters that skip validation read its initial
     * values before any analysis.
     */
    var driverLogAnalysis = DriverLogAnalysis(this)

    private var mDriverRuleUS: DriverRuleUS? = null
    private var mDriverRuleCA: DriverRuleCANADA? = null

    /**
     * Rule objects are resolved once, here. A null id leaves the field null, and the
     * getDriverRuleUS/getDriverRuleCA getters then fall back to a default rule id on every call.
     */
    init {
        if (ruleIdUS != null)
            mDriverRuleUS = DriverRuleUtil.getDriverRuleData(ruleIdUS)
        if (ruleIdCA != null)
            mDriverRuleCA = DriverRuleUtil.getDriverRuleData(ruleIdCA) as DriverRuleCANADA?
    }

    /**
     * @return country code which is set by `setCurrentCountryByRule` method
     */
    val currentCountry: Int
        get() = currentCountryCode

    /**
     * @return RuleId of the country which is set by `setCurrentCountryByRule` method
     */
    val currentRule: String?
        get() = if (this.currentCountryCode == 1) ruleIdUS else ruleIdCA


    /**
     * Any id that differs from ruleIdUS selects Canada, including unknown ids. For example, with
     * ruleIdUS "A" and ruleIdCA "B", passing "C" gives 2. If both ids are equal, US wins.
     */
    fun setCurrentCountryByRule(ruleId: String) {
        currentCountryCode = if (ruleId == ruleIdUS) {
            1
        } else {
            2
        }
    }

    /**
     * Validation
     * 1. Checks country code is set or not. It is required for Log analysis
     * 2. Checks analysis initialized or not. It is needed for getting analysis data
     *
     * @param checkCountry validate if Country is set or not
     * @param checkAnalysis validate if Analysis is done or not
     */
    private fun validateInit(checkCountry: Boolean = true, checkAnalysis: Boolean = true) {
        // The two checks are independent, so callers can skip either one through the default
        // arguments.
        if (checkCountry && currentCountryCode == 0) {
            throw CountryCodeNotSet()
        }
        if (checkAnalysis && !analysisRequested) {
            throw AnalysisNotCalled()
        }
    }

    /**
     * Supported Country
     * US: 1
     * CANADA: 2
     */
    fun analysis() {
        // Only the country is required here. The flag is set before the analyzer runs, so it stays
        // true even if the run throws.
        validateInit(checkAnalysis = false)
        analysisRequested = true
        // A new analyzer is created on every call, so totals from an earlier run do not carry
        // over. The Canadian one also receives teamStatus and direction.
        when (currentCountryCode) {
            1 -> {
                driverLogAnalysis = DriverLogAnalysis(this)
                driverLogAnalysis.analyzeUSRules()
            }
            2 -> {
                driverLogAnalysis = DriverLogAnalysisCANADA(this, teamStatus, direction)
                (driverLogAnalysis as DriverLogAnalysisCANADA).analyzeCanadaRules()
            }
        }
    }

    /**
     * It gets violations found on the previous duty status of the last log
     *
     * @return List of active DutyViolation
     */
    val activeViolationList: ArrayList<DutyViolation> get() {
        // Requires both a chosen country and an earlier analysis() call.
        validateInit()
        val violations = ArrayList<DutyViolation>()
        // Starts from the tail's previous duty-status log. An empty list gives null, and the
        // method then returns an empty list.
        val todayMidNightLog: DutyLog? = dutyLogList.tail?.getPreviousDOS(true, true)


        // The body always returns on its first pass, so only this one log's violations are
        // collected.
        while (todayMidNightLog != null) {
            if (!todayMidNightLog.dutyViolations.isEmpty()) {
                violations.addAll(todayMidNightLog.dutyViolations)
            }
            return violations
        }
        return violations
    }

    /**
     * Maps a violation type to its rule limit. US types read the US rule object and Canadian types
     * read the Canadian one, whatever the current country is.
     */
    fun getViolationMax(violationType: Double): Long {
        var max = 0L
        if (violationType == ViolationTypeEnum.ContinuousDriving) {
            max = getDriverRuleUS().getMaxContinuousDriving()
        } else if (violationType == ViolationTypeEnum.DrivingPerDay) {
            max = getDriverRuleUS().getMaxDrivingHoursInADay()
        } else if (violationType == ViolationTypeEnum.DutyHoursForDrivingWithoutSB || violationType == ViolationTypeEnum.DutyHoursForDrivingWithSB || violationType == ViolationTypeEnum.DutyHoursForDriving) {
            max = getDriverRuleUS().getMaxDutyHoursForDriving()
        } else if (violationType == ViolationTypeEnum.WeekDuty) {
            max = getDriverRuleUS().getMaxDutyHoursInWeek()
        }else if (violationType == ViolationTypeEnum.OffDutyPerDay ||
            violationType == ViolationTypeEnum.OffDutyForTwoDays ||
            violationType == ViolationTypeEnum.DrivingForTwoDays ||
            violationType == ViolationTypeEnum.ConsecutiveSleeperBerthTotalForSingle ||
            violationType == ViolationTypeEnum.FullDayBreakIn14Days
        ) {
            // These Canadian types have no single limit here, so max stays 0, the same as for any
            // unlisted type.
            null
        }else if (violationType == ViolationTypeEnum.DrivingPerDayCA) {
            max = getDriverRuleCA().getMaxDrivingHoursInADay()
        } else if (violationType == ViolationTypeEnum.DutyHoursPerDay) {
            max = getDriverRuleCA().getMaxDutyHoursInADay()
        } else if (violationType == ViolationTypeEnum.DutyHoursForDrivingCA) {
            max = getDriverRuleCA().getMaxDutyHoursForDriving()
        } else if (violationType == ViolationTypeEnum.WeekDutyCA) {
            max = getDriverRuleCA().getMaxDutyHoursInWeek()
        } else if (violationType == ViolationTypeEnum.WeekMidBreak) {
            max = getDriverRuleCA().getMaxDutyHoursWeekMid()
        }
        return max
    }

    /**
     * Reads totals from whichever analyzer analysis() last installed. The Canadian-only types cast
     * it to DriverLogAnalysisCANADA, so they need a Canada run and otherwise throw
     * ClassCastException. Unlisted types return 0.
     */
    fun getViolationTotal(violationType: Double): Long {
        var total: Long = 0
        if (violationType == ViolationTypeEnum.ContinuousDriving) {
            total = driverLogAnalysis.continuousDrivingTotalAfterAnalysis
        } else if (violationType == ViolationTypeEnum.DrivingPerDayCA || violationType == ViolationTypeEnum.DrivingPerDay) {
            total = driverLogAnalysis.drivingTotalAfterAnalysis
        } else if (violationType == ViolationTypeEnum.DutyHoursForDrivingCA ||
            violationType == ViolationTypeEnum.DutyHoursForDrivingWithSB ||
            violationType == ViolationTypeEnum.DutyHoursForDriving
        ) {
            total = driverLogAnalysis.dutyTotalAfterAnalysis
        } else if (violationType == ViolationTypeEnum.DutyHoursForDrivingWithoutSB) {
            // Kept apart from the other duty-for-driving types because it reads a total that
            // excludes sleeper berth.
            total = driverLogAnalysis.dutyTotalWithoutSb
        } else if (violationType == ViolationTypeEnum.WeekDutyCA ||
            violationType == ViolationTypeEnum.WeekDuty
        ) {
            total = driverLogAnalysis.weekTotalAfterAnalysis
        } else if (violationType == ViolationTypeEnum.OffDutyPerDay) {
            total =
                (driverLogAnalysis as DriverLogAnalysisCANADA).offDutyPerDay
        } else if (violationType == ViolationTypeEnum.OffDutyForTwoDays) {
            total =
                (driverLogAnalysis as DriverLogAnalysisCANADA).offDutyForTwoDays
        } else if (violationType == ViolationTypeEnum.DrivingForTwoDays) {
            total = (driverLogAnalysis as DriverLogAnalysisCANADA).drivingForTwoDays
        } else if (violationType == ViolationTypeEnum.ConsecutiveSleeperBerthTotalForSingle) {
            total = (driverLogAnalysis as DriverLogAnalysisCANADA).consecutiveSB
        } else if (violationType == ViolationTypeEnum.FullDayBreakIn14Days) {
            total = (driverLogAnalysis as DriverLogAnalysisCANADA).offDutyFor14Day
        } else if (violationType == ViolationTypeEnum.DutyHoursPerDay) {
            total = (driverLogAnalysis as DriverLogAnalysisCANADA).dutyTotalForDriving
        } else if (violationType == ViolationTypeEnum.WeekMidBreak) {
            total = (driverLogAnalysis as DriverLogAnalysisCANADA).weekMidBreak
        }
        return total
    }

    /**
     * Returns the log at which counting began for the type, or null for unlisted types. The
     * day-based types all share dayStartAfterAnalysis.
     */
    fun getViolationStartTime(violationType: Double): DutyLog? {
        var start: DutyLog? = null
        if (violationType == ViolationTypeEnum.ContinuousDriving) {
            start = driverLogAnalysis.continuousDrivingStartAfterAnalysis
        } else if (violationType == ViolationTypeEnum.DrivingPerDayCA ||
            violationType == ViolationTypeEnum.DrivingPerDay ||
            violationType == ViolationTypeEnum.DutyHoursForDrivingCA ||
            violationType == ViolationTypeEnum.DutyHoursPerDay ||
            violationType == ViolationTypeEnum.DutyHoursForDrivingWithoutSB ||
            violationType == ViolationTypeEnum.DutyHoursForDrivingWithSB ||
            violationType == ViolationTypeEnum.DutyHoursForDriving
        ) {
            start = driverLogAnalysis.dayStartAfterAnalysis
        } else if (violationType == ViolationTypeEnum.WeekDutyCA ||
            violationType == ViolationTypeEnum.WeekDuty
        ) {
            start = driverLogAnalysis.weekStartAfterAnalysis
        } else if (violationType == ViolationTypeEnum.WeekMidBreak) {
            // Needs a Canada run, because the cast throws on the US analyzer.
            start =
                (driverLogAnalysis as DriverLogAnalysisCANADA).getWeekMidStartAfterAnalysis()
        } else if (violationType == ViolationTypeEnum.OffDutyPerDay) {
            // Read from the base analyzer type, so no cast is needed here.
            start = driverLogAnalysis.offDutyStart
        }
        return start
    }

    /**
     * Performs no validation and returns whatever the current analyzer holds.
     */
    val totalBreakHours: Long get() {
        return driverLogAnalysis.breakTotalAfterAnalysis
    }

    val isOffDutyDeferring: Boolean get() {
        // The as? cast makes a US analyzer yield false here, and 0 in the deferral getters below,
        // instead of throwing.
        return (this.driverLogAnalysis as? DriverLogAnalysisCANADA)?.isOffDutyDeferringStatus
            ?: false
    }

    val offDutyDeferral: Long get() {
        return (this.driverLogAnalysis as? DriverLogAnalysisCANADA)?.deferringOffDutyHours
            ?: 0L
    }

    val isDrivingDeferring: Boolean get() {
        return (this.driverLogAnalysis as? DriverLogAnalysisCANADA)?.drivingDeferringReached
            ?: false
    }

    val drivingDeferral: Long get() {
        return (this.driverLogAnalysis as? DriverLogAnalysisCANADA)?.deferringDrivingHours
            ?: 0L
    }

    @JvmOverloads
    fun appendDutyLog(
        eventType: Int = 1,
        eventCode: Int,
        startTime: Long,
        startTimeUTC: Long,
        analyze: Boolean = true,
        extras: ArrayList<String> = arrayListOf()
    ): DutyLog? {
        // Delegates to the list, which decides whether to analyze based on the analyze flag.
        return dutyLogList.appendDutyLog(
            eventType,
            eventCode,
            startTime,
            startTimeUTC,
            analyze,
            extras
        )
    }

    fun appendDutyLog(
        eventCode: Int,
        startTime: Long,
        startTimeUTC: Long,
        extras: ArrayList<String>
    ): DutyLog? {
        // Shortcut that fixes eventType to 1 and analyze to true while still taking extras.
        return dutyLogList.appendDutyLog(1, eventCode, startTime, startTimeUTC, true, extras)
    }


    /**
     * To add logs in between the logs.
     * @param dutyLog  is the reference log for the new log
     * @param eventType is the event type either duty change or event change.
     * @param eventCode is the event code to verify the driver status.
     * @param time is the log start time of log entry which needs to be added.
     * @param timeUTC is the UTC start time of log entry which needs to be added.
     * @param dataList is the extra data of the log
     * @return the added log
     */
    private fun addLogInBetween(
        dutyLog: DutyLog,
        eventType: Int,
        eventCode: Int,
        time: Long,
        timeUTC: Long,
        dataList: ArrayList<String>
    ): DutyLog? {
        // Inserts relative to an existing node instead of at the tail.
        return dutyLogList.addLogInBetween(dutyLog, eventType, eventCode, time, timeUTC, dataList)
    }

    private fun addLogInBetween(log: DutyLog, newLog: DutyLog): DutyLog? {
        return dutyLogList.addLogInBetween(log, newLog)
    }

    fun clear() {
        // Empties the list only. The country code, the analysis flag and the analyzer's last
        // results stay as they were.
        dutyLogList.clear()
    }

    fun getStartTime(): Long {
        val head = dutyLogList.head
        // Returns 0 for an empty list.
        return if (head == null) 0L else head.startTimeUTC
    }

    val endTime: Long get() {
        val tail = dutyLogList.tail
        // This is the tail's start time, not when its status ended. Returns 0 for an empty list.
        return if (tail == null) 0L else tail.startTimeUTC
    }

    val currentDriverRule: DriverRuleUS
        /**
         * The Canadian branch returns its rule through the DriverRuleUS type, so DriverRuleCANADA
         * must be a subtype of DriverRuleUS.
         */
        @Throws(CountryCodeNotSet::class)
        get() {
            validateInit(checkAnalysis = false)
            return when (currentCountryCode) {
                1 -> getDriverRuleUS()
                2 -> getDriverRuleCA()
                else -> throw CountryCodeNotSet()
            }
        }

    fun getDriverRuleUS(): DriverRuleUS {
        // The fallback is not stored, so it is looked up again on each call while no US rule was
        // configured.
        return mDriverRuleUS ?: DriverRuleUtil.getDriverRuleData("US-7")
    }

    fun getDriverRuleCA(): DriverRuleCANADA {
        // Same uncached fallback as the US getter, cast to the Canadian rule type.
        return mDriverRuleCA ?: DriverRuleUtil.getDriverRuleData("CA-7") as DriverRuleCANADA
    }

    fun trimLogByDate(dutyLogProcessed: DutyLog?, fromTime: Long, toTime: Long): DutyLog? {
        // Uses the current analyzer, so the result depends on which country analysis() ran last.
        return driverLogAnalysis.trimLogByDate(dutyLogProcessed, fromTime, toTime)
    }

    @JvmOverloads
    fun printAllLogs(tag: String = "Analysis Log") {
        // Prints only when the flag is on, walking from head to tail through next.
        if (Constants.ANALYSIS_LOG) {
            var node = dutyLogList.head
            println("\n----------------------\n$tag\nStarts Here\n----------------------\n")
            while (node != null) {
                println(node.toString())
                node = node.next
            }
            println("\n----------------------\n$tag\nEnds Here\n----------------------\n")
        }
    }

    fun splitLogByDate() {
        // Splits from the head using the current analyzer.
        driverLogAnalysis.splitLogByDate(dutyLogList.head)
    }

    /**
     * Get Duty hours recorded at the end of day
     * @return list of WeekRecapForm with the duty hours of each day
     */
    fun getWeekDutyRecap(): ArrayList<WeekRecapForm> {
        val weekRecap = ArrayList<WeekRecapForm>()
        var current: DutyLog? = dutyLogList.head
        var dayEnd: Long = 0
        if (current != null) {
            // dayEnd is the last millisecond of the head's local day, its day start plus ONE_DAY
            // minus 1. A log starting at or after it has crossed into a later day.
            dayEnd = driverLogAnalysis.getDayStartTimeInMillis(current.startTimeUTC) + Constants.ONE_DAY - 1
        }
        while (current != null) {
            // Other event types are skipped entirely and do not move dayEnd.
            if (current.eventType == 1) { // DUTY CHANGE
                if (current.startTimeUTC >= dayEnd) {
                    // At a day crossing, the previous duty-status log is recorded with its start
                    // time and the sum of its snapShot slots 3 and 4. If it is null, nothing is
                    // added.
                    val previousDOS = current.getPreviousDOS(true)
                    previousDOS?.let {
                        weekRecap.add(
                            WeekRecapForm(
                                it.startTimeUTC, it.snapShot[3] + it.snapShot[4]
                            )
                        )
                    }
                }
                // dayEnd is recomputed from every duty change, not only at crossings. So a gap of
                // several days with no duty change still adds at most one entry.
                dayEnd = driverLogAnalysis.getDayStartTimeInMillis(current.startTimeUTC) + Constants.ONE_DAY - 1
            }
            current = current.next
        }
        return weekRecap
    }

    /**
     * Gives the start nodes of the local days.
     * @return DutyLog array which contains the day start nodes.
     */
    fun getDayStartNodes(): Array<DutyLog?> {
        // The returned array comes from the current analyzer, so its contents depend on the last
        // analysis() run.
        return driverLogAnalysis.dayStartNodes
    }
}
