// stand-in: declarations only, so a library copy compiles (the copied library code in app/device/MultiPurposeHelper.kt, reached by no job).
package app.load

import app.pool.ArrayPool
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import java.io.InputStream
import java.nio.ByteBuffer

interface HeaderParser {
    fun supportsBuffer(buffer: ByteBuffer, pool: ArrayPool?): Boolean
    fun supportsStream(stream: InputStream, pool: ArrayPool?): Boolean
    fun getType(stream: InputStream): ImageType
}

class DecodeOptions
