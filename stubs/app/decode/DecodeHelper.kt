// stand-in: declarations only, so a library copy compiles (the copied library code in app/device/MultiPurposeHelper.kt, reached by no job).
package app.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.device.MultiPurposeHelper
import app.engine.ResourceHolder
import app.pool.ArrayPool
import app.pool.BitmapPool
import java.io.BufferedInputStream
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean

object DecodeHelper {
    @JvmField
    val hardwareSupport = AtomicBoolean(false)

    @JvmStatic
    fun decodeStream(stream: InputStream, options: BitmapFactory.Options, reader: MultiPurposeHelper): Bitmap? =
        BitmapFactory.decodeStream(stream, null, options)

    @JvmStatic
    fun canUseHardware(reader: MultiPurposeHelper) = false

    @JvmStatic
    fun copyToHardware(bitmap: Bitmap): Bitmap? = bitmap.copy(Bitmap.Config.HARDWARE, false)
}

class RewindableInputStream(stream: InputStream, val pool: ArrayPool?) : BufferedInputStream(stream) {
    fun release() {}
}

class BitmapResource(val bitmap: Bitmap) : ResourceHolder {
    override fun get() = bitmap

    companion object {
        /**
         * The pool is ignored in this stub; Glide's BitmapResource.obtain keeps it and gives the
         * bitmap back to it on recycle.
         */
        @JvmStatic
        fun obtain(bitmap: Bitmap, pool: BitmapPool?) = BitmapResource(bitmap)
    }
}
