// stand-in: declarations only, so a library copy compiles (okio's zip internals copied into DispatchLambda 2, which
// no job reaches).
package app.zipfs

import db.BufferedSource
import db.FileSystem
import db.FsPath

class LoaderContext(val classLoader: ClassLoader, val fileSystem: FileSystem) {
    companion object {
        lateinit var root: FsPath
    }
}

class EocdRecord(val entryCount: Long, val centralDirectoryOffset: Long, val commentByteCount: Int)

class ZipEntry(val path: FsPath, val offset: Long)

object ZipUtils {
    @JvmStatic
    fun toHex(value: Int): String = "0x" + Integer.toHexString(value)

    @JvmStatic
    fun readEntry(source: BufferedSource): ZipEntry = throw UnsupportedOperationException("stand-in")

    @JvmStatic
    fun buildIndex(entries: List<ZipEntry>): Map<FsPath, ZipEntry> = entries.associateBy { it.path }
}
