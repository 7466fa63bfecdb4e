/*
 * Shows a fixed list of dashboard sections in a RecyclerView, one data-bound item_dashboard row
 * per section, and hands the shared SectionCallback to every view holder it creates.
 */
package app.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.clicks.TaggedClickListener
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.AppSectionModel
import app.types.SectionType
import com.utils.antivirustoolkit.databinding.ItemDashboardBinding

class SectionAdapter(val sections: List<AppSectionModel>, val callback: SectionCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return sections.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SectionViewHolder.
        val sectionHolder = holder as SectionViewHolder
        val section = sections[position]
        with(sectionHolder.binding) {
            // valueOf throws IllegalArgumentException when the section string matches no
            // SectionType constant, so every section name must be one.
            setType(SectionType.valueOf(section.section))
            setSection(section)
            // Each bind replaces the row's click listener, so a recycled row never keeps the
            // previous section.
            root.setOnClickListener(TaggedClickListener(7, sectionHolder, section))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemDashboardBinding>(LayoutInflater.from(parent.context), R.layout.item_dashboard, parent, false, DataBindingUtil.getDefaultComponent())
        return SectionViewHolder(parent.context, binding, callback)
    }
}
