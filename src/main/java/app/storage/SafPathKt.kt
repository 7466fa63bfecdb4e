/*
 * Maps file-system paths to Storage Access Framework URIs on the external storage documents
 * provider. It uses them to find, test and create files where plain File access is limited under
 * scoped storage. Document ids have the form "volume:relative path", and tree ids use the segment
 * that getAccessLevel selects. isRestrictedPath decides whether pathExists goes through
 * DocumentFile or java.io.File. createFile and createDirectory create missing parents before
 * calling DocumentsContract.createDocument.
 */
@file:JvmName("SafPathKt")

package app.storage

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import java.io.File

/**
 * Segment names matched case-insensitively. A folder under one of these names counts as
 * inaccessible, while any other qualifying folder counts as restricted.
 */
val restrictedNames = listOf(
    "Download",
    "Android"
)

/**
 * The tree is rooted at the path segment selected by the access level, so a grant for that folder
 * covers documents built in it.
 */
fun Context.getTreeUri(fullPath: String): Uri {
    return DocumentsContract.buildTreeDocumentUri(
        "com.android.externalstorage.documents",
        "${FileDeleter.volumeId(this, fullPath)}:${getPathSegment(getAccessLevel(fullPath), fullPath)}"
    )
}

/**
 * Example: if the root for "<root>/Music/a.mp3" is "<root>", the relative part is "Music/a.mp3"
 * and the id is "<volume>:Music/a.mp3".
 */
fun Context.getDocumentId(path: String): String {
    val root = getRootPath(path)
    val relative = path.substring(root.length).trimStart('/')
    val volume = FileDeleter.volumeId(this, path)
    return "$volume:$relative"
}

fun Context.toDocumentUri(fullPath: String): Uri {
    val volume = FileDeleter.volumeId(this, fullPath)
    val relative = if (fullPath.startsWith(externalStorageRoot))
        fullPath.substring(externalStorageRoot.length).trimStart('/')
    else fullPath.substringAfter(volume, fullPath).trimStart('/')
    return DocumentsContract.buildDocumentUri(
        "com.android.externalstorage.documents",
        "$volume:$relative"
    )
}

fun Context.toDocumentUriInTree(fullPath: String): Uri {
    val treeUri = getTreeUri(fullPath)
    val volume = FileDeleter.volumeId(this, fullPath)
    val relative = if (fullPath.startsWith(externalStorageRoot))
        fullPath.substring(externalStorageRoot.length).trimStart('/')
    else fullPath.substringAfter(volume, fullPath).trimStart('/')
    return DocumentsContract.buildDocumentUriUsingTree(
        treeUri,
        "$volume:$relative"
    )
}

/**
 * Returns false below Android 12 (S) without asking MediaStore.
 */
