package com.zenvirio.eld.violation

import com.soywiz.klock.DateTime
import com.zenvirio.eld.util.Calculations
import com.zenvirio.eld.util.Constants
import com.zenvirio.eld.violation.DutyLogList.DutyLog
import com.zenvirio.eld.violation.rules.us.DriverRuleUS
import kotlin.math.abs

/**
 * The no-argument primary constructor leaves driverLogs and driverUsRules uninitialized, and
 * reading a lateinit property before it is set throws, so an analysis needs one of the secondary
 * constructors or a subclass that sets both.
 */
open class DriverLogAnalysis() {

    protected lateinit var driverLogs: DutyLogList
    /**
     * Node where the current continuous-driving run began; it moves only through
     * resetContinuousDriving, which the main loop calls at day resets and after a qualifying
     * continuous break.
     */
    private var mContinuousDrivingStart: DutyLog? = null
    /**
     * First node of the current unbroken off-duty or sleeper stretch; it is set only while
     * offDutyDuration is zero, so later nodes of the same stretch keep the earlier start.
     */
    protected var mOffDutyStartTime: DutyLog? = null
    protected lateinit var driverUsRules: DriverRuleUS
    /**
     * Indexed by day of month, so slots 1 to 31 are used. splitLogByDate rebuilds it with the
     * first node of each day and getWeekTotal reads it; days in different months with the same
     * number share one slot, and the later write wins.
     */
    var dayStartNodes: Array<DutyLog?> = arrayOfNulls(32)
    /**
     * Uses the same indexing as dayStartNodes and holds the node just before each day's first
     * node.
     */
    internal var previousDayEndNodes: Array<DutyLog?> = arrayOfNulls(32)

    /**
     * The running totals below are durations in milliseconds, as the hour literals they are
     * compared with show (10 * 60 * 60 * 1000 is 36,000,000); each one is cleared by its matching
     * reset method.
     */
    protected var tDutyTotal: Long = 0
    /**
     * Grows only through addDutyHoursWithoutSB, which adds nothing unless the rule's day-reset
     * rest is at least 10 hours.
     */
    protected var tDutyTotalWithoutSB: Long = 0
    protected var tWeekTotal: Long = 0
    protected var tDrivingTotal: Long = 0
    /**
     * Length of the current rest run. Driving, on-duty time and every addDutyHours call set it
     * back to zero, and the main loop compares it with the day and week reset thresholds.
     */
    protected var tBreakTotal: Long = 0
    /**
     * Rest counted toward ending continuous driving. Unlike tBreakTotal, it also grows during code
     * 4 time, and only driving or a day reset clears it.
     */
    protected var tContBreakTotal: Long = 0
    /**
     * On-duty (code 4) time since the last day or week reset.
     */
    private var tODNDTotal: Long = 0
    /**
     * Elapsed time of every counted status since the last continuous-driving reset, not driving
     * alone, because addContinuousDrivingTotal runs for each analyzed node.
     */
    protected var tContinuousDrivingTotal: Long = 0
    /**
     * Unbroken code 2 time. Code 1 clears it while tBreakTotal keeps growing, so it measures a
     * single sleeper stretch.
     */
    protected var tSleeperBerthTotal: Long = 0

    /**
     * mDayStart and mWeekStart are the nodes where the last day and week resets took effect;
     * mWeekStartAnalysis records the node getWeekTotal last summed from.
     */
    protected var mDayStart: DutyLog? = null
    protected var mWeekStart: DutyLog? = null
    protected var mWeekStartAnalysis: DutyLog? = null


    /**
     * Split sleeper-berth state. sleeperBerthPresent turns on once a qualifying 7-hour sleeper
     * stretch is seen. previousSBDayStart and latestSBDayStart hold the duty-status nodes that
     * follow the earlier and later halves of a pair, and the matching Duration fields hold their
     * rest lengths.
     */
    protected var sleeperBerthPresent: Boolean = false
    protected var previousSBDayStart: DutyLog? = null
    protected open var previousSBDuration: Long = 0
    protected open var latestSBDuration: Long = 0
    protected var latestSBDayStart: DutyLog? = null
    /**
     * Marks that the latest half of a pair is a shorter break of at least 2 hours; the main loop
     * uses it so that a pair is promoted only once.
     */
    protected var shorterSBPresent = true

    /**
     * Per-calendar-day totals written into each node's snapShot; updateSnapshot clears them when
     * the next node falls on another day.
     */
    protected var dayOffDutyTotal: Long = 0
    protected var daySleeperBerthTotal: Long = 0
    protected var dayDrivingTotal: Long = 0
    protected var dayDutyTotal: Long = 0
    /**
     * Length of the current off or sleeper stretch; any other status sets it to zero.
     */
    protected var offDutyDuration: Long = 0
    protected var dayWeekTotal: Long = 0

    protected var analysis: Analysis? = null
    /**
     * Window for recording violations. markViolation drops any occurrence later than
     * violationMarkEnd plus one minute, and splitLogByDate extends the last log up to
     * violationMarkEnd.
     */
    protected var violationMarkStart: Long = 0
    protected var violationMarkEnd: Long = 0
    /**
     * Optional earlier half that the main loop uses when it promotes a shorter break; it is
     * consumed and cleared at that point.
     */
    protected var secondarySBDayStart: DutyLog? = null
    protected var secondarySBDuration: Long = 0

    /**
     * Takes the list and the rule from the Analysis. The violation window spans the start times of
     * the list's head and tail and falls back to 0 for an empty list.
     */
    constructor(analysis: Analysis) : this() {
        this.analysis = analysis
        driverUsRules = analysis.getDriverRuleUS()
        driverLogs = analysis.dutyLogList
        violationMarkStart = analysis.dutyLogList.head?.startTimeUTC ?: 0
        violationMarkEnd = analysis.dutyLogList.tail?.startTimeUTC ?: 0
    }

    /**
     * Builds the analyzer without an Analysis, so analysis stays null and the caller supplies the
     * violation window directly.
     */
    constructor(
        dutyLogList: DutyLogList,
        violationStart: Long,
        violationEnd: Long,
        driverRuleUS: DriverRuleUS
    ) : this() {
        this.driverLogs = dutyLogList
        violationMarkStart = violationStart
        violationMarkEnd = violationEnd
        this.driverUsRules = driverRuleUS
    }

    /**
     * Runs the Analysis constructor first, then replaces its list and rule with the given ones.
     * The window is recomputed from the given list, and the day, week, continuous-driving and
     * off-duty markers start at that list's head.
     */
    constructor(
        analysis: Analysis,
        pDriverLogs: DutyLogList,
        driverRuleUS: DriverRuleUS
    ) : this(analysis) {
        driverUsRules = driverRuleUS
        driverLogs = pDriverLogs

        mDayStart = driverLogs.head
        mWeekStart = driverLogs.head
        mContinuousDrivingStart = driverLogs.head
        mOffDutyStartTime = driverLogs.head

        violationMarkStart = driverLogs.head?.startTimeUTC ?: 0
        violationMarkEnd = driverLogs.tail?.startTimeUTC ?: 0
    }

    /**
     * These open getters expose the running totals so that subclasses can supply their own values;
     * the AfterAnalysis variants further down read through them.
     */
    open val continuousDrivingStart: DutyLog?
        get() = mContinuousDrivingStart

    open val breakHours:Long
        get() = tBreakTotal

    open val oDNDHours:Long
        get() = tODNDTotal

    open val offDutyStart:DutyLog?
        get() = mOffDutyStartTime

    open val weekTotal:Long
        get() = tWeekTotal

