/*
 * One walk from the storage root puts each file into at most one type section by extension, and
 * also into DOWNLOADS when it lies under the Downloads folder.
 */
package com.utils.antivirustoolkit.data.file_manager

import android.os.Environment
import app.files.FileDirItem
import app.types.FileSection
import java.io.File
import java.util.Locale

// Sorts the files of the internal storage into the file manager's sections (hidden folders are skipped).
object FileScanner {
    /**
     * Entries are lower case; extensions are lowered before lookup, so IMG.JPG counts as an image.
     */
    private val images = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic")
    private val videos = setOf("mp4", "mkv", "avi", "3gp", "webm", "mov", "wmv", "flv")
    private val audio = setOf("mp3", "wav", "ogg", "m4a", "aac", "flac", "amr")
    private val documents = setOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf", "odt", "csv")

    fun scan(root: File = Environment.getExternalStorageDirectory()): HashMap<FileSection, ArrayList<FileDirItem>> {
        val sections = HashMap<FileSection, ArrayList<FileDirItem>>()
        // Every section starts empty, so the !! lookups below cannot fail and empty sections are
        // still returned.
        FileSection.values().forEach { sections[it] = ArrayList() }
        val downloads = File(root, Environment.DIRECTORY_DOWNLOADS).absolutePath
        // onEnter prunes dot-named folders and everything inside; the root is always entered, and
        // dot-named files elsewhere are kept.
        root.walkTopDown().onEnter { it == root || !it.name.startsWith(".") }.filter { it.isFile }.forEach { file ->
            val item = FileDirItem(file.absolutePath, file.name, false, 0, file.length(), file.lastModified())
            val extension = file.extension.lowercase(Locale.ROOT)
            when {
                extension in images -> sections[FileSection.IMAGES]!!.add(item)
                extension in videos -> sections[FileSection.VIDEOS]!!.add(item)
                extension in audio -> sections[FileSection.AUDIO]!!.add(item)
                extension in documents -> sections[FileSection.DOCUMENTS]!!.add(item)
                extension == "apk" -> sections[FileSection.APKS]!!.add(item)
            }
            // The trailing slash keeps a folder such as Downloads2 out.
            if (file.absolutePath.startsWith("$downloads/")) sections[FileSection.DOWNLOADS]!!.add(item)
        }
        return sections
    }
}
