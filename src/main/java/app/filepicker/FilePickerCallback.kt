package app.filepicker

import app.files.FileDirItem
import app.tasks.FileOpTask

/**
 * The picker's callbacks: kind 1 gets the listing of the current folder, kind 2 the row the user
 * tapped (a folder is entered, a file picked where files are picked).
 */
class FilePickerCallback(val copier: FileCopier, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            1 -> copier.activity.runOnUiThread(FileOpTask(24, copier, value as List<*>))
            else -> {
                val item = value as FileDirItem
                if (item.isDirectory) {
                    copier.currentPath = item.path
                    copier.start()
                } else if (copier.pickFile) {
                    copier.currentPath = item.path
                    copier.verifyPath()
                }
            }
        }
        return Unit
    }
}
