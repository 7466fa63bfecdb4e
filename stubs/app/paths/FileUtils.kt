// stand-in: declarations only, so a library copy compiles (okio Path helpers read by DispatchLambda 2, which no job reaches).
package app.paths

import db.FsPath
import java.io.File

object FileUtils {
    @JvmStatic
    fun toPath(file: File): FsPath = throw UnsupportedOperationException("stand-in")

    @JvmStatic
    fun shouldKeep(path: FsPath): Boolean = true
}
