package com.zenvirio.eld.violation

import com.zenvirio.eld.violation.rules.us.DriverRuleUS
import com.zenvirio.eld.violation.rules.us.tx.DriverRuleUSTX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Drives Analysis the way the app's ViolationController does: one Analysis per rule pair, the
 * country chosen by rule id, the duty statuses appended as they come from the event log (closed by
 * a repeat of the last status), the last record moved to the end time, then analysis().
 * Codes: 1 off duty, 2 sleeper berth, 3 driving, 4 on duty.
 */
class AnalysisTest {
    private val h = 3600000L
    private val m = 60000L
    private val day0 = 1709510400000L // Monday 2024-03-04 00:00 UTC

    private fun analyse(rule: String, end: Long, vararg statuses: Pair<Long, Int>): Analysis {
        val canada = rule.startsWith("CA")
        val analysis = Analysis("UTC", if (canada) null else rule, if (canada) rule else null, false, "")
        analysis.setCurrentCountryByRule(rule)
        for ((time, code) in statuses.toList() + (end to statuses.last().second)) {
            analysis.appendDutyLog(1, code, time, time, true, arrayListOf("N", "1", "true"))
        }
        analysis.dutyLogList.tail?.startTimeUTC = end
        analysis.dutyLogList.tail?.startTime = end + analysis.dutyLogList.getOffSet(end)
        analysis.analysis()
        return analysis
    }

    // Every violation on the logs as "type@hours after day0"
    private fun violations(analysis: Analysis): Set<String> {
        val found = LinkedHashSet<String>()
        var log = analysis.dutyLogList.head
        while (log != null) {
            log.dutyViolations.forEach { found.add("${it.vType.violationType}@${(it.occUTCTime - day0).toDouble() / h}") }
            log = log.next
        }
        return found
    }

    // A rested driver: off duty for the two days before day0
    private val rested = day0 - 48 * h to 1

    @Test
    fun usPropertyDayBreaksElevenHourDrivingAndFourteenHourWindow() {
        // On duty 06:00, drives 07:00-12:00, 30 min off, on duty, drives again from 15:00 and is
        // still driving at 21:30
        val analysis = analyse(
            "US-8", day0 + 21 * h + 30 * m, rested, day0 + 6 * h to 4, day0 + 7 * h to 3,
            day0 + 12 * h to 1, day0 + 12 * h + 30 * m to 4, day0 + 15 * h to 3
        )

        assertEquals(listOf("1.3@20.0", "1.2@21.0"),
            analysis.activeViolationList.map { "${it.vType.violationType}@${(it.occUTCTime - day0).toDouble() / h}" })
        assertEquals(11 * h, analysis.getViolationMax(1.2))
        assertEquals(11 * h + 30 * m, analysis.getViolationTotal(1.2))
        assertEquals(14 * h, analysis.getViolationMax(1.3))
        assertEquals(15 * h + 30 * m, analysis.getViolationTotal(1.3))
        assertEquals(day0 + 6 * h, analysis.getViolationStartTime(1.3)?.startTimeUTC)
    }

    @Test
    fun thirtyMinuteBreakIsNeededAfterEightHoursOfDriving() {
        val nonStop = analyse("US-8", day0 + 20 * h, rested, day0 + 6 * h to 4, day0 + 6 * h + 30 * m to 3, day0 + 15 * h + 30 * m to 1)
        assertEquals(setOf("1.1@14.5"), violations(nonStop))

        val withBreak = analyse(
            "US-8", day0 + 20 * h, rested, day0 + 6 * h to 4, day0 + 6 * h + 30 * m to 3,
            day0 + 12 * h + 30 * m to 1, day0 + 13 * h to 3, day0 + 16 * h to 1
        )
        assertEquals(emptySet<String>(), violations(withBreak))
    }

    @Test
    fun seventyHourCycleAndThirtyFourHourRestart() {
        // Five days of 12.5 h on duty, then 33 h or 36 h off and another such day
        fun week(rest: Long): Analysis {
            val logs = arrayListOf(rested)
            for (d in 0..5) {
                val start = if (d < 5) day0 + d * 24 * h + 6 * h else day0 + 4 * 24 * h + 19 * h + rest * h
                logs += listOf(start to 4, start + h to 3, start + 6 * h to 1, start + 6 * h + 30 * m to 3,
                    start + 11 * h + 30 * m to 4, start + 13 * h to 1)
            }
            return analyse("US-8", logs.last().first + h, *logs.toTypedArray())
        }

        // 62.5 h before the sixth day: 70 h are reached 1.5 h into its second drive (day 7, 12:00)
        assertEquals(setOf("1.4@156.0"), violations(week(33)))
        val restarted = week(36)
        assertEquals(emptySet<String>(), violations(restarted))
        assertEquals(12 * h + 30 * m, restarted.getViolationTotal(1.4))
    }

    @Test
    fun splitSleeperBerthPairsSevenHoursInTheBerthWithThreeOff() {
        // Drives 5 h, 7 h rest, drives 4 h, 3 h off, drives 5 h
        fun day(restCode: Int) = analyse(
            "US-8", day0 + 30 * h, rested, day0 + 6 * h to 3, day0 + 11 * h to restCode, day0 + 18 * h to 3,
            day0 + 22 * h to 1, day0 + 25 * h to 3, day0 + 30 * h to 1
        )

        assertEquals(emptySet<String>(), violations(day(2)))
        // The same rest off duty instead of in the berth does not split: 14 h of driving
        assertTrue(violations(day(1)).contains("1.2@27.0"))
    }

