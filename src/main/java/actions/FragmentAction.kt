package actions

import androidx.fragment.app.Fragment
import app.types.SectionType
import com.utils.antivirustoolkit.ui.MainActivity
import recommendations.RecommendationCallback

/**
 * Recommendation callback of a result screen (kind 22: the final calibration screen): a picked
 * section opens through MainActivity; nothing happens when no recommendation is left.
 */
class FragmentAction(private val fragment: Fragment, private val kind: Int) : RecommendationCallback {
    override fun onSectionSelected(section: SectionType) {
        (fragment.activity as MainActivity?)?.openSection(section, false)
    }

    override fun onRecommendationsEmpty() {
    }
}
