// stand-in: declarations only, so a library copy compiles (Glide internals; app/gif/GifFrameCodec.kt, which no job of the app reaches).
package app.overlay

import android.graphics.Canvas
import app.frame.InnerFrame

interface FrameDrawer {
    fun drawFrame(canvas: Canvas, innerFrame: InnerFrame, firstList: ArrayList<*>?, secondList: ArrayList<*>?)
}
