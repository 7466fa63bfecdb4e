// stand-in: declarations only, so a library copy compiles (okio's resource file system: the zip reader copied into
// DispatchLambda 2, which no job reaches).
package db

import java.io.Closeable

abstract class FsPath

abstract class FileSystem {
    abstract fun openHandle(path: FsPath): FileHandle
}

abstract class FileHandle : Closeable {
    abstract fun size(): Long

    abstract fun source(offset: Long): Closeable
}

abstract class BufferedSource : Closeable {
    abstract fun readIntLe(): Int

    abstract fun readShortLe(): Short

    abstract fun readLongLe(): Long

    abstract fun skip(byteCount: Long)

    abstract fun readUtf8(byteCount: Long): String
}

object Buffers {
    @JvmStatic
    fun buffer(source: Closeable): BufferedSource = throw UnsupportedOperationException("stand-in")
}

class ZipFileSystem(val zipPath: FsPath, val fileSystem: FileSystem, val entries: Map<FsPath, app.zipfs.ZipEntry>)
