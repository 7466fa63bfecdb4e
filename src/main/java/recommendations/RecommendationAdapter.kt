/*
 * Shows one row per section, and every row uses the single holder class and layout picked by the
 * adapter's type. Binding hands the section to the holder and sets a TaggedClickListener that
 * carries an action code matched to that type, the holder and the section. The sections list is a
 * mutable list held by reference, so any outside change to it needs a RecyclerView notify call
 * before the rows redraw.
 */
package recommendations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.clicks.TaggedClickListener
import app.recommendation.RecommendationHolderB
import app.recommendation.RecommendationHolderC
import app.recommendation.RecommendationHolderD
import app.recommendation.RecommendationHolderE
import app.recommendation.RecommendationItemHolder
import app.types.RecommendationType
import app.types.SectionType
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView

// The recommended sections in the item layout of the view's type; a tap postpones the section
// (TaggedClickListener 14-17, one per holder type) and opens it.
class RecommendationAdapter(
    val type: RecommendationType,
    val sections: MutableList<SectionType>,
    val recommendationView: RecommendationView
) : RecyclerView.Adapter<RecommendationItemHolder>() {

    override fun getItemCount(): Int = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The viewType argument is not consulted; the layout and holder depend only on the
        // adapter's type. For example, type A inflates item_recommendation_a into a
        // RecommendationHolderC.
        return when (type) {
            RecommendationType.BASE -> RecommendationHolderB(inflater.inflate(R.layout.item_recommendation_base, parent, false), recommendationView)
            RecommendationType.A -> RecommendationHolderC(inflater.inflate(R.layout.item_recommendation_a, parent, false), recommendationView)
            RecommendationType.B -> RecommendationHolderD(inflater.inflate(R.layout.item_recommendation_b, parent, false), recommendationView)
            RecommendationType.C -> RecommendationHolderE(inflater.inflate(R.layout.item_recommendation_c, parent, false), recommendationView)
        }
    }

    override fun onBindViewHolder(holder: RecommendationItemHolder, position: Int) {
        val section = sections[position]
        holder.bind(section)
        // The action codes follow the same order as the holder types above, so BASE maps to 14 and
        // C maps to 17.
        val action = when (type) {
            RecommendationType.BASE -> 14
            RecommendationType.A -> 15
            RecommendationType.B -> 16
            RecommendationType.C -> 17
        }
        // A new listener is set on every bind, so a recycled row carries the section of its new
        // position, not its old one.
        holder.itemView.setOnClickListener(TaggedClickListener(action, holder, section))
    }
}
