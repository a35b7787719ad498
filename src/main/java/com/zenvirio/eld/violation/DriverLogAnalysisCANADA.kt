package com.zenvirio.eld.violation

import com.soywiz.klock.DateTime
import com.zenvirio.eld.util.Calculations
import com.zenvirio.eld.util.Constants

open class DriverLogAnalysisCANADA : DriverLogAnalysis {
    var isFirstDayBreakReached = false
    var isSecondDayBreakReached = false
    private var cycleResetReached = true
    private var weekMidStart: DutyLogList.DutyLog? = null
    private var tWeekMidTotal: Long = 0
    private var tPreviousDayBreakTotal: Long = 0
    private var tCurrentDayBreakDuration: Long = -1
    private var tBreak1Total: Long = 0
    private var tOffDutyTotal: Long = 0
    internal var tDutyPlusDrivingTotal: Long = 0
        private set
    var drivingDayOneDuration: Long = 0
    var drivingDeferringReached = false
    var dayWiseDrivingHours: Long = 0
    var previousdayshortage: Long = 0
    private var tDayWiseOffDutyTotal: Long = 0
    var previousOtherOffDay: Long = 0
    var otherHoursOffDuty: Long = 0

    private var deferringReached = false
    private var deferringDayOneDuration: Long = 0
    private var last24HoursBreakCompleteTime: Long = 0
    override var previousSBDuration: Long = 0
    override var latestSBDuration: Long = 0
    var previousBreakDutyLog: DutyLogList.DutyLog? = null
    private lateinit var driverCanadaRules : DriverRuleCANADA
    private var teamStatus = false



    constructor() {

    }

    /**
     * Method initializes Analysis with Canada Rules
     * @param analysis Analysis holding the Canada rules
     */
    constructor(analysis: Analysis) : this() {
        this.analysis = analysis
        this.driverCanadaRules = analysis.getDriverRuleCA()

        driverLogs = analysis.dutyLogList
        val head = analysis.dutyLogList.head
        violationMarkStart = head?.startTimeUTC ?: 0L
        val tail = analysis.dutyLogList.tail
        violationMarkEnd = tail?.startTimeUTC ?: 0L
    }

    constructor(analysis: Analysis,teamStatus:Boolean) : this(analysis) {
        mDayStart = driverLogs.head
        mWeekStart = driverLogs.head
        weekMidStart = driverLogs.head
        mOffDutyStartTime = driverLogs.head
        this.teamStatus=teamStatus
    }

    constructor(analysis: Analysis, teamStatus: Boolean, direction: String?) : this(analysis) {
        mDayStart = driverLogs.head
        mWeekStart = driverLogs.head
        weekMidStart = driverLogs.head
        mOffDutyStartTime = driverLogs.head
        this.teamStatus = teamStatus
    }

    /**
     * Method initializes Analysis with the given logs, violation range and Canada rules
     * @param dutyLogList duty logs to analyze
     * @param violationStart start of the range in which violations are marked
     * @param violationEnd end of the range in which violations are marked
     * @param driverRuleCANADA Driver rule for Canada
     * @param teamStatus true when driving as a team
     */
    constructor(dutyLogList: DutyLogList, violationStart: Long, violationEnd: Long,
                driverRuleCANADA: DriverRuleCANADA, teamStatus: Boolean) : this() {
        driverLogs = dutyLogList
        violationMarkStart = violationStart
        violationMarkEnd = violationEnd
        driverCanadaRules = driverRuleCANADA
        this.teamStatus = teamStatus
    }

    /**
     * Function analyzes the Driver Log against Canada Rules.
     *
     *         Rules dependent on violation mark start and end.
     *         Start from violation mark start.
     *
     * @return Analyzed Driver Logs
     */
    fun analyzeCanadaRules(): DutyLogList {

        // The head is replaced because splitting may create a new first node; the walk below
        // depends on the split nodes.
        driverLogs.head = splitLogByDate(driverLogs.head)

        var curLog=driverLogs.head
        // Throws on an empty log list. The 14-day continuous-break window starts at the first log,
        // not at the violation mark start.
        last24HoursBreakCompleteTime=driverLogs.head?.startTimeUTC!!
        while (curLog != null) {
            var curEventCode = curLog.eventCode
            // Event code 5 is counted as off duty (1) everywhere in this walk. Both the current
            // and the next code are mapped the same way before they are compared.
            curEventCode = if(curEventCode==5) 1 else curEventCode
            val curTime = curLog.startTimeUTC
            // The walk moves through getNextDOS(true, true), not next. Only nodes reached
            // this way add to the totals.
            val nextNode = curLog.getNextDOS(true, true)

            // A node adds to the totals only when it has a successor. The last node's duration is
            // not known yet, so it adds nothing here.
            if (curLog.eventType == 1 && curLog.isAnalyze && nextNode != null) {

                //Setting Adverse Driving
                if(curLog.hasAdverseDriving()){
                    driverCanadaRules.updateAdverseDriving(true)
                }
                var nextEventCode = nextNode!!.eventCode
                nextEventCode = if(nextEventCode==5) 1 else nextEventCode
                val nextTime = nextNode.startTimeUTC
                val nodeTime = curLog.getDuration()

                if (curEventCode == 1) {
                    // Off duty feeds both break counters. Sleeper berth is reset here because it
                    // must be continuous to count toward a split.
                    addBreakHours(nodeTime)
                    addBreakHours1(nodeTime)
                    resetSleeperBerthHours()
                    dayOffDutyTotal = dayOffDutyTotal + nodeTime


                } else if (curEventCode == 2) {
                    addSleeperBerthHours(nodeTime)
                    daySleeperBerthTotal = daySleeperBerthTotal + nodeTime


                } else if (curEventCode == 3) {
                    // Driving counts toward the week, the mid-week, the daily duty, driving and
                    // duty-plus-driving totals. It also breaks the current rest period.
                    addWeekDutyHours(nodeTime)
                    addWeekMidDutyHours(nodeTime)
                    addDutyHours(nodeTime)
                    addDrivingHours(nodeTime)
                    addDutyPlusDrivingHours(nodeTime)
                    resetBreakHours()
                    dayDrivingTotal = dayDrivingTotal + nodeTime


                } else if (curEventCode == 4) {
                    addWeekDutyHours(nodeTime)
                    addWeekMidDutyHours(nodeTime)
                    addDutyHours(nodeTime)
                    addDutyPlusDrivingHours(nodeTime)
                    // On duty not driving adds to the same totals as driving, except the driving
                    // total.
                    addODNDHours(nodeTime)
                    resetBreakHours()
                    dayDutyTotal = dayDutyTotal + nodeTime

                }
                // Resets run before the violation checks. A node that follows a qualifying break
                // is therefore checked against totals that were already cleared.
                resetHours(curLog, nextNode, curEventCode, nextEventCode)
                // Violations are marked only for nodes that overlap the window from the violation
                // mark start to the violation mark end. Totals still build up for every node
                // before the window, so checks inside it see the earlier history.
                if (!(curTime > violationMarkEnd ||
                                violationMarkStart > nextTime)) {
                    analyzeCanadaViolations(curLog, sleeperBerthPresent)
                }
            }
            // Every node gets a snapshot, including nodes that are not analyzed and the last node.
            updateSnapshot(curLog)
            curLog = nextNode
        }


        // Day-wise off duty and deferral rules apply only when the direction is "South". Throws if
        // the list is empty.
        if(driverCanadaRules.getDirection().equals("South")) {
            //Analyze Daywise rules
            var headNode=driverLogs.head
            parseDayWiseRules(headNode!!)
        }

        //Merge the last Node
        mergeLastNode()
        return driverLogs
    }

