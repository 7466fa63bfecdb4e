/*
 * Shows one row per (MemoryStat, size text) pair, inflating item_info and filling its label and
 * value views. The label is derived from the stat's name, while the size text is displayed exactly
 * as the caller formatted it.
 */
package app.memoryui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R
import stats.MemoryStat

// Memory categories of the memory screen (apps, images, videos ...), one name/size row each
// (ActionRunnable 2).
class MemoryAdapter(private val items: List<Pair<MemoryStat, String>>) : RecyclerView.Adapter<MemoryAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.textLabel)
        val value: TextView = view.findViewById(R.id.textValue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_info, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (type, size) = items[position]
        // Lowercases the whole name, then capitalises its first character; a name like VIDEOS
        // becomes Videos, and underscores are kept as they are.
        holder.label.text = type.name.lowercase().replaceFirstChar { it.uppercase() }
        holder.value.text = size
    }
}
