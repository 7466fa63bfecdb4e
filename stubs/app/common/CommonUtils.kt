// stand-in: declarations only, so a library copy compiles (the copied library code in app/device/MultiPurposeHelper.kt, reached by no job).
package app.common

import app.load.HeaderParser
import app.pool.ArrayPool
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import java.io.InputStream
import java.nio.ByteBuffer

object CommonUtils {
    @JvmStatic
    fun getBufferType(parsers: List<HeaderParser>, buffer: ByteBuffer?): ImageType = ImageType.UNKNOWN

    @JvmStatic
    fun getStreamType(parsers: List<HeaderParser>, stream: InputStream, pool: ArrayPool?): ImageType =
        parsers.map { it.getType(stream) }.firstOrNull { it != ImageType.UNKNOWN } ?: ImageType.UNKNOWN
}