    /**
     * Stores the day totals of the node in its snapshot and resets them
     * when the next node starts after the end of the day.
     * @param curLog current duty log node
     */
    override fun updateSnapshot(curLog: DutyLogList.DutyLog) {
        // The week total is taken through getWeekTotal. Once the cycle limit is passed, it is
        // recounted over the last week days rather than read from the running total.
        dayWeekTotal = getWeekTotal(curLog)
        val dayEndTime = getDayEndTimeInMillis(curLog.startTimeUTC)
        // The last node always closes a day. Otherwise a day closes when the next node starts
        // after the end of the current node's day.
        val isDayEnd = curLog.next == null || curLog.next!!.startTimeUTC > dayEndTime

        // Only indices 0 to 4 are filled: week, off duty, sleeper berth, driving and on duty for
        // the day so far.
        curLog.snapShot = LongArray(8)
        curLog.snapShot[0] = dayWeekTotal
        curLog.snapShot[1] = dayOffDutyTotal
        curLog.snapShot[2] = daySleeperBerthTotal
        curLog.snapShot[3] = dayDrivingTotal
        curLog.snapShot[4] = dayDutyTotal
        if (isDayEnd) {
            // Day totals are cleared after being stored, so the snapshot holds the values up to
            // the day's end.
            resetDayTotals()
        }
    }

    /**
     * Internal method decides when to reset a week
     * @param log duty log node
     */

    private fun resetWeek(log: DutyLogList.DutyLog?, resetBreak: Boolean) {
        // A week reset cascades into a mid-week reset and then a day reset. A full cycle reset
        // clears all three levels.
        tWeekTotal = 0
        mWeekStart = log
        resetWeekMid(log,resetBreak)

    }

    open fun resetBreakTime(log: DutyLogList.DutyLog,resetBreak: Boolean) {
        tBreak1Total=0
    }

    /**
     * Internal method decides when to reset a week Mid
     * @param log duty log node
     */

    private fun resetWeekMid(log: DutyLogList.DutyLog?,resetBreak: Boolean) {
        tWeekMidTotal=0
        weekMidStart=log
        // The reset of the mid-week also cascades into the day reset, passing resetBreak through.
        resetDay(log, resetBreak)
    }

    /**
     * Internal method decides when to reset a day
     * @param log duty log node
     */
    private fun resetDay(log: DutyLogList.DutyLog?, resetBreak: Boolean) {
        tDutyTotal = 0
        tDrivingTotal = 0
        tDutyPlusDrivingTotal=0
        tContinuousDrivingTotal = 0
        sleeperBerthPresent = false
        mDayStart = log
        resetODNDHours()
        if (resetBreak) {
            // The off duty from the day that just ended becomes the previous-day value. The South
            // two-day rules compare it with the current day.
            tPreviousDayBreakTotal = tOffDutyTotal
            tCurrentDayBreakDuration = tBreakTotal
            // The second day break is flagged only from the second qualifying reset on.
            // previousBreakDutyLog then points at the node before the new day start, where the
            // South violations are placed.
            if (isFirstDayBreakReached) {
                isSecondDayBreakReached = true
                previousBreakDutyLog = log?.getPreviousNode()
            }
            isFirstDayBreakReached = true

            tOffDutyTotal = 0
            // The break that caused the reset opens the new day's off duty total.
            addOffDutyHours(breakHours)
            tBreakTotal = 0
            tBreak1Total = 0
            tSleeperBerthTotal = 0

            // The off duty counted from shorter breaks moves into the previous-day slot and starts
            // again at zero.
            previousOtherOffDay = otherHoursOffDuty
            otherHoursOffDuty = 0
        }


    }

    /**
     * Internal method decides when to reset a day
     * for split berth
     * @param log duty log node
     */
    private fun resetDayForSplitBerth(log: DutyLogList.DutyLog, resetBreak: Boolean) {
        // This is the day reset for a split sleeper berth. log is the node after the earlier
        // sleeper period, so the new day counts from there, not from the current node.
        tDutyTotal = 0
        tDrivingTotal = 0
        tDutyPlusDrivingTotal=0
        tContinuousDrivingTotal = 0
        mDayStart = log
        resetODNDHours()
        resetContinuousDriving(log)
        if (resetBreak) {
            // Sleeper berth tracking and the break hours are cleared only when resetBreak is set.
            // The resetHours caller always passes false.
            sleeperBerthPresent = false
            previousSBDayStart = null
            latestSBDayStart = null
            resetBreakHours()
        }
    }

    /**
     * Internal method decides when to reset a day
     * for split berth 2
     * @param log duty log node
     */
    private fun resetDayForSplitBerth2(log: DutyLogList.DutyLog, resetBreak: Boolean) {
        // Only the sleeper berth flag is cleared here. The day totals are kept.
        if (resetBreak) {
            sleeperBerthPresent = false
        }
    }

    private fun getWeekTotalAfterAnalysis(curLog: DutyLogList.DutyLog): Long {
        return getWeekTotal(curLog)
    }

    /**
     * Internal method used to fetch CycleResetDriving hours this week
     * @param curLog current duty log node
     * @return Cycle duty total this week
     */
    private fun getWeekDrivingTotal(curLog: DutyLogList.DutyLog): Long {


        val maxWeeklyDutyAllowed=driverCanadaRules.getMaxDutyHoursInWeek()
        val weekDays=driverCanadaRules.getWeekDays()
        return tWeekTotal

    }

    /**
     * Internal method used to fetch Cycle duty total this week
     * @param curLog current duty log node
     * @return Cycle duty total this week
     */
    private fun getWeekTotal(curLog: DutyLogList.DutyLog): Long {


        val maxWeeklyDutyAllowed=driverCanadaRules.getMaxDutyHoursInWeek()
        val weekDays=driverCanadaRules.getWeekDays()
        // At or under the cycle limit the running total is used as it is. Above it, the total is
        // recounted from the day start nodes within the window.
        if(tWeekTotal<=maxWeeklyDutyAllowed)
            return tWeekTotal
        else{
            val curNodeDayStart=curLog.startTimeUTC
            // The window reaches back weekDays + 1 days. For 7 week days that is 8 * 86400000 =
            // 691200000 ms before the node start.
            val curNodeDay7Ago=(curNodeDayStart-(weekDays+1)*Constants.ONE_DAY)
            // The day of the month is the key into the day start nodes.
            var curDay = DateTime(curNodeDay7Ago)!!.dayOfMonth

            if(dayStartNodes[curDay]!=null) {

                var firstDayNode = dayStartNodes!![curDay]

                // The walk goes back one day at a time, wrapping around the array size, until it
                // finds a day start that exists and does not lie after curLog.
                while (firstDayNode == null || firstDayNode.startTimeUTC > curLog.startTimeUTC) {
                    curDay = (curDay - 1+dayStartNodes.size) % dayStartNodes.size
                    firstDayNode = dayStartNodes!![curDay]
                }

                // The recount covers driving, on duty and off duty from that day start up to
                // curLog, and leaves out sleeper berth.
                return sumHoursBetweenNodes(firstDayNode, curLog, true, true, false)
            }
            else return tWeekTotal
        }

    }

    @Deprecated("getTDutyPlusDrivingTotal", ReplaceWith("getTDutyPlusDrivingTotal()"))
    fun gettDutyPlusDrivingTotal(): Long {
        return tDutyPlusDrivingTotal
    }

    @Deprecated("getTOffDutyTotal", ReplaceWith("getTOffDutyTotal()"))
    private fun gettOffDutyTotal(): Long {
        return getTOffDutyTotal()
    }

