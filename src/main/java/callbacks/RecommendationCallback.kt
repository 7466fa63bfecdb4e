package callbacks

import android.view.View
import app.types.SectionType
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.antivirus.result.AntivirusResultFragment

// The antivirus result screen's recommendations: a chosen section opens, and the block is hidden
// when nothing is left to recommend.
class RecommendationCallback(val fragment: AntivirusResultFragment, val type: Int) : recommendations.RecommendationCallback {
    override fun onSectionSelected(section: SectionType) {
        (fragment.activity as MainActivity).openSection(section, false)
    }

    override fun onRecommendationsEmpty() {
        fragment.binding.recommendationView.visibility = View.GONE
    }
}
