/*
 * Holds the junk success screen's size text, list, loading view, recommendation view and done
 * button, each found by id under the root once in the constructor, with no setters that fill them.
 */
package com.utils.antivirustoolkit.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView

// Hand-written binding of layout fragment_junk_success.
class FragmentJunkSuccessBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val sizeText: TextView = root.findViewById(R.id.sizeText)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    @JvmField val loadingView: View = root.findViewById(R.id.loadingView)
    @JvmField val recommendationView: RecommendationView = root.findViewById(R.id.recommendationView)
    @JvmField val doneButton: View = root.findViewById(R.id.doneButton)
}
