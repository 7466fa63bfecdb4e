/*
 * Builds channels from a capacity code, converts durations, creates and starts coroutine
 * continuations, formats hex, sums folder sizes and maps classes to their boxed forms, all as JVM
 * static helpers. loadInterestList and saveInterestList share one preferences file and key. They
 * store the list as a JSON array of md5, apkPath and size objects, and loading sorts it by size.
 * closeQuietly closes a statement while keeping an earlier error primary.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import androidx.sqlite.SQLiteStatement
import app.tasks.SortComparator
import cache.SharedCache
import channels.BufferOverflow
import channels.BufferedChannel
import channels.ChannelDefaults
import channels.ConflatedChannel
import com.trustlook.sdk.job.TlJobService
import continuations.BaseContinuation
import continuations.ContinuationImpl
import coroutines.Continuation
import coroutines.EmptyCoroutineContext
import intrinsics.ContextContinuation
import intrinsics.ContextCoroutine
import intrinsics.EmptyContextContinuation
import intrinsics.EmptyContextCoroutine
import java.math.BigInteger
import java.util.Collections
import kotlin.reflect.KClass
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import scan.AppInfo
import sequences.SequenceIterator
import time.DurationUnit

object AppUtils {
    @JvmField
    var sharedCache: SharedCache? = null
    @JvmField
    var maxConcurrency = 10
    @JvmField
    var maxQueueSize = 10
    @JvmField
    var maxRetryCount = 10
    @JvmField
    var maxBatchSize = 10

    const val DEFAULT_KIND = 0
    const val DEFAULT_FLAGS = 0
    const val INITIAL_STATE = 0
    const val INITIAL_INDEX = 0
    const val INITIAL_OFFSET = 0

    @JvmStatic
    fun <E> createChannel(
        capacity: Int,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
        onUndeliveredElement: ((E) -> Unit)? = null
    ): BufferedChannel<E> {

        // -2, -1, 0 and Int.MAX_VALUE are special codes; any other capacity is used as given. With
        // SUSPEND, -2 takes ChannelDefaults.defaultCapacity and 0 gives a zero-capacity
        // BufferedChannel. With any other overflow policy, both give a size-1 ConflatedChannel
        // using that policy.
        return when (capacity) {
            -2 -> {
                if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    BufferedChannel(ChannelDefaults.defaultCapacity, onUndeliveredElement)
                } else {
                    ConflatedChannel(1, onBufferOverflow, onUndeliveredElement)
                }
            }
            -1 -> {
                // -1 accepts only SUSPEND and then always builds a size-1 ConflatedChannel with
                // DROP_OLDEST.
                if (onBufferOverflow != BufferOverflow.SUSPEND) {
                    throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                }
                ConflatedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement)
            }
            0 -> {
                if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    BufferedChannel(0, onUndeliveredElement)
                } else {
                    ConflatedChannel(1, onBufferOverflow, onUndeliveredElement)
                }
            }
            // Int.MAX_VALUE ignores onBufferOverflow.
            Int.MAX_VALUE -> {
                BufferedChannel(Int.MAX_VALUE, onUndeliveredElement)
            }
            else -> {
                if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    BufferedChannel(capacity, onUndeliveredElement)
                } else {
                    ConflatedChannel(capacity, onBufferOverflow, onUndeliveredElement)
                }
            }
        }
    }
    @JvmStatic
    fun requireNonNegative(name: String, value: Long) {
        // Zero passes; ("count", -3) throws with the message "count (-3) must be >= 0".
        if (value < 0) {
            throw IllegalArgumentException("$name ($value) must be >= 0")
        }
    }

    @JvmStatic
    fun convertDuration(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
        // factor is how many target units make one source unit, truncated to a Long. Seconds to
        // milliseconds gives 1000, so 1.5 becomes 1500.0. Milliseconds to seconds gives 0, so the
        // else branch divides by 1000 instead, turning 2500.0 into 2.5.
        val factor = targetUnit.timeUnit.convert(1L, sourceUnit.timeUnit)
        return if (factor > 0) value * factor else value / sourceUnit.timeUnit.convert(1L, targetUnit.timeUnit)
    }

    @JvmStatic
    fun convertLong(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        // Unlike convertDuration this stays a Long, so a finer-to-coarser conversion drops the
        // fraction: 2500 milliseconds to seconds yields 2.
        return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
    }

    @JvmStatic
    fun createCoroutine(
        receiver: Continuation<Any?>,
        completion: Continuation<Any?>,
        block: Function2<Any?, Any?, Any?>
    ): Continuation<Any?> {
        // A block that is already a BaseContinuation builds its own continuation through create.
        // Any other block is wrapped in EmptyContextCoroutine or ContextCoroutine, depending on
        // whether completion's context is the empty one.
        if (block is BaseContinuation) {
            return block.create(receiver, completion)
        }
        val context = completion.context
        return when (context) {
            EmptyCoroutineContext.INSTANCE -> EmptyContextCoroutine(completion, receiver, block)
            else -> ContextCoroutine(completion, context, block, receiver)
        }
    }

    @JvmStatic
    fun firstNonNull(first: Any?, second: Any?): Any {
        return when {
            first != null -> first
            second != null -> second
            else -> throw NullPointerException("Both parameters are null")
        }
    }

    @JvmStatic
    fun toHex(bytes: ByteArray)  : String {
        // Width is two hex digits per byte, zero-padded and uppercase, and BigInteger(1, bytes)
        // reads the bytes as unsigned: {0x0A, 0xFF} formats with "%04X" to "0AFF", keeping the
        // leading zero.
        val format = "%0" + (bytes.size shl 1) + "X"
        return String.format(format, BigInteger(1, bytes))
    }

    @JvmStatic
    fun folderSize(sourcePath: DocumentFile, showHiddenFiles: Boolean): Long {
        var length: Long = 0
        if (sourcePath.exists()) {
            val files = sourcePath.listFiles()
            for (i in files.indices) {
                if (files[i].isDirectory) {
                    length += folderSize(files[i], showHiddenFiles)
                } else {
                    if (files[i].name!!.startsWith(".") && !showHiddenFiles) {
                        continue
                    }
                    length += files[i].length()
                }
            }
        }
        return length
    }

    @JvmStatic
    fun loadInterestList(service: TlJobService): ArrayList<AppInfo> {
        val timeStart = System.currentTimeMillis()
        val pref = service.getSharedPreferences(
            "trustlook_cloudscan_sdk_shared_pref",
            Context.MODE_PRIVATE
        )
        // Reads the JSON array written by saveInterestList, defaulting to an empty array.
        val interestListJson: String? = pref.getString("interest_list", "[]")
        val interestList = ArrayList<AppInfo>()
        // A JSONException, such as from an object missing md5, apkPath or size, ends parsing:
        // entries read before it are returned, unsorted because the sort is skipped.
        try {
            val list = JSONArray(interestListJson)
            for (i in 0 until list.length()) {
                val jsonObject = list.getJSONObject(i)
                val appInfo = AppInfo("", "")
                appInfo.md5 = jsonObject.getString("md5")
                appInfo.apkPath = jsonObject.getString("apkPath")
                appInfo.size = jsonObject.getLong("size")
                interestList.add(appInfo)
            }
            // Mode 18 falls to SortComparator's last branch, ordering by size ascending.
            Collections.sort(interestList, SortComparator(18))
        } catch (e: JSONException) {
        }
        val timeEnd = System.currentTimeMillis()
        return interestList
    }

    @JvmStatic
    fun saveInterestList(context: Context, interestList: ArrayList<AppInfo?>) {
        val timeStart = System.currentTimeMillis()
        val pref: SharedPreferences = context.getSharedPreferences(
            "trustlook_cloudscan_sdk_shared_pref",
            Context.MODE_PRIVATE
        )
        val list = JSONArray()
        // Null entries are logged and written as empty objects, so positions in the array match
        // the input list.
        for (appInfo in interestList) {
            try {
                val jsonObject = JSONObject()
                if (appInfo == null) {
                    Log.e("TL", "appInfo is null")
                } else {
                    jsonObject.put("md5", appInfo.md5)
                    jsonObject.put("apkPath", appInfo.apkPath)
                    jsonObject.put("size", appInfo.size)
                }
                list.put(jsonObject)
            } catch (e: JSONException) {
            }
        }
        val editor = pref.edit()
        editor.putString("interest_list", list.toString())
        // commit writes synchronously, so the list is stored before this method returns.
        editor.commit()
        val timeEnd = System.currentTimeMillis()
    }

    @JvmStatic
    fun toJavaClass(kClass: KClass<*>): Class<*> {
        return kClass.java
    }

    @JvmStatic
    fun toBoxedClass(kClass: KClass<*>): Class<*> {
        val jClass: Class<*> = kClass.java
        // Primitive classes map to their wrappers, for example int to java.lang.Integer and void
        // to java.lang.Void; reference classes come back unchanged.
        return if (jClass.isPrimitive) {
            when (jClass.name) {
                "int" -> Int::class.javaObjectType
                "boolean" -> Boolean::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "void" -> Void::class.java
                else -> jClass
            }
        } else {
            jClass
        }
    }

    @JvmStatic
    fun runSuspendBlock(block: Function2<Any?, Any?, Any?>, receiver: Any?, completion: Continuation<Any?>): Any? {
        val context = completion.context
        // The block is invoked directly with receiver and a wrapper chosen by completion's
        // context, and whatever it returns is passed back as it is.
        val coroutine = if (context == EmptyCoroutineContext.INSTANCE) {
            EmptyContextContinuation(completion)
        } else {
            ContextContinuation(completion, context)
        }
        return block.invoke(receiver, coroutine)
    }

    @JvmStatic
    fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> {
        // Only a ContinuationImpl is intercepted; a null result from intercepted() falls back to
        // the continuation itself.
        return if (continuation is ContinuationImpl) continuation.intercepted() ?: continuation else continuation
    }

    @JvmStatic
    fun createSuspendHolder(block: Function2<Any?, Any?, Any?>): SequenceIterator {
        val holder = SequenceIterator()
        // The holder serves as both receiver and completion of the coroutine stored in nextStep.
        holder.nextStep = createCoroutine(holder, holder, block)
        return holder
    }

    // Closes the statement; a failure while closing is attached to [cause] when one is given.
    @JvmStatic
    fun closeQuietly(autoCloseable: SQLiteStatement?, cause: Throwable?) {
        if (autoCloseable != null) {
            if (cause != null) {
                try {
                    autoCloseable.close()
                } catch (closeError: Throwable) {
                    cause.addSuppressed(closeError)
                }
            } else {
                // Without a cause, a close failure propagates to the caller.
                autoCloseable.close()
            }
        }
    }
}