    @Test
    fun canadianDayBreaksThirteenFourteenAndSixteenHourRules() {
        val analysis = analyse(
            "CA-7", day0 + 23 * h, rested, day0 + 5 * h to 4, day0 + 6 * h + 30 * m to 3,
            day0 + 12 * h to 1, day0 + 13 * h to 3, day0 + 21 * h + 30 * m to 1
        )

        // 14 h on duty at 20:00, 13 h driving at 20:30, 16 h since the shift began at 21:00
        assertEquals(setOf("2.5@20.0", "2.1@20.5", "2.2@21.0"), violations(analysis))
        assertEquals(14 * h, analysis.getViolationTotal(2.1))
        assertEquals(15 * h + 30 * m, analysis.getViolationTotal(2.5))
        assertEquals(16 * h + 30 * m, analysis.getViolationTotal(2.2))
        assertEquals(16 * h, analysis.getViolationMax(2.2))
    }

    @Test
    fun canadianDrivingOverTheDayIsDeferredToTheNext() {
        val analysis = analyse(
            "CA-7", day0 + 26 * h, rested, day0 + 5 * h to 4, day0 + 5 * h + 30 * m to 3,
            day0 + 19 * h + 30 * m to 4, day0 + 20 * h to 1
        )

        // 9 h off duty and 14 h driving on day one: the hour over 13 is deferred to day two
        assertTrue(analysis.isDrivingDeferring)
        assertEquals(h, analysis.drivingDeferral)
    }

    @Test
    fun canadianCycleOneAllowsSeventyHoursInSevenDays() {
        val logs = arrayListOf(rested)
        for (d in 0..5) {
            val start = day0 + d * 24 * h + 6 * h
            logs += listOf(start to 4, start + h to 3, start + 11 * h to 4, start + 12 * h to 1)
        }
        val analysis = analyse("CA-7", day0 + 5 * 24 * h + 23 * h, *logs.toTypedArray())

        // 60 h in five days; on the sixth, 70 h are reached at 16:00
        assertEquals(setOf("2.16@136.0"), violations(analysis))
        assertEquals(72 * h, analysis.getViolationTotal(2.3))
    }

    @Test
    fun logsStayInTimeOrderWhenOneComesEarlierOrTheListIsCleared() {
        val analysis = Analysis("UTC", "US-8", null, false, "")
        analysis.setCurrentCountryByRule("US-8")
        fun append(time: Long, code: Int) = analysis.appendDutyLog(1, code, time, time, true, arrayListOf("N", "1", "true"))
        fun hours(): List<Long> {
            val found = ArrayList<Long>()
            var log = analysis.dutyLogList.head
            while (log != null) {
                found.add((log.startTimeUTC - day0) / h)
                log = log.next
            }
            return found
        }

        append(day0 + 6 * h, 4)
        append(day0 + 8 * h, 3)
        // a status older than the first goes before it
        append(day0 + 2 * h, 1)
        assertEquals(listOf(2L, 6L, 8L), hours())

        analysis.clear()
        append(day0 + h, 1)
        append(day0 + 10 * h, 3)
        assertEquals(listOf(1L, 10L), hours())
    }

    @Test
    fun driverRuleUtilChoosesTheRuleSetById() {
        fun rule(id: String): DriverRuleUS {
            val analysis = Analysis("UTC", if (id.startsWith("CA")) null else id, if (id.startsWith("CA")) id else null, false, "")
            analysis.setCurrentCountryByRule(id)
            return analysis.currentDriverRule
        }
        fun limits(r: DriverRuleUS) = listOf(r.getMaxDrivingHoursInADay(), r.getMaxDutyHoursForDriving(), r.getMaxDutyHoursInWeek(),
            r.getMinRestForWeekReset(), r.getWeekDays().toLong()).map { if (it > 100) it / h else it }

        assertEquals(listOf(11L, 14L, 60L, 34L, 7L), limits(rule("US-7")))
        assertEquals(listOf(10L, 15L, 70L, -1L, 8L), limits(rule("PS-8")))
        assertEquals(listOf(12L, 15L, 70L, 34L, 7L), limits(rule("TIA")))
        assertEquals(listOf(12L, 16L, 80L, 34L, 8L), limits(rule("FLI-8")))
        assertEquals(listOf(12L, 16L, 80L, 34L, 8L), limits(rule("CIA")))
        assertEquals(listOf(10L, 15L, 60L, -1L, 7L), limits(rule("GA-PS-7")))
        assertEquals(listOf(11L, 14L, 70L, 24L, 8L), limits(rule("GroundWater-8")))
        assertEquals(listOf(15L, 20L, 120L, 72L, 14L), limits(rule("CA-N-T-14")))
        assertEquals(listOf(13L, 16L, 70L, 36L, 7L), limits(rule("CA-X")))
        assertSame(DriverRuleUS::class.java, rule("unknown").javaClass)
        assertTrue(rule("TIA") is DriverRuleUSTX)
        val north = rule("CA-N-T-14") as DriverRuleCANADA
        assertEquals(listOf(18 * h, 80 * h, 8 * h), listOf(north.getMaxDutyHoursInADay(), north.getMaxDutyHoursWeekMid(),
            north.getConsecutiveSleeperBerthTimelimit()))

        // 11.5 h of driving breaks the federal limit but not the Texas one
        val logs = arrayOf(rested, day0 + 6 * h to 3, day0 + 12 * h to 1, day0 + 12 * h + 30 * m to 3, day0 + 18 * h to 1)
        assertEquals(setOf("1.2@17.5"), violations(analyse("US-7", day0 + 20 * h, *logs)))
        assertEquals(emptySet<String>(), violations(analyse("TIA", day0 + 20 * h, *logs)))
    }
}