    @Deprecated("getTCurrentDayBreakDuration")
    private fun gettCurrentDayBreakDuration(): Long {
        return getTCurrentDayBreakDuration()
    }

    @Deprecated("getTPreviousDayBreakTotal")
    private fun gettPreviousDayBreakTotal(): Long {
        return getTPreviousDayBreakTotal()
    }

    private fun getTOffDutyTotal(): Long {
        return tOffDutyTotal
    }

    private fun getTCurrentDayBreakDuration(): Long {
        return tCurrentDayBreakDuration
    }

    private fun getTPreviousDayBreakTotal(): Long {
        return tPreviousDayBreakTotal
    }

    val isOffDutyDeferringStatus: Boolean get() {
        // Throws when the log list has no tail.
        return driverLogs.tail!!.offDutyDeferringStatus
    }


    protected open fun getBreak1Hours(): Long {
        return tBreak1Total
    }

    fun getWeekMidStartAfterAnalysis(): DutyLogList.DutyLog? {
        return weekMidStart
    }

    fun getWeekMidTotalAfterAnalysis(): Long {
        return tWeekMidTotal
    }

    fun getCurrentDayBreakDurationAfterAnalysis(): Long {
        return tCurrentDayBreakDuration
    }

    /**
     * Method returns offduty after analysis.
     * @return offDuty after analysis
     */
    fun getTOffDutyTotalAfterAnalysis(): Long {
        return tOffDutyTotal
    }

    @Deprecated("")
    fun gettOffDutyTotalAfterAnalysis(): Long {
        return tOffDutyTotal
    }

    /***
     * Method returns previous day Break Total after analysis.
     * @return previous day Break Total after analysis
     */
    fun getPreviousDayBreakTotalAfterAnalysis(): Long {
        return tPreviousDayBreakTotal
    }


    override val drivingTotalAfterAnalysis: Long get() {
        // With a split sleeper berth, driving is counted from the earlier sleeper period rather
        // than from the day start.
        if (sleeperBerthPresent && previousSBDayStart != null) {
            return sumHoursBetweenNodesCANADA(previousSBDayStart, driverLogs.tail, true,
                    false, false, false, 1)
        }
        return drivingTotal
    }

    // Off duty still missing for the day
    val offDutyPerDay: Long
        get() {
            // If the previous day had less than 10 h off, the two days together must reach 20 h.
            // For example, 8 h previous and 3 h today gives 20 - 8 - 3 = 9 h still missing.
            // Otherwise 10 h is needed today.
            return if (getPreviousDayBreakTotalAfterAnalysis() < 10 * 60 * 60 * 1000L) {
                20 * 60 * 60 * 1000L - getPreviousDayBreakTotalAfterAnalysis() - getTOffDutyTotalAfterAnalysis()
            } else {
                10 * 60 * 60 * 1000L - getTOffDutyTotalAfterAnalysis()
            }
        }





    // Off duty of the previous day break and the current day break
    val offDutyFor14Day: Long
        get() {

            // This is the sum of the off duty in the current day break and the off duty of the
            // previous day.
            return getCurrentDayBreakDurationAfterAnalysis() + getPreviousDayBreakTotalAfterAnalysis()
        }


    val weekMidBreak: Long
        get() {
            return getWeekMidTotalAfterAnalysis()
        }


    // Driving missing for two days
    val drivingForTwoDays: Long
        get() = deferringDrivingHours


    // Off duty missing for two days
    val offDutyForTwoDays: Long
        get() = deferringOffDutyHours

    val dutyTotalForDriving: Long
        get() {

            return tDutyPlusDrivingTotal
        }

    val dutyDurationAfterAnalysis: Long
        get() {
            return if (sleeperBerthPresent && previousSBDayStart != null) {
                // 4 h for a team and 2 h otherwise is the sleeper berth length from which sleeper
                // periods stop counting as duty.
                val teamtotal = if (teamStatus) (4 * 60 * 60 * 1000).toLong() else (2 * 60 * 60 * 1000).toLong()
                sumHoursBetweenNodesCANADA(previousSBDayStart, driverLogs.tail, true, true, true,
                        true, teamtotal)
            } else {
                dutyTotal
            }
        }

    // Driving plus on duty not driving, counted from the previous sleeper berth when present
    val drivingPlusODNDTotalAfterAnalysis: Long
        get() =
            if (!sleeperBerthPresent || previousSBDayStart == null) tDutyPlusDrivingTotal else sumHoursBetweenNodesCANADA(previousSBDayStart,
                    driverLogs.tail, true, true, false, false, 1)

    /**
     * Method calculates and returns the missing OFF duty after this day. Returns 0 if no deferring.
     * @return the minimum amount of off duty hours present in the last 24 hours.
     */


    val deferringOffDutyHours: Long
        get() {
            val tail = driverLogs.tail
            // The value is non-zero only while the tail is flagged as deferring. For example, an 8
            // h day one with a 10 h daily minimum gives 2 h still owed.
            return if (!tail!!.offDutyDeferringStatus) 0 else driverCanadaRules.getMinRestForDay() - deferringDayOneDuration
        }
    /**
     * Method calculates and returns the missing OFF duty after this day. Returns 0 if no deferring.
     * @return the minimum amount of off duty hours present in the last 24 hours.
     */

    @Deprecated("", ReplaceWith("deferringOffDutyHours"))
    fun getdeferringOffDutyHours(): Long {
        return deferringOffDutyHours

    }


    val deferringDrivingHours: Long
        /**
         * Method calculates and returns the missing Driving after this day. Returns 0 if no deferring.
         * @return the minimum amount of on duty hours present in the last 24 hours.
         */
        get() {
            val tail = driverLogs.tail
            // This is the driving over the daily limit carried from day one. It is 0 unless the
            // tail is flagged as deferring.
            return if (!tail!!.offDutyDeferringStatus) 0 else drivingDayOneDuration - driverCanadaRules.getMaxDrivingHoursInADay()
        }

    /**
     * Method calculates and returns the missing Driving after this day. Returns 0 if no deferring.
     * @return the minimum amount of on duty hours present in the last 24 hours.
     */
    @Deprecated("", ReplaceWith("deferringDrivingHours"))
    fun getdeferringDrivingHours(): Long {
        return deferringDrivingHours

    }


    private fun addDutyHours(duration: Long) {
        // On duty also adds to continuous driving. Any duty clears all break and sleeper berth
        // counters, because rest must be unbroken to count.
        tDutyTotal = tDutyTotal + duration
        tContinuousDrivingTotal = tContinuousDrivingTotal + duration
        tBreakTotal = 0
        tBreak1Total = 0
        tSleeperBerthTotal = 0
    }

    private fun addDutyPlusDrivingHours(duration: Long) {
        tDutyPlusDrivingTotal += duration
    }


    open fun addBreakHours1(duration: Long) {
        tBreak1Total += duration
    }


    private fun addWeekMidDutyHours(duration: Long) {
        tWeekMidTotal += duration
    }

    private fun addOffDutyHours(duration: Long) {
        tOffDutyTotal += duration
    }

    @Deprecated("")
    private fun addDaywiseDrivingHours(duration: Long) {
        dayWiseDrivingHours += duration
    }

    private fun addDayWiseDrivingHours(duration: Long) {
        dayWiseDrivingHours += duration
    }

    private fun resetDayWiseDrivingHours() {
        dayWiseDrivingHours = 0
    }

    @Deprecated("")
    private fun resetDaywiseOffDutyTotal() {
        resetDayWiseOffDutyTotal()
    }

    private fun resetDayWiseOffDutyTotal() {
        tDayWiseOffDutyTotal = 0
    }


