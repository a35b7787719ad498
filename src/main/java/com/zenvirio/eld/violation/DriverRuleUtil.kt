/*
 * Turns a stored driver rule code string into a newly constructed rule object, either one of the
 * rule classes imported from the rules.us packages or DriverRuleCANADA. A single stateless
 * function does all the work: it compares the code against a fixed table of exact strings, builds
 * the matching class with hard-coded constructor arguments, and resolves any code not in the table
 * by a prefix check. Every branch yields DriverRuleUS or a subtype of it, so callers handle all
 * results through that one type.
 */
package com.zenvirio.eld.violation

import com.zenvirio.eld.violation.rules.us.DriverRuleUS
import com.zenvirio.eld.violation.rules.us.airmiles100.DriverRuleUS100
import com.zenvirio.eld.violation.rules.us.airmiles150.DriverRuleUS150
import com.zenvirio.eld.violation.rules.us.az.DriverRuleUSAZ
import com.zenvirio.eld.violation.rules.us.ca.DriverRuleUSCA
import com.zenvirio.eld.violation.rules.us.cm.DriverRuleUSCM
import com.zenvirio.eld.violation.rules.us.co.DriverRuleUSCO
import com.zenvirio.eld.violation.rules.us.fl.DriverRuleUSFL
import com.zenvirio.eld.violation.rules.us.ga.DriverRuleUSGA
import com.zenvirio.eld.violation.rules.us.gw.DriverRuleUSGW
import com.zenvirio.eld.violation.rules.us.il.DriverRuleUSIL
import com.zenvirio.eld.violation.rules.us.`in`.DriverRuleUSIN
import com.zenvirio.eld.violation.rules.us.ma.DriverRuleUSMA
import com.zenvirio.eld.violation.rules.us.mi.DriverRuleUSMI
import com.zenvirio.eld.violation.rules.us.mn.DriverRuleUSMN
import com.zenvirio.eld.violation.rules.us.mo.DriverRuleUSMO
import com.zenvirio.eld.violation.rules.us.nc.DriverRuleUSNC
import com.zenvirio.eld.violation.rules.us.nj.DriverRuleUSNJ
import com.zenvirio.eld.violation.rules.us.ny.DriverRuleUSNY
import com.zenvirio.eld.violation.rules.us.oh.DriverRuleUSOH
import com.zenvirio.eld.violation.rules.us.oilrig.DriverRuleUSOilRig
import com.zenvirio.eld.violation.rules.us.or.DriverRuleUSOR
import com.zenvirio.eld.violation.rules.us.pa.DriverRuleUSPA
import com.zenvirio.eld.violation.rules.us.sc.DriverRuleUSSC
import com.zenvirio.eld.violation.rules.us.tx.DriverRuleUSTX
import com.zenvirio.eld.violation.rules.us.va.DriverRuleUSVA
import com.zenvirio.eld.violation.rules.us.wa.DriverRuleUSWA
import com.zenvirio.eld.violation.rules.us.wi.DriverRuleUSWI

/**
 * The object has no fields, so the result of getDriverRuleData depends only on its argument, and
 * calls need no particular order.
 */
object DriverRuleUtil {

