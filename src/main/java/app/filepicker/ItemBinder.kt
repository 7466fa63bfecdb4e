package app.filepicker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.files.FileDirItem
import app.util.RangeFactory
import com.utils.antivirustoolkit.R
import java.util.Locale

// Fills a picker row: name, the folder's entry count or the file's size, and the icon by extension.
class ItemBinder(val adapter: FilePickerAdapter, val item: FileDirItem) {
    operator fun invoke(view: View, position: Int) {
        view.findViewById<TextView>(R.id.list_item_name).text = item.name
        view.findViewById<TextView>(R.id.list_item_details).text =
            if (item.isDirectory) item.children.toString() else RangeFactory.formatSize(item.size)
        val icon = if (item.isDirectory) adapter.folderIcon
        else adapter.iconsByExtension[item.getExtension().lowercase(Locale.getDefault())] ?: adapter.fileIcon
        view.findViewById<ImageView>(R.id.list_item_icon).setImageDrawable(icon)
    }
}
