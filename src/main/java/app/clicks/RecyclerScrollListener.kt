package app.clicks

import com.simplemobiletools.commons.activities.BaseSimpleActivity
import android.view.View

import androidx.core.view.ScrollingView
import androidx.recyclerview.widget.RecyclerView

// Passes the RecyclerView's current vertical offset and the previously seen one to the owner, then remembers the current one.
class RecyclerScrollListener(
    private val scrollingView: ScrollingView,
    private val owner: BaseSimpleActivity
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Takes the RecyclerView's own offset, not scrollY; the cast throws if scrollingView is
        // another ScrollingView.
        val offset = (scrollingView as RecyclerView).computeVerticalScrollOffset()
        owner.onScrollOffsetChanged(offset, owner.lastScrollOffset)
        // Saved after the call, so the owner always receives the prior offset as its second
        // argument.
        owner.lastScrollOffset = offset
    }
}
