// stand-in: declarations only, so a library copy compiles (Glide internals; app/gif/GifFrameCodec.kt, which no job of the app reaches).
package app.load

import java.io.File

interface FileEncoder {
    fun encodeToFile(resource: Any?, file: File, options: EncodeOptions): Boolean
    fun getEncodeStrategy(options: EncodeOptions): Int
}
