/*
 * Shows one row per FileCategory key in groups, each with a label, a total size and a scan button.
 * The size is the sum of the category's items; for an empty category it comes from the sizes
 * triple instead. Demo mode shows "Demo" in place of the size.
 */
package app.filepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R
import app.cleaner.FileCategory
import app.util.RangeFactory
import app.files.FileDirItem

class JunkDirAdapter(
    val groups: HashMap<FileCategory, List<FileDirItem>>,
    val isDemo: Boolean,
    val sizes: Triple<Long, Long, Long>?,
    val callback: ((Any?) -> Any?)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val layoutResId = R.layout.item_junk_dir

    /**
     * Rows follow the map's key order, which stays the same between calls as long as groups is not
     * changed.
     */
    override fun getItemCount(): Int = groups.keys.toList().size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = groups.keys.toList()[position]
        val items = groups.getOrDefault(type, arrayListOf())
        val size = if (items.isNotEmpty()) {
            items.sumOf { it.size }
        } else {
            // Fallback when the list is empty: installation files take first, temporary files take
            // second, and thumbnails take third. A null triple or any other category gives 0. For
            // example, sizes (10, 20, 30) shows 20 for empty temporary files.
            when (type) {
                FileCategory.TEMPORARY_FILES -> sizes?.second ?: 0L
                FileCategory.THUMBNAIL -> sizes?.third ?: 0L
                FileCategory.INSTALLATION_FILES -> sizes?.first ?: 0L
                else -> 0L
            }
        }

        holder as JunkDirViewHolder
        holder.tvName.text = when (type) {
            FileCategory.TEMPORARY_FILES -> "Temp"
            FileCategory.APPLICATION_LOGS -> "Logs"
            FileCategory.INSTALLATION_FILES -> "APK"
            FileCategory.THUMBNAIL -> "Usage"
            FileCategory.EMPTY_FOLDERS -> "Empty folders"
            else -> ""
        }

        if (isDemo) {
            holder.tvSize.text = "Demo"
        } else {
            holder.tvSize.text = RangeFactory.formatSize(size)
        }

        // Categories with no items get no scan click listener, and a recycled row drops its old one.
        if (items.isEmpty()) {
            holder.btnScan.setOnClickListener(null)
            return
        }

        holder.btnScan.setOnClickListener(DialogClickListener(items, this, 0, type))

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return JunkDirViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(layoutResId, viewGroup, false)
        )
    }

}
