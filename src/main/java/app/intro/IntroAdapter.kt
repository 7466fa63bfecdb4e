/*
 * Binds each SectionType to a row. The title comes from the string resource that
 * ItemDashboardBinding.titleOf picks for the section. The info button gets a TaggedClickListener
 * tagged 9 that carries the holder and the section.
 */
package app.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.clicks.TaggedClickListener
import app.types.SectionType
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.ItemDashboardBinding

// The app's sections as listed on the intro screen, each with an info button.
class IntroAdapter(private val sections: List<SectionType>, private val fragment: Fragment) : RecyclerView.Adapter<IntroHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroHolder =
        IntroHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_intro, parent, false))

    override fun getItemCount() = sections.size

    override fun onBindViewHolder(holder: IntroHolder, position: Int) {
        val section = sections[position]
        // Holders are created without the fragment, so it is assigned on every bind.
        holder.fragment = fragment
        holder.title.text = fragment.getString(ItemDashboardBinding.titleOf(section))
        holder.infoButton.setOnClickListener(TaggedClickListener(9, holder, section))
    }
}
