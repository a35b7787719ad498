// Stand-in for DBFlow 5 (com.dbflow5, not served by any registry here): DBFlowDatabase, one
// Android SQLite database per @Database class, in the file "<name>.db". A table is created
// (CREATE TABLE IF NOT EXISTS) the first time its model is used.
package com.dbflow5.config

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dbflow5.adapter.ModelAdapter
import com.dbflow5.annotation.Database
import com.dbflow5.database.AndroidDatabase
import com.dbflow5.database.DatabaseStatement
import com.dbflow5.database.DatabaseWrapper
import com.dbflow5.database.FlowCursor

open class DBFlowDatabase : DatabaseWrapper {
    lateinit var databaseName: String
        private set
    private lateinit var helper: SQLiteOpenHelper
    private val createdTables = HashSet<String>()

    internal fun open(context: Context, databaseClass: Class<*>) {
        val annotation = databaseClass.getAnnotation(Database::class.java)
        databaseName = annotation?.name?.takeIf { it.isNotEmpty() } ?: databaseClass.simpleName
        // Both callbacks do nothing here, unlike DBFlow, whose open helper creates every table on
        // create and runs the database's migrations on upgrade; here a table is made only by
        // createTable, and a version change alters nothing.
        helper = object : SQLiteOpenHelper(context, "$databaseName.db", null, annotation?.version ?: 1) {
            override fun onCreate(db: SQLiteDatabase) {}

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
    }

    val writableDatabase: DatabaseWrapper
        get() = AndroidDatabase(helper.writableDatabase)

    internal fun createTable(adapter: ModelAdapter<*>) {
        if (createdTables.add(adapter.getTableName())) execSQL(adapter.getCreationQuery())
    }

    internal fun close() = helper.close()

    override fun execSQL(query: String) = writableDatabase.execSQL(query)

    override fun compileStatement(rawQuery: String): DatabaseStatement = writableDatabase.compileStatement(rawQuery)

    override fun rawQuery(query: String, selectionArgs: Array<Any?>?): FlowCursor =
        writableDatabase.rawQuery(query, selectionArgs)
}
