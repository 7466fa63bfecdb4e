package app.recommendation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.types.SectionType
import com.utils.antivirustoolkit.databinding.ItemDashboardBinding
import com.utils.antivirustoolkit.R

// A recommended section row: the section's icon and title; the holder keeps its RecommendationView
// for the click.
open class RecommendationItemHolder(itemView: View, @JvmField var recommendationView: View?) : RecyclerView.ViewHolder(itemView) {
    val icon: ImageView = itemView.findViewById(R.id.icon)
    val title: TextView = itemView.findViewById(R.id.title)

    fun bind(section: SectionType) {
        icon.setImageResource(ItemDashboardBinding.iconOf(section))
        title.setText(ItemDashboardBinding.titleOf(section))
    }
}
