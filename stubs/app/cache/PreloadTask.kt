// stand-in: declarations only, so a library copy compiles (Pangle ad SDK internals; app/gif/GifFrameCodec.kt, which no job of the app reaches).
package app.cache

import android.content.Context
import app.preload.PreloadCallback
import com.bykv.vk.openvk.qdl.qdl.qdl.lnr.a_2

class PreloadTask(context: Context, source: a_2) {
    fun addCallback(callback: PreloadCallback) {}
}