    open val continuousDrivingTotal:Long
        get() = tContinuousDrivingTotal

    open val drivingTotal:Long
        get() = tDrivingTotal

    open val dutyTotal:Long
        get() = tDutyTotal

    open val dutyTotalWithoutSb:Long
    get() = tDutyTotalWithoutSB

    open val breakTotal: Long
        get() =tBreakTotal

    open val sleeperBerthTotal: Long
        get() = tSleeperBerthTotal

    /**
     * While split sleeper berth is active, a previousSBDayStart later than mDayStart replaces it:
     * a split start at 09:00 against a day start at 06:00 yields the 09:00 node. Otherwise the
     * node of the last day reset is returned.
     */
    open val dayStart: DutyLog?
        get() {
            if (sleeperBerthPresent) {
                if (previousSBDayStart?.startTimeUTC != null) {
                    val prevDayStartUTC = previousSBDayStart?.startTimeUTC ?: 0
                    val dayStartUTC = mDayStart?.startTimeUTC ?: 0
                    if (prevDayStartUTC > dayStartUTC) {
                        return previousSBDayStart
                    }
                }
            }

            return mDayStart

        }
    open val weekStart: DutyLog?
        get() = mWeekStart

    open val weekStartAnalysis: DutyLog?
        get() = mWeekStartAnalysis

    /**
     * These aliases read the open getters, so subclass overrides also reach the values that
     * updateSnapshot stores.
     */
    val continuousDrivingTotalAfterAnalysis:Long
    get() = continuousDrivingTotal

    val weekStartAfterAnalysis:DutyLog?
        get() = weekStartAnalysis

    val dayStartAfterAnalysis:DutyLog?
        get() = dayStart

    open val weekTotalAfterAnalysis:Long
        get() = weekTotal

    val continuousDrivingStartAfterAnalysis:DutyLog?
        get() = continuousDrivingStart

    val breakTotalAfterAnalysis:Long
        get() = breakTotal

    val oDNDHoursAfterAnalysis: Long
        get() = oDNDHours

    protected open val contBreakHours: Long
        get() = tContBreakTotal

    val consecutiveSB: Long
        get() = 0L

    /**
     * Delegates to getWeekTotal, so it also moves mWeekStartAnalysis as a side effect.
     */
    private fun getWeekTotalAfterAnalysis(curLog: DutyLog): Long {
        return getWeekTotal(curLog)
    }


    /**
     * While split sleeper berth is active, driving is recounted from previousSBDayStart to the
     * list tail using only code 3 time. Otherwise it uses the running total, which started at the
     * last day reset.
     */
    open val drivingTotalAfterAnalysis: Long
        get() {

            val lTDrivingTotal: Long
            if (sleeperBerthPresent && previousSBDayStart != null) {
                lTDrivingTotal = sumHoursBetweenNodes(
                    previousSBDayStart!!, driverLogs.tail,
                    includeDrivingHours = true,
                    includeODNDHours = false,
                    includeOffSBHours = false
                )
            } else {
                lTDrivingTotal = drivingTotal
            }
            return lTDrivingTotal
        }

    /**
     * Uses the same switch as drivingTotalAfterAnalysis, but the recount also includes on-duty
     * time and any off or sleeper time that ends at duty. It follows the rules of
     * sumHoursBetweenNodes with a previous sleeper duration of 0.
     */
    open val dutyTotalAfterAnalysis:Long
        get() {
            val lTDutyTotal: Long
            if (sleeperBerthPresent && previousSBDayStart != null) {
                lTDutyTotal = sumHoursBetweenNodes(
                    previousSBDayStart!!, driverLogs.tail,
                    includeDrivingHours = true,
                    includeODNDHours = true,
                    includeOffSBHours = true
                )
            } else {
                lTDutyTotal = dutyTotal
            }
            return lTDutyTotal
        }



    /**
     * Starts a new week at log. A zero break total is first seeded with the week-reset minimum,
     * but resetDay clears it again when resetBreak is true, so the seed survives only for resets
     * followed by more off time.
     */
    private fun resetWeek(log: DutyLog, resetBreak: Boolean) {
        if (tBreakTotal == 0L)
            tBreakTotal = driverUsRules.getMinRestForWeekReset()
        tWeekTotal = 0
        mWeekStart = log
        resetDay(log, resetBreak)
        resetODNDHours()
    }

    /**
     * Starts a new duty day at log: duty, driving and continuous totals restart and the
     * adverse-driving flag is cleared. Break and sleeper-pair state are dropped only when
     * resetBreak is true, which the main loop passes when the next status is duty. Otherwise off
     * time keeps accumulating, so a longer rest can still reach the week threshold.
     */
    private fun resetDay(log: DutyLog, resetBreak: Boolean) {
        tDutyTotal = 0
        tDutyTotalWithoutSB = 0
        tDrivingTotal = 0
        tContinuousDrivingTotal = 0
        mDayStart = log
        driverUsRules.updateAdverseDriving(false)
        resetContinuousDriving(log)
        resetODNDHours()
        resetContBreakHours()
        if (resetBreak) {
            sleeperBerthPresent = false
            previousSBDayStart = null
            latestSBDayStart = null
            resetBreakHours()
            shorterSBPresent = false
        }
    }

    protected fun resetContinuousDriving(log: DutyLog) {
        mContinuousDrivingStart = log
        tContinuousDrivingTotal = 0
    }

    /**
     * Also clears the sleeper total, which keeps tSleeperBerthTotal no larger than tBreakTotal.
     */
    protected fun resetBreakHours() {
        tBreakTotal = 0
        resetSleeperBerthHours()
    }

    protected open fun resetContBreakHours() {
        tContBreakTotal = 0
    }

    protected fun resetSleeperBerthHours() {
        tSleeperBerthTotal = 0
    }

    protected fun resetODNDHours() {
        tODNDTotal = 0
    }

    private fun addDutyHours(curLog: DutyLog, duration: Long) {
        // Driving and on duty count always, other time only when long enough
        if (curLog.eventCode == 3
            || curLog.eventCode == 4
            || duration >= driverUsRules.getMinRestCountedForDailyOffDuty()
        ) {
            // The main loop also passes accumulated break time that ends at duty. Counted or not,
            // break and sleeper totals are cleared afterwards, so every call ends the current
            // rest. Example: with a counted minimum of 2 hours, a 1-hour break is not added to
            // duty but still resets tBreakTotal, while a 3-hour break is added.
            tDutyTotal += duration
            addDutyHoursWithoutSB(curLog, duration)

        }
        resetBreakHours()
    }

    private fun addDutyHoursWithoutSB(curLog: DutyLog, duration: Long) {
        // Only rules whose day-reset rest is at least 10 hours (36,000,000 ms) keep this separate
        // total; under other rules it stays 0.
        if (driverUsRules.getMinRestForDayReset() >= 10 * 60 * 60 * 1000) {
            tDutyTotalWithoutSB += duration
        }
    }

    private fun addContinuousDrivingTotal(duration: Long) {
        tContinuousDrivingTotal += duration
    }

    protected fun addWeekDutyHours(duration: Long) {
        tWeekTotal += duration
    }

    protected fun addDrivingHours(duration: Long) {
        tDrivingTotal += duration
    }

    protected fun addBreakHours(duration: Long) {
        tBreakTotal += duration
    }

    /**
     * Sleeper time is both break time and sleeper time, so it raises both totals.
     */
    protected fun addSleeperBerthHours(duration: Long) {
        addBreakHours(duration)
        tSleeperBerthTotal += duration
    }

