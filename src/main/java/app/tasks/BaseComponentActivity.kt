package app.tasks

import androidx.appcompat.app.AppCompatActivity

// Base of MainActivity: the folder-access (SAF) grant that file operations wait for.
abstract class BaseComponentActivity : AppCompatActivity() {

    // The path whose folder-access grant was last requested (DispatchTask 1, request 1002).
    var pendingPath: String? = null

    // Declaration only: the copy/move conflict walk (Simple-Commons checkConflicts) that PageFetchCallback, which nothing constructs, calls.
    fun processNext(files: ArrayList<*>, destinationPath: String, index: Int, resolutions: LinkedHashMap<*, *>, callback: Function1<*, *>?) {}

    companion object {
        // Runs with the grant result once the user has picked a folder.
        @JvmField
        var pendingCallback: ((Boolean) -> Any?)? = null
    }
}
