/*
 * Wraps one private SharedPreferences file with static getters and setters for booleans, longs and
 * strings, plus a comma-joined list reader and key removal. Every writer uses apply, so changes
 * reach disk asynchronously.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

// The app's flags and timestamps, kept in the "settings_toolkit_av" preferences.
object AppPrefs {

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(context: Context, key: String, default: Boolean = false): Boolean =
        prefs(context).getBoolean(key, default)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        // apply updates the in-memory values at once, so a read right after this call already sees
        // the new value.
        prefs(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    @JvmOverloads
    fun getLong(context: Context, key: String, default: Long = -1L): Long =
        prefs(context).getLong(key, default)

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    // A list kept as one comma-joined String (UNPROCESSED_PROBLEMS ...); a missing key is empty.
    @JvmStatic
    fun getStoredList(context: Context, key: String): Collection<String> =
        prefs(context).getString(key, null)?.split(',')?.filter { it.isNotEmpty() } ?: emptyList()

    @JvmStatic
    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)

    @JvmStatic
    fun putString(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun removeKey(context: Context, key: String) {
        // After removal, getString returns null and getStoredList an empty list.
        prefs(context).edit().remove(key).apply()
    }
}