fun Context.canManageMedia(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && MediaStore.canManageMedia(this)

/**
 * Paths on primary storage are never restricted. On scoped-storage devices with all-files access
 * nothing is restricted. Otherwise a path is restricted when its segment exists, its prefix is an
 * existing directory and the segment is neither Download nor Android.
 */
fun Context.isRestrictedPath(path: String): Boolean {
    if (!path.startsWith(primaryStoragePath)) {
        if (hasScopedStorage() && Environment.isExternalStorageManager()) return false
        val accessLevel = getAccessLevel(path)
        val first = getPathSegment(accessLevel, path)
        val pathPrefix = getPathPrefix(accessLevel, path)

        if (
            hasScopedStorage() &&
            first != null &&
            File(pathPrefix).isDirectory &&
            restrictedNames.none { first.equals(it, ignoreCase = true) }
        )
            return true
    }
    return false
}

/**
 * This is the opposite check to isRestrictedPath on scoped storage. It is true when no segment can
 * be taken, or when the prefix directory exists under Download or Android.
 */
fun Context.isInaccessiblePath(path: String): Boolean {
    if (!path.startsWith(primaryStoragePath)) {
        if (hasScopedStorage() && Environment.isExternalStorageManager()) return false
        val accessLevel = getAccessLevel(path)
        val first = getPathSegment(accessLevel, path)
        val pathPrefix = getPathPrefix(accessLevel, path)

        if (
            hasScopedStorage() && (
                    first == null ||
                    (File(pathPrefix).isDirectory &&
                            restrictedNames.any { first.equals(it, ignoreCase = true) })
            )
        )
            return true
    }
    return false
}

fun Context.getAccessLevel(path: String): Int {
    if (!hasScopedStorage() || path.startsWith(primaryStoragePath)) return 0
    // Any path whose first segment is Android, in any letter case, uses level 1.
    if (getPathSegment(0, path).equals("Android", true)) return 1

    // Level 1 only for an existing folder nested below Download
    val second = getPathSegment(1, path) ?: return 0
    val isDownload = second.startsWith("Download", true)
    // Example: "Download/Foo" splits into two parts and counts as nested, while "Download" alone
    // does not.
    val isNested = second.split("/").filter { it.isNotEmpty() }.size > 1
    val pathPrefix = getPathPrefix(1, path)
    return if (isDownload && isNested && File(pathPrefix).isDirectory) 1 else 0
}

/**
 * Walks from the tree root through each relative segment with findFile. A missing segment or any
 * exception yields null.
 */
fun Context.findDocumentFile(fullPath: String): DocumentFile? {
    var relativePath = fullPath
        .substring(getPathPrefix(getAccessLevel(fullPath), fullPath).length)

    if (relativePath.startsWith(File.separator)) relativePath = relativePath.substring(1)

    return try {
        val treeUri = getTreeUri(fullPath)
        var file: DocumentFile? = DocumentFile.fromTreeUri(applicationContext, treeUri)

        val segments = relativePath.split("/").filter { it.isNotEmpty() }
        for (segment in segments) {
            file = file?.findFile(segment)
        }

        file
    } catch (_: Exception) {
        null
    }
}

/**
 * Only IllegalStateException is caught and reported, so other exceptions from createDocument
 * propagate to the caller.
 */
fun Activity.createFile(path: String) {
    try {
        val treeUri = getTreeUri(path)

        val parentDir = getParentPath(path)
        // A missing parent is created first, recursing up until pathExists finds an existing
        // ancestor.
        if (!pathExists(parentDir)) {
            createDirectory(parentDir)
        }

        // The parent is addressed inside the granted tree, so createDocument runs under that
        // tree's permission.
        val parentDocumentUri =
            DocumentsContract.buildDocumentUriUsingTree(
                treeUri,
                getDocumentId(parentDir)
            )

        DocumentsContract.createDocument(
            contentResolver, parentDocumentUri, getMimeType(path), getFileName(path)
        )
    } catch (e: IllegalStateException) {
        reportError(e, this)
    }
}

/**
 * Returns true when createDocument returned a URI. It returns false when the result is null or an
 * IllegalStateException was reported.
 */
fun Context.createDirectory(path: String): Boolean {
    val result = try {
        val treeUri = getTreeUri(path)

        val parentDir = getParentPath(path)
        if (!pathExists(parentDir)) {
            createDirectory(parentDir)
        }

        val parentDocumentUri =
            DocumentsContract.buildDocumentUriUsingTree(
                treeUri,
                getDocumentId(parentDir)
            )

        DocumentsContract.createDocument(
            contentResolver, parentDocumentUri,
            DocumentsContract.Document.MIME_TYPE_DIR, getFileName(path)
        )
    } catch (e: IllegalStateException) {
        reportError(e, this)
        return false
    }
    return result != null
}

/**
 * Restricted paths are checked through a single-document URI in their tree. All others are checked
 * with File.exists.
 */
fun Context.pathExists(path: String) = if (isRestrictedPath(path)) {
    val documentUri = toDocumentUriInTree(path)
    val documentFile = DocumentFile.fromSingleUri(this, documentUri)
    documentFile?.exists() ?: false
} else {
    File(path).exists()
}

/**
 * The document for the path in a granted tree of its whole volume (e.g. the SD card), or null when
 * no such tree is held or a segment is missing.
 */
fun Context.findTreeDocumentFile(path: String): DocumentFile? {
    // The empty relative part after the colon matches only a tree granted at the root of the
    // volume.
    val rootId = "${FileDeleter.volumeId(this, path)}:"
    val tree = contentResolver.persistedUriPermissions
        .firstOrNull { DocumentsContract.getTreeDocumentId(it.uri) == rootId } ?: return null
    var file = DocumentFile.fromTreeUri(this, tree.uri)
    // Segments are taken after the root path and resolved one by one, so any missing segment makes
    // the result null.
    for (segment in path.removePrefix(getRootPath(path)).split("/").filter { it.isNotEmpty() }) {
        file = file?.findFile(segment)
    }
    return file
}

/**
 * Deletes MediaStore rows whose DATA column equals the path exactly. The optional callback
 * receives true when at least one row was removed.
 */
fun Context.removeFromMediaStore(path: String, callback: ((Boolean) -> Unit)?) {
    val deleted = contentResolver.delete(
        MediaStore.Files.getContentUri("external"), "${MediaStore.MediaColumns.DATA} = ?", arrayOf(path)
    ) > 0
    callback?.invoke(deleted)
}
