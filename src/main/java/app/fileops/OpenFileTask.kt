package app.fileops

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import app.storage.getMimeType
import com.utils.antivirustoolkit.R
import java.io.File

/**
 * Opens the file at path with an app the user picks. An empty forceMime takes the MIME type from
 * the extension; extras are added to the view intent.
 */
class OpenFileTask(
    val activity: Activity,
    val path: String,
    val forceMime: String,
    val extras: HashMap<String, Boolean>
) : Runnable {
    override fun run() {
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", File(path))
        val mimeType = forceMime.ifEmpty { getMimeType(path) }
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mimeType)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val map: Map<String, Boolean> = this@OpenFileTask.extras
            for (key in map.keys) putExtra(key, map[key] == true)
        }
        activity.runOnUiThread {
            try {
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.files_open_with)))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, R.string.files_no_app, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