    protected fun addODNDHours(duration: Long) {
        tODNDTotal += duration
    }

    protected open fun addContBreakHours(duration: Long) {
        tContBreakTotal += duration
    }

    /**
     * Returns week duty up to and including curLog and records in mWeekStartAnalysis the node it
     * counted from. weekStart must already be set, which the analysis does at its first reset.
     */
    private fun getWeekTotal(curLog: DutyLog): Long {

        // The window starts weekDays - 1 days before curLog; with 8 week days and a log on the
        // 10th, it begins on the 3rd.
        var weekStartFromTime = DateTime(
            (curLog.startTimeUTC - (driverUsRules.getWeekDays() - 1) * (Constants.ONE_DAY))
        )
        val weekStartLog = weekStart

        // The week window never starts before the last week reset
        if (weekStartFromTime.unixMillisLong < weekStartLog!!.startTimeUTC) {
            weekStartFromTime = DateTime(weekStartLog.startTimeUTC)
        }

        // The offset-adjusted time decides which day slot of dayStartNodes is looked up.
        val weekStartTimeOffSetMills = DateTime(
            weekStartFromTime.unixMillisLong + getOffSet(weekStartFromTime.unixMillisLong)
        )
        val weekStartDate = weekStartTimeOffSetMills.dayOfMonth

        val l = dayStartNodes.get(weekStartDate)
        val wTotal: Long
        // The stored node must be a different node that starts on or after that day's start, so a
        // leftover entry from an earlier month with the same day number fails the check.
        if (l != null && l != curLog && l.startTimeUTC >= getDayStartTimeInMillis(
                weekStartTimeOffSetMills.unixMillisLong
            )
        ) {
            // sumHoursBetweenNodes stops before curLog, so curLog's own duration is added
            // separately.
            wTotal = sumHoursBetweenNodes(
                dayStartNodes.get(weekStartDate), curLog, true, true, false
            ) + curLog.getDuration()
            mWeekStartAnalysis = l

        } else {
            // Falls back to the running total counted since the last week reset.
            wTotal = tWeekTotal
            mWeekStartAnalysis = weekStart

        }
        return wTotal
    }


    /**
     * Optionally drops duplicate nodes and moves the tail to markEnd, which is ignored when 0 or
     * negative, then runs the full analysis.
     */
    fun analyzeUSRules(removeSplitByDate: Boolean, markEnd: Long): DutyLogList {
        driverLogs.print("b4 remove")
        if (removeSplitByDate) {
            driverLogs.head = removeSplit()
        }
        if (markEnd > 0) {
            driverLogs.updateTailNode(markEnd)
        }
        return analyzeUSRules()
    }

    /**
     * Keeps the head and removes every later node flagged duplicate. The successor is read before
     * the removal so the walk can continue.
     */
    private fun removeSplit(): DutyLog? {

        var dLog: DutyLog? = driverLogs.head
        val startDL = driverLogs.head
        var nDL: DutyLog?
        while (dLog != null) {
            nDL = dLog.nextNode
            if (dLog != startDL) {
                if (dLog.duplicate) {
                    dLog.removeLog()
                }
            }

            dLog = nDL
        }

        return startDL
    }

