/*
 * Static helpers read typed values from an Android Cursor by column name or index. Booleans are
 * stored as integers compared against 1, and dates as epoch-millisecond longs passed to Date.
 */
package io.audioengine.mobile

import android.database.Cursor
import java.util.Date

class Db private constructor() {
    /**
     * Any instantiation throws, so the helpers are reached only through the companion.
     */
    init { throw AssertionError("No instances.") }

    companion object {
        @JvmStatic
        fun getString(cursor: Cursor, columnName: String): String? = try {
            cursor.getString(cursor.getColumnIndexOrThrow(columnName))
        } catch (iae: IllegalArgumentException) { null }

        @JvmStatic
        fun getString(cursor: Cursor, index: Int): String? = try {
            cursor.getString(index)
        } catch (iae: IllegalArgumentException) { null }

        @JvmStatic
        fun getBoolean(cursor: Cursor, columnName: String) = getInt(cursor, columnName) == BOOLEAN_TRUE

        @JvmStatic
        fun getDate(cursor: Cursor, columnName: String) = Date(getLong(cursor, columnName))

        @JvmStatic
        fun getInt(cursor: Cursor, columnName: String) = cursor.getInt(cursor.getColumnIndexOrThrow(columnName))

        @JvmStatic
        fun getLong(cursor: Cursor, columnName: String) = cursor.getLong(cursor.getColumnIndexOrThrow(columnName))

        val BOOLEAN_TRUE = 1

        val BOOLEAN_FALSE = 0
    }
}
