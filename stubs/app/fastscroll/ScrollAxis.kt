// stand-in: declarations only, so a library copy compiles (qtalk RecyclerViewFastScroller internals; app/fastscroll/FastScrollRunnable.kt uses it, which no job of the app reaches).
package app.fastscroll

enum class ScrollAxis { HORIZONTAL, VERTICAL }