    private fun addDayWiseOffDutyHours(duration: Long) {
        tDayWiseOffDutyTotal += duration
    }

    @Deprecated("")
    private fun addDaywiseOffDutyHours(duration: Long) {
        addDayWiseOffDutyHours(duration)
    }

    private fun resetWorkDay() {
        tDayWiseOffDutyTotal = 0
    }


    private fun addOtherHoursOffDutyHours(duration: Long) {
        otherHoursOffDuty += duration
    }


    /**
     * Function checks the current node against the Canada rules and marks violations:
     * <ul>
     * <li>Continuous off duty missing within 14 days</li>
     * <li>7 and 14 day cycle limits and the mid-week limit</li>
     * <li>Cycle reset violations</li>
     * <li>Daily driving and duty limits, with and without sleeper berth</li>
     * <li>Daily off duty rules for the South direction</li>
     * <li>Split sleeper berth rules</li>
     * </ul>
     *
     * NOTE: Here nextNode is used becuase, the duration of cur node and duties
     * performed in day before current node can be stored.
     *
     * @param curLog
     */
    private fun analyzeCanadaViolations(curLog: DutyLogList.DutyLog, sleeperBerthPresent: Boolean) {
        val curEventCode = curLog.eventCode
        val curTime = curLog.startTimeUTC
        val nextLog = curLog.nextNode
        val nodeTime = if(nextLog!=null) nextLog.startTimeUTC - curTime else 0L
        val nextNodeEventCode = curLog.next?.eventCode

        // Driving without a long enough continuous break in the last 14 days
      if (driverCanadaRules.getMaxDutyHoursInWeek()!=-1L &&  curEventCode == 3 && last24HoursBreakCompleteTime + 14*24*60*60*1000 < curTime + nodeTime ) {
            // The violation is aimed at the point where the 14-day window ran out.
            markViolation(ViolationTypeEnum.FullDayBreakIn14Days, curLog, last24HoursBreakCompleteTime + 14*24*60*60*1000, driverCanadaRules.getMaxDutyHoursInWeek())
        }

        // CANADA RULES START !
        when {


            // Weekly duty exceeds the cycle limit
            driverCanadaRules.getMaxDutyHoursInWeek() != -1L && curEventCode == 3 && getWeekTotal(curLog) > driverCanadaRules.getMaxDutyHoursInWeek() -> when {

                //7 Day Rule
                driverCanadaRules.getWeekDays() == 7 -> {
                    markViolation(ViolationTypeEnum.SevenDayPeriod, curLog, getWeekTotal(curLog), driverCanadaRules.getMaxDutyHoursInWeek())
                }
                //14 Day Rule
                driverCanadaRules.getWeekDays() == 14 -> {
                    markViolation(ViolationTypeEnum.FourteenDayPeriod, curLog, getWeekTotal(curLog), driverCanadaRules.getMaxDutyHoursInWeek())
                }

            }
            // Mid-week duty exceeds the limit
           driverCanadaRules.getMaxDutyHoursWeekMid() != -1L && curEventCode == 3 && tWeekMidTotal > driverCanadaRules.getMaxDutyHoursWeekMid() -> when {

                //14 Day Rule
                driverCanadaRules.getWeekDays() == 14 -> {
                    markViolation(ViolationTypeEnum.WeekMidBreak, curLog, tWeekMidTotal, driverCanadaRules.getMaxDutyHoursWeekMid())
                }

            }

        }

        // Cycle reset check
        if (driverCanadaRules.getMaxDutyHoursInWeek() != -1L &&
                (curEventCode == 1 || curEventCode == 2)
                && (nextNodeEventCode == 3 || nextNodeEventCode == 4)
        ) {

            // Cycle driving within reset limit
            if (getWeekDrivingTotal(curLog) >= driverCanadaRules.getMaxDutyHoursInWeek() &&
                    breakHours > 0
            ) {
                if (breakHours < driverCanadaRules.getMinRestForWeekReset()) {
                    cycleResetReached = false
                }

            }
        }
        // Reset Condition is NOT VALID
        if (!cycleResetReached
        ) {


            when {

                //7 Day Rule
                driverCanadaRules.getWeekDays() == 7 && driverCanadaRules.getMaxDutyHoursInWeek() != -1L && curEventCode == 3 -> {
                    // Reset violations are placed at the node start. Duration and limit are not
                    // used for them.
                    markResetViolation(ViolationTypeEnum.SevenDayCycleReset, curLog, 0, 0)

                    cycleResetReached = false
                }
                //14 Day Rule
                driverCanadaRules.getWeekDays() == 14 && driverCanadaRules.getMaxDutyHoursInWeek() != -1L && curEventCode == 3 -> {
                    markResetViolation(ViolationTypeEnum.FourteenDayCycleReset, curLog, 0, 0)
                    cycleResetReached = false
                }

            }
        }

        when {
//          Max driving per day exceeded [Without Sleeper Berth]
            driverCanadaRules.getMaxDrivingHoursInADay() != -1L && curEventCode == 3 && (!sleeperBerthPresent || previousSBDayStart == null) && drivingTotal > driverCanadaRules.getMaxDrivingHoursInADay() -> {
                markViolation(ViolationTypeEnum.DrivingPerDayCA, curLog, drivingTotal, driverCanadaRules.getMaxDrivingHoursInADay())
            }

//          Max driving per day exceeded [With Sleeper Berth]
            driverCanadaRules.getMaxDrivingHoursInADay() != -1L && curEventCode == 3 &&
                    sleeperBerthPresent && previousSBDayStart != null -> {
                calculateTotalDriving(curLog, false)
            }

        }

        when {
//          Max duty per day exceeded [Without Sleeper Berth]
            driverCanadaRules.getMaxDutyHoursInADay() != -1L && curEventCode == 3 && (!sleeperBerthPresent || previousSBDayStart == null)
                    && tDutyPlusDrivingTotal > driverCanadaRules.getMaxDutyHoursInADay() -> {

                markViolation(ViolationTypeEnum.DutyHoursPerDay, curLog, tDutyPlusDrivingTotal, driverCanadaRules.getMaxDutyHoursInADay())
            }

//          Max duty per day exceeded [With Sleeper Berth]
            driverCanadaRules.getMaxDutyHoursInADay() != -1L
                    && (curEventCode == 3 || curEventCode == 4)
                    && sleeperBerthPresent
                    && previousSBDayStart != null -> {

                val teamtotal=if(teamStatus) (4*60*60*1000).toLong() else (2*60*60*1000).toLong()

                // The sum runs from the earlier sleeper period up to the next node, so the current
                // node's full duration is included. The last node is summed up to itself.
                val tempTotal: Long = sumHoursBetweenNodesCANADA(previousSBDayStart, curLog.next ?: curLog, true,

                        true, false, false, teamtotal)

                // On duty not driving enters this branch but is never marked. Only driving nodes
                // are reported.
                if (curEventCode == 3 && tempTotal > driverCanadaRules.getMaxDutyHoursInADay()) {

                    markViolation(ViolationTypeEnum.DutyHoursPerDay, curLog, tempTotal, driverCanadaRules.getMaxDutyHoursInADay())
                }

            }
        }

        when {
//          Max duty before driving exceeded [Without Sleeper Berth]
            driverCanadaRules.getMaxDutyHoursForDriving() != -1L && curEventCode == 3 && (!sleeperBerthPresent || previousSBDayStart == null)
                    && dutyTotal > driverCanadaRules.getMaxDutyHoursForDriving() -> {

                markViolation(ViolationTypeEnum.DutyHoursForDrivingCA, curLog, dutyTotal, driverCanadaRules.getMaxDutyHoursForDriving())

            }

//          Max duty before driving exceeded [With Sleeper Berth]
            driverCanadaRules.getMaxDutyHoursForDriving() != -1L
                    && curEventCode == 3
                    && sleeperBerthPresent
                    && previousSBDayStart != null -> {

                val teamtotal=if(teamStatus) (4*60*60*1000).toLong() else (2*60*60*1000).toLong()

                // For duty before driving, off duty and sleeper periods shorter than the team or
                // solo threshold count as duty too.
                val tempDutyTotal: Long = sumHoursBetweenNodesCANADA(previousSBDayStart, curLog.next ?: curLog,
                        true, true, true, true,teamtotal)
                if (tempDutyTotal > driverCanadaRules.getMaxDutyHoursForDriving()) {

                    markViolation(ViolationTypeEnum.DutyHoursForDrivingCA, curLog, tempDutyTotal, driverCanadaRules.getMaxDutyHoursForDriving())
                }
            }
        }

// Series of tests for different directions

        // SOUTH
        if(driverCanadaRules.getDirection().equals("South")) {
            // The South two-day rule applies when the previous day had less than 10 h off and
            // today's break is between 8 h and 10 h. The shortage from yesterday must then be made
            // up today.
            if (isSecondDayBreakReached && tPreviousDayBreakTotal < (10 * 60 * 60 * 1000).toLong() &&
                    tCurrentDayBreakDuration > (8 * 60 * 60 * 1000).toLong() &&
                    tCurrentDayBreakDuration < (10 * 60 * 60 * 1000).toLong()
            )

            {
                // For example, 7 h off yesterday gives a 3 h shortage, so today's break must reach
                // 10 h after that shortage is added.
                previousdayshortage = (10 * 60 * 60 * 1000).toLong() - tPreviousDayBreakTotal


                    // Shortage of the previous day plus the current day break must reach 10 hours
                    if (tCurrentDayBreakDuration + previousdayshortage < (10 * 60 * 60 * 1000).toLong()) {

                        // The violation is placed on the node before the second day start, not on
                        // curLog. With that node null, nothing is added.
                        markViolation(ViolationTypeEnum.OffDutyPerDay, previousBreakDutyLog, 0, 0)
                        previousBreakDutyLog?.let { previousBreakDutyLog -> previousBreakDutyLog.dutyViolations = mergeDutyViolationAtSamePoint(previousBreakDutyLog.dutyViolations?:ArrayList()) }
                    }

            } else if ((isSecondDayBreakReached &&
                            (curEventCode == 1 || curEventCode == 2)
                            ))
            {

                // At a rest node the break must cover 8 h plus the previous day's shortage. For
                // example, 7 h yesterday requires 8 + 3 = 11 h today.
                if ((tPreviousDayBreakTotal < (10 * 60 * 60 * 1000).toLong()) && tCurrentDayBreakDuration < (8 * 60 * 60 * 1000).toLong() + ((10 * 60 * 60 * 1000).toLong() - tPreviousDayBreakTotal)) {
                    markViolation(ViolationTypeEnum.OffDutyPerDay2, previousBreakDutyLog, 0, 0)
                    previousBreakDutyLog?.let { previousBreakDutyLog -> previousBreakDutyLog.dutyViolations = mergeDutyViolationAtSamePoint(previousBreakDutyLog.dutyViolations?:ArrayList()) }

                }

            }
        }


        // Split sleeper berth shorter than the consecutive sleeper berth limit
        if(previousSBDayStart!=null){
            // Solo drivers only: the two sleeper periods together fall short of the consecutive
            // sleeper berth limit. The violation goes on the node before the later period.
            if(previousSBDuration+latestSBDuration<driverCanadaRules.getConsecutiveSleeperBerthTimelimit() && !teamStatus) {
                println("curLogff||: $curLog")
                println("latestSBDayStart||: ${latestSBDayStart}")
                println("latestSBDayStart.previous|: ${latestSBDayStart?.previous}")
                if(driverCanadaRules.getDirectionType().equals("South")) markViolation(ViolationTypeEnum.ConsecutiveSleeperBerthTotalForSouthSingle,latestSBDayStart?.previous,0,0)
                else if(driverCanadaRules.getDirectionType().equals("North")) markViolation(ViolationTypeEnum.ConsecutiveSleeperBerthTotalForNorthSingle,latestSBDayStart?.previous,0,0)
                latestSBDayStart?.previous?.let {

                    it.dutyViolations = mergeDutyViolationAtSamePoint(latestSBDayStart?.previous?.dutyViolations?:ArrayList())
                }
             }
        }

        // Off duty and sleeper time add up across consecutive nodes. The count is set back to 0 at
        // the first duty node. Code 5 is not mapped to off duty here.
        val durationOffDuty = if (curEventCode == 1 || curEventCode == 2) {
            this.mOffDutyStartTime = curLog
            offDutyDuration + nodeTime
        } else {
            0L
        }


        offDutyDuration = durationOffDuty


        // Merge violations that start at the same point

        curLog.dutyViolations = mergeDutyViolationAtSamePoint(curLog.dutyViolations)


    }

