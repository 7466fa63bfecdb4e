package app.extensions

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast

// The file manager's settings and error reporting (folder grants, date format).
object Preconditions {
    @JvmStatic
    fun getBaseConfig(context: Context): BaseConfig = BaseConfig(context.applicationContext ?: context)

    @JvmStatic
    fun showErrorToast(e: Exception, context: Context) {
        Log.e("Files", e.toString(), e)
        Toast.makeText(context, e.message ?: e.toString(), Toast.LENGTH_LONG).show()
    }

    // The app keeps no OTG grant (FileDeleter.isOtgPath), so the stored partition names no folder.
    @JvmStatic
    fun getOtgPath(context: Context): String = "/storage/${getBaseConfig(context).getOtgPartition()}"
}

class BaseConfig(val context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("files_config", Context.MODE_PRIVATE)

    val dateFormat: String
        get() = prefs.getString("date_format", "dd.MM.yyyy")!!

    // Hidden files are left out of the folder picker.
    val showHidden: Boolean
        get() = prefs.getBoolean("show_hidden", false)

    fun setSdCardPath(path: String) = prefs.edit().putString("sd_card_path_2", path).apply()

    fun getOtgTreeUri(): String = prefs.getString("otg_tree_uri_2", "")!!

    fun setOtgTreeUri(uri: String) = prefs.edit().putString("otg_tree_uri_2", uri).apply()

    fun getOtgPartition(): String = prefs.getString("otg_partition_2", "")!!

    fun setOtgPartition(partition: String) = prefs.edit().putString("otg_partition_2", partition).apply()
}
