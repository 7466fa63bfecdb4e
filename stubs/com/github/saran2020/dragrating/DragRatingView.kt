// Stand-in for the JitPack library com.github.saran2020:DragRating (not served here): a plain
// RatingBar whose `rating` is the chosen number of stars, as the rate-app dialog reads it.
package com.github.saran2020.dragrating

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

class DragRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RatingBar(context, attrs)
