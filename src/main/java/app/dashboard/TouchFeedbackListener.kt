/*
 * Touch listener shared by three kinds of widget; the target's runtime class must match type, or
 * the cast throws ClassCastException.
 */
package app.dashboard

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import com.simplemobiletools.commons.views.PatternTab
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.dashboard.DashboardFragment

// type picks the behaviour: 0 presses the dashboard scan button, 1 locks the pattern tab's scrolling, else the fast scroller handles it
class TouchFeedbackListener(val target: Any, val type: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val fragment = target as DashboardFragment
                // Every action except ACTION_UP, including moves and ACTION_CANCEL, shrinks the
                // scan layout to 90% and shows the pressed background; only lifting the finger
                // restores scale 1.
                fragment.binding.scanLayout.scaleX = if(event.action == MotionEvent.ACTION_UP) 1F else 0.90F
                fragment.binding.scanLayout.scaleY = if(event.action == MotionEvent.ACTION_UP) 1F else 0.90F
                fragment.binding.scanButton.setBackgroundResource(if(event.action == MotionEvent.ACTION_UP) R.drawable.bg_btn_scan else R.drawable.bg_btn_scan_pressed)
            }
            1 -> {
                val tab = target as PatternTab
                when (event.action) {
                    // Scrolling goes off on touch down and back on when the gesture ends or is
                    // cancelled; moves change nothing, and ?. skips both when a is null.
                    MotionEvent.ACTION_DOWN -> tab.a?.setScrollable(false)
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> tab.a?.setScrollable(true)
                }
            }
            else -> {
                val scroller = target as RecyclerViewFastScroller
                return RecyclerViewFastScroller.a(scroller, event)
            }
        }
        // Returning false for types 0 and 1 leaves the event unconsumed, so the view's own touch
        // handling still runs.
        return false
    }
}
