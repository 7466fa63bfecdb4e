// stand-in: declarations only, so a library copy compiles (the copied library code in app/device/MultiPurposeHelper.kt, reached by no job).
package app.util

import java.io.InputStream
import java.nio.ByteBuffer

object BufferUtils {
    @JvmStatic
    fun rewindBuffer(buffer: ByteBuffer): ByteBuffer? {
        buffer.rewind()
        return buffer
    }
}

class ByteBufferInputStream(private val buffer: ByteBuffer?) : InputStream() {
    override fun read() = if (buffer != null && buffer.hasRemaining()) buffer.get().toInt() and 0xff else -1
}

abstract class SourceInputStream : InputStream()

object Preconditions {
    @JvmStatic
    fun checkNotNull(value: Any?, message: String) {
        if (value == null) throw NullPointerException(message)
    }

    @JvmStatic
    fun checkArgument(condition: Boolean, message: String) {
        if (!condition) throw IllegalArgumentException(message)
    }
}
