/*
 * Scans MediaStore's external files table in one pass and offers each row to a handler for every
 * category, which may add it to that category's list. clean deletes the chosen items and returns
 * only those whose files are really gone.
 */
package app.junk

import android.content.Context
import android.provider.MediaStore
import app.cleaner.FileCategory
import app.files.FileDirItem
import app.storage.FileDeleter
import app.storage.removeFromMediaStore
import app.tasks.ActionHandler
import java.io.File

// The junk cleaner's scan over MediaStore's file rows (ActionHandler 3 sorts each row into a category) and its clean.
object JunkScanner {
    // The categories ActionHandler 3 recognises.
    private val scanned = listOf(
        FileCategory.THUMBNAIL,
        FileCategory.APPLICATION_LOGS,
        FileCategory.TEMPORARY_FILES,
        FileCategory.INSTALLATION_FILES
    )

    fun scan(context: Context): HashMap<FileCategory, List<FileDirItem>> {
        // Each of the four categories starts with an empty list, so a category with no hits still
        // appears in the result.
        val lists = scanned.associateWith { ArrayList<FileDirItem>() }
        val projection = arrayOf(
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_MODIFIED
        )
        // Any query failure is swallowed, so the result then holds whatever was gathered, possibly
        // four empty lists.
        try {
            context.contentResolver.query(MediaStore.Files.getContentUri("external"), projection, null, null, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    for ((category, files) in lists) ActionHandler(3, category, files).invoke(cursor)
                }
            }
        } catch (e: Exception) {
        }
        return HashMap(lists)
    }

    // Deletes the files; answers those that are gone afterwards.
    fun clean(context: Context, items: List<FileDirItem>): ArrayList<FileDirItem> {
        val removed = ArrayList<FileDirItem>()
        // Items that share a path are handled once. For example, two entries for the same file
        // give one delete and at most one returned item.
        for (item in items.distinctBy { it.path }) {
            FileDeleter.delete(context, item.path, null)
            // Success is judged by the file being gone, not by what FileDeleter reports, and only
            // then is the MediaStore entry removed.
            if (!File(item.path).exists()) {
                removed.add(item)
                context.removeFromMediaStore(item.path, null)
            }
        }
        return removed
    }
}
