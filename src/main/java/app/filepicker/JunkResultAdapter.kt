/*
 * Binds each FileDirItem's name into the title of an item_junk_result row.
 */
package app.filepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R
import app.files.FileDirItem

/**
 * Shows one title per FileDirItem and sets no click handling on the rows.
 */
class JunkResultAdapter(val results: ArrayList<FileDirItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val layoutResId = R.layout.item_junk_result

    override fun getItemCount(): Int = results.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = results[position]
        // Holders only come from onCreateViewHolder, so the cast holds. Rows read results by
        // position, so changes to the list need a notify call before they show.
        holder as JunkResultViewHolder
        holder.tvTitle.text = entry.name
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return JunkResultViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(layoutResId, viewGroup, false)
        )
    }
}
