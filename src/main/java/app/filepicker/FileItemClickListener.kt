package app.filepicker

import android.view.View
import app.files.FileDirItem

// A tap on a junk file row selects it or takes it out of the selection.
class FileItemClickListener(
    val adapter: JunkFileAdapter,
    val entry: FileDirItem,
    val position: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!adapter.selectedFiles.remove(entry)) adapter.selectedFiles.add(entry)
        adapter.notifyItemChanged(position)
    }
}
