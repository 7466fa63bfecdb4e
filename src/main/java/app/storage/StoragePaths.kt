package app.storage

import android.content.Context
import android.os.Build
import android.os.Environment
import android.util.Log
import android.webkit.MimeTypeMap

// Path helpers of the SAF code in SafPathKt.kt.

// The internal shared storage, e.g. /storage/emulated/0.
val externalStorageRoot: String
    get() = Environment.getExternalStorageDirectory().absolutePath

// The app's own files, which never need a SAF grant.
val Context.primaryStoragePath: String
    get() = filesDir.absolutePath

fun hasScopedStorage() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

fun reportError(e: Exception, context: Context) {
    Log.e(context.packageName, e.toString(), e)
}

// The root of the volume holding the path: the internal storage, /storage/<volume id>, or "/".
fun getRootPath(path: String): String = when {
    path.startsWith(externalStorageRoot) -> externalStorageRoot
    path.startsWith("/storage/") -> "/storage/" + path.removePrefix("/storage/").substringBefore('/')
    else -> "/"
}

// The folders below the root down to the level (0 = the first one), e.g. "Android/data" at level 1.
fun getPathSegment(level: Int, path: String): String? {
    val relative = path.removePrefix(getRootPath(path)).trimStart('/')
    if (relative.isEmpty()) return null
    val segments = relative.split("/")
    return if (level < segments.size) segments.slice(0..level).joinToString("/") else relative
}

fun getPathPrefix(level: Int, path: String): String {
    val root = getRootPath(path)
    val segment = getPathSegment(level, path) ?: return root
    return "${root.trimEnd('/')}/$segment"
}

fun getParentPath(path: String) = path.substringBeforeLast('/')

fun getFileName(path: String) = path.substringAfterLast('/')

fun getMimeType(path: String) =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substringAfterLast('.', "").lowercase())
        ?: "application/octet-stream"
