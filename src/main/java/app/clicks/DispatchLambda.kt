/*
 * Runs one of several zero-argument actions chosen by an integer kind, each casting the single
 * receiver to the type that action needs. Most kinds cause a side effect and return Unit. Kind 2
 * builds a list of file-system roots for a class loader, kind 4 returns a configured Paint, and
 * any unmatched kind returns a new ScrollerBinder. The heaviest path is kind 2. It finds each jar
 * on the loader's resource path, reads the zip end-of-central-directory record and central
 * directory through Buffers sources, and wraps the kept entries in a ZipFileSystem. No state is
 * kept between calls besides the two constructor fields.
 */
package app.clicks

import com.simplemobiletools.commons.activities.BaseSimpleActivity
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import com.simplemobiletools.commons.views.LineColorPicker
import com.utils.antivirustoolkit.R
import app.storage.IntentRequest
import app.fastscroll.ScrollerBinder
import db.Buffers
import db.FileSystem
import db.FsPath
import db.ZipFileSystem
import app.zipfs.EocdRecord
import app.zipfs.LoaderContext
import app.zipfs.ZipEntry
import app.zipfs.ZipUtils
import app.ui.LiveDataUtils
import app.util.BackgroundExecutor
import app.notification.NotificationController
import app.paths.FileUtils
import app.paint.PaintConfig
import app.render.InvalidatingHolder
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * The receiver's runtime type must match the kind, because each branch casts it with as. A
 * mismatch throws ClassCastException when invoke runs, not when the object is constructed. The
 * arity 0 passed to Lambda matches Function0.
 */
