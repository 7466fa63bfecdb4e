package app.db

import android.database.Cursor

// Reads a cursor column by name (MediaStore rows of the junk scan).
object CursorUtils {

    @JvmStatic
    fun getString(cursor: Cursor, column: String): String? = cursor.getString(cursor.getColumnIndexOrThrow(column))

    @JvmStatic
    fun getLong(cursor: Cursor, column: String): Long = cursor.getLong(cursor.getColumnIndexOrThrow(column))
}