    /**
     * Main pass. It splits the list by day and resets the week at the head. It then visits
     * duty-status nodes one by one, updating totals, applying resets and split sleeper rules,
     * marking violations and writing a snapshot into each visited node.
     */
    open fun analyzeUSRules(): DutyLogList {

        // Day-boundary nodes and dayStartNodes must exist before any week total is computed.
        driverLogs.head = splitLogByDate(driverLogs.head)
        var scanLogNode = driverLogs.head
        var nDL: DutyLog?
        var breakReset =true
        driverLogs.print("Before Analysis")
        // The first reset runs with breakReset true, so no break or sleeper state carries into the
        // head.
        scanLogNode?.let { resetWeek(it, breakReset) }

        while (scanLogNode != null) {
            if (Constants.ANALYSIS_LOG) {
                println("Analyzing $scanLogNode ")
            }

            var curEventCode = scanLogNode.eventCode
            // Event code 5 is counted as off duty
            curEventCode = if (curEventCode == 5) 1 else curEventCode


            // nDL is the next duty-status node; resets and split sleeper starts are placed on it,
            // because rest ends where that status begins.
            nDL = scanLogNode.getNextDOS(true, true)

            // Only analyzed event type 1 nodes that have a following duty-status node change the
            // totals; all other nodes still reach updateSnapshot.
            if (scanLogNode.eventType == 1 && scanLogNode.isAnalyze && nDL != null) {

                // When the lookup returns the node itself, the walk moves on by the raw next link
                // and skips the snapshot, so the loop still advances.
                if (scanLogNode == nDL) {
                    scanLogNode = scanLogNode.nextNode
                    continue
                }
                // Once set, the adverse-driving flag stays on until resetDay clears it.
                if (scanLogNode.hasAdverseDriving()) {
                    driverUsRules.updateAdverseDriving(true)
                }
                var nxtEventCode = nDL.eventCode

                nxtEventCode =
                    if (nxtEventCode == 5) 1 else nxtEventCode

                // Each case keeps the totals consistent: off time (1) grows the break but ends a
                // sleeper stretch, sleeper time (2) grows both, driving (3) ends every rest total,
                // and on-duty time (4) ends the break yet still counts toward the
                // continuous-driving break.
                val duration = scanLogNode.getDuration()
                when (curEventCode) {
                    1 -> {
                        addBreakHours(duration)
                        resetSleeperBerthHours()
                        addContBreakHours(duration)
                        dayOffDutyTotal += duration
                    }
                    2 -> {
                        addSleeperBerthHours(duration)
                        addContBreakHours(duration)
                        daySleeperBerthTotal += duration
                    }
                    3 -> {
                        addWeekDutyHours(duration)
                        addDutyHours(scanLogNode, duration)
                        addDrivingHours(duration)
                        resetBreakHours()
                        resetContBreakHours()
                        dayDrivingTotal += duration
                    }
                    4 -> {
                        addWeekDutyHours(duration)
                        addDutyHours(scanLogNode, duration)
                        addODNDHours(duration)
                        resetBreakHours()
                        addContBreakHours(duration)
                        dayDutyTotal += duration
                    }
                }
                // Continuous driving grows with every analyzed status, off time included, so it
                // measures elapsed time since the last qualifying continuous break.
                addContinuousDrivingTotal(duration)

                // Split sleeper berth handling
                if (driverUsRules.getMinRestForDayReset() >= 10 * 60 * 60 * 1000) {

                    // First half of a split pair: a sleeper stretch of at least 7 hours but
                    // shorter than the day reset, inside a break that is also shorter. If the
                    // pending half plus the current break reaches 10 hours, the pending half
                    // becomes previous and this one becomes latest; otherwise this one replaces
                    // the pending half. Example: a pending 8 h plus a 7 h stretch in a 7 h break
                    // gives 15 h, so the 8 h node becomes previousSBDayStart.
                    if (curEventCode == 2 && sleeperBerthTotal >= 7 * 60 * 60 * 1000 && sleeperBerthTotal < driverUsRules.getMinRestForDayReset() && breakHours < driverUsRules.getMinRestForDayReset()) {
                        sleeperBerthPresent = true
                        shorterSBPresent = false
                        if (latestSBDayStart != null && latestSBDuration + breakTotal >= 10 * 60 * 60 * 1000) {
                            previousSBDayStart = latestSBDayStart
                            previousSBDuration = latestSBDuration
                            latestSBDayStart = nDL
                            latestSBDuration = sleeperBerthTotal
                        }
                        if (latestSBDayStart == null || latestSBDuration + breakTotal < 10 * 60 * 60 * 1000) {
                            latestSBDayStart = nDL
                            latestSBDuration = sleeperBerthTotal
                        }
                    } else if ((curEventCode == 2 || curEventCode == 1) && (nxtEventCode == 3 || nxtEventCode == 4) && breakTotal >= 2 * 60 * 60 * 1000 && breakTotal < driverUsRules.getMinRestForDayReset()) {
                        // Second-half candidate: an off or sleeper break of at least 2 hours,
                        // below the day reset, that ends at driving or on-duty time.
                        val prevNodeDOS = scanLogNode.getPreviousDOS(true, true)
                        val prevEventCode = prevNodeDOS?.eventCode ?: 0

                        // When off time directly follows sleeper time, the sleeper part is already
                        // in latestSBDuration and is removed from the break. Example: 8 h of
                        // sleeper then 1 h off before driving gives a 9 h break and 1 h here.
                        // Since 8 h + 1 h is under 10 h, the else path adds 9 h - 8 h = 1 h as
                        // duty.
                        var breakHoursAddTemp = breakTotal
                        if (curEventCode == 1 && prevEventCode == 2)
                            breakHoursAddTemp -= latestSBDuration
                        if (latestSBDayStart != null && latestSBDuration + breakHoursAddTemp >= 10 * 60 * 60 * 1000) {
                            // The pair is promoted only once. The earlier half becomes
                            // previousSBDayStart, preferring a stored secondary half, and this
                            // break becomes the latest half. A further qualifying break while
                            // shorterSBPresent is already set is counted as duty instead.
                            if (!shorterSBPresent) {
                                shorterSBPresent = true


                                var sSDS = secondarySBDayStart
                                if (sSDS == null) {
                                    sSDS = latestSBDayStart
                                }
                                previousSBDayStart = sSDS

                                var sSD = secondarySBDuration
                                if (sSD == 0L) {
                                    sSD = latestSBDuration
                                }
                                previousSBDuration = sSD

                                latestSBDayStart = nDL
                                latestSBDuration = breakTotal
                                secondarySBDayStart = null
                                secondarySBDuration = 0
                            } else {
                                addDutyHours(scanLogNode, breakHours)
                            }
                        } else {
                            // With no complete pair, the break counts as duty. The pending half is
                            // subtracted when it is at least 7 hours and the break is longer than
                            // it.
                            shorterSBPresent = false
                            if (latestSBDayStart != null) {
                                if (latestSBDuration >= 7 * 60 * 60 * 1000) {
                                    addDutyHours(
                                        scanLogNode,
                                        breakHours - if (breakHours > latestSBDuration) latestSBDuration else 0L
                                    )
                                } else {
                                    addDutyHours(scanLogNode, breakHours)
                                }
                            }
                        }
                        // With nothing pending, this break becomes the first half, starting at the
                        // next duty-status node.
                        if (latestSBDayStart == null && !shorterSBPresent) {
                            shorterSBPresent = true
                            latestSBDayStart = scanLogNode.getNextDOS(true, false)
                            latestSBDuration = breakTotal
                        }
                    }
                }

                // Rest resets: the week threshold is checked before the day threshold, and -1
                // disables either one. The reset lands on nDL, with breakReset true only when nDL
                // is driving or on duty.
                if (curEventCode == 1 || curEventCode == 2) {
                    if (driverUsRules.getMinRestForWeekReset() != -1L && breakHours >= driverUsRules.getMinRestForWeekReset()) {
                        breakReset = false
                        if (nxtEventCode == 3 || nxtEventCode == 4)
                            breakReset = true
                        resetWeek(nDL, breakReset)
                    } else if (driverUsRules.getMinRestForDayReset() != -1L && breakHours >= driverUsRules.getMinRestForDayReset()) {
                        breakReset = false
                        if (nxtEventCode == 3 || nxtEventCode == 4)
                            breakReset = true

                        resetDay(nDL, breakReset)
                    }
                }
                // For any non-driving status, rest that reaches the continuous-driving threshold
                // restarts continuous driving at nDL. After that, short breaks before duty may be
                // folded into the daily duty totals.
                if (curEventCode != 3) {
                    if (contBreakHours >= driverUsRules.getMinRestForContinuousDrivingReset()) {

                        resetContinuousDriving(nDL)
                        // A break under 2 hours before duty, once duty has started, counts as duty
                        // when it is off time or when its sleeper part is under 2 hours.
                        if ((nxtEventCode == 3 || nxtEventCode == 4) && (curEventCode == 1 || sleeperBerthTotal < 2 * 60 * 60 * 1000) && dutyTotal > 0 && breakHours < 2 * 60 * 60 * 1000)
                            addDutyHours(
                                scanLogNode,
                                breakHours
                            )
                        else if ((nxtEventCode == 3 || nxtEventCode == 4) && ((curEventCode == 1 && breakHours >= 2 * 60 * 60 * 1000 && breakHours < driverUsRules.getMinRestForDayReset()) || (curEventCode == 2 && breakHours >= 2 * 60 * 60 * 1000 && breakHours < 7 * 60 * 60 * 1000)))
                            // Before duty, an off break of at least 2 hours but below the day
                            // reset, or a sleeper break of 2 to 7 hours, counts only in the total
                            // without sleeper berth.
                            addDutyHoursWithoutSB(scanLogNode, breakHours)
                    } else if ((nxtEventCode == 3 || nxtEventCode == 4) && (curEventCode == 1 || sleeperBerthTotal < 2 * 60 * 60 * 1000) && dutyTotal > 0)
                        // Without a continuous-driving reset, a break before duty counts as duty
                        // whatever its length, once duty has started, when it is off time or its
                        // sleeper part is under 2 hours.
                        addDutyHours(
                            scanLogNode,
                            breakHours
                        )
                }
                // Slot 2 of the rule's violations decides how analyzeUSViolations checks duty
                // hours. It holds a two-type entry when the without-sleeper total exceeds the
                // total and a single type when the two are equal; when the total is larger, the
                // entry is left as it was.
                if (tDutyTotal < tDutyTotalWithoutSB) {
                    driverUsRules.violations?.set(2, arrayOf(
                        ViolationTypeEnum(ViolationTypeEnum.DutyHoursForDrivingWithSB),
                        ViolationTypeEnum(ViolationTypeEnum.DutyHoursForDrivingWithoutSB)
                    ))
                } else if (tDutyTotal == tDutyTotalWithoutSB) {
                    driverUsRules.violations?.set(
                        2,
                        arrayOf(ViolationTypeEnum(ViolationTypeEnum.DutyHoursForDriving))
                    )
                }

                // Tracks the current off stretch so that offDutyStart points at its first node.
                if (curEventCode == 1 || curEventCode == 2) {
                    if (offDutyDuration == 0L) {
                        mOffDutyStartTime = scanLogNode
                    }
                    offDutyDuration += duration
                } else {
                    offDutyDuration = 0
                }
                // analyzeUSViolations returns the same node with any violations attached.
                scanLogNode = analyzeUSViolations(scanLogNode, sleeperBerthPresent)

            }
            // Every visited node gets a snapshot, analyzed or not, before the walk jumps to nDL.
            updateSnapshot(scanLogNode)
            if (Constants.AFTER_ANALYSIS_LOG) println("On     Analysis ->$scanLogNode")
            scanLogNode = nDL
        }
        if (Constants.ANALYSIS_LOG) driverLogs.print("After  Analysis ")

        mergeLastNode()

        return driverLogs
    }

