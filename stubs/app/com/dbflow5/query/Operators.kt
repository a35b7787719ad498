// Stand-in for DBFlow 5 (com.dbflow5, not served by any registry here): the WHERE conditions.
// Each condition renders as SQL text with "?" and adds its value to the bound arguments.
package com.dbflow5.query

import com.dbflow5.StringUtils

interface SQLOperator {
    /**
     * DBFlow's own SQLOperator appends to the query text alone and writes each value into it as an
     * escaped literal. This stub instead writes "?" and adds the value to args for binding.
     */
    fun appendConditionToQuery(sql: StringBuilder, args: MutableList<Any?>)
}

/** "`column` operation ?"; a null value compares with IS NULL / IS NOT NULL. */
class Operator<T>(
    private val columnName: String,
    private val operation: String,
    private val value: Any?
) : SQLOperator {
    override fun appendConditionToQuery(sql: StringBuilder, args: MutableList<Any?>) {
        sql.append(StringUtils.quoteIfNeeded(columnName))
        when {
            value == null && operation == "=" -> sql.append(" IS NULL")
            value == null && operation == "!=" -> sql.append(" IS NOT NULL")
            else -> {
                sql.append(' ').append(operation).append(" ?")
                args.add(value)
            }
        }
    }

    /** Renders "`column`=?" for a SET list. */
    internal fun appendAssignment(sql: StringBuilder, args: MutableList<Any?>) {
        sql.append(StringUtils.quoteIfNeeded(columnName)).append("=?")
        args.add(value)
    }

    infix fun and(sqlOperator: SQLOperator): OperatorGroup = OperatorGroup.clause().and(this).and(sqlOperator)

    infix fun or(sqlOperator: SQLOperator): OperatorGroup = OperatorGroup.clause().and(this).or(sqlOperator)
}

/**
 * Conditions joined in order by AND / OR, as SQL reads them (AND binds tighter). A clause() is
 * wrapped in parentheses where it is nested; an empty group renders nothing.
 */
class OperatorGroup private constructor(private val useParenthesis: Boolean) : SQLOperator {
    private val conditions = mutableListOf<Pair<String, SQLOperator>>()

    infix fun and(sqlOperator: SQLOperator): OperatorGroup = apply { conditions.add("AND" to sqlOperator) }

    infix fun or(sqlOperator: SQLOperator): OperatorGroup = apply { conditions.add("OR" to sqlOperator) }

    override fun appendConditionToQuery(sql: StringBuilder, args: MutableList<Any?>) {
        val body = StringBuilder()
        for ((separator, condition) in conditions) {
            val part = StringBuilder()
            condition.appendConditionToQuery(part, args)
            if (part.isEmpty()) continue
            if (body.isNotEmpty()) body.append(' ').append(separator).append(' ')
            body.append(part)
        }
        if (body.isEmpty()) return
        if (useParenthesis) sql.append('(').append(body).append(')') else sql.append(body)
    }

    companion object {
        @JvmStatic
        fun clause(): OperatorGroup = OperatorGroup(true)

        @JvmStatic
        fun nonGroupingClause(): OperatorGroup = OperatorGroup(false)
    }
}

infix fun SQLOperator.and(sqlOperator: SQLOperator): OperatorGroup = OperatorGroup.clause().and(this).and(sqlOperator)

infix fun SQLOperator.or(sqlOperator: SQLOperator): OperatorGroup = OperatorGroup.clause().and(this).or(sqlOperator)

class OrderBy(private val columnName: String, private val ascending: Boolean) {
    override fun toString(): String =
        StringUtils.quoteIfNeeded(columnName) + if (ascending) " ASC" else " DESC"
}
