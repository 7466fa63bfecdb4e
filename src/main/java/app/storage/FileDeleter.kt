package app.storage

import android.content.ContentUris
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import app.files.FileDirItem
import java.io.File

// Storage helpers of the file manager, the file picker and the junk cleaner.
object FileDeleter {

    // The SAF volume id of the path: "primary" for the internal storage, else the volume's uuid.
    @JvmStatic
    fun volumeId(context: Context, path: String): String =
        if (path.startsWith(externalStorageRoot)) "primary"
        else path.substringAfter("/storage/", "").substringBefore('/')

    @JvmStatic
    fun delete(context: Context, path: String, callback: ((Boolean) -> Unit)?) {
        val deleted = File(path).deleteRecursively()
        callback?.invoke(deleted)
    }

    // The MediaStore uris of the items, for MediaStore.createDeleteRequest; items MediaStore does not know are left out.
    @JvmStatic
    fun createDeleteRequest(context: Context, items: List<FileDirItem>): List<Uri> {
        val filesUri = MediaStore.Files.getContentUri("external")
        val uris = ArrayList<Uri>()
        for (item in items) {
            context.contentResolver.query(
                filesUri, arrayOf(MediaStore.MediaColumns._ID), "${MediaStore.MediaColumns.DATA} = ?",
                arrayOf(item.path), null
            )?.use {
                if (it.moveToFirst()) uris.add(ContentUris.withAppendedId(filesUri, it.getLong(0)))
            }
        }
        return uris
    }

    // Android/data and Android/obb can only be listed through a SAF tree from Android 11 on.
    @JvmStatic
    fun isRestrictedSafPath(context: Context, path: String): Boolean =
        hasScopedStorage() && listOf("Android/data/", "Android/obb/").any {
            "${path.trimEnd('/')}/".startsWith("${getRootPath(path).trimEnd('/')}/$it")
        }

    // The granted (persisted, writable) SAF tree that covers the path, "" when none is held.
    @JvmStatic
    fun getSafTreeUri(context: Context, path: String): String {
        val treeUri = context.getTreeUri(path)
        return context.contentResolver.persistedUriPermissions
            .firstOrNull { it.uri == treeUri && it.isWritePermission }?.uri?.toString() ?: ""
    }

    @JvmStatic
    fun hasSafTreeUri(context: Context, path: String) = getSafTreeUri(context, path).isNotEmpty()

    // The Android/data (or Android/obb) folder of the path's volume as a SAF document, where the folder picker
    // starts when access to it is asked for (ActionHandler 0).
    @JvmStatic
    fun resolveUri(context: Context, path: String): Uri {
        val dir = if (path.contains("/Android/data")) "Android/data" else "Android/obb"
        return context.toDocumentUri("${getRootPath(path).trimEnd('/')}/$dir")
    }

    // The path as a document of the SAF tree granted for it (ActionHandler 1).
    @JvmStatic
    fun resolvePath(context: Context, path: String): Uri = context.toDocumentUriInTree(path)

    // The app keeps no OTG grant, so every path is read through the file system.
    @JvmStatic
    fun isOtgPath(context: Context, path: String) = false

    // The file picker has only the regular rows.
    @JvmStatic
    fun isCompactMode(context: Context) = false

    @JvmStatic
    fun canLoadApkIcon(context: Context, path: String) = getApkIcon(context, path) != null

    // The icon of an APK file that is not installed.
    @JvmStatic
    fun getApkIcon(context: Context, path: String): Drawable? {
        if (!path.endsWith(".apk", true)) return null
        val info = context.packageManager.getPackageArchiveInfo(path, 0)?.applicationInfo ?: return null
        info.sourceDir = path
        info.publicSourceDir = path
        return info.loadIcon(context.packageManager)
    }
}
