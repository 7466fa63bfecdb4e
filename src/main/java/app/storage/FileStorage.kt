package app.storage

import android.app.Activity
import android.content.Context
import app.files.FileDirItem
import java.io.File

// Helpers of the file operations (CallbackTask); the rest of the storage helpers are in SafPathKt.kt.

/**
 * Lists the children of path through its granted folder tree (Android/data and Android/obb, which
 * the file system does not list), hidden ones only with showHidden, and hands them to callback.
 * getProperSize takes a folder's size from its content.
 */
fun listDocumentFiles(
    activity: Activity,
    path: String,
    showHidden: Boolean,
    getProperSize: Boolean,
    callback: (Any?) -> Any?
) {
    val items = ArrayList<FileDirItem>()
    val children = activity.findDocumentFile(path)?.listFiles() ?: emptyArray()
    for (child in children) {
        val name = child.name ?: continue
        if (!showHidden && name.startsWith(".")) continue
        val size = if (child.isDirectory && getProperSize) child.listFiles().sumOf { it.length() } else child.length()
        val childCount = if (child.isDirectory) child.listFiles().size else 0
        items.add(FileDirItem("${path.trimEnd('/')}/$name", name, child.isDirectory, childCount, size, child.lastModified()))
    }
    callback(items)
}

// True when nothing is at path any more (through its folder tree where the file system cannot see it).
fun isPathDeleted(context: Context, path: String): Boolean =
    if (FileDeleter.isRestrictedSafPath(context, path)) context.findDocumentFile(path)?.exists() != true
    else !File(path).exists()
