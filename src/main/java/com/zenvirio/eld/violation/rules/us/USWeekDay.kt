package com.zenvirio.eld.violation.rules.us

/**
 * Federal property-carrying rules (49 CFR 395.3): 11 h driving within a 14 h window after 10 h
 * off, a 30 min break after 8 h of driving, 60 h in 7 days or 70 h in 8 days, 34 h restart.
 * These are the BaseRulesUS defaults.
 */
class USWeekDay(weekDays: Int) : BaseRulesUS(weekDays)
