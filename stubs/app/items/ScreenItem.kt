// stand-in: declarations only, so a library copy compiles (williamchart data-point internals; app/anim/SlideTransition.kt uses it, which no job of the app reaches).
package app.items

class ScreenItem(val positionY: Float)
