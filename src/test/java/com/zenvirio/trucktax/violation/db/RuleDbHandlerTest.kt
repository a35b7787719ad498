/*
 * Tests RuleDbHandler, which stores driving-hour rules through DBFlow and turns a stored rule into
 * its country's rule object. serverRule builds a rule's JSON, updateRuleDetails stores it, and
 * getRuleById, getRuleList and latestModifiedAt read it back. setRule returns a rule object for
 * the country and also keeps the rule in the static RuleDbHandler.rule. The last test runs a
 * DBFlow query with a grouped OR directly against the Rule table.
 */
package com.zenvirio.trucktax.violation.db

import com.dbflow5.config.FlowConfig
import com.dbflow5.config.FlowManager
import com.dbflow5.query.OperatorGroup
import com.dbflow5.query.SQLite
import com.zenvirio.eld.violation.DriverRuleCANADA
import com.zenvirio.eld.violation.rules.us.DriverRuleUS
import com.zenvirio.eld.violation.rules.us.tx.DriverRuleUSTX
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RuleDbHandlerTest {
    private val handler = RuleDbHandler()

    @Before
    fun initDbFlow() {
        // DBFlow must be initialised before any query. Each Robolectric test gets a fresh
        // application, so this runs before every test.
        FlowManager.init(FlowConfig.Builder(RuntimeEnvironment.getApplication()).build())
    }

    /** A rule as the rule master list sends it: numbers, and numeric strings for some keys. */
    private fun serverRule(ruleId: String, countryId: Int, weekDays: Int, modifiedAt: Long) = JSONObject()
        .put("ruleId", ruleId).put("countryId", countryId).put("ruleDesc", "$ruleId rule")
        .put("weekResetHours", 34).put("dayResetHours", 10).put("weekDays", weekDays)
        .put("dayMaxDutyHours", 14).put("dayMaxDrivingHours", 11).put("dayContinuosDutyHours", 8)
        .put("weekMaxDutyHours", 60).put("isAgricultural", true).put("expDrivingHours", "2")
        .put("weekMidContinuousHours", "").put("activeFlag", true).put("modifiedAt", "$modifiedAt")

    @Test
    fun storesServerRulesAndReadsThemBackById() {
        assertFalse(handler.hasRules())
        handler.updateRuleDetails(serverRule("US-7", 1, 7, 1700000000000))
        assertTrue(handler.hasRules())

        val rule = handler.getRuleById("US-7")!!
        assertEquals(1, rule.countryId)
        // The keys map to other field names: weekResetHours 34 gives restartCycleHours,
        // dayResetHours 10 gives offDutyHours, and dayMaxDrivingHours 11 gives drivingHours.
        assertEquals(34L, rule.restartCycleHours)
        assertEquals(10L, rule.offDutyHours)
        assertEquals(11L, rule.drivingHours)
        assertEquals(2L, rule.expDrivingHours)
        assertEquals(0L, rule.weekMidContinuousHours)
        assertTrue(rule.isAgriculture())
        assertEquals(1700000000000, rule.modifiedAt)

        // Sent again, the rule overwrites its row; keys left out fall back to their defaults.
        handler.updateRuleDetails(serverRule("US-7", 1, 8, 1700000000001).put("dayMaxDrivingHours", 10)
            .apply { remove("isAgricultural") })
        // single() fails if there are two rows, which proves that the same ruleId replaced its row
        // rather than adding one.
        val again = handler.getRuleList(1).single()
        assertEquals(10L, again.drivingHours)
        assertFalse(again.isAgriculture())

        // Without the required activeFlag nothing is stored.
        handler.updateRuleDetails(serverRule("US-8", 1, 8, 1).apply { remove("activeFlag") })
        assertNull(handler.getRuleById("US-8"))
    }

    @Test
    fun setRuleChoosesTheCountrysRuleSet() {
        handler.updateRuleDetails(serverRule("US-8", 1, 8, 1))
        handler.updateRuleDetails(serverRule("TIA", 1, 7, 2))
        handler.updateRuleDetails(serverRule("CA-14", 2, 14, 3))
        handler.updateRuleDetails(serverRule("MX-7", 3, 7, 4))

        // assertSame on the class requires exactly DriverRuleUS. The next line's is-check also
        // accepts subclasses, and TIA gets the Texas rule even though its countryId is 1.
        assertSame(DriverRuleUS::class.java, handler.setRule(handler.getRuleById("US-8"))!!.javaClass)
        assertTrue(handler.setRule(handler.getRuleById("TIA")) is DriverRuleUSTX)
        val canada = handler.setRule(handler.getRuleById("CA-14")) as DriverRuleCANADA
        // weekDays passes through unchanged, so 14 comes back from the Canadian rule object.
        assertEquals(14, canada.getWeekDays())
        assertEquals("CA-14", RuleDbHandler.rule!!.ruleId)
        // No rule set for other countries, though the rule is still kept as the current one.
        assertNull(handler.setRule(handler.getRuleById("MX-7")))
        assertEquals("MX-7", RuleDbHandler.rule!!.ruleId)
        // MX-7 has the largest modifiedAt, 4, so it is the rule latestModifiedAt returns.
        assertEquals("MX-7", handler.latestModifiedAt!!.ruleId)
    }

    @Test
    fun queryWithAndOrGroups() {
        handler.updateRuleDetails(serverRule("US-7", 1, 7, 1))
        handler.updateRuleDetails(serverRule("US-8", 1, 8, 2))
        handler.updateRuleDetails(serverRule("CA-7", 2, 7, 3))

        // countryId = 1 AND (ruleId = US-7 OR ruleId = CA-7): the group keeps CA-7 out.
        val rules = SQLite.select().from(Rule::class)
            .where(Rule_Table.countryId.`is`(1))
            .and(OperatorGroup.clause().or(Rule_Table.ruleId.`is`("US-7")).or(Rule_Table.ruleId.`is`("CA-7")))
            .queryList(FlowManager.getDatabaseForTable(Rule::class.java))
        assertEquals(listOf("US-7"), rules.map { it.ruleId })
    }
}
