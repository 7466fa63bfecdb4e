/*
 * Builds a shuffled list of recommended sections for a card layout chosen by type, and hides each
 * section for a random one to three days once it is postponed. configure must run first: it stores
 * the callback, inflates the layout and hands the list to the adapter along with this view as its
 * container. Both methods work through one preferences key per section, which postponeSection
 * writes and configure reads back.
 */
package com.utils.antivirustoolkit.ui.recommendation

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R
import app.types.RecommendationType
import app.types.SectionType
import java.util.concurrent.TimeUnit
import app.prefs.AppPrefs
import recommendations.RecommendationAdapter
import recommendations.RecommendationCallback
import recommendations.RecommendationContainer

class RecommendationView : ConstraintLayout, RecommendationContainer {
    /**
     * Created in configure and given pendingSections itself as its data.
     */
    private var adapter: RecommendationAdapter? = null
    private var recyclerView : RecyclerView? = null
    private var listener : RecommendationCallback? = null
    /**
     * Lower and upper bounds, in milliseconds, of the random postponement delay.
     */
    private val oneDayMillis = TimeUnit.DAYS.toMillis(1)
    private val threeDaysMillis = TimeUnit.DAYS.toMillis(3)
    private val pendingSections = mutableListOf<SectionType>()


    constructor(context: Context, attributeSet: AttributeSet)
            : super(context, attributeSet, 0)

    /**
     * Inflation has to come before findViewById, because the RecyclerView exists only inside the
     * inflated layout.
     */
    override fun configure(type: RecommendationType, excluded: SectionType, callback: RecommendationCallback) {
        listener = callback
        when (type) {
            RecommendationType.BASE -> inflate(context, R.layout.view_recomendation_base, this)
            RecommendationType.A -> inflate(context, R.layout.view_recomendation_a, this)
            RecommendationType.B -> inflate(context, R.layout.view_recomendation_b, this)
            RecommendationType.C -> inflate(context, R.layout.view_recomendation_c, this)
        }

        // JUNK, ABOUT and the excluded section are never offered; any other section qualifies once
        // its stored deadline has passed, and BASE ignores deadlines entirely.
        SectionType.all.forEach { sectionType ->
            if (!(sectionType == SectionType.JUNK
                        || sectionType == SectionType.ABOUT
                        || sectionType == excluded)
            ) {
                val sectionName = sectionType.name.lowercase()
                val deadlineKey = "recommendation_${sectionName}_time"
                val now = System.currentTimeMillis()
                // A section never postponed has no key and reads 0, so it is always due.
                if (now > AppPrefs.getLong(context, deadlineKey, 0L) || type == RecommendationType.BASE) {
                    pendingSections.add(sectionType)
                }
            }
        }
        //rand
        pendingSections.shuffle()
        // The empty callback only notifies; the adapter and RecyclerView are still set up with the
        // empty list.
        if (pendingSections.isEmpty()) listener?.onRecommendationsEmpty()




        adapter = RecommendationAdapter(type, pendingSections, this)
        recyclerView = this.findViewById(R.id.recommendationRecyclerView)
        // Only type C gets a vertical divider, drawn with bg_divider when that drawable resolves
        // and with the default divider otherwise.
        if (type == RecommendationType.C)
            recyclerView?.let { safeRecycler ->
                val dividerItemDecoration = DividerItemDecoration(safeRecycler.context, DividerItemDecoration.VERTICAL)
                ContextCompat.getDrawable(safeRecycler.context, R.drawable.bg_divider)?.let { drawable ->
                    dividerItemDecoration.setDrawable(drawable)
                }
                safeRecycler.addItemDecoration(dividerItemDecoration)
            }
        recyclerView?.adapter = adapter
    }

    /**
     * The key matches the one configure reads, so the section stays hidden from non-BASE layouts
     * until the deadline passes.
     */
    override fun postponeSection(section: SectionType) {
        val sectionName = section.name.lowercase()
        val deadlineKey = "recommendation_${sectionName}_time"
        val now = System.currentTimeMillis()
        // The range includes both ends; at now = 0 the deadline falls between 86,400,000 and
        // 259,200,000 ms.
        AppPrefs.putLong(context, deadlineKey, now + (oneDayMillis..threeDaysMillis).random())
        listener?.onSectionSelected(section)
    }
}