    /**
     * Every input is accepted and nothing is thrown. Null and the empty string both end in
     * DriverRuleUS(1). Matching is case-sensitive, so "us-8" returns DriverRuleUS(1) rather than
     * DriverRuleUS(2). A new code needs its own branch above else, because without one it quietly
     * gets the fallback object.
     */
    fun getDriverRuleData(rule: String?): DriverRuleUS {

        // Branches use exact string equality and the first match wins. Listed codes that begin
        // with "C", such as "CIA" and "CM-7", are therefore caught before the prefix test, and
        // only unlisted codes reach it. "CA-7" and "CA-14" build the same arguments as "CA-S-S-7"
        // and "CA-S-S-14". In the PP and PS families, the first argument is 1 for PP and 2 for PS,
        // and the second is the trailing 7 or 8: "MI-PS-8" gives DriverRuleUSMI(2, 8). An unlisted
        // code such as "CA-N-T-21" gives DriverRuleCANADA(7, "South", 0L, false), which drops the
        // North region and the true flag. A lowercase "ca-7" fails the "CA" prefix and becomes
        // DriverRuleUS(1).
        return when (rule) {
            "US-7" -> DriverRuleUS(1)
            "US-8" -> DriverRuleUS(2)
            "PS-7" -> DriverRuleUS(3)
            "PS-8" -> DriverRuleUS(4)
            "CA-N-S-7" -> DriverRuleCANADA(7, "North", 0L, false)
            "CA-S-S-7" -> DriverRuleCANADA(7, "South", 0L, false)
            "CA-N-T-7" -> DriverRuleCANADA(7, "North", 0L, true)
            "CA-S-T-7" -> DriverRuleCANADA(7, "South", 0L, true)
            "CA-N-S-14" -> DriverRuleCANADA(14, "North", 0L, false)
            "CA-S-S-14" -> DriverRuleCANADA(14, "South", 0L, false)
            "CA-N-T-14" -> DriverRuleCANADA(14, "North", 0L, true)
            "CA-S-T-14" -> DriverRuleCANADA(14, "South", 0L, true)
            "CA-7" -> DriverRuleCANADA(7, "South", 0L, false)
            "CA-14" -> DriverRuleCANADA(14, "South", 0L, false)
            "AZ-7" -> DriverRuleUSAZ(1, 7)
            "AZ-8" -> DriverRuleUSAZ(1, 8)
            "FLI-7" -> DriverRuleUSFL(1, 7)
            "FLI-8" -> DriverRuleUSFL(1, 8)
            "CIA" -> DriverRuleUSCA(1)
            "CPR" -> DriverRuleUSCA(2)
            "CPA" -> DriverRuleUSCA(3)
            "CSF" -> DriverRuleUSCA(4)
            "CM-7" -> DriverRuleUSCM(1, 7)
            "CM-8" -> DriverRuleUSCM(1, 8)
            "CO-7" -> DriverRuleUSCO(1, 7)
            "CO-8" -> DriverRuleUSCO(1, 8)
            "TIA" -> DriverRuleUSTX(1)
            "IL-7" -> DriverRuleUSIL(1, 7)
            "IL-8" -> DriverRuleUSIL(1, 8)
            "NC-7" -> DriverRuleUSNC(1, 7)
            "NC-8" -> DriverRuleUSNC(1, 8)
            "NY-7" -> DriverRuleUSNY(1, 7)
            "NY-8" -> DriverRuleUSNY(1, 8)
            "OR-7" -> DriverRuleUSOR(1, 7)
            "OR-8" -> DriverRuleUSOR(1, 8)
            "PA-7" -> DriverRuleUSPA(1, 7)
            "PA-8" -> DriverRuleUSPA(1, 8)
            "SC-7" -> DriverRuleUSSC(1, 7)
            "SC-8" -> DriverRuleUSSC(1, 8)
            "VA-7" -> DriverRuleUSVA(1, 7)
            "VA-8" -> DriverRuleUSVA(1, 8)
            "WA-7" -> DriverRuleUSWA(1, 7)
            "WA-8" -> DriverRuleUSWA(1, 8)
            "WI-7" -> DriverRuleUSWI(1, 7)
            "WI-8" -> DriverRuleUSWI(1, 8)
            "IN-PP-7" -> DriverRuleUSIN(1, 7)
            "IN-PP-8" -> DriverRuleUSIN(1, 8)
            "IN-PS-7" -> DriverRuleUSIN(2, 7)
            "IN-PS-8" -> DriverRuleUSIN(2, 8)
            "GA-PP-7" -> DriverRuleUSGA(1, 7)
            "GA-PP-8" -> DriverRuleUSGA(1, 8)
            "GA-PS-7" -> DriverRuleUSGA(2, 7)
            "GA-PS-8" -> DriverRuleUSGA(2, 8)
            "MA-PP-7" -> DriverRuleUSMA(1, 7)
            "MA-PP-8" -> DriverRuleUSMA(1, 8)
            "MA-PS-7" -> DriverRuleUSMA(2, 7)
            "MA-PS-8" -> DriverRuleUSMA(2, 8)
            "MI-PP-7" -> DriverRuleUSMI(1, 7)
            "MI-PP-8" -> DriverRuleUSMI(1, 8)
            "MI-PS-7" -> DriverRuleUSMI(2, 7)
            "MI-PS-8" -> DriverRuleUSMI(2, 8)
            "MN-PP-7" -> DriverRuleUSMN(1, 7)
            "MN-PP-8" -> DriverRuleUSMN(1, 8)
            "MN-PS-7" -> DriverRuleUSMN(2, 7)
            "MN-PS-8" -> DriverRuleUSMN(2, 8)
            "MO-PP-7" -> DriverRuleUSMO(1, 7)
            "MO-PP-8" -> DriverRuleUSMO(1, 8)
            "MO-PS-7" -> DriverRuleUSMO(2, 7)
            "MO-PS-8" -> DriverRuleUSMO(2, 8)
            "NJ-PP-7" -> DriverRuleUSNJ(1, 7)
            "NJ-PP-8" -> DriverRuleUSNJ(1, 8)
            "NJ-PS-7" -> DriverRuleUSNJ(2, 7)
            "NJ-PS-8" -> DriverRuleUSNJ(2, 8)
            "OH-PP-7" -> DriverRuleUSOH(1, 7)
            "OH-PP-8" -> DriverRuleUSOH(1, 8)
            "OH-PS-7" -> DriverRuleUSOH(2, 7)
            "OH-PS-8" -> DriverRuleUSOH(2, 8)
            "100AirMiles" -> DriverRuleUS100(1)
            "150AirMiles" -> DriverRuleUS150(1)
            "OilRig" -> DriverRuleUSOilRig(1)
            "GroundWater-7" -> DriverRuleUSGW(1, 7)
            "GroundWater-8" -> DriverRuleUSGW(1, 8)
            // Unknown Canadian rules fall back to Canada South 7-day, anything else to US 7-day
            else -> if (rule?.startsWith("CA") == true) DriverRuleCANADA(7, "South", 0L, false) else DriverRuleUS(1)
        }
    }
}
