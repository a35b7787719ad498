// Stand-in for DBFlow 5 (com.dbflow5, not served by any registry here): StringUtils.
package com.dbflow5

object StringUtils {
    @JvmStatic
    fun isNotNullOrEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    /** Wraps a column or table name in backticks unless it already is. */
    @JvmStatic
    fun quoteIfNeeded(name: String?): String? =
        if (name != null && !name.startsWith("`")) "`$name`" else name
}
