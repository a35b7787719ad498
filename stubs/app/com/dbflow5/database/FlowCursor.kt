// Stand-in for DBFlow 5 (com.dbflow5, not served by any registry here): FlowCursor, a cursor
// whose by-name getters give a default when the column is absent or NULL.
package com.dbflow5.database

import android.database.Cursor
import android.database.CursorWrapper

class FlowCursor(cursor: Cursor) : CursorWrapper(cursor) {
    private fun present(columnName: String): Int {
        val index = getColumnIndex(columnName)
        return if (index != -1 && !isNull(index)) index else -1
    }

    fun getStringOrDefault(columnName: String): String? = getStringOrDefault(columnName, null)

    fun getStringOrDefault(columnName: String, defValue: String?): String? =
        present(columnName).let { if (it == -1) defValue else getString(it) }

    fun getLongOrDefault(columnName: String): Long = getLongOrDefault(columnName, 0L)!!

    fun getLongOrDefault(columnName: String, defValue: Long?): Long? =
        present(columnName).let { if (it == -1) defValue else getLong(it) }

    fun getDoubleOrDefault(columnName: String, defValue: Double?): Double? =
        present(columnName).let { if (it == -1) defValue else getDouble(it) }

    fun getBoolean(index: Int): Boolean = getInt(index) == 1
}
