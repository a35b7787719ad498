/*
 * Callback contract for reporting per-type sync counts and reading the last update time.
 */
package com.zenvirio.trucktax.eld.common.listener

import java.util.ArrayList

interface DataSyncCallBack {
    fun updateCount(type: DataSyncTypes, countList: ArrayList<LongArray>)
    fun lastUpdated(): Long
}
