/*
 * Exposes one working clock, cache-registration and encoding path behind many callback interfaces,
 * most of whose methods do nothing. getCurrentTime picks its clock from clockType, which the
 * secondary constructor fixes at 15. initCache joins a caller's callback to a shared PreloadTask
 * kept in PreloadRegistry, then starts the configured loader. encodeToFile copies the raw bytes
 * held by a GifImage's decoder into a file. The remaining overrides either return fixed values or,
 * for notifyStart, call straight back.
 */
package app.gif

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.bitmap.DecodeListener
import app.cache.PreloadRegistry
import app.cache.PreloadTask
import app.config.PreloadConfig
import app.engine.ResourceHolder
import app.frame.InnerFrame
import app.gifdrawable.GifImage
import app.lifecycle.ActivityWaiter
import app.lifecycle.ListenerLifecycle
import app.lifecycle.StartListener
import app.load.EncodeOptions
import app.load.FileEncoder
import app.loader.PreloadLoader
import app.overlay.FrameDecorator
import app.overlay.FrameDrawer
import app.overlay.FrameOverlay
import app.preload.PreloadCallback
import app.preload.ResultListener
import app.recycle.BitmapRecycler
import app.sync.DialogShower
import app.tasks.Action
import app.util.BufferFiles
import java.io.File
import java.io.IOException

@Suppress("unused")
class GifFrameCodec(val clockType: Int) : FrameCallbacks, ResultListener, FileEncoder, ListenerLifecycle,
    ActivityWaiter, Action, FrameDrawer, FrameDecorator, FrameOverlay, DecodeListener {
    /**
     * Returns elapsedRealtime only when clockType is 7; any other value, such as the 15 from the
     * secondary constructor, gives wall-clock milliseconds.
     */
    fun getCurrentTime(): Long {
        return when (clockType) {
            7 -> SystemClock.elapsedRealtime()
            else -> System.currentTimeMillis()
        }
    }

    fun initCache(context: Context, source: com.bykv.vk.openvk.qdl.qdl.qdl.lnr.a_2?, callback: PreloadCallback) {
        // Lookup and insert happen under one class-wide lock, so concurrent callers with the same
        // key share one task instead of each creating their own.
        synchronized(PreloadRegistry::class.java) {
            // A null source skips registration, but the loader below is still started.
            if (source != null) {
                // Tasks are keyed by source.yt(); a repeat call with the same key only adds
                // another callback to the existing task.
                var task: PreloadTask? = PreloadRegistry.tasks[source.yt()] as PreloadTask?
                if (task == null) {
                    task = PreloadTask(context, source)
                    PreloadRegistry.tasks[source.yt()] = task
                    source.mo()
                    source.yt()
                }
                task.addCallback(callback)
                source.mo()
                source.yt()
            }
        }
        // Starting the loader happens outside the lock, after registration, so the task is already
        // in the registry when loading begins.
        val loader = PreloadConfig.loader
        if (loader != null) {
            (loader as PreloadLoader).start()
        }
    }

    @Suppress("DEPRECATION")
    override fun release() {}

    @Suppress("DEPRECATION")
    override fun encodeToFile(resource: Any?, file: File, options: EncodeOptions): Boolean {
        // Both casts are unchecked here; a resource of another type throws ClassCastException,
        // which the IOException handler below does not catch.
        val gif = (resource as ResourceHolder).get() as GifImage
        try {
            // asReadOnlyBuffer gives a view with its own position, so writing it out does not move
            // the decoder's own buffer position.
            BufferFiles.writeToFile(gif.state.frameLoader.decoder.rawData.asReadOnlyBuffer(), file)
            return true
        } catch (e: IOException) {
            // A failed write makes the method report false instead of propagating the IOException.
            Log.isLoggable("GifEncoder", Log.WARN)
            return false
        }
    }

    @Suppress("DEPRECATION")
    override fun onResourceReady(options: Any?) {}

    /**
     * Returns 1 whatever options are passed.
     */
    override fun getEncodeStrategy(options: EncodeOptions): Int {
        return 1
    }

    @Suppress("UNUSED_PARAMETER")
    override fun notifyStart(updateNotificationListener: StartListener) {
        // The listener is notified synchronously, inside this call.
        updateNotificationListener.onStart()
    }

    @Suppress("UNUSED_PARAMETER")
    override fun stopCallback(updateNotificationListener: StartListener) {}

    @Suppress("UNUSED_PARAMETER")
    override fun drawFrame(canvas: Canvas, innerFrame: InnerFrame, firstList: ArrayList<*>?, secondList: ArrayList<*>?) {}

    @Suppress("DEPRECATION", "UNUSED_PARAMETER")
    override fun onActivityAttached(activity: FragmentActivity) {}

    @Suppress("UNUSED_PARAMETER")
    override fun onBitmapReady(bitmap: Bitmap?, listener: BitmapRecycler?) {}

    constructor(dialogShower: DialogShower, manager: FragmentManager) : this(15)
}
