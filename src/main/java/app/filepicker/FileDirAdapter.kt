package app.filepicker

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.files.FileDirItem
import app.tasks.BaseComponentActivity
import app.util.RangeFactory
import com.utils.antivirustoolkit.R
import java.io.File

/**
 * The file manager's rows. A tap opens the file through callback, or toggles it while a selection
 * exists; a long press starts or changes the selection.
 */
class FileDirAdapter(
    val activity: BaseComponentActivity,
    val files: ArrayList<FileDirItem>,
    val callback: (Any?) -> Any
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: FileDirListener? = null

    // The selected rows, in the order they were picked.
    val selectedItems = ArrayList<FileDirItem>()

    val context: Context
        get() = activity

    override fun getItemCount(): Int = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FileDirViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_file_manager_file, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FileDirViewHolder
        val item = files[position]
        holder.name.text = item.name
        holder.details.text = "${RangeFactory.formatSize(item.size)}, ${DateFormat.getDateFormat(activity).format(item.modified)}"
        holder.check.isChecked = selectedItems.contains(item)
        holder.itemView.setOnClickListener {
            if (selectedItems.isEmpty()) callback(item) else toggle(item)
        }
        holder.itemView.setOnLongClickListener {
            toggle(item)
            true
        }
    }

    fun toggle(item: FileDirItem) {
        if (!selectedItems.remove(item)) selectedItems.add(item)
        notifyItemChanged(files.indexOf(item))
        listener?.updateItemCount(selectedItems.size)
    }

    fun selectAll() {
        selectedItems.clear()
        selectedItems.addAll(files)
        notifyDataSetChanged()
        listener?.updateItemCount(selectedItems.size)
    }

    fun clearSelection() {
        selectedItems.clear()
        notifyDataSetChanged()
        listener?.updateItemCount(0)
    }

    // Adds the file at path, or every file below it when it is a folder, to into.
    fun collect(path: String, into: ArrayList<FileDirItem>) {
        File(path).walkTopDown().filter { it.isFile }.forEach {
            into.add(FileDirItem(it.absolutePath, it.name, false, 0, it.length(), it.lastModified()))
        }
    }

    // After a file operation: rows whose file is gone are dropped and the selection ends.
    fun refresh() {
        files.removeAll { !File(it.path).exists() }
        clearSelection()
    }

    class FileDirViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.fileIcon)
        val name: TextView = view.findViewById(R.id.fileName)
        val details: TextView = view.findViewById(R.id.fileDetails)
        val check: CheckBox = view.findViewById(R.id.fileCheck)
    }
}
