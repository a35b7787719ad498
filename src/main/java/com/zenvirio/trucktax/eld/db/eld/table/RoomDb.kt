package com.zenvirio.trucktax.eld.db.eld.table

import com.dbflow5.annotation.Database
import com.dbflow5.config.DBFlowDatabase

/**
 * The DBFlow database "Eld" of the records read from the ELD device's cache (CacheRecords).
 */
@Database(name = "Eld", version = 1)
abstract class RoomDb : DBFlowDatabase()