    /**
     * Method calculates the total driving against the daily driving limit.
     * It finds, violation and assigns a violation
     *
     * @param curLog
     * @return None
     */

    private fun calculateTotalDriving(curLog: DutyLogList.DutyLog?, includeODNDHours: Boolean) {
        val teamtotal = (if(teamStatus) 4 else 2) * 60 * 60 *1000
        // The sum runs from the earlier sleeper period up to the next node. Sleeper time itself is
        // never added here.
        var tempTotal = if(curLog!=null) sumHoursBetweenNodesCANADA(previousSBDayStart, curLog.next ?: curLog, true, includeODNDHours, false, false,teamtotal.toLong()) else 0L

        if (tempTotal > driverCanadaRules.getMaxDrivingHoursInADay()) {
            markViolation(ViolationTypeEnum.DrivingPerDayCA, curLog, tempTotal, driverCanadaRules.getMaxDrivingHoursInADay())
        }
    }

    /**
     * Method calculates the total driving against the daily driving limit
     * and marks a violation only for driving nodes.
     *
     * @param curLog
     * @param curEventCode event code of the current node
     */
    private fun calculateTotalDriving(curLog: DutyLogList.DutyLog?, includeODNDHours: Boolean, curEventCode: Int) {
        val teamtotal = (if(teamStatus) 4 else 2) * 60 * 60 *1000
        var tempTotal = if(curLog!=null) sumHoursBetweenNodesCANADA(previousSBDayStart, curLog.next ?: curLog, true, includeODNDHours, false, false,teamtotal.toLong()) else 0L

        // The sum is always computed, but a violation is marked only for driving nodes.
        if (curEventCode == 3) {
            if (tempTotal > driverCanadaRules.getMaxDrivingHoursInADay()) {
                markViolation(ViolationTypeEnum.DrivingPerDayCA, curLog, tempTotal, driverCanadaRules.getMaxDrivingHoursInADay())
            }
        }
    }

