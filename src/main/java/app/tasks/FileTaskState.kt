package app.tasks

import android.content.Context
import app.files.FileDirItem
import app.storage.FileDeleter
import java.io.File

/**
 * A copy or move of items into the folder destination. Folders are copied with their content;
 * an entry that exists at the destination is kept and not overwritten. A moved item is deleted
 * once its copy is complete.
 */
class FileTaskState(
    val context: Context,
    val items: List<FileDirItem>,
    val destination: String,
    val move: Boolean
) {
    // Folders whose content has been copied.
    val pendingDirs: MutableList<FileDirItem> = ArrayList()

    fun run() {
        for (item in items) {
            val target = FileDirItem("${destination.trimEnd('/')}/${item.name}", item.name, item.isDirectory, 0, item.size)
            if (target.path == item.path) continue
            if (copyItem(target, item) && move) FileDeleter.delete(context, item.path, null)
        }
    }

    // Copies src to dest (destination first); true when dest holds all of src afterwards.
    fun copyItem(dest: FileDirItem, src: FileDirItem): Boolean {
        val source = File(src.path)
        val target = File(dest.path)
        if (src.isDirectory) {
            target.mkdirs()
            var complete = true
            for (child in source.listFiles() ?: emptyArray()) {
                val childItem = FileDirItem(child.path, child.name, child.isDirectory, 0, child.length())
                complete = copyItem(FileDirItem("${dest.path}/${child.name}", child.name, child.isDirectory), childItem) && complete
            }
            pendingDirs.add(dest)
            return complete
        }
        if (target.exists()) return false
        return try {
            source.copyTo(target)
            true
        } catch (e: Exception) {
            false
        }
    }
}
