/*
 * Replays the stored device cache records in order, turning power, engine, motion and periodic
 * readings into unidentified event logs and deleting each record once it has been handled. One
 * pass keeps local state across records: the duty status and driving mode loaded from the event
 * database, the time of the last motion stop, the time of the last driving or intermediate insert,
 * and the last engine on or off record. Registered callbacks hear when a run starts and ends,
 * which record is being read, the running count and each new unidentified event. The callback list
 * and the count live on the object, so every caller shares the same progress.
 */
package com.zenvirio.trucktax.eld.obd.cacheData

import android.util.Log
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.bean.EventLogs
import com.zenvirio.trucktax.eld.bean.enums.EventType
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.db.eld.handler.CacheRecordHandler
import com.zenvirio.trucktax.eld.db.eld.table.CacheRecords
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler
import com.zenvirio.trucktax.eld.obd.StreamData
import com.zenvirio.trucktax.eld.obd.enums.CacheTypes
import org.json.JSONObject

object CacheAnalyser {
    private const val className = "CacheAnalyser"


    private val callBackQueue=ArrayList<CacheCallback>()
    var inProgress=false
        set(value) {
            field=value
            for (callback in callBackQueue)
                callback.inProgress(value)
        }
    /**
     * One-based count of records handled in the current or most recent run; it is not reset when a
     * run begins, only overwritten when the first record is read.
     */
    private var curIndex = 0

    fun analyse(appController: AppController) {
        val functionName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + functionName)
        inProgress = true

        val cacheHandler = CacheRecordHandler(appController)
        val caches = cacheHandler.getCacheRecords()
        val stEvent = EventLogs(appController)

