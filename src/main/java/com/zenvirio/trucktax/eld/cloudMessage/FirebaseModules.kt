/*
 * Names the modules a push can target; valueOf matches the sent name exactly and case-sensitively.
 */
package com.zenvirio.trucktax.eld.cloudMessage

/**
 * The "module" of a push message; the constant name is sent and read back with valueOf.
 */
enum class FirebaseModules {
    MODULE_TEST,
    MODULE_LOAD_SHEET,
    MODULE_EVENT_LOGS,
    MODULE_REQUEST_DB
}
