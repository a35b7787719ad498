/*
 * Stores the records the OBD controller reads from its device in DBFlow's CacheRecords table,
 * tagging each with the SSID and the current device. Records are read back oldest first by
 * timestamp and deleted by row id. Listeners registered on the companion hear of every save, with
 * the new row count, and of every delete. The listener list is shared by all handler instances.
 */
package com.zenvirio.trucktax.eld.db.eld.handler

import android.util.Log
import com.dbflow5.config.FlowManager
import com.dbflow5.query.SQLite
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.db.eld.table.CacheRecords
import com.zenvirio.trucktax.eld.db.eld.table.CacheRecords_Table
import com.zenvirio.trucktax.eld.obd.OBDController

/**
 * The records read from the ELD device's cache, kept until CacheAnalyser has turned them into
 * events. Listeners (the debug report) hear of every save and delete.
 */
class CacheRecordHandler(val appController: AppController?) {
    private val className = javaClass.simpleName

    interface CacheCallback {
        /** A record was saved; count is the number of stored records. */
        fun onSave(count: Long)

        fun onDelete()
    }

    /**
     * Stores a record of the connected device.
     *
     * @param cacheId   the device's sequence number of the record
     * @param cacheData the record as the device delivers it
     */
    fun saveCacheRecord(cacheId: Number, cacheData: Any, obdController: OBDController) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        // Uses the set-up connection's SSID and falls back to the SSID being connected to when no
        // connection is set.
        val ssid = obdController.eldConnection?.ssid ?: obdController.connectingSSID
        // toLong drops any fraction of cacheId, e.g. 12.7 is stored as 12.
        CacheRecords(cacheId.toLong(), cacheData, ssid, obdController.currentOBD).save()
        // Counted after the save, so the first record ever stored reports 1.
        val count = SQLite.selectCountOf().from(CacheRecords::class.java)
            .longValue(FlowManager.getDatabaseForTable(CacheRecords::class.java))
        // Iterates over a copy so a listener may add or remove itself during onSave without a
        // ConcurrentModificationException.
        for (callback in ArrayList(callbacks)) callback.onSave(count)
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * @return the stored records in the order they were recorded
     */
    fun getCacheRecords(): List<CacheRecords> =
        SQLite.select().from(CacheRecords::class.java)
            .orderBy(CacheRecords_Table.timestamp.asc())
            .queryList(FlowManager.getDatabaseForTable(CacheRecords::class.java))

    /**
     * Listeners are told even when no row had this id, since the update count is not checked.
     */
    fun deleteCacheRecord(id: Long) {
        SQLite.delete().from(CacheRecords::class.java)
            .where(CacheRecords_Table.id.`is`(id))
            .executeUpdateDelete(FlowManager.getDatabaseForTable(CacheRecords::class.java))
        // Iterates over a copy, as in saveCacheRecord, so listeners may unregister inside
        // onDelete.
        for (callback in ArrayList(callbacks)) callback.onDelete()
    }

    companion object {
        /**
         * Lives in the companion, so a listener registered once hears from every
         * CacheRecordHandler instance until it is removed.
         */
        private val callbacks = ArrayList<CacheCallback>()

        @JvmStatic
        fun addCallback(callback: CacheCallback) {
            // Adding the same listener twice keeps a single entry, as contains compares with
            // equals.
            if (!callbacks.contains(callback)) callbacks.add(callback)
        }

        @JvmStatic
        fun removeCallback(callback: CacheCallback) {
            // Removing a listener that was never added does nothing.
            callbacks.remove(callback)
        }
    }
}
