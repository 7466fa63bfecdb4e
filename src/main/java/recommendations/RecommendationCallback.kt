package recommendations

import app.types.SectionType

// Told by a RecommendationView when the user picks a recommended section, or when none is left.
interface RecommendationCallback {
    fun onSectionSelected(section: SectionType)
    fun onRecommendationsEmpty()
}