    /**
     * Writes eight values into curLog.snapShot: the week total, the four per-day status totals,
     * and the continuous, driving and duty totals read through the AfterAnalysis getters. Per-day
     * totals restart when the next node's startTime falls on a different day of the year, so each
     * day's nodes carry only that day's sums.
     */
    protected open fun updateSnapshot(curLog: DutyLog) {
        dayWeekTotal = getWeekTotal(curLog)

        getDayEndTimeInMillis(curLog.startTimeUTC)
        val dS = DateTime(curLog.startTime)
        val nDS = DateTime(curLog.nextNode?.startTime ?: 0L)
        val isDayEndReached = curLog.nextNode != null && dS.dayOfYear != nDS.dayOfYear
        curLog.snapShot[0] = dayWeekTotal
        curLog.snapShot[1] = dayOffDutyTotal
        curLog.snapShot[2] = daySleeperBerthTotal
        curLog.snapShot[3] = dayDrivingTotal
        curLog.snapShot[4] = dayDutyTotal
        curLog.snapShot[5] = continuousDrivingTotalAfterAnalysis
        curLog.snapShot[6] = drivingTotalAfterAnalysis
        curLog.snapShot[7] = dutyTotalAfterAnalysis
        if (isDayEndReached) {
            resetDayTotals()
        }
    }

    protected open fun resetDayTotals() {
        dayOffDutyTotal = 0
        daySleeperBerthTotal = 0
        dayDrivingTotal = 0
        dayDutyTotal = 0
    }

    /**
     * Empties the tail's violation list and sets it as tail again, so the end marker carries no
     * violations.
     */
    open fun mergeLastNode() {
        driverLogs.tail?.dutyViolations = ArrayList()
        driverLogs.tail?.setToTail()
    }


    /**
     * Checks limits only on driving nodes (raw event code 3): week duty, daily driving, the duty
     * window and continuous driving, each skipped when its rule returns -1. While split sleeper
     * berth is active, driving and duty are recounted from previousSBDayStart through curLog
     * instead of being taken from the running totals.
     */
    private fun analyzeUSViolations(curLog: DutyLog, sbPresent: Boolean): DutyLog {

        var curLog = curLog
        if (curLog.eventCode == 3) {
            val weekDuration = getWeekTotal(curLog)

            if (driverUsRules.getMaxDutyHoursInWeek() != -1L) {
                if (weekDuration > driverUsRules.getMaxDutyHoursInWeek()) {
                    curLog = markViolation(
                        ViolationTypeEnum.WeekDuty,
                        curLog,
                        weekDuration,
                        driverUsRules.getMaxDutyHoursInWeek()
                    )
                }
            }

            if (driverUsRules.getMaxDrivingHoursInADay() != -1L) {
                // When split sleeper berth applies, the running total is ignored and only the
                // recount can mark a violation; otherwise a running total over the limit marks one
                // directly.
                if (sbPresent && previousSBDayStart != null || drivingTotal <= driverUsRules.getMaxDrivingHoursInADay()) {
                    if (sbPresent && previousSBDayStart != null) {

                        // Passing previousSBDuration makes the recount apply the pairing rules of
                        // sumHoursBetweenNodes; only driving time is summed.
                        val sumHoursResult = sumHoursBetweenNodes(
                            previousSBDayStart, curLog.getNextDOS(true, true),
                            true, false, false, previousSBDuration
                        )

                        if (sumHoursResult > driverUsRules.getMaxDrivingHoursInADay()) {
                            curLog = markViolation(
                                ViolationTypeEnum.DrivingPerDay,
                                curLog,
                                sumHoursResult,
                                driverUsRules.getMaxDrivingHoursInADay()
                            )
                        }
                    }

                } else {
                    curLog = markViolation(
                        ViolationTypeEnum.DrivingPerDay,
                        curLog,
                        drivingTotal,
                        driverUsRules.getMaxDrivingHoursInADay()
                    )
                }
            }

            if (driverUsRules.getMaxDutyHoursForDriving() != -1L) {
                // A single-type entry in slot 2 means both duty totals were equal at the last
                // check, so only one running total is tested.
                if (driverUsRules.violations?.get(2)?.size == 1) {

                    if (sbPresent && previousSBDayStart != null || dutyTotal <= driverUsRules.getMaxDutyHoursForDriving()) {
                        if (sbPresent && previousSBDayStart != null) {

                            // A previous sleeper duration of -1 selects the simpler off-time rule
                            // in sumHoursBetweenNodes, while the second recount uses the pairing
                            // rules. Either can mark a violation, and a WithSB mark removes any
                            // WithoutSB mark already on the log.
                            val sumDTHR = sumHoursBetweenNodes(
                                previousSBDayStart,
                                curLog.getNextDOS(true, true),
                                true,
                                true,
                                true,
                                -1L
                            )
                            if (sumDTHR > driverUsRules.getMaxDutyHoursForDriving())
                                curLog = markViolation(
                                    ViolationTypeEnum.DutyHoursForDrivingWithoutSB,
                                    curLog,
                                    sumDTHR,
                                    driverUsRules.getMaxDutyHoursForDriving()
                                )
                            val sumDTHRWithoutSB = sumHoursBetweenNodes(
                                previousSBDayStart,
                                curLog.getNextDOS(true, true),
                                true,
                                true,
                                true,
                                previousSBDuration
                            )

                            if (sumDTHRWithoutSB > driverUsRules.getMaxDutyHoursForDriving()) {
                                curLog = markViolation(
                                    ViolationTypeEnum.DutyHoursForDrivingWithSB,
                                    curLog,
                                    sumDTHRWithoutSB,
                                    driverUsRules.getMaxDutyHoursForDriving()
                                )
                            }

                        }

                    } else {
                        curLog = markViolation(
                            ViolationTypeEnum.DutyHoursForDriving,
                            curLog,
                            dutyTotal,
                            driverUsRules.getMaxDutyHoursForDriving()
                        )
                    }

                } else {
                    // Two-type entry: both running totals are tested, the without-sleeper total
                    // for the WithoutSB type and the full total for the WithSB type.
                    if (sbPresent && previousSBDayStart != null || dutyTotal <= driverUsRules.getMaxDutyHoursForDriving() && dutyTotalWithoutSb <= driverUsRules.getMaxDutyHoursForDriving()) {

                        if (sbPresent && previousSBDayStart != null) {

                            val sumDTHR = sumHoursBetweenNodes(
                                previousSBDayStart,
                                curLog.getNextDOS(true, true),
                                true,
                                true,
                                true,
                                -1L
                            )

                            if (sumDTHR > driverUsRules.getMaxDutyHoursForDriving()) {
                                curLog = markViolation(
                                    ViolationTypeEnum.DutyHoursForDrivingWithoutSB,
                                    curLog,
                                    sumDTHR,
                                    driverUsRules.getMaxDutyHoursForDriving()
                                )
                            }

                            val sumDTHRWithoutSB = sumHoursBetweenNodes(
                                previousSBDayStart,
                                curLog.getNextDOS(true, true), true, true, true,
                                previousSBDuration
                            )

                            if (sumDTHRWithoutSB > driverUsRules.getMaxDutyHoursForDriving()) {
                                curLog = markViolation(
                                    ViolationTypeEnum.DutyHoursForDrivingWithSB,
                                    curLog,
                                    sumDTHRWithoutSB,
                                    driverUsRules.getMaxDutyHoursForDriving()
                                )
                            }
                        }

                    } else {
                        if (dutyTotalWithoutSb > driverUsRules.getMaxDutyHoursForDriving()) {
                            curLog = markViolation(
                                ViolationTypeEnum.DutyHoursForDrivingWithoutSB,
                                curLog,
                                dutyTotalWithoutSb,
                                driverUsRules.getMaxDutyHoursForDriving()
                            )
                        }
                        if (dutyTotal > driverUsRules.getMaxDutyHoursForDriving()) {
                            curLog = markViolation(
                                ViolationTypeEnum.DutyHoursForDrivingWithSB,
                                curLog,
                                dutyTotal,
                                driverUsRules.getMaxDutyHoursForDriving()
                            )
                        }
                    }
                }
            }

            if (driverUsRules.getMaxContinuousDriving() != -1L) {
                // markViolation places the mark where the continuous total crossed the limit, not
                // at the log's end.
                if (continuousDrivingTotal > driverUsRules.getMaxContinuousDriving()) {
                    curLog = markViolation(
                        ViolationTypeEnum.ContinuousDriving,
                        curLog,
                        continuousDrivingTotal,
                        driverUsRules.getMaxContinuousDriving()
                    )
                }
            }
        }
        // The violations are then sorted and passed on to a following duplicate node.
        curLog.dutyViolations = mergeDutyViolationAtSamePoint(curLog.dutyViolations)
        mergeDutyViolationToDupe(curLog)

        return curLog
    }