    /**
     * Updates the sleeper berth provision and resets the week, mid-week or day
     * depending on the break taken before the next node.
     *
     * @param curLog current node
     * @param nextLog next node
     */
    private fun resetHours(curLog: DutyLogList.DutyLog, nextLog: DutyLogList.DutyLog, curEventCode: Int, nextNodeEventCode: Int) {

        // Setting Sleeper Berth provision
        if (curEventCode == 2 && (nextNodeEventCode == 3 || nextNodeEventCode == 4)  // Current node is break && (nextNode is driving or ondn)
                && sleeperBerthTotal >= 2 * 60 * 60 * 1000 && sleeperBerthTotal < 8 * 60 * 60 * 1000 && !teamStatus
        ) { // Sleeper Berth total between 2 and 8 hours

            sleeperBerthPresent = true
            // The previous half moves back and the new half becomes the latest, so at most two
            // periods are paired.
            if (latestSBDayStart != null) {
                previousSBDayStart = latestSBDayStart
                previousSBDuration = latestSBDuration
            }
            // The latest period is anchored at the node after the sleeper time, where duty
            // resumes.
            latestSBDayStart = nextLog
            latestSBDuration = sleeperBerthTotal

        } else if ((curEventCode == 2 || curEventCode == 1) &&
                (nextNodeEventCode == 3 || nextNodeEventCode == 4)
                && breakTotal >= 4 * 60 * 60 * 1000 && breakTotal < 8 * 60 * 60 * 1000 && teamStatus
        ) {
            sleeperBerthPresent = true
            if (latestSBDayStart != null) {
                previousSBDayStart = latestSBDayStart
                previousSBDuration = latestSBDuration
            }
            latestSBDayStart = nextLog
            latestSBDuration = sleeperBerthTotal
        }

        // FOR Other Hours reset
        if (curEventCode == 1 || curEventCode == 2) {

            // Marks the end of the last continuous break long enough for the 14 day rule
            if (breakHours >= driverCanadaRules.getMinContinuousRestIn14Days()) {
                last24HoursBreakCompleteTime = nextLog.startTimeUTC
            }

            // Only one reset applies per break. The order is week, then mid-week (only with the
            // cycle full), then day, then split berth. The return stops lower-level handling.
            if (breakHours >= driverCanadaRules.getMinRestForWeekReset()) {
                resetWeek(nextLog, nextNodeEventCode == 3 || nextNodeEventCode == 4)
                return
            } else if (breakHours >= driverCanadaRules.getMinContinuousRestAfter70HoursAccumulation() && getWeekTotal(curLog) >= driverCanadaRules.getMaxDutyHoursInWeek()) {
                resetWeekMid(nextLog,nextNodeEventCode == 3 || nextNodeEventCode == 4)
                return
            } else if (breakHours >= driverCanadaRules.getMinRestForDayReset()) {
                // The break is carried into the day totals only when duty follows and the cycle is
                // under its limit. Otherwise the day resets without touching the break totals.
                if((nextNodeEventCode == 3 || nextNodeEventCode == 4) && getWeekTotal(curLog)< driverCanadaRules.getMaxDutyHoursInWeek()) {
                    resetDay(nextLog, true)
                    return
                }
                if((nextNodeEventCode == 3 || nextNodeEventCode == 4) && getWeekTotal(curLog)> driverCanadaRules.getMaxDutyHoursInWeek()) {
                    resetDay(nextLog, false)
                    return
                }
                resetDay(nextLog, false)

                return
            } else if (previousSBDayStart != null && previousSBDuration+latestSBDuration >= driverCanadaRules.getMinRestForDayReset()) {
                // Duty following the split resets the day back to the earlier sleeper period. The
                // method returns either way, so short rest is not added as duty.
                if(nextNodeEventCode == 3 || nextNodeEventCode == 4)
                resetDayForSplitBerth(previousSBDayStart!!, false)
                return
            } else if (previousSBDayStart != null && previousSBDuration+latestSBDuration < driverCanadaRules.getMinRestForDayReset()) {
                if(nextNodeEventCode == 3 || nextNodeEventCode == 4)
                resetDayForSplitBerth2(previousSBDayStart!!, true)
                return
            } else if (breakHours >= driverCanadaRules.getMinRestCountedForDailyOffDuty()) {
                if(nextNodeEventCode == 3 || nextNodeEventCode == 4) {
                    addOffDutyHours(breakHours)
                    addOtherHoursOffDutyHours(curLog.getDuration())
                    if (sleeperBerthTotal < 2 * 60 * 60 * 1000 && !teamStatus) {
                        addDutyHours(breakHours)
                    } else if (sleeperBerthTotal < 4 * 60 * 60 * 1000 && teamStatus) {
                        addDutyHours(breakHours)
                    }
                }

            } else if ((nextNodeEventCode == 3 || nextNodeEventCode == 4) && sleeperBerthTotal < 2 * 60 * 60 * 1000 && !teamStatus) {
                addDutyHours(breakHours)

            } else if ((nextNodeEventCode == 3 || nextNodeEventCode == 4) && sleeperBerthTotal < 4 * 60 * 60 * 1000 && teamStatus) {
                addDutyHours(breakHours)

            }
        }

        return

    }

    /**
     * Method Parses and analyses the rules for dayWise rules. It includes :
     * <ul>
     * <li>CAlculating for off duty amount for the day</li>
     * <li>Calculating driving time for the day</li>
     * <li>Adding off duty deferring for day one and two</li>
     * <li>Adding on duty deferring for day one and two</li>
     * </ul>
     */
    private fun parseDayWiseRules(head: DutyLogList.DutyLog) {

        var curNode: DutyLogList.DutyLog? = head
        while (curNode != null) {

            val curEventCode = curNode.eventCode
            val curStartTime = curNode.startTimeUTC
            // This pass uses getNextNode, while the main walk used getNextDOS.
            val nextNode = curNode.nextNode

            if (curNode.isAnalyze && curNode.eventType == 1 && nextNode != null) {

                val nextEventCode = nextNode.eventCode
                val nextStartTime = nextNode.startTimeUTC
                val nodeDuration = nextStartTime - curStartTime

                when (curEventCode) {
                    // Off duty and sleeper pieces of 30 min or less do not count toward the
                    // day-wise off duty.
                    1, 2 -> if (nodeDuration > (30 * 60 * 1000)) {
                        addDayWiseOffDutyHours(nodeDuration)
                    }

                    3 -> addDayWiseDrivingHours(nodeDuration)
                }

                // Day-wise rules are evaluated once per day, at the node whose successor starts on
                // another day.
                if (!Calculations.sameDay(curStartTime, nextStartTime)) {

                    analyzeCanadaOffDutyViolations(curNode)

                }

                // While a deferral is open, the node and the tail are both flagged. The tail flag
                // drives the deferring getters.
                if (deferringReached) {
                    curNode.offDutyDeferringStatus = true
                    driverLogs.tail?.offDutyDeferringStatus = true
                }
            }
            curNode = nextNode

        }
    }

    /**
     * Method Checks if two points,start and end time belong to same day
     * @param start
     * @param end
     * @return true if both points belong to same day else false
     */
    private fun isSameDay(start: Long, end: Long): Boolean {
        return Calculations.sameDay(start, end)
    }

