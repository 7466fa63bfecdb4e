package app.filemanager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.clicks.TaggedClickListener
import app.types.FileSection
import com.utils.antivirustoolkit.data.file_manager.FileManagerFragment
import com.utils.antivirustoolkit.R

// One row per file manager section: its name and file count.
class FileManagerAdapter(val sections: List<Pair<Any?, Int>>, val fragment: FileManagerFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Sections in their declared order, whatever the order of the map they came from.
    private val rows = sections.sortedBy { (it.first as FileSection).ordinal }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FileManagerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_file_manager_section, parent, false), fragment)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FileManagerHolder
        val row = rows[position]
        holder.title.text = (row.first as FileSection).name.lowercase().replaceFirstChar { it.uppercase() }
        holder.count.text = row.second.toString()
        holder.itemView.setOnClickListener(TaggedClickListener(10, holder, row))
    }
}
