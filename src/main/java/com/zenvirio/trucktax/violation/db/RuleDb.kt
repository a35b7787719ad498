package com.zenvirio.trucktax.violation.db

import com.dbflow5.annotation.Database
import com.dbflow5.config.DBFlowDatabase

/**
 * The DBFlow database of the Rule table, kept in the file rules.db.
 */
@Database(name = "rules", version = 1)
abstract class RuleDb : DBFlowDatabase()
