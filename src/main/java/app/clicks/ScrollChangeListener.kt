/*
 * Relays view scroll changes to the activity using the raw scrollY values, so unlike the
 * RecyclerView listener it keeps no remembered offset.
 */
package app.clicks

import com.simplemobiletools.commons.activities.BaseSimpleActivity
import android.view.View

// Forwards (scrollY, oldScrollY) to the owner.
class ScrollChangeListener(
    private val owner: BaseSimpleActivity
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        owner.onScrollOffsetChanged(scrollY, oldScrollY)
    }
}
