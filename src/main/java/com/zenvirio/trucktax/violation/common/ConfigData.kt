/*
 * Three process-wide mutable flags in a singleton; any code can toggle them at run time.
 */
package com.zenvirio.trucktax.violation.common

/**
 * Switches for the violation analysis logcat output; all off until a screen turns them on.
 */
object ConfigData {
    var SHOW_LOGCAT_ADD_LOG = false
    var SHOW_LOGCAT_LOG = false
    var SHOW_LOGCAT_RECALCULATE = false
}
