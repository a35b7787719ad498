// Stand-in for DBFlow 5 (com.dbflow5, not served by any registry here): the column properties
// that the *_Table classes hold and the conditions built from them.
package com.dbflow5.query.property

import com.dbflow5.query.Operator
import com.dbflow5.query.OrderBy

interface IProperty<T> {
    /** The column's name, unquoted. */
    val name: String
}

class Property<T>(val table: Class<*>?, override val name: String) : IProperty<T> {
    fun `is`(value: T?): Operator<T> = Operator(name, "=", value)

    fun eq(value: T?): Operator<T> = `is`(value)

    fun isNot(value: T?): Operator<T> = Operator(name, "!=", value)

    fun like(value: String): Operator<T> = Operator(name, "LIKE", value)

    fun glob(value: String): Operator<T> = Operator(name, "GLOB", value)

    fun greaterThan(value: T): Operator<T> = Operator(name, ">", value)

    fun asc(): OrderBy = OrderBy(name, true)

    fun desc(): OrderBy = OrderBy(name, false)
}