    /**
     * Method finds violation time and assigns a violation
     * @param curLog
     */
    private fun analyzeCanadaOffDutyViolations(curLog: DutyLogList.DutyLog) {
        when {
            deferringReached -> {

                // On day two, the off duty from both days must reach the two-day minimum. If it
                // does, the day-one mark is removed from the previous day's end node.
                if (deferringDayOneDuration + tDayWiseOffDutyTotal < driverCanadaRules.getMinRestForTwoDays()) {

                    markOffLineDutyViolation(ViolationTypeEnum.OffDutyForTwoDays, curLog, 0, 0)

                } else {

                    var dayStartAfterWorkDay = getDayStartTimeInMillis(curLog.startTimeUTC)

                    // The day of the month is the key into the previous day end nodes.
                    val lastShiftDay = DateTime(dayStartAfterWorkDay)!!.dayOfMonth

                    previousDayEndNodes[lastShiftDay]?.offLineDutyViolations = removeOffDutyPreviousLastNode(
                            previousDayEndNodes[lastShiftDay]?.offLineDutyViolations
                                    ?: ArrayList(), getDayStartTimeInMillis(curLog.startTimeUTC))


                    driverLogs.tail?.offDutyDeferringStatus = false

                }
                // A deferral lasts for two days only. Day two always closes it, whether or not it
                // was met.
                deferringReached = false
            }
            tDayWiseOffDutyTotal < driverCanadaRules.getMinRestForDay() && !deferringReached -> {
                markOffLineDutyViolation(ViolationTypeEnum.OffDutyPerDay, curLog, 0, 0)

                deferringReached = true
                // Day one keeps its off duty so day two can be checked against the two-day
                // minimum.
                deferringDayOneDuration = tDayWiseOffDutyTotal
            }

        }

        // Off duty is cleared before the driving check, so each day starts from zero.
        resetDayWiseOffDutyTotal()

        when {
            drivingDeferringReached -> {
                //Deferring is true
                if (drivingDayOneDuration + dayWiseDrivingHours > driverCanadaRules.getMaxDrivingForTwoDays()) {

                    markOffLineDutyViolation(ViolationTypeEnum.DrivingForTwoDays, curLog, 0, 0)
                } else  {
                    //remove tag from last node


                    var dayStartAfterWorkDay = getDayStartTimeInMillis(curLog.startTimeUTC)

                    val lastShiftDay = DateTime(dayStartAfterWorkDay)!!.dayOfMonth

                    previousDayEndNodes[lastShiftDay]?.offLineDutyViolations = removeOffDutyPreviousLastNode(
                            previousDayEndNodes[lastShiftDay]?.offLineDutyViolations
                                    ?: ArrayList(), getDayStartTimeInMillis(curLog.startTimeUTC))


                    driverLogs.tail?.offDutyDeferringStatus = false


                }
                drivingDeferringReached = false
            }

            dayWiseDrivingHours > driverCanadaRules.getMaxDrivingHoursInADay() && !drivingDeferringReached -> {
                // The excess driving day opens a driving deferral and keeps its total for day two.
                drivingDayOneDuration = dayWiseDrivingHours

                markOffLineDutyViolation(ViolationTypeEnum.DrivingPerDayCA, curLog, 0, 0)

                drivingDeferringReached = true
            }

        }

        resetDayWiseDrivingHours()

        curLog.offLineDutyViolations = mergeDutyViolationAtSamePoint(curLog.offLineDutyViolations)
    }

    /**
     * The function marks a violation over a particular node(Point) and the fashion the violations are marked :
     *
     * <ul>
     * <li>If the limit is exceeded more than a minute after the node start, the violation is placed at that point.</li>
     * <li>Otherwise the violation is placed at the start of the node.</li>
     * </ul>
     *
     * @param violationTypeCanada violation code
     * @param curLog        Occurence Point on the node to place the violation
     * @param totalDuration Total duration to be matched again rule
     * @param ruleDuration  rule duration for the particular violation
     */
    private fun markViolation(violationTypeCanada: Double, curLog: DutyLogList.DutyLog?, totalDuration: Long, ruleDuration: Long): DutyLogList.DutyLog? {

        val curOrNextLog = curLog?.next

        // Get the time till the duty crossed the timeLimit set by the rule
        val excess = totalDuration - ruleDuration
        // The violation goes back from the next node start by the excess. For example, a 14 h
        // total against a 13 h limit with the next node at T gives T minus 1 h.
        val violationTime = (curOrNextLog?.startTimeUTC ?: 0L) - excess
        val timeBetweenCurAndNext = curLog?.startTimeUTC
        val timeToAddToEnable = (1 * 60 * 1000).toLong()

        // When the crossing point falls within one minute after the node start, or before it, the
        // violation is placed at the node start. With the excess at 0 it lands at the next node
        // start.
        if ((curLog?.startTimeUTC ?: 0L) + timeToAddToEnable < violationTime) {

            val dutyViolation = DutyViolation(violationTime, violationTime + getOffSet(violationTime), ViolationTypeEnum(violationTypeCanada))
            curLog?.addViolation(dutyViolation)
            println("markViolation")
            val s = "dutyViolation: " + dutyViolation.vType.violationDescription
            println(s)
            println("curLog: $curLog")
            println("curLog.nextTimess: ${curOrNextLog?.startTimeUTC ?: 0L}")
            val curTime = curLog?.getNextDOS(true)?.startTimeUTC ?: 0L
            println("curLog.nextTime: $curTime")


        } else {
            val dutyViolation = DutyViolation(
                    curLog?.startTimeUTC ?: 0L,
                    (curLog?.startTimeUTC ?: 0L) + getOffSet(violationTime), ViolationTypeEnum(violationTypeCanada))
            curLog?.addViolation(dutyViolation)
        }

        return curLog
    }

    private fun markResetViolation(violationTypeCanada: Double, curLog: DutyLogList.DutyLog?, totalDuration: Long, ruleDuration: Long): DutyLogList.DutyLog? {

        // With curLog null the time is 0 and nothing is added.
        val curTime = curLog?.startTimeUTC ?: 0

        val dutyViolation = DutyViolation(curTime, curTime + getOffSet(curTime), ViolationTypeEnum(violationTypeCanada))
        curLog?.addViolation(dutyViolation)

        return curLog
    }

    private fun markOffLineDutyViolation(violationTypeCanada: Double, curLog: DutyLogList.DutyLog?, totalDuration: Long, ruleDuration: Long): DutyLogList.DutyLog? {

        // This uses the same placement as markViolation but stores offline duty violations.
        val curOrNextLog = curLog?.next

        // Get the time till the duty crossed the timeLimit set by the rule
        val excess = totalDuration - ruleDuration
        val violationTime = (curOrNextLog?.startTimeUTC ?: 0L) - excess
        val timeBetweenCurAndNext = curLog?.startTimeUTC
        val timeToAddToEnable = (1 * 60 * 1000).toLong()
        if ((curLog?.startTimeUTC ?: 0L) + timeToAddToEnable < violationTime) {
            val dutyViolation = DutyViolation(violationTime, violationTime + getOffSet(violationTime), ViolationTypeEnum(violationTypeCanada))
            curLog?.addOffLineDutyViolation(dutyViolation)

        } else {
            val dutyViolation = DutyViolation(
                    curLog?.startTimeUTC ?: 0L,
                    (curLog?.startTimeUTC ?: 0L) + getOffSet(violationTime), ViolationTypeEnum(violationTypeCanada))
            curLog?.addOffLineDutyViolation(dutyViolation)
        }

        return curLog
    }

    /**
     * Function finds and sums up the duration between: <br></br>
     * <ul>
     * <li>Two nodes start point (leftmost point of node), and</li>
     * <li>The summation depends on following flags:</li>
     * </ul>
     * includeDrivingHours : Including the driving hours in the summation <br></br>
     * includeODNDHours : Includes OnDuty Not Driving hours in the summation <br></br>
     * includeOffHours & includeSBHours : Self Explanatory <br></br>
     * <br></br>
     * minSBToBeExcluded : sleeper berth durations from this value on are not summed <br></br>
     *
     *
     * @param curLog  Origin node
     * @param endLog  Destination node
     * @return Sum of all duration between two given points.
     */

