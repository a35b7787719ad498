/*
 * Stores rule definitions received as JSON in the local Rule table and reads them back by id, by
 * country, or by latest modification. updateRuleDetails maps the JSON keys onto an existing or new
 * Rule and saves it, and several keys have names that differ from the fields they fill. setRule
 * records the chosen rule in a companion field shared by all instances and turns it into a driver
 * rule object for its country. Each query builds a DBFlow select against the database that owns
 * the Rule table.
 */
package com.zenvirio.trucktax.violation.db

import android.util.Log
import com.dbflow5.config.FlowManager
import com.dbflow5.query.SQLite
import com.zenvirio.eld.violation.DriverRuleCANADA
import com.zenvirio.eld.violation.DriverRuleUtil
import com.zenvirio.trucktax.violation.common.Calculation
import org.json.JSONObject

class RuleDbHandler {
    /**
     * Only ruleId and activeFlag are read without a has() check, so if either is missing an
     * exception is thrown and nothing is saved.
     */
    fun updateRuleDetails(ruleJson: JSONObject) {
        try {
            val ruleId = ruleJson.getString("ruleId")
            // Reusing the stored row keeps its createdAt and createdBy values, while every other
            // mapped field is overwritten.
            val vRule = getRuleById(ruleId) ?: Rule()

            vRule.ruleId = ruleId
            vRule.countryId = if (ruleJson.has("countryId")) ruleJson.getInt("countryId") else 0
            vRule.ruleDesc = if (ruleJson.has("ruleDesc")) ruleJson.getString("ruleDesc") else ""
            // The JSON key weekResetHours fills restartCycleHours, and the key dayResetHours below
            // fills offDutyHours.
            vRule.restartCycleHours =
                if (ruleJson.has("weekResetHours")) ruleJson.getLong("weekResetHours") else 0
            vRule.offDutyHours =
                if (ruleJson.has("dayResetHours")) ruleJson.getLong("dayResetHours") else 0
            vRule.weekDays =
                if (ruleJson.has("weekDays")) ruleJson.getInt("weekDays") else 0
            vRule.dutyHours =
                if (ruleJson.has("dayMaxDutyHours")) ruleJson.getLong("dayMaxDutyHours") else 0
            vRule.drivingHours =
                if (ruleJson.has("dayMaxDrivingHours")) ruleJson.getLong("dayMaxDrivingHours") else 0
            vRule.continuousDrivingHours =
                if (ruleJson.has("dayContinuosDutyHours")) ruleJson.getLong("dayContinuosDutyHours") else 0
            vRule.minimumBreakHours =
                if (ruleJson.has("dayMinBreakHours")) ruleJson.getLong("dayMinBreakHours") else 0
            vRule.weekHours =
                if (ruleJson.has("weekMaxDutyHours")) ruleJson.getLong("weekMaxDutyHours") else 0
            vRule.agriculture =
                ruleJson.has("isAgricultural") && ruleJson.getBoolean("isAgricultural")
            vRule.excemptDistance =
                if (ruleJson.has("excemptDistance") && ruleJson.getBoolean("excemptDistance")) ruleJson.getInt(
                    "exceptContinuousHours"
                ) else 0
            // The value is read as a string first, and any value that Calculation.isLong rejects
            // becomes 0. Without this, getLong would throw on such a value and abort the whole
            // update.
            vRule.expDrivingHours =
                if (ruleJson.has("expDrivingHours")) if (Calculation.isLong(ruleJson.getString("expDrivingHours"))) ruleJson.getLong(
                    "expDrivingHours"
                ) else 0 else 0
            vRule.odndHours = if (ruleJson.has("odndHours")) ruleJson.getLong("odndHours") else 0
            vRule.adverseDrivingHours =
                if (ruleJson.has("adverseDrivingHours")) ruleJson.getLong("adverseDrivingHours") else 0
            vRule.drivingRadius =
                if (ruleJson.has("drivingRadius")) ruleJson.getLong("drivingRadius") else 0
            vRule.sameDayReturn = ruleJson.has("sameDayReturn") && ruleJson.getBoolean("sameDayReturn")
            vRule.expDrivingAllowedDays =
                if (ruleJson.has("expDrivingAllowedDays")) ruleJson.getLong("expDrivingAllowedDays") else 0

            vRule.weekMidContinuousHours =
                if (ruleJson.has("weekMidContinuousHours")) if (Calculation.isLong(ruleJson.getString("weekMidContinuousHours"))) ruleJson.getLong(
                    "weekMidContinuousHours"
                ) else 0 else 0
            vRule.ruleTwoDaysMaxDutyHours =
                if (ruleJson.has("ruleTwoDaysMaxDutyHours")) if (Calculation.isLong(ruleJson.getString("ruleTwoDaysMaxDutyHours"))) ruleJson.getLong(
                    "ruleTwoDaysMaxDutyHours"
                ) else 0 else 0
            vRule.ruleTwoDaysMinOffDutyHours =
                if (ruleJson.has("ruleTwoDaysMinOffDutyHours")) if (Calculation.isLong(ruleJson.getString("ruleTwoDaysMinOffDutyHours"))) ruleJson.getLong(
                    "ruleTwoDaysMinOffDutyHours"
                ) else 0 else 0
            vRule.weekMinBreakHoursForContinuousHours =
                if (ruleJson.has("weekMinBreakHoursForContinuousHours")) if (Calculation.isLong(ruleJson.getString("weekMinBreakHoursForContinuousHours"))) ruleJson.getLong(
                    "weekMinBreakHoursForContinuousHours"
                ) else 0 else 0

            vRule.continuousDutyDays =
                if (ruleJson.has("continuousDutyDays")) if (Calculation.isLong(ruleJson.getString("continuousDutyDays"))) ruleJson.getLong(
                    "continuousDutyDays"
                ) else 0 else 0
            vRule.continuousDutyDaysBreak =
                if (ruleJson.has("continuousDutyDaysBreak")) if (Calculation.isLong(ruleJson.getString("continuousDutyDaysBreak"))) ruleJson.getLong(
                    "continuousDutyDaysBreak"
                ) else 0 else 0

            // A missing activeFlag key throws here, after every other field has been set, so the
            // row is not saved.
            vRule.activeFlag = ruleJson.getBoolean("activeFlag")
            // A missing or non-numeric modifiedAt falls back to the current time, which moves this
            // rule to the top of latestModifiedAt.
            vRule.modifiedAt = if (ruleJson.has("modifiedAt") && Calculation.isLong(ruleJson.getString("modifiedAt"))) ruleJson.getLong("modifiedAt") else System.currentTimeMillis()

            vRule.save()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The companion field is updated even when rule is null. A countryId of 1 looks up driver data
     * by ruleId, a countryId of 2 builds a DriverRuleCANADA from weekDays, and any other country
     * returns null.
     */
    fun setRule(rule: Rule?): Any? {
        RuleDbHandler.rule = rule
        if (rule != null) {
            if (rule.countryId == 1) {

                return DriverRuleUtil.getDriverRuleData(rule.ruleId)
            } else if (rule.countryId == 2) { //Canada

                return DriverRuleCANADA(
                    rule.weekDays, "",
                    0, true
                )
            }
        }
        return null
    }

    /**
     * querySingle returns null when no row has this id.
     */
    fun getRuleById(ruleId: String): Rule? {
        return SQLite.select().from(Rule::class)
            .where(Rule_Table.ruleId.`is`(ruleId))
            .querySingle(FlowManager.getDatabaseForTable(Rule::class.java))
    }

    /**
     * Loads every row only to check whether the count is above zero.
     */
    fun hasRules(): Boolean {
        val rules = SQLite.select().from(Rule::class)
            .queryList(FlowManager.getDatabaseForTable(Rule::class.java))
        return rules.size > 0
    }

    /**
     * Returns a new list sorted by ruleId. The list is empty rather than null when the country has
     * no rules.
     */
    fun getRuleList(countryId: Int): ArrayList<Rule> {
        Log.i("ELD - Violation", "Entering " + className + " - getRuleList")
        val ruleList: ArrayList<Rule> = ArrayList()
        val list =
            SQLite.select().from(Rule::class)
                .where(Rule_Table.countryId.`is`(countryId))
                .orderBy(Rule_Table.ruleId).queryList(
                FlowManager.getDatabaseForTable(Rule::class.java)
            )
        if (list.size > 0) {
            ruleList.addAll(list)
        }
        Log.i("ELD - Violation", "Exiting " + className + " - getRuleList")
        return ruleList
    }

    /**
     * The query runs again on every access and returns the row with the largest modifiedAt, or
     * null when the table is empty.
     */
    val latestModifiedAt: Rule?
        get() {
            return SQLite.select().from(Rule::class)
                .orderBy(Rule_Table.modifiedAt.desc())
                .limit(1)
                .querySingle(FlowManager.getDatabaseForTable(Rule::class.java))
        }

    /**
     * Used only as the class name in the getRuleList log lines.
     */
    private val className = RuleDbHandler::class.java.simpleName

    companion object {
        /**
         * Holds the rule most recently passed to setRule, shared by every RuleDbHandler instance.
         */
        var rule: Rule? = null
    }
}
