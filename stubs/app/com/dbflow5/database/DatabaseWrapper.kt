// Stand-in for DBFlow 5 (com.dbflow5, not served by any registry here): the database access
// layer over Android's SQLite. Values always go in as bound parameters.
package com.dbflow5.database

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteProgram
import android.database.sqlite.SQLiteStatement

/**
 * DBFlow's DatabaseWrapper also declares transaction calls such as beginTransaction and
 * endTransaction, insertWithOnConflict, updateWithOnConflict, query, delete and the database
 * version. This stub has none of them.
 */
interface DatabaseWrapper {
    fun execSQL(query: String)

    fun compileStatement(rawQuery: String): DatabaseStatement

    fun rawQuery(query: String, selectionArgs: Array<Any?>?): FlowCursor
}

interface DatabaseStatement {
    fun bindLong(index: Int, value: Long)

    fun bindStringOrNull(index: Int, value: String?)

    fun bindNumberOrNull(index: Int, value: Number?)

    fun bindDoubleOrNull(index: Int, value: Double?)

    fun bindValue(index: Int, value: Any?)

    fun executeInsert(): Long

    fun executeUpdateDelete(): Long

    fun execute()

    fun close()
}

/** Thrown in place of Android's exception, which it carries as its cause. */
class SQLiteException(message: String, cause: Throwable?) : RuntimeException(message, cause)

internal inline fun <R> rethrowDBFlowException(block: () -> R): R =
    try {
        block()
    } catch (e: android.database.sqlite.SQLiteException) {
        throw SQLiteException("A Database Error Occurred", e)
    }

/** Binds one value by its type: booleans as 1/0, whole numbers as long, others as text. */
internal fun SQLiteProgram.bindValue(index: Int, value: Any?) {
    when (value) {
        null -> bindNull(index)
        is Boolean -> bindLong(index, if (value) 1L else 0L)
        is Double, is Float -> bindDouble(index, (value as Number).toDouble())
        is Number -> bindLong(index, value.toLong())
        is ByteArray -> bindBlob(index, value)
        is Enum<*> -> bindString(index, value.name)
        else -> bindString(index, value.toString())
    }
}

internal class AndroidDatabase(val database: SQLiteDatabase) : DatabaseWrapper {
    override fun execSQL(query: String) = rethrowDBFlowException { database.execSQL(query) }

    override fun compileStatement(rawQuery: String): DatabaseStatement =
        rethrowDBFlowException { AndroidDatabaseStatement(database.compileStatement(rawQuery)) }

    /**
     * Here each argument is bound by its type through bindValue, whereas DBFlow's rawQuery takes
     * its selection arguments as strings.
     */
    override fun rawQuery(query: String, selectionArgs: Array<Any?>?): FlowCursor =
        rethrowDBFlowException {
            FlowCursor(database.rawQueryWithFactory({ _, driver, editTable, program ->
                selectionArgs?.forEachIndexed { i, value -> program.bindValue(i + 1, value) }
                SQLiteCursor(driver, editTable, program)
            }, query, null, null))
        }
}

internal class AndroidDatabaseStatement(private val statement: SQLiteStatement) : DatabaseStatement {
    override fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)

    override fun bindStringOrNull(index: Int, value: String?) = statement.bindValue(index, value)

    override fun bindNumberOrNull(index: Int, value: Number?) = statement.bindValue(index, value)

    override fun bindDoubleOrNull(index: Int, value: Double?) = statement.bindValue(index, value)

    override fun bindValue(index: Int, value: Any?) = statement.bindValue(index, value)

    override fun executeInsert(): Long = rethrowDBFlowException { statement.executeInsert() }

    override fun executeUpdateDelete(): Long =
        rethrowDBFlowException { statement.executeUpdateDelete().toLong() }

    override fun execute() = rethrowDBFlowException { statement.execute() }

    override fun close() = statement.close()
}
