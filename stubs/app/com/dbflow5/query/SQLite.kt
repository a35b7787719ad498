// Stand-in for DBFlow 5 (com.dbflow5, not served by any registry here): the query builder
// (select / selectCountOf / update / delete, from, where, and/or, orderBy, limit) and its
// execution against the table's database. Values are bound as parameters, never inlined.
package com.dbflow5.query

import com.dbflow5.StringUtils
import com.dbflow5.config.FlowManager
import com.dbflow5.database.DatabaseWrapper
import com.dbflow5.database.FlowCursor
import com.dbflow5.query.property.IProperty
import kotlin.reflect.KClass

object SQLite {
    @JvmStatic
    fun select(vararg properties: IProperty<*>): Select = Select(properties.map { it.name }, false)

    @JvmStatic
    fun selectCountOf(vararg properties: IProperty<*>): Select = Select(properties.map { it.name }, true)

    @JvmStatic
    fun <T : Any> update(table: Class<T>): Update<T> = Update(table)

    @JvmStatic
    fun delete(): Delete = Delete()

    @JvmStatic
    fun <T : Any> delete(table: Class<T>): From<T> = Delete().from(table)
}

private fun quoted(names: List<String>): String = names.joinToString(",") { StringUtils.quoteIfNeeded(it)!! }

class Select internal constructor(private val columns: List<String>, private val count: Boolean) {
    fun <T : Any> from(table: Class<T>): From<T> = From(table) { tableName, _ ->
        val selection = if (columns.isEmpty()) "*" else quoted(columns)
        "SELECT " + (if (count) "COUNT($selection)" else selection) + " FROM " + tableName
    }

    fun <T : Any> from(table: KClass<T>): From<T> = from(table.java)
}

class Delete internal constructor() {
    fun <T : Any> from(table: Class<T>): From<T> = From(table) { tableName, _ -> "DELETE FROM $tableName" }
}

class Update<T : Any> internal constructor(private val table: Class<T>) {
    fun set(vararg conditions: Operator<*>): Set<T> = Set(From(table) { tableName, args ->
        val assignments = StringBuilder()
        conditions.forEachIndexed { i, condition ->
            if (i > 0) assignments.append(',')
            condition.appendAssignment(assignments, args)
        }
        "UPDATE $tableName SET $assignments"
    })
}

/** The SET part of an UPDATE, waiting for its WHERE. */
class Set<T : Any> internal constructor(private val from: From<T>) {
    fun where(vararg conditions: SQLOperator): Where<T> = from.where(*conditions)
}

/** Runs a built statement on a database: rows come back through the table's ModelAdapter. */
abstract class BaseQueriable<T : Any> internal constructor(internal val table: Class<T>) {
    /**
     * In DBFlow the built text holds each value as an escaped literal, so it can run by itself.
     * Here it holds "?" placeholders, so it runs only together with the args this call collects,
     * which is how withCursor and executeUpdateDelete pass them.
     */
    internal abstract fun appendQuery(sql: StringBuilder, args: MutableList<Any?>)

    /** The SQL text, with "?" where the values go. */
    val query: String
        get() = StringBuilder().also { appendQuery(it, mutableListOf()) }.toString()

    private fun <R> withCursor(db: DatabaseWrapper, block: (FlowCursor) -> R): R {
        val args = mutableListOf<Any?>()
        val sql = StringBuilder().also { appendQuery(it, args) }.toString()
        return db.rawQuery(sql, args.toTypedArray()).use(block)
    }

    fun queryList(db: DatabaseWrapper): MutableList<T> = withCursor(db) { cursor ->
        val adapter = FlowManager.getModelAdapter(table)
        val list = mutableListOf<T>()
        while (cursor.moveToNext()) list.add(adapter.loadFromCursor(cursor, db))
        list
    }

    fun querySingle(db: DatabaseWrapper): T? = withCursor(db) { cursor ->
        if (cursor.moveToFirst()) FlowManager.getModelAdapter(table).loadFromCursor(cursor, db) else null
    }

    /** The first column of the first row (the count for selectCountOf), 0 when there is none. */
    fun longValue(db: DatabaseWrapper): Long =
        withCursor(db) { if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else 0L }

    fun hasData(db: DatabaseWrapper): Boolean = longValue(db) > 0

    /** Runs an UPDATE or DELETE and gives the number of rows it changed. */
    fun executeUpdateDelete(db: DatabaseWrapper): Long {
        val args = mutableListOf<Any?>()
        val sql = StringBuilder().also { appendQuery(it, args) }.toString()
        val statement = db.compileStatement(sql)
        try {
            args.forEachIndexed { i, value -> statement.bindValue(i + 1, value) }
            return statement.executeUpdateDelete()
        } finally {
            statement.close()
        }
    }

    fun execute(db: DatabaseWrapper) {
        executeUpdateDelete(db)
    }
}

class From<T : Any> internal constructor(
    table: Class<T>,
    private val head: (tableName: String, args: MutableList<Any?>) -> String
) : BaseQueriable<T>(table) {
    override fun appendQuery(sql: StringBuilder, args: MutableList<Any?>) {
        sql.append(head(StringUtils.quoteIfNeeded(FlowManager.getModelAdapter(table).getTableName())!!, args))
    }

    fun where(vararg conditions: SQLOperator): Where<T> =
        Where(this).also { where -> conditions.forEach { where.and(it) } }

    fun orderBy(orderBy: OrderBy): Where<T> = where().orderBy(orderBy)

    fun limit(count: Int): Where<T> = where().limit(count)
}

class Where<T : Any> internal constructor(private val from: From<T>) : BaseQueriable<T>(from.table) {
    private val operatorGroup = OperatorGroup.nonGroupingClause()
    private val orderBys = mutableListOf<OrderBy>()
    private var limit = -1

    fun and(condition: SQLOperator): Where<T> = apply { operatorGroup.and(condition) }

    fun or(condition: SQLOperator): Where<T> = apply { operatorGroup.or(condition) }

    fun orderBy(orderBy: OrderBy): Where<T> = apply { orderBys.add(orderBy) }

    fun orderBy(property: IProperty<*>, ascending: Boolean = true): Where<T> =
        orderBy(OrderBy(property.name, ascending))

    fun limit(count: Int): Where<T> = apply { limit = count }

    override fun appendQuery(sql: StringBuilder, args: MutableList<Any?>) {
        from.appendQuery(sql, args)
        val condition = StringBuilder()
        operatorGroup.appendConditionToQuery(condition, args)
        if (condition.isNotEmpty()) sql.append(" WHERE ").append(condition)
        if (orderBys.isNotEmpty()) sql.append(" ORDER BY ").append(orderBys.joinToString(","))
        if (limit >= 0) sql.append(" LIMIT ").append(limit)
    }
}
