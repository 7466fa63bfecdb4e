package app.recommendation

import android.view.View

// Row holder of the recommendation list (one holder class per recommendation layout type).
class RecommendationHolderD(itemView: View, recommendationView: View?) : RecommendationItemHolder(itemView, recommendationView)
