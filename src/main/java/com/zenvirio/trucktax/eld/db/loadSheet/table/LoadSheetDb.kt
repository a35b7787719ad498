package com.zenvirio.trucktax.eld.db.loadSheet.table

import com.dbflow5.annotation.Database
import com.dbflow5.config.DBFlowDatabase

/**
 * The DBFlow database "loadSheet": load sheets, their consignments and shippers, the company's
 * fleet and drivers.
 */
@Database(name = "loadSheet", version = 1)
abstract class LoadSheetDb : DBFlowDatabase()