    /**
     * Sorts node's violations by occurrence time. When the next duty-status node is a duplicate
     * not marked for analysis and follows an event type 1 node, it appends the same DutyViolation
     * instances to that node and sorts its list again.
     */
    private fun mergeDutyViolationToDupe(node: DutyLog) {
        if (node.dutyViolations.size > 0) {
            if (node.dutyViolations.size > 1) {
                node.dutyViolations.sortBy { it.occUTCTime }
            }
            val nDL = node.getNextDOS(true, true)
            // Copy the violations onto the following duplicate node
            if (nDL != null && nDL.duplicate && !nDL.isAnalyze) {
                if (nDL.getPreviousNode() != null && nDL.getPreviousNode()!!.eventType == 1) {
                    val ndv = ArrayList<DutyViolation>()
                    for (v in node.dutyViolations) {
                        ndv.add(v)
                    }
                    nDL.dutyViolations.addAll(ndv)
                    if (nDL.dutyViolations.size > 1) {
                        nDL.dutyViolations.sortBy { it.occUTCTime }
                    }
                }
            }
        }
    }

    /**
     * Makes three passes starting at dutyLog. The first inserts a node at each day start crossed
     * between two logs and extends the last log to violationMarkEnd. The second indexes the first
     * node of each day and gives a trailing non-analyzed node the status of the previous
     * duty-status node. The third inserts two nodes at the first offset change. It returns the
     * first node it saw.
     */
    open fun splitLogByDate(dutyLog: DutyLog?): DutyLog? {

        // The indices are rebuilt on every call, so slots from an earlier run do not survive.
        dayStartNodes = arrayOfNulls(32)
        previousDayEndNodes = arrayOfNulls(32)
        var headNode: DutyLog? = dutyLog
        var startNode: DutyLog? = null
        var newLog: DutyLog?

        while (headNode != null) {

            if (Constants.ANALYSIS_LOG) println("LOG: 0 $headNode")
            val timeUTC = headNode.startTimeUTC
            val tail = headNode.dutyLogList.tail
            val tailUTC = tail?.startTimeUTC
            // A log beyond the list tail is moved onto the tail and ends the scan
            if (timeUTC > (if (tailUTC != null) tailUTC else headNode.startTimeUTC)) {
                headNode.startTimeUTC = headNode.dutyLogList.tail!!.startTimeUTC
                headNode.setToTail()
                break
            }

            var dS = DateTime(getDayStartTimeInMillis(headNode.startTime))
            if (startNode == null) {
                startNode = headNode
            }
            if (Constants.ANALYSIS_LOG) println("LOG: 0 " + headNode.nextNode)
            if (headNode.nextNode != null) {
                // Hours are measured from this node's day start, not from its start. Example: a
                // next log 2 days and 5 hours after that day start gives 53 hours, so dDiff is 2
                // and nodes are inserted at the next two day starts.
                val noOfHours = abs((headNode.nextNode?.startTime ?: 0L) - dS.unixMillisLong) / Constants.ONE_HOUR //number of hours
                if (Constants.ANALYSIS_LOG) {
                    println("LOG: 0 $noOfHours")
                }
                // Insert a node at every day start passed before the next log
                if (noOfHours >= 24) {
                    val dDiff = noOfHours / 24
                    var tempHead: DutyLog = headNode
                    var i = 1
                    while (i <= dDiff) {
                        dS = DateTime(dS.unixMillisLong + Constants.ONE_DAY)
                        val newStartUTCDateTime = DateTime(dS.unixMillisLong)
                        // A boundary that coincides with the next log's start needs no extra node.
                        if (newStartUTCDateTime.unixMillisLong == tempHead.nextNode!!.startTime) {
                            i++
                            continue
                        }
                        // The node is built from tempHead with the boundary time and the boundary
                        // less the list offset.
                        newLog = DutyLog(
                            tempHead,
                            newStartUTCDateTime.unixMillisLong,
                            newStartUTCDateTime.unixMillisLong - (getOffSet(newStartUTCDateTime.unixMillisLong))
                        )
                        if (Constants.ANALYSIS_LOG) println("LOG: 1 " + newLog)
                        //Fill the spaces
                        newLog.addInBetween(tempHead, tempHead.nextNode)
                        // Inserted nodes chain after one another, so tempHead advances to each new
                        // node.
                        tempHead = newLog
                        i++
                    }
                }
            }

            // Extend the last log up to the violation mark end
            if (headNode.nextNode == null) {
                // Only a last log that starts before violationMarkEnd gets a new node at
                // violationMarkEnd, which becomes the tail.
                if (headNode.startTimeUTC < violationMarkEnd) {
                    val newLogTime = violationMarkEnd
                    newLog = DutyLog(
                        headNode,
                        newLogTime
                    )
                    if (Constants.ANALYSIS_LOG) {
                        println("LOG: 3 $newLog")
                    }
                    newLog.setToTail()

                }
            }
            if (Constants.ANALYSIS_LOG) println("LOG: 3 end")

            headNode = headNode.nextNode
        }
        if (Constants.ANALYSIS_LOG) println("LOG: 3 end 2")
        val sNodeCopy = startNode
        //Split loop
        var previousDS: DutyLog?
        var prevPDS: DutyLog? = null
        // The second pass covers the whole list, starting from the first node seen in the first
        // pass.
        while (startNode != null) {

            if (Constants.ANALYSIS_LOG) println("LOG: 4 $startNode")
            val startNodeDateTime = DateTime(getDayStartTimeInMillis(startNode.startTime))

            val dayOfMonth = startNodeDateTime.dayOfMonth
            if (Constants.ANALYSIS_LOG) println("Prev: " + (startNode.getPreviousNode() != null))
            // A node starts a new day when its day start and that of the node before it differ per
            // Calculations.sameDay; that previous node is then recorded as the end of the prior
            // day.
            if (startNode.getPreviousNode() != null) {
                val previousDayStart = getDayStartTimeInMillis(startNode.getPreviousNode()!!.startTime)
                val previousDT = DateTime(previousDayStart)
                val unixMillisLong = startNodeDateTime.unixMillisLong
                val sameDay = Calculations.sameDay(
                    previousDT.unixMillisLong,
                    unixMillisLong
                )
                if (Constants.ANALYSIS_LOG) println("Prev: $sameDay")
                if (!sameDay) {
                    previousDayEndNodes[dayOfMonth] = startNode.getPreviousNode()
                    dayStartNodes[dayOfMonth] = startNode
                }
            } else {
                // this is head node on current day
                dayStartNodes[dayOfMonth] = startNode
            }
            if (Constants.ANALYSIS_LOG) println("LOG: 5 $startNode")

            if (Constants.ANALYSIS_LOG) println("Nxt ${startNode.nextNode == null}")

            // The last node takes the status of the previous duty status node
            if (startNode.nextNode == null && !startNode.isAnalyze) {
                // The trailing node takes the previous duty-status node's type, code and extras. A
                // duplicate node is changed in place and marked for analysis; otherwise a new log
                // with those fields is appended at its time.
                previousDS = startNode.getPreviousDOS(true)

                if (previousDS != null) {
                    if (startNode.duplicate) {
                        startNode.eventType = previousDS.eventType
                        startNode.eventCode = previousDS.eventCode
                        startNode.updateAnalysis(true)
                        startNode.extras = previousDS.extras
                    } else {
                        driverLogs.appendDutyLog(
                            previousDS.eventType,
                            previousDS.eventCode,
                            startNode.startTimeUTC,
                            startNode.startTimeUTC,
                            true,previousDS.extras
                        )
                    }
                }
            }

            startNode = startNode.nextNode
            if (startNode != null) {
                // prevPDS ends as the last node of the list, so the next pass stops before it and
                // always has a next node.
                prevPDS = startNode
            }
            if (Constants.ANALYSIS_LOG) println("LOG: 6 $startNode")
        }

        // Split once at the first change of offset between two logs
        var n = sNodeCopy
        while (n != null && n != prevPDS) {

            val offSet = driverLogs.getOffSet(n.startTimeUTC)
            if (offSet != driverLogs.getOffSet(n.nextNode!!.startTimeUTC)) {

                // Only a log whose startTime falls before 00:59:59.999 of its own date is split.
                // The two inserted nodes sit one millisecond apart, placed from that time plus one
                // hour less the offset, and the pass stops after the first such insertion.
                val dSDT = DateTime(n.startTime)
                val dTF = DateTime(dSDT.year, dSDT.month, dSDT.dayOfMonth, 0, 59, 59, 999)
                if (dSDT.unixMillisLong < dTF.unixMillisLong) {
                    val dTDMF = (-n.dutyLogList.getOffSet(dTF.unixMillisLong)
                            + Constants.ONE_HOUR)
                    val dutyLogS = dTF.add(0, (dTDMF).toDouble())
                    newLog = DutyLog(
                        n,
                        dutyLogS.unixMillisLong + getOffSet(dutyLogS.unixMillisLong),
                        dutyLogS.unixMillisLong
                    )
                    if (Constants.ANALYSIS_LOG) println("LOG: 1 $newLog")
                    //Fill the spaces
                    newLog.addInBetween(n, n.nextNode)

                    val dutyLogE = dutyLogS.add(0, 1.0)
                    val endLog = DutyLog(
                        newLog,
                        dutyLogE.unixMillisLong + getOffSet(dutyLogE.unixMillisLong),
                        dutyLogE.unixMillisLong
                    )
                    if (Constants.ANALYSIS_LOG) println("LOG: 1 $endLog")
                    //Fill the spaces
                    endLog.addInBetween(newLog, newLog.nextNode)
                    return sNodeCopy

                }

            }
            n = n.nextNode
        }


        return sNodeCopy
    }


