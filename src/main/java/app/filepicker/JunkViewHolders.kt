/*
 * Three RecyclerView view holders look up their row views once, when they are constructed, so
 * binding code reads fields instead of searching the view tree on each bind. Each id must exist in
 * the row layout the holder is built from. Otherwise findViewById gives null to a non-null
 * property and construction fails.
 */
package app.filepicker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R

// A junk category row (item_junk_dir).
class JunkDirViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvName: TextView = view.findViewById(R.id.tvName)
    val tvSize: TextView = view.findViewById(R.id.tvSize)
    val btnScan: View = view.findViewById(R.id.btnScan)
}

// A junk file row (item_junk_file).
class JunkFileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
    val tvName: TextView = view.findViewById(R.id.tvName)
    val tvSize: TextView = view.findViewById(R.id.tvSize)
    /**
     * Selection is shown by two separate views, one for checked and one for unchecked, rather than
     * by one checkbox.
     */
    val checkedView: View = view.findViewById(R.id.checkedView)
    val uncheckedView: View = view.findViewById(R.id.uncheckedView)
    val btnRoot: View = view.findViewById(R.id.btnRoot)
}

// A cleaned item row (item_junk_result).
class JunkResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvTitle: TextView = view.findViewById(R.id.tvTitle)
}
