package com.zenvirio.eld.violation

/**
 * One day of the week recap: the UTC start of the day's last duty status and the driving plus on
 * duty time of that day, in milliseconds.
 */
class WeekRecapForm(val startTimeUTC: Long, val dutyHours: Long)