        val eventHandler = EventDbHandler(appController)
        // dutyStats and modeOfDriving are read from the database once and then changed only inside
        // this loop, so later records see the effect of earlier ones without rereading.
        var dutyStats: Int = eventHandler.lastDutyStatus[0]
        var modeOfDriving: Int = eventHandler.lastModeOfDriving.toInt()
        // mosTimeStamp holds the utcDateTime of the last motion stop, or 0 when none is pending;
        // intTimeStamp holds the cache timestamp of the last driving or intermediate insert, so
        // the two are compared against different fields.
        var mosTimeStamp=0L
        var intTimeStamp=0L
        // Last engine on/off record read from the cache
        var osDt:CacheRecords?=null
        for ((index, cache) in caches.withIndex()) {
            curIndex=index+1
            for (callback in callBackQueue)
                callback.analyzing(cache)
            var shouldInsert = false

            // When analysis is off, the record still reaches the callbacks and is deleted below
            // without producing any event.
            if (Configurations.ANALYZE_UNIDENTIFIED_LOGS) {
                // Unrecognised type strings become Unknown, which matches no branch and inserts
                // nothing.
                val cacheType = try {
                    CacheTypes.valueOf(cache.cacheType)
                } catch (ex: java.lang.IllegalArgumentException) {
                    CacheTypes.Unknown
                }

                val stamp=  StreamData(cache)
                stamp.engineStatus = 0
                val eveTypes=ArrayList<EventType>()
                when (cacheType) {
                    CacheTypes.Poweron -> {
                        eveTypes.add(EventType.DevicePowerUpAutomatic)
                    }
                    CacheTypes.Poweroff -> {
                        eveTypes.add(EventType.DeviceShutdownAutomatic)
                    }
                    CacheTypes.Engineon, CacheTypes.Engineon2 -> {
                        stamp.engineStatus = 1
                        shouldInsert=true
                        eveTypes.add(EventType.PowerUpConventionalLocation)

                        // With a previous engine record at hand, an idle gap or an open driving
                        // mode is closed out before this engine-on is logged.
                        if (osDt!=null){
                            Log.d(Common.LOG_TAG, "Cache Analyze: Mos So " + StreamData(osDt) +" | "+mosTimeStamp + "||" + stamp.utcDateTime+"||"+( stamp.utcDateTime - mosTimeStamp))
                            // Here the gap must be strictly greater than IDLE_INTERVAL, while the
                            // periodic branch accepts equality: with a stop at T, an engine-on at
                            // exactly T+IDLE_INTERVAL inserts nothing, but a periodic reading at
                            // that time does.
                            if ( modeOfDriving == 0 && dutyStats!=4  && Configurations.autoIdle
                                && osDt.cacheType==CacheTypes.Engineoff.toString() && mosTimeStamp>0L && (stamp.utcDateTime-mosTimeStamp)>Constants.IDLE_INTERVAL) {
                                // This changes the cached record object itself, so if the
                                // driving-mode branch below also runs, the timestamp is lowered a
                                // second time. These inserts call insertingLog directly, without
                                // the companyId or stampExist checks used further down.
                                osDt.timestamp=osDt.timestamp-1
                                insertingLog(EventType.OdNotDrivingAutomatic, StreamData(osDt),stEvent)
                                dutyStats=4
                                intTimeStamp=cache.timestamp
                                mosTimeStamp=0
                                Log.d(Common.LOG_TAG, "Cache Insert : Mos So " + StreamData(osDt))
                            }
                            if (modeOfDriving > 0) {
                                osDt.timestamp=osDt.timestamp-1
                                insertingLog(EventType.DefaultAutomatic, StreamData(osDt),stEvent)
                                intTimeStamp=cache.timestamp
                                modeOfDriving=0
                                Log.d(Common.LOG_TAG, "Cache Insert : MoD De " + StreamData(osDt))
                            }
                        }

                        // Assigned after the checks above, so those checks compare against the
                        // previous engine record and not this one.
                        osDt=cache
                        Log.d(Common.LOG_TAG, "Cache Insert : Eng On " + stamp)
                    }
                    CacheTypes.Engineoff, CacheTypes.Engineoff2 -> {
                        shouldInsert=true
                        stamp.engineStatus=0
                        eveTypes.add(EventType.ShutDownConventionalLocation)
                        osDt=cache
                        Log.d(Common.LOG_TAG, "Cache Insert : Eng Of " + stamp)

                    }
                    CacheTypes.Motionstart -> {
                        if (modeOfDriving == 0 && dutyStats!=3) {
                            shouldInsert=true
                            eveTypes.add(EventType.DrivingAutomatic)
                            dutyStats=3
                            intTimeStamp=cache.timestamp
                            Log.d(Common.LOG_TAG, "Cache Insert : Mos Sa " + stamp)
                        }else Log.d(Common.LOG_TAG, "Cache Reading: Mos Sa " + stamp)
                        // Any motion start cancels a pending idle check, whether or not a driving
                        // event was added.
                        mosTimeStamp=0
                    }
                    CacheTypes.Periodic -> {
                        Log.d(Common.LOG_TAG, "Cache Reading: Per od " + stamp)
                        // Starts the intermediate timer when the driving status came from the
                        // database rather than from a motion start earlier in this run.
                        if (dutyStats==3 && intTimeStamp==0L)
                            intTimeStamp=cache.timestamp
                        if (modeOfDriving == 0 && dutyStats!=4 && Configurations.autoIdle
                            && mosTimeStamp>0L && (stamp.utcDateTime-mosTimeStamp)>=Constants.IDLE_INTERVAL){
                            shouldInsert=true
                            eveTypes.add(EventType.OdNotDrivingAutomatic)
                            dutyStats=4
                            intTimeStamp=cache.timestamp
                            mosTimeStamp=0
                            Log.d(Common.LOG_TAG, "Cache Insert : Mos So " + stamp)
                        }else if (dutyStats==3  && intTimeStamp>0L && (cache.timestamp-intTimeStamp)>Constants.INTERMEDIATE_INTERVAL){
                            shouldInsert=true
                            eveTypes.add(EventType.SpUnidentified)
                            intTimeStamp=cache.timestamp
                            Log.d(Common.LOG_TAG, "Cache Insert : Int Md " + stamp)
                        }
                    }
                    CacheTypes.Motionstop -> {
                        mosTimeStamp = stamp.utcDateTime
                        Log.d(Common.LOG_TAG, "Cache Reading: Mos So " + stamp)
                    }
                    else -> {}
                }
                if (shouldInsert) {
                    // Without driver details companyId is 0, so nothing is inserted, although
                    // dutyStats and the timestamps were already updated above.
                    val companyId =
                        if (appController.driverDetails == null) 0L else appController.driverDetails!!.getLong(
                            "companyId"
                        )
                    if (companyId>0) {
                        for (eventType in eveTypes) {
                            // Each event type is checked on its own, so a type already stored for
                            // this time and company is skipped while the others are still
                            // inserted.
                            if (!eventHandler.stampExist(stamp.utcDateTime, eventType, companyId)) {
                                insertingLog(eventType, stamp, stEvent)
                                for (callback in callBackQueue)
                                    callback.newUnidentified()
                            }
                        }
                    }
                    eveTypes.clear()

                }


            }
            for (callback in callBackQueue)
                callback.onUpdate(curIndex)
            // The record is deleted after handling whatever the outcome, so a later run does not
            // read it again.
            cacheHandler.deleteCacheRecord(cache.id)

        }
        inProgress = false
        // The icon is refreshed only when currentActivity is set.
        appController.currentActivity?.updateUnidentifiedIcon()
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + functionName)

    }


    /**
     * The streamData passed in sets the time and the readings of the event. The duplicate check is
     * made by stEvents once they are set.
     */
    private fun insertingLog(eventType: EventType, streamData: StreamData, stEvents: EventLogs) {
        // Every event is marked unidentified; the user field is added only when the reading is
        // more than 300000 behind System.currentTimeMillis, and setOtherReadings returns the
        // object that initEventEds then uses.
        var cmts = JSONObject()
        cmts.put("unidentified", true)
        val timeDiff = System.currentTimeMillis() - streamData.utcDateTime
        if (timeDiff > 300000L)
            cmts.put("user", "unidentified")
        cmts = stEvents.setOtherReadings(cmts, eventType)
        stEvents.initEventEds(cmts, streamData)


    }

    /**
     * These methods run synchronously on whatever thread calls analyse or addCallback.
     */
    interface CacheCallback {
        fun inProgress(started: Boolean)
        fun analyzing(record: CacheRecords)
        fun onUpdate(count: Int)
        fun newUnidentified()
    }

    /**
     * A new listener is told the current count at once, so it can show the progress of a run
     * already under way.
     */
    fun addCallback(callback: CacheCallback){
        callBackQueue.add(callback)
        callback.onUpdate(curIndex)
    }
    fun removeCallback(callback: CacheCallback){
        callBackQueue.remove(callback)
    }



}
