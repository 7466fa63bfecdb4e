/*
 * Finds the result screen's header, two lists, ad container and recommendation view once when the
 * binding is built.
 */
package com.utils.antivirustoolkit.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView

// Hand-written binding of layout fragment_antivirus_result.
class FragmentAntivirusResultBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    /**
     * All fields are non-null, so every id must be present in the layout or construction throws.
     */
    @JvmField val bgGreen: View = root.findViewById(R.id.bgGreen)
    @JvmField val backButton: ImageView = root.findViewById(R.id.backButton)
    @JvmField val iconSuccess: ImageView = root.findViewById(R.id.iconSuccess)
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val textStatus: TextView = root.findViewById(R.id.textStatus)
    @JvmField val statisticResultList: RecyclerView = root.findViewById(R.id.statisticResultList)
    @JvmField val resultResultList: RecyclerView = root.findViewById(R.id.resultResultList)
    /**
     * Typed as ViewGroup, so child views can be added to it.
     */
    @JvmField val nativeAd: ViewGroup = root.findViewById(R.id.nativeAd)
    /**
     * RecommendationCallback hides this view with View.GONE when no recommendations are left.
     */
    @JvmField val recommendationView: RecommendationView = root.findViewById(R.id.recommendationView)
}
