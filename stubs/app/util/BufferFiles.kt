// stand-in: declarations only, so a library copy compiles (Glide internals; app/gif/GifFrameCodec.kt, which no job of the app reaches).
package app.util

import java.io.File
import java.nio.ByteBuffer

object BufferFiles {
    fun writeToFile(buffer: ByteBuffer, file: File) {}
}
