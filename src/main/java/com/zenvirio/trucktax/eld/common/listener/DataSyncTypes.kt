/*
 * Lists the kinds of synced records, each carrying a display label.
 */
package com.zenvirio.trucktax.eld.common.listener

enum class DataSyncTypes(var value: String) {
    EVENT("Event")
    , DVIR("DVIR")
    , LOAD_SHEET("Load Sheet")
    , FUEL_PURCHASE("Fuel Purchase")
    , GPS("GPS");

}
