/*
 * Runs one of three deferred updates on a fast scroller, chosen by action. Action 0 resets the
 * handle's scale to 1, and action 1 attaches a TouchFeedbackListener to the handle only when b is
 * true. Any other action moves the handle to the start of its axis, places the popup beside the
 * track and then calls onScrolled on y with zero deltas.
 */
package app.fastscroll

import android.view.View
import app.dashboard.TouchFeedbackListener
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller

// Deferred work posted by the fast scroller; the action picks which task runs.
class FastScrollRunnable(
    val scroller: RecyclerViewFastScroller,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                scroller.handleImageView.scaleX = 1.0f
                scroller.handleImageView.scaleY = 1.0f
            }

            1 -> {
                val touchListener = TouchFeedbackListener(scroller, type = 2)
                if (scroller.b) {
                    scroller.handleImageView.setOnTouchListener(touchListener)
                }
            }

            else -> {
                when (scroller.g) {
                    ScrollAxis.VERTICAL -> {
                        scroller.handleImageView.y = 0.0f
                        // This puts the popup's bottom edge on the track's top edge.
                        scroller.popupTextView.y =
                            scroller.trackView.y - scroller.popupTextView.height
                    }

                    ScrollAxis.HORIZONTAL -> {
                        scroller.handleImageView.x = 0.0f
                        // In right-to-left layouts the popup sits one popup width to the right of
                        // the track's x, and otherwise one width to the left.
                        scroller.popupTextView.x =
                            if (scroller.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                scroller.trackView.x + scroller.popupTextView.width
                            } else {
                                scroller.trackView.x - scroller.popupTextView.width
                            }
                    }
                }
                scroller.y.onScrolled(scroller.recyclerView, 0, 0)
            }
        }
    }
}
