/*
 * Keeps a fast-scroller handle in step with a RecyclerView's scrolling. On each scroll event it
 * reads the content's range, extent and offset for the layout's orientation. It maps the offset
 * onto the handle's travel and passes the result to e on the scroller. It also enables or disables
 * the handle and track depending on whether the content overflows the view.
 */
package app.fastscroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller

class FastScrollListener(val scroller: RecyclerViewFastScroller) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // While both p and b on the scroller are true, nothing is updated, not even v.
        if (scroller.p && scroller.b) return

        // v adds up every dy seen here, and in the manual vertical mode it serves as the offset
        // below.
        scroller.v += dy

        // This cast throws if the layout manager is not a LinearLayoutManager.
        val orientation = (recyclerView.layoutManager as LinearLayoutManager).orientation

        // Range, extent and offset of the scrollable content
        val scrollMetrics = when (orientation) {
            RecyclerView.HORIZONTAL -> Triple(
                recyclerView.computeHorizontalScrollRange(),
                recyclerView.computeHorizontalScrollExtent(),
                recyclerView.computeHorizontalScrollOffset()
            )
            RecyclerView.VERTICAL -> {
                if (scroller.calculateScrollPositionManually) {
                    Triple(
                        scroller.fullContentHeight,
                        recyclerView.computeVerticalScrollExtent(),
                        scroller.v
                    )
                } else {
                    Triple(
                        recyclerView.computeVerticalScrollRange(),
                        recyclerView.computeVerticalScrollExtent(),
                        recyclerView.computeVerticalScrollOffset()
                    )
                }
            }
            else -> throw IllegalStateException(
                "The orientation of the LinearLayoutManager should be horizontal or vertical"
            )
        }

        val range = scrollMetrics.first
        val extent = scrollMetrics.second
        val offset = scrollMetrics.third

        // Here extent < range, so range - extent is positive and the division below is never by
        // zero.
        if (extent < range) {
            if (dy != 0 && orientation == RecyclerView.VERTICAL) {
                RecyclerViewFastScroller.d(scroller.handleImageView, true)
                scroller.handleImageView.isEnabled = true
                scroller.trackView.isEnabled = true
            }

            // Example: range 2000, extent 500, offset 750 and a value of 100 from b give 750 /
            // 1500 * 400 = 200.
            val handlePosition = offset.toFloat() / (range - extent) * (extent - RecyclerViewFastScroller.b(scroller))
            if ((dy != 0 && orientation == RecyclerView.VERTICAL) ||
                (dx != 0 && orientation == RecyclerView.HORIZONTAL)
            ) {
                scroller.e(handlePosition)
            }
        } else {
            if (dx != 0 && orientation == RecyclerView.HORIZONTAL) {
                RecyclerViewFastScroller.d(scroller.handleImageView, false)
                scroller.trackView.isEnabled = false
                scroller.handleImageView.isEnabled = false
            }
        }
    }
}
