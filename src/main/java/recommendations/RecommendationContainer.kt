/*
 * Contract for a view of recommended sections: it is configured with a type, an excluded section
 * and a callback, and it can postpone sections.
 */
package recommendations

import app.types.RecommendationType
import app.types.SectionType

// A view listing recommended sections.
interface RecommendationContainer {
    fun configure(type: RecommendationType, excluded: SectionType, callback: RecommendationCallback)
    fun postponeSection(section: SectionType)
}
