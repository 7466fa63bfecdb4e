// stand-in: declarations only, so a library copy compiles (qtalk fast-scroller listener built by DispatchLambda's last case, which no job reaches).
package app.fastscroll

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller

class ScrollerBinder(val scroller: RecyclerViewFastScroller)