    private fun sumHoursBetweenNodesCANADA(curLog: DutyLogList.DutyLog?, endLog: DutyLogList.DutyLog?, includeDrivingHours: Boolean, includeODNDHours: Boolean,

                                           includeOffHours: Boolean, includeSBHours: Boolean,
                                           minSBToBeExcluded: Long): Long {
        var currentLog = curLog
        var time: Long = 0

        // Current log is not null
        if (currentLog != null) {

            // Nothing is summed unless curLog has a successor. endLog itself is never added.
            if (currentLog.next != null) {


                /*For Current Log*/
                var durationPrev: Long = 0
                var durationCur: Long = 0
                var durationNext: Long = 0

                do {

                    // Unless its own code is 5, currentLog must have a previous node, or the !!
                    // throws.
                    var prevEventCode: Int? =
                            if (currentLog!!.eventCode == 5) 1 else currentLog.previous?.eventCode!!

                    var curEventCode = if (currentLog.eventCode == 5) 1 else currentLog.eventCode

                    var nextEventCode: Int? =
                            if (currentLog.next?.eventCode!! == 5) 1 else currentLog.next?.eventCode!!

                    // The duration values hold over from earlier iterations when the neighbouring
                    // code is not sleeper berth.
                    if (prevEventCode == 2) {
                        durationPrev = currentLog!!.previous?.getDuration()!!
                    }
                    if (curEventCode == 2) {
                        durationCur = currentLog.getDuration()!!
                    }
                    if (nextEventCode == 2) {
                        durationNext = currentLog.next?.getDuration()!!
                    }


                    // Adjacent sleeper berth parts are counted only while together shorter than 2 hours
                    var valueToAdd = if (prevEventCode == 2 && curEventCode == 2) {
                        if (durationPrev + durationCur < 2 * 60 * 60 * 1000) currentLog!!.getDuration()!! else 0L
                    } else if (nextEventCode == 2 && curEventCode == 2) {
                        if (durationNext + durationCur < 2 * 60 * 60 * 1000) currentLog!!.getDuration()!! else 0L
                    } else currentLog!!.getDuration()!!





                    when {
                        curEventCode == 3 && includeDrivingHours -> {
                            time += valueToAdd
                        }
                        curEventCode == 4 && includeODNDHours -> {
                            time += valueToAdd

                        }
                        curEventCode == 1 && includeOffHours -> {
                            time += valueToAdd

                        }
                        // A sleeper period counts only when it is shorter than minSBToBeExcluded.
                        // A team threshold of 4 h takes in more sleeper time than the solo 2 h.
                        curEventCode == 2 && includeSBHours && valueToAdd < minSBToBeExcluded -> {
                            time += valueToAdd

                        }

                    }
                    /*Update Current Node*/
                    currentLog = currentLog.next
                } while (currentLog != null && currentLog != endLog)

            }
        }
        return time
    }

    private fun mergeDutyViolationAtSamePoint(dutyViolations : ArrayList<DutyViolation>): ArrayList<DutyViolation> {

        val updatedDutyViolations = ArrayList<DutyViolation>()

        val map = HashMap<Long, String?>()
        println("dutyViolations: $dutyViolations")

        for (dutyViolation in dutyViolations) {
            println("getViolationType: "+dutyViolation.vType.violationType)
            val violationType: Double = dutyViolation.vType.violationType

            // Descriptions that occur at the same time are joined with ", ", with the newest
            // first. One that is already present is skipped.
            if (map.get(dutyViolation.occTime) != null) {

                if (!(map.get(dutyViolation.occTime)?.contains(dutyViolation.vType.violationDescription)!!)) {

                    val sb = StringBuilder()
                    sb.append(dutyViolation.vType.violationDescription)
                    sb.append(", ")
                    sb.append(map.get(dutyViolation.occTime))

                    map.put(dutyViolation.occTime, sb.toString())
                }
            } else {
                val sb = StringBuilder()
                sb.append(dutyViolation.vType.violationDescription)

                map.put(dutyViolation.occTime, sb.toString())

            }

        }

        return dutyViolations
    }


    private fun removeOffDutyPreviousLastNode(dutyViolationList: ArrayList<DutyViolation>, violationPoint: Long): ArrayList<DutyViolation> {

        var updatedViolationList = ArrayList<DutyViolation>()
        // Removal works on a copy while the original is iterated, so the loop never changes the
        // list it walks.
        updatedViolationList.addAll(dutyViolationList)

        for (dutyViolation in dutyViolationList) {


            var drivingThenOffDuty = ViolationTypeEnum.getDescription(ViolationTypeEnum.DrivingPerDayCA) + "," + ViolationTypeEnum.getDescription(ViolationTypeEnum.OffDutyPerDay) + ","
            var offDutyThenDriving = ViolationTypeEnum.getDescription(ViolationTypeEnum.OffDutyPerDay) + "," + ViolationTypeEnum.getDescription(ViolationTypeEnum.DrivingPerDayCA) + ","
            var offDutyThenDrivingRepeat = ViolationTypeEnum.getDescription(ViolationTypeEnum.OffDutyPerDay) + "," + ViolationTypeEnum.getDescription(ViolationTypeEnum.DrivingPerDayCA) + ","

            // Only the 2.6 and 2.1 marks and their combined descriptions at the day start point
            // are removed. Other violations stay.
            if (dutyViolation.occTime == violationPoint && dutyViolation.vType.violationType == ViolationTypeEnum.OffDutyPerDay) {
                updatedViolationList.remove(dutyViolation)
            }

            if (dutyViolation.occTime == violationPoint && dutyViolation.vType.violationType == ViolationTypeEnum.DrivingPerDayCA) {
                updatedViolationList.remove(dutyViolation)
            }

            if (dutyViolation.occTime == violationPoint && dutyViolation.vType.violationDescription == offDutyThenDrivingRepeat) {
                updatedViolationList.remove(dutyViolation)
            }
            if (dutyViolation.occTime == violationPoint && dutyViolation.vType.violationDescription == drivingThenOffDuty) {
                updatedViolationList.remove(dutyViolation)
            }

            if (dutyViolation.occTime == violationPoint && dutyViolation.vType.violationDescription == offDutyThenDriving) {
                updatedViolationList.remove(dutyViolation)
            }

        }
        return updatedViolationList
    }


    /*Function used to remove non related violation*/
    private fun removeOffDutyPreviousLastNode1(dutyViolationList: ArrayList<DutyViolation>, violationPoint: Long): ArrayList<DutyViolation> {

        var updatedViolationList = ArrayList<DutyViolation>()
        var dutyViolation_ : DutyViolation

        for (dutyViolation in dutyViolationList) {

            if (dutyViolation.occTime == violationPoint) {

                val description: String = dutyViolation.vType.violationDescription

                DutyViolation(violationPoint, violationPoint + getOffSet(violationPoint), ViolationTypeEnum(ViolationTypeEnum.FullDayBreakIn14Days))
                val upToNCharacters_ = ", " + ViolationTypeEnum(ViolationTypeEnum.OffDutyPerDay)
                val upToNCharacters__ = ViolationTypeEnum(ViolationTypeEnum.OffDutyPerDay).toString()

                if (description.contains(upToNCharacters_)) {

                    val indexOflongest = description.indexOf(upToNCharacters_)
                    val holdOne = description.substring(0, indexOflongest)
                    val holdTwo = description.substring(description.indexOf(upToNCharacters_) + upToNCharacters_.length)

                    val s = holdOne + holdTwo

                    dutyViolation_ = DutyViolation(violationPoint, violationPoint + getOffSet(violationPoint), ViolationTypeEnum(s.toDouble()))
                    updatedViolationList.add(dutyViolation_)

                } else if (description.contains(upToNCharacters__)) {
                    val partOne = upToNCharacters__.length

                    val s = description.substring(partOne)

                    dutyViolation_ = DutyViolation(violationPoint, violationPoint + getOffSet(violationPoint), ViolationTypeEnum(s.toDouble()))

                    updatedViolationList.add(dutyViolation_)

                }
            } else {
                updatedViolationList.add(dutyViolation)
            }
        }

        return updatedViolationList
    }
}