    /**
     * Attaches a violation of violationType to curLog at the moment the limit was crossed: the
     * log's end (the start of the next duty-status node) minus the excess. Example: an 11-hour
     * limit, a 12-hour total and a log ending at T give T minus 1 hour.
     */
    private fun markViolation(
        violationType: Double,
        curLog: DutyLog,
        totalDuration: Long,
        ruleDuration: Long
    ): DutyLog {
        // A 1.5 violation drops any 1.6 violation already on the log
        if (violationType == ViolationTypeEnum.DutyHoursForDrivingWithSB) {
            val newV = ArrayList<DutyViolation>()

            for (v in curLog.dutyViolations) {
                var addToList = true

                if (v.vType.violationType == ViolationTypeEnum.DutyHoursForDrivingWithoutSB) {
                    addToList = false
                }
                if (addToList)
                    newV.add(v)
            }

            curLog.dutyViolations.clear()
            curLog.dutyViolations.addAll(newV)
        }


        val offSet = totalDuration - ruleDuration
        val occMillis = (curLog.getNextDOS(true, true)?.startTimeUTC ?: 0L) - offSet

        // A moment no more than a minute after the log's start is placed at the log's start. With
        // no next duty-status node the moment is negative and also lands here. Either way, the
        // violation is dropped when it falls later than violationMarkEnd plus one minute.
        if (curLog.startTimeUTC + 60 * 1000 < occMillis) {
            if (occMillis <= violationMarkEnd + 60 * 1000) {

                val newLogTime = occMillis
                // The second time passed is the UTC moment plus the list offset at that moment.
                curLog.addViolation(
                    DutyViolation(
                        newLogTime,
                        newLogTime + getOffSet(newLogTime),
                        ViolationTypeEnum(violationType)
                    )
                )
            }
        } else {
            // Mark the violation at the start of the log itself
            if (occMillis <= violationMarkEnd + 60 * 1000) {
                curLog.addViolation(
                    DutyViolation(
                        curLog.startTimeUTC,
                        curLog.startTimeUTC + getOffSet(occMillis),
                        ViolationTypeEnum(violationType)
                    )
                )
            }

        }


        if (Constants.ANALYSIS_LOG) println("At Mark Violation: $curLog")
        return curLog
    }

    /**
     * Offsets come from the list's own getOffSet.
     */
    protected fun getOffSet(timeInMillis: Long): Long {
        return driverLogs.getOffSet(timeInMillis)
    }

    /**
     * True when both the event type and the event code match.
     */
    private fun sameEvent(curLog: DutyLog, nextLog: DutyLog): Boolean {
        return curLog.eventType == nextLog.eventType && curLog.eventCode == nextLog.eventCode
    }

    /**
     * Passes a previous sleeper duration of 0. A 7-hour sleeper run before duty is then not
     * counted and becomes the reference for later breaks, and off runs under 2 hours count fully.
     */
    fun sumHoursBetweenNodes(
        startLog: DutyLog?,
        endLog: DutyLog?,
        includeDrivingHours: Boolean,
        includeODNDHours: Boolean,
        includeOffSBHours: Boolean
    ): Long {
        return sumHoursBetweenNodes(startLog, endLog, includeDrivingHours, includeODNDHours, includeOffSBHours, 0)
    }

