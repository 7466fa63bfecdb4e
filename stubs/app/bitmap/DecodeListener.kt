// stand-in: declarations only, so a library copy compiles (Glide internals; app/gif/GifFrameCodec.kt, which no job of the app reaches).
package app.bitmap

import android.graphics.Bitmap
import app.recycle.BitmapRecycler

interface DecodeListener {
    fun onBitmapReady(bitmap: Bitmap?, listener: BitmapRecycler?)
}
