/*
 * View holder keeping a row's data binding, its context and the section callback for later use.
 */
package app.dashboard

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.databinding.ItemDashboardBinding

class SectionViewHolder(val context: Context, val binding: ItemDashboardBinding, val callback: SectionCallback) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