class DispatchLambda(@JvmField val receiver: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Kinds 0 to 5 have their own branches, and any other value, negative ones included, falls
     * through to the scroller branch.
     */
    override fun invoke(): Any? =
        when (kind) {

            0 -> {

                val viewModel=receiver as BaseSimpleActivity


            // This runs on the calling thread before the request is handed to BackgroundExecutor.
            LiveDataUtils.prepareForLaunch(viewModel)

            BackgroundExecutor.execute(IntentRequest(viewModel, "https://play.google.com/store/apps/dev?id=DEVELOPER_ID"))

            Unit
        }


            1 -> {

                        val controller=receiver as NotificationController


                controller.update()

                Unit

        }


            2 -> {

                val loaderContext=receiver as LoaderContext


                val classLoader = loaderContext.classLoader
                val fileSystem = loaderContext.fileSystem
                val dirEntries = ArrayList<Pair<FileSystem, FsPath>>()
                // getResources("") yields the loader's directory roots. Only file: URLs are turned
                // into paths, and other protocols are skipped.
                for (url in Collections.list(classLoader.getResources(""))) {
                    if (url.protocol != "file") continue
                    val path = FileUtils.toPath(File(url.toURI()))
                    dirEntries.add(Pair(fileSystem, path))
                }
                val jarEntries = ArrayList<Pair<ZipFileSystem, FsPath>>()
                // Manifest URLs are used to locate jars. For example,
                // "jar:file:/x/a.jar!/META-INF/MANIFEST.MF" passes the prefix test, its "!" is
                // found by searching from index 6, and substring(4, bangIndex) gives
                // "file:/x/a.jar".
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val urlString = url.toString()
                    if (!urlString.startsWith("jar:file:")) continue
                    val bangIndex = urlString.indexOf("!", 6)
                    if (bangIndex == -1) continue
                    val fileUrl = urlString.substring(4, bangIndex)
                    val zipPath = FileUtils.toPath(File(URI.create(fileUrl)))
                    // use closes the handle once the whole index is built, and also when any of
                    // the IOExceptions below is thrown.
                    val jarFileSystem = fileSystem.openHandle(zipPath).use { handle ->
                        // Scan backwards from the end for the end of central directory record.
                        var scanOffset = handle.size() - 22
                        // 22 bytes is the smallest possible end record, so a shorter file is
                        // rejected before any scan starts.
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + handle.size())
                        }
                        // The backward scan is bounded to 65536 bytes before the last possible
                        // record start. A size of 100000 gives a start of 99978 and a stop of
                        // 34442, while a size of 100 gives a stop of 0.
                        val stopOffset = maxOf(scanOffset - 65536L, 0L)
                        lateinit var record: EocdRecord
                        var commentByteCount = 0
                        while (true) {
                            // A fresh buffered source is opened at every candidate offset and
                            // closed in finally, even when the signature does not match.
                            val source = Buffers.buffer(handle.source(scanOffset))
                            try {
                                if (source.readIntLe() == 101010256) {
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    // Multi-disk archives are refused: the count on this disk must
                                    // equal the total count, and both disk numbers must be zero.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips the four-byte central directory size, which is not
                                    // needed here.
                                    source.skip(4L)
                                    // Masking keeps offsets of 2^31 and above positive instead of
                                    // sign-extended.
                                    val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    commentByteCount = source.readShortLe().toInt() and 0xffff
                                    record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                    // Reads past the comment. Its length is kept in
                                    // commentByteCount so that a zip64 record can reuse it.
                                    source.readUtf8(commentByteCount.toLong())
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            // On no match the scan steps back one byte, and dropping below
                            // stopOffset ends the search with an IOException.
                            scanOffset--
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        // A zip64 locator, if present, sits right before the end of central directory record.
                        val locatorOffset = scanOffset - 20
                        // The locator is only looked for when there is room before the record; an
                        // offset of 0 or less means none can exist.
                        if (locatorOffset > 0L) {
                            Buffers.buffer(handle.source(locatorOffset)).use { locator ->
                                if (locator.readIntLe() == 117853008) {
                                    val diskWithZip64Record = locator.readIntLe()
                                    val zip64RecordOffset = locator.readLongLe()
                                    // The locator's total-disk field must be 1 and the zip64
                                    // record must lie on disk 0, otherwise the archive counts as
                                    // spanned.
                                    if (locator.readIntLe() != 1 || diskWithZip64Record != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // A valid locator makes the zip64 record's 64-bit count and
                                    // offset replace those of the classic record, while the
                                    // comment length carries over.
                                    Buffers.buffer(handle.source(zip64RecordOffset)).use { zip64 ->
                                        val signature = zip64.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + ZipUtils.toHex(101075792) +
                                                    " but was " + ZipUtils.toHex(signature)
                                            )
                                        }
                                        // Skips the record size and the two version fields to
                                        // reach the disk numbers.
                                        zip64.skip(12L)
                                        val diskNumber = zip64.readIntLe()
                                        val diskWithCentralDir = zip64.readIntLe()
                                        val entryCount = zip64.readLongLe()
                                        if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the 64-bit central directory size.
                                        zip64.skip(8L)
                                        val centralDirectoryOffset = zip64.readLongLe()
                                        record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                    }
                                }
                            }
                        }
                        // record is lateinit but always set at this point, since the scan loop
                        // exits only by break after assigning it or by throwing.
                        val centralDirectoryOffset = record.centralDirectoryOffset
                        val entries = ArrayList<ZipEntry>()
                        Buffers.buffer(handle.source(centralDirectoryOffset)).use { directory ->
                            val entryCount = record.entryCount
                            var index = 0L
                            while (index < entryCount) {
                                val entry = ZipUtils.readEntry(directory)
                                // A local header must lie before the central directory. One entry
                                // pointing at or past it fails the whole jar.
                                if (entry.offset >= centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Entries rejected by FileUtils.shouldKeep are still read, which
                                // advances the source, but they are not added to the index.
                                if (FileUtils.shouldKeep(entry.path)) {
                                    entries.add(entry)
                                }
                                index++
                            }
                        }
                        ZipFileSystem(zipPath, fileSystem, ZipUtils.buildIndex(entries))
                    }
                    // Each jar is paired with LoaderContext.root, whereas directories pair the
                    // shared file system with their own path.
                    jarEntries.add(Pair(jarFileSystem, LoaderContext.root))
                }
                // Jar roots come first in the result, then directory roots. With neither, the list
                // is empty.
                jarEntries + dirEntries

        }


            3 -> {

                val picker=receiver as LineColorPicker


                // A zero pickerWidth is filled from getWidth(). Before layout that value is still
                // 0, so the check repeats on a later call.
                if (picker.pickerWidth == 0) picker.pickerWidth = picker.getWidth()
                // wasInit limits child creation to the first call; later calls only refresh the
                // width.
                if (!picker.wasInit) {
                    picker.wasInit = true
                    picker.removeAllViews()
                    val inflater = LayoutInflater.from(picker.getContext())
                    // One child view per entry of picker.colors, painted with that entry's color.
                    for (it in picker.colors) {
                        val view = inflater.inflate(R.layout.empty_image_view, picker, false)
                        view.setBackgroundColor(it)
                        picker.addView(view)
                    }
                    val colorIndex = picker.colorIndex
                    val horizontal = picker.horizontal
                    // Only the child at colorIndex gets zero top and bottom margins. getChildAt
                    // returns null for an index outside the children, and that skips this step.
                    val child = picker.getChildAt(colorIndex)
                    if (child != null) {
                        val params = (child.getLayoutParams()) as LinearLayout.LayoutParams
                        params.topMargin = 0
                        params.bottomMargin = 0
                        child.requestLayout()
                    }
                }

                Unit

        }


            4 -> {

                val paint=Paint()


                val config=receiver as PaintConfig


                paint.color = config.color
                paint.strokeWidth = config.strokeWidth
                // Line style 1 adds no path effect, 2 gives 10-pixel dashes and gaps, and every
                // other value gives 5-pixel dashes and gaps.
                when (config.lineStyle) {
                    1 -> {
                        // Do nothing
                    }
                    2 -> paint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
                    else -> paint.pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
                }

                // A new Paint is built on every call, so each caller receives its own instance.
                paint

        }


            5 -> {

                val holder=receiver as InvalidatingHolder


                // postInvalidate queues the redraw for the view's UI thread, so this kind may be
                // invoked from any thread.
                holder.view.postInvalidate()

                Unit

        }

            else -> {

                val scroller=receiver as RecyclerViewFastScroller


                // Returns a new ScrollerBinder for the scroller rather than Unit.
                ScrollerBinder(scroller)

            }
        }
}
