package app.storage

import android.app.Activity
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Handler

// When the media scan of a path ends: the fallback posted on the handler is dropped and the task runs on the UI thread.
class MediaScanListener(val handler: Handler, val activity: Activity, val task: () -> Any?) :
    MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        handler.removeCallbacksAndMessages(null)
        activity.runOnUiThread { task() }
    }
}