    /**
     * Sums time over analyzed event type 1 nodes from startLog up to, but not including, endLog,
     * and also stops before a node with no next node. Driving and on-duty time count per their
     * flags; off or sleeper time counts only with includeOffSBHours set and a next node that is
     * driving or on duty. Returns 0 when startLog equals endLog or has no next duty-status node,
     * and startLog must not be null.
     */
    fun sumHoursBetweenNodes(
        startLog: DutyLog?,
        endLog: DutyLog?,
        includeDrivingHours: Boolean,
        includeODNDHours: Boolean,
        includeOffSBHours: Boolean,
        previousSBDuration: Long
    ): Long {

        var scanDS: DutyLog? = startLog
        // previousSBDuration selects the mode: -1 uses the simple rule, while 0 or a duration
        // applies split pairing, and pSBDuration is updated as new halves appear.
        var pSBDuration = previousSBDuration

        // event code of the node before the first one, -1 when there is none
        val firstPrvEventCode = if (startLog!!.previous != null) startLog.previous!!.eventCode else -1
        var prvEventCode = -1
        var curEventCode: Int
        var nxtEventCode: Int?

        val nDL = startLog.getNextDOS(true, true)

        // consecutive sleeper berth time
        var sbHours = 0L
        // consecutive off duty / sleeper berth time
        var offHours = 0L
        // Accumulates everything that is counted, not only driving.
        var drivingHours = 0L

        // Set while a shorter break has been taken as a pair half, so the next paired break is
        // counted instead of being paired again.
        var includeInNextDay = false
        if (startLog != endLog && nDL != null) {
            do {

                if (scanDS!!.eventType == 1 && scanDS.isAnalyze) {

                    curEventCode = if (scanDS.eventCode == 5) 1 else scanDS.eventCode
                    val nScanDS = scanDS.next
                    nxtEventCode = if (nScanDS != null && nScanDS.eventCode == 5) 1 else nScanDS?.eventCode

                    // sbHours keeps the last sleeper run until duty, even across off time, while
                    // offHours is the unbroken off or sleeper run and any other status zeroes it.
                    if (prvEventCode == 2 && curEventCode == 2)
                        sbHours += scanDS.getDuration()
                    else if (curEventCode == 2)
                        sbHours = scanDS.getDuration()
                    else if (curEventCode == 3 || curEventCode == 4)
                        sbHours = 0L

                    if ((prvEventCode == 1 || prvEventCode == 2) && (curEventCode == 1 || curEventCode == 2))
                        offHours += scanDS.getDuration()
                    else if (curEventCode == 1 || curEventCode == 2)
                        offHours = scanDS.getDuration()
                    else
                        offHours = 0L

                    if (curEventCode == 3 && includeDrivingHours || curEventCode == 4 && includeODNDHours) {
                        drivingHours += scanDS.getDuration()
                    } else if ((curEventCode == 1 || curEventCode == 2) && (nxtEventCode == 3 || nxtEventCode == 4) && includeOffSBHours) {
                        // Off duty / sleeper berth time right before duty
                        if (pSBDuration != -1L) {
                            // A previous split half of 2 to 7 hours, with rest just before
                            // startLog, marks the coming break as belonging to the next day.
                            if ((firstPrvEventCode == 1 || firstPrvEventCode == 2) && pSBDuration >= 2 * 60 * 60 * 1000 && pSBDuration < 7 * 60 * 60 * 1000) {
                                includeInNextDay = true
                            }
                            // A sleeper run of 7 hours or more before duty is not counted and
                            // becomes the new reference half.
                            if (curEventCode == 2 && sbHours >= 7 * 60 * 60 * 1000) {
                                if (pSBDuration != 0L && pSBDuration + sbHours >= 10 * 60 * 60 * 1000) {
                                    pSBDuration = sbHours
                                }
                                if (pSBDuration + sbHours < 10 * 60 * 60 * 1000) {
                                    pSBDuration = sbHours
                                }
                                includeInNextDay = false
                            } else if (offHours < 2 * 60 * 60 * 1000) {
                                // Breaks under 2 hours count fully.
                                drivingHours += offHours
                            } else if (pSBDuration != 0L && pSBDuration + offHours >= 10 * 60 * 60 * 1000) {
                                // A break of at least 2 hours that pairs with the reference to 10
                                // hours or more is taken as the second half the first time; after
                                // that it is counted, less any 7-hour sleeper run. Example: a
                                // reference of 8 h and a 3 h break give 11 h, so pSBDuration
                                // becomes 3 h and nothing is added.
                                if (!includeInNextDay) {
                                    pSBDuration = offHours
                                    includeInNextDay = true
                                } else {
                                    drivingHours += offHours - if (sbHours >= 7 * 60 * 60 * 1000) sbHours else 0L
                                }
                            } else {
                                // An unpaired break counts only when a reference half exists.
                                if (pSBDuration != 0L)
                                    drivingHours += offHours
                                includeInNextDay = false
                            }
                        } else if (curEventCode != 2 || sbHours < 7 * 60 * 60 * 1000) {
                            // Simple mode: a break of 2 hours or more counts less any 7-hour
                            // sleeper run inside it, and a shorter one counts fully. Example: 8 h
                            // of sleeper then 1 h off before driving gives offHours 9 h and adds 1
                            // h.
                            if (offHours >= 2 * 60 * 60 * 1000) {
                                drivingHours += offHours - if (sbHours >= 7 * 60 * 60 * 1000) sbHours else 0L
                            } else {
                                drivingHours += offHours
                            }
                        }
                        if (Constants.ANALYSIS_LOG) println("0|")
                    }

                    prvEventCode = curEventCode
                }

                scanDS = scanDS.getNextDOS(true, true)
            } while (scanDS != null && scanDS != endLog && scanDS.nextNode != null)
        }

        return drivingHours

    }

    /**
     * Returns the last node starting no later than fromTime plus one second, or the given node
     * when none does. The walk stops at the first node whose successor starts at or after toTime.
     * That successor takes the current node's event code, gets toTime less the offset at the
     * current node's start as its start time, and is made the tail.
     */
    open fun trimLogByDate(dutyLogProcessed: DutyLog?, fromTime: Long, toTime: Long): DutyLog? {

        var headNode: DutyLog?
        var dutyLogProcessed = dutyLogProcessed
        headNode = dutyLogProcessed
        var dutyLogJ: DutyLog? = dutyLogProcessed
        while (headNode != null) {
            if (headNode.startTimeUTC <= fromTime + 1000) {
                dutyLogJ = headNode
            }
            // With no successor the comparison uses 0, so for a positive toTime the walk moves
            // past the last node and ends.
            if (headNode.nextNode?.startTimeUTC ?: 0L < toTime) {
                headNode = headNode.nextNode
            } else {
                headNode.nextNode!!.eventCode = headNode.eventCode
                headNode.nextNode!!.startTimeUTC = toTime
                headNode.nextNode!!.startTimeUTC =
                    toTime - getOffSet(headNode.startTimeUTC)
                headNode.nextNode!!.setToTail()
                break
            }
        }
        dutyLogProcessed = dutyLogJ
        return dutyLogProcessed
    }

    /**
     * Rounds down to a multiple of Constants.ONE_DAY on whatever clock the value uses; with a day
     * of 86,400,000 ms, 100,000,000 becomes 86,400,000.
     */
    fun getDayStartTimeInMillis(timeInMillis: Long): Long {
        return (timeInMillis -(timeInMillis % Constants.ONE_DAY))
    }

    /**
     * For a time on a different day from the tail's start, per Calculations.sameDay, returns the
     * last millisecond of that day; on the tail's day, returns the tail's start time.
     */
    protected open fun getDayEndTimeInMillis(time: Long): Long {
        val dE = DateTime(driverLogs.tail!!.startTimeUTC)
        return (if (!Calculations.sameDay(time, driverLogs.tail!!.startTimeUTC))
            getDayStartTimeInMillis(time) +  Constants.ONE_DAY - 1
        else
            dE.unixMillisLong)
    }

    /**
     * Returns the list it receives, so the caller's assignment leaves the log's violations as they
     * are.
     */
    private fun mergeDutyViolationAtSamePoint(
        violations: ArrayList<DutyViolation>
    ): ArrayList<DutyViolation> {
        return violations
    }

}
