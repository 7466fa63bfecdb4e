/*
 * Bundles unrelated jobs behind one object whose three untyped slots, primary, secondary and
 * tertiary, mean different things depending on which constructor ran and the kind it stored.
 * Context-based methods read and write a scan-result cache in SQLite, check permissions, app-op
 * modes, storage, usage and network statistics, and open vendor auto-start or app-details screens.
 * Other slot layouts drive image header detection and bitmap decoding over a buffer, a stream or a
 * file descriptor, drawable transcoding, selector matching over a DOM tree, text parsing and
 * upload job scheduling. Among the methods, only containsImageType, getImageType, decodeBitmap and
 * toString branch on kind; the rest simply cast the slots, so each method must be paired with the
 * constructor that built its layout or a cast fails. The database methods store the opened
 * database back into primary, and findMatchingNode overwrites primary and secondary, so these
 * calls change state that later calls read.
 */
package app.device

import app.animated.AnimatedDrawable
import app.animation.ShapeAnimation
import app.background.AutoStartIntents
import app.bitmap.BitmapTranscoder
import app.codes.PriorityCodes
import app.common.CommonUtils
import app.compat.AppOpsApi29
import app.db.AppInfoDbHelper
import app.decode.BitmapResource
import app.decode.DecodeHelper
import app.decode.RewindableInputStream
import app.dom.DomDocument
import app.dom.DomElement
import app.dom.DomNode
import app.engine.LoadJob
import app.engine.LoadListener
import app.engine.ResourceHolder
import app.events.EventStoreDb
import app.load.DecodeOptions
import app.load.HeaderParser
import app.logging.TransportLog
import app.parser.GifDecoderHelper
import app.parser.SignalValue
import app.parser.Token
import app.parser.lastReadAndLastApproxByTimestamp
import app.pool.ArrayPool
import app.pool.BitmapPool
import app.request.ResourceReadyCallback
import app.scan.AppEntry
import app.scan.CloudScanResult
import app.schedule.ConfigEntry
import app.schedule.ScheduleFlag
import app.schedule.UploadScheduleConfig
import app.select.NodeVisitor
import app.select.SectionDaoImpl
import app.shapes.MaskDefinition
import app.transcode.AnimatedDrawableTranscoder
import app.transcode.ResourceTransformation
import app.transport.FileCopyAction
import app.transport.FileCopyActionData
import app.usage.AppInfo
import app.usage.NetworkUsage
import app.usage.UsagePeriod
import app.util.BufferUtils
import app.util.ByteBufferInputStream
import app.util.Preconditions
import app.util.SourceInputStream
import android.app.AppOpsManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.PersistableBundle
import android.os.Process
import android.os.storage.StorageManager
import android.util.Base64
import android.util.Log
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.h_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.utils.antivirustoolkit.R
import java.io.FileInputStream
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import java.util.zip.Adler32

/**
 * One instance can serve as a ResourceTransformation through transform and as a NodeVisitor
 * through onNodeVisited and onNodeLeft, but each of these reads the slots in a fixed way, so the
 * instance has to be built with the matching layout.
 */
class MultiPurposeHelper : ResourceTransformation, NodeVisitor {
  /**
   * Set once by the main constructor. containsImageType, getImageType and decodeBitmap take their
   * own branch for 10 and 11 and treat every other value as the file descriptor layout of kind 12;
   * toString has its own branch only for 18.
   */
  @JvmField
  val kind: Int

  /**
   * Holds a Context, a ByteBuffer, an h_2, an ArrayPool, a parser or a lazily opened
   * SQLiteDatabase depending on the layout; findMatchingNode replaces it with the root element it
   * was given.
   */
  @JvmField
  var primary: Any? = null
  /**
   * Layout-dependent as well; findMatchingNode clears it and then uses it to hold the first
   * matching element.
   */
  @JvmField
  var secondary: Any? = null
  /**
   * Layout-dependent; for kind 19 it records the auto-start intents that were actually opened.
   */
  @JvmField
  var tertiary: Any? = null

  /**
   * Leaves all three slots null, so any method that casts a slot to a non-null type needs that
   * slot assigned first.
   */
  constructor(kind: Int) : this(null, null, kind, null)

  /**
   * Every other constructor delegates here, so kind and the initial slot values are always set
   * through this one path.
   */
  constructor(primary: Any?, secondary: Any?, kind: Int, tertiary: Any?) {
    this.kind = kind
    this.primary = primary
    this.secondary = secondary
    this.tertiary = tertiary
  }

  /**
   * Kind 3 stores the arguments in a different order from the parameter list: listener in primary,
   * callback in secondary and job in tertiary.
   */
  constructor(job: LoadJob?, callback: ResourceReadyCallback?, listener: LoadListener?) : this(listener, callback, 3, job)

  /**
   * Kind 9 keeps the input in tertiary and builds two parallel lists sized to match, so index i of
   * primary and of secondary both come from the i-th mask. Each element must be a MaskDefinition,
   * or the cast throws partway through construction.
   */
  constructor(list: List<*>) : this(null, null, 9, list) {
    this.primary = ArrayList<Any?>(list.size)
    this.secondary = ArrayList<Any?>(list.size)
    for (i in list.indices) {
      // The path source's b member is handed to ShapeAnimation as a list; the cast throws if it
      // holds anything else.
      val pathSource = (list[i] as MaskDefinition).pathSource
      (this.primary as ArrayList<Any?>).add(ShapeAnimation(pathSource.b as List<*>))
      val opacity = (list[i] as MaskDefinition).opacity
      (this.secondary as ArrayList<Any?>).add(opacity.createAnimation())
    }
  }

  /**
   * Kind 20 keeps the context and fragment and starts with an empty list in tertiary, which is the
   * list fillUsageStats walks, so AppInfo entries have to be added to it before that call.
   */
  constructor(
    context: Context,
    fragment: Fragment
  ) : this(context, fragment, 20, ArrayList<Any?>())

  /**
   * Kind 11 puts the pool in secondary, the header parsers in tertiary and an h_2 built from the
   * stream in primary, which is the layout the kind 11 branches read. Both arguments are passed to
   * Preconditions.checkNotNull before they are stored.
   */
  constructor(stream: SourceInputStream, list: ArrayList<*>?, pool: ArrayPool?) : this(null, null, 11, null) {
    Preconditions.checkNotNull(pool, "Argument must not be null")
    this.secondary = pool
    Preconditions.checkNotNull(list, "Argument must not be null")
    this.tertiary = list
    this.primary = h_2(stream, pool)
  }

  /**
   * Kind 12 uses a different slot order from kind 11: pool in primary, parsers in secondary and an
   * h_2 built from the descriptor in tertiary. This is the layout the else branches of the image
   * methods read.
   */
  constructor(
    descriptor: ParcelFileDescriptor,
    list: ArrayList<*>?,
    pool: ArrayPool?
  ) : this(null, null, 12, null) {
    Preconditions.checkNotNull(pool, "Argument must not be null")
    this.primary = pool
    Preconditions.checkNotNull(list, "Argument must not be null")
    this.secondary = list
    this.tertiary = h_2(descriptor)
  }

  /**
   * Kind 14 stores the evaluator in tertiary, where findMatchingNode and onNodeVisited call
   * matches on it.
   */
  constructor(evaluator: SectionDaoImpl) : this(null, null, 14, evaluator)

  /**
   * Kind 18 points primary and secondary at the same ActivityComponent head node and keeps the
   * name in tertiary. toString starts printing after the head, so a fresh "Foo" instance prints
   * "Foo{}" until further nodes are linked after it.
   */
  constructor(name: String) : this(null, null, 18, name) {
    this.primary = ActivityComponent(13)
    this.secondary = this.primary
  }

  constructor(context: Context, kind: Int) : this(context, null, kind, null) {
    // Kind 19 starts from the shared AutoStartIntents list, which openAutoStartSettings scans in
    // order, plus an empty list of opened intents. Every other kind gets the context and two empty
    // LinkedHashMaps instead.
    when (kind) {
      19 -> {
        this.primary = context
        this.secondary = ArrayList<Any?>()
        this.tertiary = ArrayList<Any?>()
        (this.secondary as ArrayList<Any?>).addAll(AutoStartIntents.intents)
      }

      else -> {
        this.primary = context
        this.secondary = LinkedHashMap<Any?, Any?>()
        this.tertiary = LinkedHashMap<Any?, Any?>()
      }
    }
  }

  /**
   * Kind 8 keeps the parser in primary, which parseText casts back, puts the parser's default
   * settings in tertiary and places a new lastReadAndLastApproxByTimestamp(0, 0) in secondary.
   */
  constructor(parser: SignalValue) : this(parser, null, 8, parser.defaultSettings()) {
    this.secondary = lastReadAndLastApproxByTimestamp(0, 0)
  }

  companion object {

    /**
     * Divides by 1024 three times and rounds to two decimals through a US-locale format. For
     * example, 1610612736 bytes gives "1.50", which parses to 1.5f, and 5368709 bytes gives about
     * 0.005 and rounds to 0.01.
     */
    @JvmStatic
    fun bytesToGigabytes(bytes: Long): Float {
      return String.format(Locale.US, "%.2f", bytes / 1024.0f / 1024.0f / 1024.0f)
        .replace(",", ".").toFloat()
    }

    @JvmStatic
    fun createDefault(): MultiPurposeHelper {
      // Passes a fresh GifDecoderHelper as the parser of the kind 8 layout, so the result is ready
      // for parseText.
      return MultiPurposeHelper(GifDecoderHelper())
    }

    /**
     * build a scan result from the cursor row, null when its md5 does not match
     */
    @JvmStatic
    fun cursorToAppInfo(cursor: Cursor, entry: AppEntry): CloudScanResult? {
      // The result is always seeded from the entry, but it is returned only when the md5 matches.
      // The md5 comparison ignores case, so "ABC" matches "abc", and a null md5 on either side
      // takes the not-found path. The cursor must expose every column read here, because each
      // value is looked up by name with getColumnIndex.
      val result = CloudScanResult(entry.packageName, entry.md5)
      result.appName = entry.appName
      result.versionName = entry.versionName
      result.sourceDir = entry.sourceDir
      val md5 = cursor.getString(cursor.getColumnIndex("md5"))
      if (md5 != null && entry.md5 != null && md5.equals(entry.md5, ignoreCase = true)) {
        result.riskScore = cursor.getInt(cursor.getColumnIndex("risk_score"))
        result.virusName = cursor.getString(cursor.getColumnIndex("virus_name"))
        // Index 0 holds the zh text and index 1 the en text, the same order
        // batchInsertCloudScanResults reads when it writes them back.
        result.summaries = arrayOf(
          cursor.getString(cursor.getColumnIndex("summary_zh")),
          cursor.getString(cursor.getColumnIndex("summary_en"))
        )
        result.categories = arrayOf(
          cursor.getString(cursor.getColumnIndex("category_zh")),
          cursor.getString(cursor.getColumnIndex("category_en"))
        )
        return result
      }
      result.riskScore = -1
      result.virusName = ""
      return null
    }
  }

  /**
   * Synchronized on this instance and a no-op for null. Any exception thrown by endTransaction is
   * caught and dropped, so the finally blocks that call this never throw from here.
   */
  @Synchronized
  fun endTransactionSafely(db: SQLiteDatabase?) {
    if (db != null) {
      try {
        db.endTransaction()
      } catch (e: Exception) {
        e.localizedMessage
      }
    }
  }

  /**
   * batch insert the scanned app's info
   */
  fun batchInsertCloudScanResults(scanResultList: ArrayList<*>) {
    // The whole list is written in one transaction. If any row throws, the error is logged and
    // setTransactionSuccessful is skipped, so endTransaction in finally rolls back every row of
    // the batch, including rows already executed.
    try {
      if (this.primary == null) {
        // Opens the writable database from the AppInfoDbHelper in secondary on first use and
        // caches it in primary for the query and clear methods.
        this.primary = (this.secondary as AppInfoDbHelper).writableDatabase
      }
      (this.primary as SQLiteDatabase).beginTransaction()
      // REPLACE means a row that clashes with an existing row on a unique constraint replaces it
      // instead of failing. The nine placeholders are bound by position in the column order
      // listed.
      val statement = (this.primary as SQLiteDatabase).compileStatement("REPLACE INTO table_appinfo (md5, risk_score, virus_name, upload, deep_scan, summary_zh, summary_en, category_zh, category_en)" + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?);")
      val size = scanResultList.size
      var i = 0
      while (i < size) {
        val item = scanResultList[i]
        i++
        val result = item as CloudScanResult
        // Rows with a blank md5 are skipped without failing the batch.
        if (!result.md5.isBlank()) {
          statement.bindString(1, result.md5)
          statement.bindLong(2, result.riskScore.toLong())
          statement.bindString(3, result.virusName ?: "")
          statement.bindLong(4, result.upload.toLong())
          statement.bindLong(5, result.deepScan.toLong())
          val summaries = result.summaries
          // A null array becomes two empty strings. A non-null array needs at least two elements,
          // otherwise the index throws and the whole batch rolls back.
          statement.bindString(6, if (summaries != null) summaries[0] else "")
          statement.bindString(7, if (summaries != null) summaries[1] else "")
          val categories = result.categories
          statement.bindString(8, if (categories != null) categories[0] else "")
          statement.bindString(9, if (categories != null) categories[1] else "")
          statement.execute()
        }
        // Runs for skipped rows too, so values from one row never carry over into the next.
        statement.clearBindings()
      }
      (this.primary as SQLiteDatabase).setTransactionSuccessful()
    } catch (e: Exception) {
      Log.e("TL", "batchInsertCloudScanResult Exception: " + e.message)
    } finally {
      // If opening the database itself threw, primary is still null and this call does nothing.
      this.endTransactionSafely(this.primary as SQLiteDatabase?)
    }
  }

  /**
   * Needs the kind 19 layout. The record of opened intents in tertiary is cleared each time the
   * dialog is built, and the positive button hands the same context to openAutoStartSettings.
   */
  fun showProtectedAppsDialog() {
    (this.tertiary as ArrayList<*>).clear()
    val context = this.primary as Context
    val builder = android.app.AlertDialog.Builder(context)
      .setTitle(Build.MANUFACTURER + " Protected Apps")
    builder.setMessage(
      String.format("%s requires to be enabled in 'Protected Apps' to function properly.%n",
        context.getString(R.string.app_name))
    )
      .setPositiveButton("Go to settings") { _, _ -> openAutoStartSettings(context) }
      .setCancelable(true)
      .show()
  }

  /**
   * Opens the first vendor screen in secondary that resolves on this device and keeps it in
   * tertiary. Nothing opens on brands without one.
   */
  fun openAutoStartSettings(context: Context) {
    for (intent in this.secondary as ArrayList<Intent>) {
      // MATCH_DEFAULT_ONLY counts only activities that accept the default category, so a vendor
      // screen that exists but does not match is skipped and the next intent is tried.
      if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
        (this.tertiary as ArrayList<Intent>).add(intent)
        try {
          // The intent is already recorded in tertiary at this point, so it stays recorded even if
          // the start throws ActivityNotFoundException.
          context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
          e.printStackTrace()
        }
        // Stops after the first intent that resolves, even if starting it failed, so later intents
        // in the list are never tried in that case.
        return
      }
    }
  }

  /**
   * empty the cached scan results
   */
  fun clearAppInfoCache() {
    // Uses the same lazy open as the batch insert. Deleting every row runs inside a transaction,
    // so a failure is logged and rolled back rather than leaving a partial delete.
    try {
      if (this.primary == null) {
        this.primary = (this.secondary as AppInfoDbHelper).writableDatabase
      }
      (this.primary as SQLiteDatabase).beginTransaction()
      (this.primary as SQLiteDatabase).compileStatement("DELETE FROM table_appinfo").execute()
      (this.primary as SQLiteDatabase).setTransactionSuccessful()
    } catch (e: Exception) {
      Log.e("TL", "clearAppInfoCache Exception: " + e.message)
    } finally {
      this.endTransactionSafely(this.primary as SQLiteDatabase?)
    }
  }

  fun openAppSettings(packageName: String) {
    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
    // The package: URI selects the app whose details screen opens; any exception thrown by
    // startActivity reaches the caller.
    intent.data = Uri.parse("package:$packageName")
    (this.primary as Context).startActivity(intent)
  }

  /**
   * check if the app has "all files" access
   */
  fun hasAllFilesAccess(appInfo: ApplicationInfo): Boolean {
    val context = this.primary as Context
    val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    // Starts at MODE_IGNORED, so if the op check throws, the method returns false.
    var mode = AppOpsManager.MODE_IGNORED
    try {
      mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        AppOpsApi29.checkManageStorageOp(appOps, appInfo.uid, appInfo.packageName)
      } else {
        appOps.checkOpNoThrow("android:manage_external_storage", appInfo.uid, appInfo.packageName)
      }
    } catch (ignored: Exception) {}
    // MODE_ALLOWED gives true. MODE_DEFAULT falls back to checking whether the app's uid holds
    // MANAGE_EXTERNAL_STORAGE, using this process's pid. MODE_IGNORED, MODE_ERRORED and any other
    // mode give false.
    if (mode != AppOpsManager.MODE_ALLOWED) {
      return if (mode != AppOpsManager.MODE_IGNORED) {
        if (mode != AppOpsManager.MODE_ERRORED) {
          if (mode != AppOpsManager.MODE_DEFAULT) {
            false
          } else {
            context.checkPermission("android.permission.MANAGE_EXTERNAL_STORAGE", Process
              .myPid(), appInfo.uid) == PackageManager.PERMISSION_GRANTED
          }
        } else {
          false
        }
      } else {
        false
      }
    }
    return true
  }

  /**
   * get the permissions and check if user granted
   */
  @Throws(PackageManager.NameNotFoundException::class)
  fun getRequestedPermissions(packageName: String): LinkedHashMap<String, Boolean> {
    val context = this.primary as Context

    // Throws NameNotFoundException for an unknown package, as the declaration states.
    val packageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
    // The map keeps the order of requestedPermissions. A name listed twice collapses to one key,
    // and an app that requests nothing yields an empty map.
    val permissions = LinkedHashMap<String, Boolean>()
    if (packageInfo != null) {
      val appPermissions = packageInfo.requestedPermissions
      if (appPermissions != null) {
        for (permission in appPermissions) {
          permissions[permission] = context.packageManager.checkPermission(
            permission, packageInfo.packageName
          ) == PackageManager.PERMISSION_GRANTED
        }
      }
    }
    return permissions
  }


  /**
   * check the vendor auto start app op (10008) on the listed brands, true elsewhere
   */
  fun isAutoStartAllowed(): Boolean {
    val context = this.primary as Context
    // Lowercasing with Locale.ROOT keeps the brand comparison independent of the device language.
    val brand = Build.BRAND.lowercase(Locale.ROOT)
    return if (brand == "asus" || brand == "xiaomi" || brand == "poco" || brand == "redmi" ||
      brand == "letv" || brand == "honor" || brand == "oppo" || brand == "vivo" || brand == "nokia" || brand == "samsung" ||
      brand == "oneplus" || brand == "realme") {
      try {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // The int op code variant of checkOpNoThrow is looked up by reflection and called with
        // this app's uid and package.
        val method = AppOpsManager::class.java.getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
        method.invoke(appOps, 10008, Process.myUid(), context.packageName) as Int == AppOpsManager.MODE_ALLOWED
      } catch (e: Exception) {
        e.printStackTrace()
        // If the reflective check throws, oppo and realme report false and every other listed
        // brand reports true; for example, a samsung device where the call throws reports true.
        if (Build.BRAND.lowercase(Locale.ROOT) == "oppo") {
          false
        } else {
          Build.BRAND.lowercase(Locale.ROOT) != "realme"
        }
      }
    } else {
      // Brands outside the list are reported as allowed without any check.
      true
    }

  }

  /**
   * check if any header parser accepts the source
   */
  @Throws(IOException::class)
  fun containsImageType(): Boolean {
    // Returns true as soon as one parser accepts the source, and false when none do or the parser
    // list is empty.
    when (kind) {
      10 -> {
        val imageHeaderParsers = this.secondary as List<HeaderParser>
        val buffer = BufferUtils.rewindBuffer(this.primary as ByteBuffer)
        val byteArrayPool = this.tertiary as ArrayPool?
        if (buffer == null) {
          // A null result from BufferUtils.rewindBuffer means there is nothing to test, so false
          // is returned before any parser runs.
          return false
        }
        val size = imageHeaderParsers.size
        var i = 0
        while (i < size) {
          val parser = imageHeaderParsers[i]
          try {
            if (parser.supportsBuffer(buffer, byteArrayPool)) {
              return true
            }
          } finally {
            (buffer as Buffer).position(0)
          }
          i++
        }
      }

      11 -> {
        val imageHeaderParsers = this.tertiary as List<HeaderParser>
        val stream = (this.primary as h_2).b as RewindableInputStream
        // Resetting first puts the shared stream back at its mark before the parsers read it.
        stream.reset()
        val byteArrayPool = this.secondary as ArrayPool?
        stream.mark(5 * 1024 * 1024)
        val size = imageHeaderParsers.size
        var i = 0
        while (i < size) {
          val parser = imageHeaderParsers[i]
          try {
            if (parser.supportsStream(stream, byteArrayPool)) {
              return true
            }
          } finally {
            // Runs on every exit, so the next parser starts at the same mark.
            stream.reset()
          }
          i++
        }
      }

      else -> {
        val imageHeaderParsers = this.secondary as List<HeaderParser>
        val rewinder = this.tertiary as h_2
        val byteArrayPool = this.primary as ArrayPool?
        val size = imageHeaderParsers.size
        var i = 0
        while (i < size) {
          val imageHeaderParser = imageHeaderParsers[i]
          var stream: RewindableInputStream? = null
          val supported = try {
            // Each parser gets a new stream over a FileInputStream on the descriptor that e()
            // returns. The stream is released in finally, and e() is called again on every exit.
            stream = RewindableInputStream(FileInputStream(rewinder.e().fileDescriptor), byteArrayPool)
            imageHeaderParser.supportsStream(stream, byteArrayPool)
          } finally {
            stream?.release()
            rewinder.e()
          }
          if (supported) {
            return true
          }
          i++
        }
      }
    }
    return false
  }

  /**
   * get the image type
   */
  @Throws(IOException::class)
  fun getImageType(): ImageType {
    when (kind) {
      10 -> {
        // Kind 10 delegates to CommonUtils.getBufferType with the rewound buffer and the parsers
        // from secondary.
        return CommonUtils.getBufferType(
          this.secondary as List<HeaderParser>,
          BufferUtils.rewindBuffer(this.primary as ByteBuffer)
        )
      }

      11 -> {
        val imageHeaderParsers = this.tertiary as List<HeaderParser>
        val stream = (this.primary as h_2).b as RewindableInputStream
        // Kind 11 resets the shared stream first so CommonUtils.getStreamType reads from the mark.
        stream.reset()
        return CommonUtils.getStreamType(imageHeaderParsers, stream, this.secondary as ArrayPool?)
      }

      else -> {
        val parsers = this.secondary as List<HeaderParser>
        val rewinder = this.tertiary as h_2
        val pool = this.primary as ArrayPool?
        val size = parsers.size
        var i = 0
        while (i < size) {
          val parser = parsers[i]
          var stream: RewindableInputStream? = null
          val imageType = try {
            stream = RewindableInputStream(FileInputStream(rewinder.e().fileDescriptor), pool)
            parser.getType(stream)
          } finally {
            stream?.release()
            rewinder.e()
          }
          // The first parser to name a type wins; UNKNOWN is returned when every parser says
          // UNKNOWN or there are none.
          if (imageType != ImageType.UNKNOWN) {
            return imageType
          }
          i++
        }
        return ImageType.UNKNOWN
      }
    }
  }

  /**
   * query the scanned app's info
   **/
  fun queryAppInfo(entry: AppEntry): CloudScanResult? {
    var result: CloudScanResult? = null
    try {
      if (this.primary == null) {
        this.primary = (this.secondary as AppInfoDbHelper).writableDatabase
      }
      // A null projection in tertiary returns every column. Each row is passed to cursorToAppInfo,
      // and result keeps the value from the last row, even when that value is null.
      val cursor = (this.primary as SQLiteDatabase).query("table_appinfo", (this.tertiary as Array<String>?), "md5 = ?", arrayOf(entry.md5), null, null, null)
      while (cursor.moveToNext()) {
        result = cursorToAppInfo(cursor, entry)
      }
      cursor.close()
      return result
    } catch (e: Exception) {
      // Errors are logged and whatever result had been set before the failure is returned, which
      // is null if no row was read.
      Log.e("TL", "getAppInfoFromMD5 Exception: " + e.message)
      return result
    }
  }

  /**
   * query the storage usage
   */
  fun queryStorageStats(packageName: String): StorageStats? {
    var stats: StorageStats? = null
    try {
      val context = this.primary as Context
      // Queries the default storage volume for the current user. Any exception, such as an unknown
      // package, is printed and null is returned.
      stats = (context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager)
        .queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle())
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return stats
  }

  /**
   * daily weekly monthly
   */
  fun fillUsageStats() {
    val usageStatsManager = (this.primary as Context).getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    // Each window runs from one day, one week or one month before now up to the current time.
    val dayStart = Calendar.getInstance()
    dayStart.add(Calendar.DAY_OF_YEAR, -1)
    val dailyStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, dayStart.timeInMillis, Calendar.getInstance().timeInMillis)

    val weekStart = Calendar.getInstance()
    weekStart.add(Calendar.WEEK_OF_YEAR, -1)
    val weeklyStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_WEEKLY, weekStart.timeInMillis, Calendar.getInstance().timeInMillis)

    val monthStart = Calendar.getInstance()
    monthStart.add(Calendar.MONTH, -1)
    val monthlyStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_MONTHLY, monthStart.timeInMillis, Calendar.getInstance().timeInMillis)
    for (info in (this.tertiary as ArrayList<AppInfo>)) {
      // find takes the first entry for the package, so when an interval returns several buckets
      // for the same app only the first is used. A period with no entry leaves that AppInfo's
      // existing value untouched.
      var stats = dailyStats.find { it.packageName == info.packageName }
      if (stats != null) info.usageStats[UsagePeriod.DAY] = stats
      stats = weeklyStats.find { it.packageName == info.packageName }
      if (stats != null) info.usageStats[UsagePeriod.WEEK] = stats
      stats = monthlyStats.find { it.packageName == info.packageName }
      if (stats != null) info.usageStats[UsagePeriod.MONTH] = stats
    }
  }


  /**
   * wifi and mobile traffic of the last day and week
   */
  fun queryNetworkStats(appInfo: ApplicationInfo): LinkedHashMap<UsagePeriod, NetworkUsage> {
    val usageByPeriod = LinkedHashMap<UsagePeriod, NetworkUsage>()
    try {
      val networkStatsManager = (this.primary as Context).getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
      val uid = appInfo.uid
      // Builds one NetworkUsage per period, DAY before WEEK, so the map iterates in that order.
      for (period in listOf(UsagePeriod.DAY, UsagePeriod.WEEK)) {
        val wifiStart = Calendar.getInstance()
        // Each query window runs from one day or one week before now to now, for this uid only.
        wifiStart.add(if (period == UsagePeriod.WEEK) Calendar.WEEK_OF_YEAR else Calendar.DAY_OF_YEAR, -1)
        val wifi = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, null, wifiStart.timeInMillis, Calendar.getInstance().timeInMillis, uid)
        val mobileStart = Calendar.getInstance()
        mobileStart.add(if (period == UsagePeriod.WEEK) Calendar.WEEK_OF_YEAR else Calendar.DAY_OF_YEAR, -1)
        val mobile = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, null, mobileStart.timeInMillis, Calendar.getInstance().timeInMillis, uid)
        // Each bucket object is reused, so its bytes are added to the totals before getNextBucket
        // overwrites it; for example, buckets of 100 and 250 rx bytes give a total of 350.
        val mobileBucket = NetworkStats.Bucket()
        val wifiBucket = NetworkStats.Bucket()
        var mobileTx = 0L
        var mobileRx = 0L
        while (mobile.hasNextBucket()) {
          mobile.getNextBucket(mobileBucket)
          mobileRx += mobileBucket.rxBytes
          mobileTx += mobileBucket.txBytes
        }
        mobile.close()
        var wifiRx = 0L
        var wifiTx = 0L
        while (wifi.hasNextBucket()) {
          wifi.getNextBucket(wifiBucket)
          wifiRx += wifiBucket.rxBytes
          wifiTx += wifiBucket.txBytes
        }
        wifi.close()
        val packageName = appInfo.packageName
        val usage = NetworkUsage()
        usage.packageName = packageName
        usage.wifiTx = wifiTx
        usage.wifiRx = wifiRx
        usage.mobileTx = mobileTx
        usage.mobileRx = mobileRx
        usageByPeriod[period] = usage
      }
      return usageByPeriod
    } catch (ex: Exception) {
      ex.printStackTrace()
      // On failure the map is returned with whatever periods were finished, which may be only DAY
      // or nothing at all.
      return usageByPeriod
    }
  }

  /**
   * decode to bitmap
   */
  fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
    when (kind) {
      10 -> {
        val sourceBuffer = BufferUtils.rewindBuffer(this.primary as ByteBuffer)
        // Kind 10 wraps the rewound buffer in a stream and hands it, with this helper, to
        // DecodeHelper.decodeStream.
        return DecodeHelper.decodeStream(ByteBufferInputStream(sourceBuffer), options, this)
      }

      11 -> {
        val stream = (this.primary as h_2).b as RewindableInputStream
        // Kind 11 resets the shared stream so decoding starts from the mark the header checks
        // used.
        stream.reset()
        return DecodeHelper.decodeStream(stream, options, this)
      }

      else -> {
        // e() is called on the h_2 in tertiary to get the descriptor the decode reads.
        val fileDescriptor = (this.tertiary as h_2).e().fileDescriptor
        var result: Bitmap? = null

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
          // The software-then-copy path is taken only on API 34, and only when HARDWARE was
          // requested, DecodeHelper reports hardware support and canUseHardware accepts this
          // helper.
          val decodeViaSoftware =
            (options.inPreferredConfig == Bitmap.Config.HARDWARE
                && DecodeHelper.hardwareSupport.get() as Boolean
                && DecodeHelper.canUseHardware(this))
          if (decodeViaSoftware) {
            Preconditions.checkArgument(
              options.inPreferredConfig == Bitmap.Config.HARDWARE,
              ""
            )
            // decode in software first, then copy the result into a hardware bitmap
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            val softwareBitmap: Bitmap?
            try {
              softwareBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
            } catch (t: Throwable) {
              // Every exit from this path, including thrown errors, puts inPreferredConfig back to
              // HARDWARE, so the caller's options look unchanged afterwards.
              options.inPreferredConfig = Bitmap.Config.HARDWARE
              throw t
            }
            // A null software decode skips the copy, so null is returned.
            if (softwareBitmap != null) {
              try {
                result = DecodeHelper.copyToHardware(softwareBitmap)
              } catch (t: Throwable) {
                softwareBitmap.recycle()
                options.inPreferredConfig = Bitmap.Config.HARDWARE
                throw t
              }
              // After a successful copy the software bitmap is recycled, because only the hardware
              // copy is returned.
              softwareBitmap.recycle()
            }
            options.inPreferredConfig = Bitmap.Config.HARDWARE
            return result
          }
        }

        result = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
        return result
      }
    }
  }


  /**
   * transcode the bitmap drawable
   */
  override fun transform(resource: ResourceHolder, options: DecodeOptions): ResourceHolder? {
    // BitmapDrawable is checked first: its bitmap is wrapped in a BitmapResource with the pool
    // from primary and passed to the BitmapTranscoder in secondary. An AnimatedDrawable resource
    // goes as it is to the transcoder in tertiary, and any other drawable yields null.
    val drawable = resource.get() as Drawable
    return if (drawable is BitmapDrawable) {
      (this.secondary as BitmapTranscoder).transform(BitmapResource.obtain(drawable.bitmap, this.primary as BitmapPool?), options)
    } else if (drawable is AnimatedDrawable) {
      (this.tertiary as AnimatedDrawableTranscoder).transform(resource, options)
    } else null
  }

  /**
   * No work is needed when leaving a node.
   */
  override fun onNodeLeft(node: DomNode, depth: Int) {}

  override fun onNodeVisited(node: DomNode, depth: Int) {
    // Only elements are tested against the evaluator, with the root held in primary; text and
    // other nodes are ignored, and every match is added to the collection in secondary.
    if (node is DomElement) {
      if ((this.tertiary as SectionDaoImpl).matches(this.primary as DomElement?, node)) {
        (this.secondary as lastReadAndLastApproxByTimestamp).add(node)
      }
    }
  }


  /**
   * Walks the subtree under start in depth-first pre-order and returns the first element the
   * evaluator matches against root, or null when none does.
   */
  fun findMatchingNode(root: DomElement?, start: DomElement?): DomElement? {
    this.primary = root
    this.secondary = null

    var depth = 0
    var currentNode: DomNode? = start

    // action 1 goes on with the traversal, 5 stops it at the first match
    while (currentNode != null) {
      var tailAction = 1
      var action: Int
      if (currentNode is DomElement && (this.tertiary as SectionDaoImpl).matches(this.primary as DomElement?, currentNode)) {
        this.secondary = currentNode
        action = 5
      } else {
        action = 1
      }

      if (action == 5) {
        break
      }

      // Descends into the first child and counts one more level below start.
      if (action == 1 && currentNode.childNodeSize() > 0) {
        currentNode = currentNode.childNodes()[0] as DomNode
        ++depth
        continue
      }

      // With no next sibling, the walk climbs toward start, and depth stops it from going above
      // start. For example, start S with children A, which holds A1, and B visits S, A, A1, B,
      // then climbs back to S and stops.
      while (currentNode!!.nextSibling() == null && depth > 0) {
        if (action == 1 || action == 2) action = 1

        val parent: DomNode? = currentNode.parentNode
        --depth

        if (action == 4) {
          currentNode.remove()
        }

        currentNode = parent
        action = 1
      }

      if (action != 1 && action != 2) tailAction = action

      // Reaching start again ends the walk, so siblings of start are never visited; a start with
      // no children ends here right after it is tested.
      if (currentNode === start) {
        break
      }

      val nextSibling = currentNode!!.nextSibling()

      if (tailAction == 4) {
        currentNode.remove()
      }

      currentNode = nextSibling
    }
    return this.secondary as DomElement?
  }


  fun scheduleUpload(
    transportContext: FileCopyAction,
    attemptNumber: Int,
    force: Boolean
  ) {
    val config = this.tertiary as UploadScheduleConfig
    val context = this.primary as Context
    val serviceComponent = ComponentName(context, JobInfoSchedulerService::class.java)
    val jobScheduler = context.getSystemService(
      Context.JOB_SCHEDULER_SERVICE
    ) as JobScheduler
    // The job id is an Adler32 checksum of the package name, the backend name, the priority code
    // as four big-endian bytes and the extras when present. Equal inputs therefore give the same
    // id, which lets a pending job for the same context be found and replaced.
    val checksum = Adler32()
    checksum.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
    val actionData = transportContext as FileCopyActionData
    checksum.update(actionData.backendName.toByteArray(Charset.forName("UTF-8")))
    checksum.update(ByteBuffer.allocate(4).putInt(PriorityCodes.toCode(actionData.priority)).array())
    val extras = actionData.extras
    if (extras != null) {
      checksum.update(extras)
    }
    // The checksum is a Long, but only its low 32 bits become the id, which may be negative.
    val jobId = checksum.value.toInt()
    // Unless forced, a pending job with the same id and an attempt number at least as high as this
    // one makes the call return. A lower stored attempt falls through, and scheduling the same id
    // then replaces that job.
    if (!force) {
      for (jobInfo in jobScheduler.allPendingJobs) {
        val pendingJobExtras = jobInfo.extras
        val previousAttemptCount = pendingJobExtras.getInt("attemptNumber")
        if (jobInfo.id == jobId) {
          if (previousAttemptCount >= attemptNumber) {
            TransportLog.debug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", transportContext)
            return
          }
          break
        }
      }
    }
    val cursor = (this.secondary as EventStoreDb).getDatabase()
      .rawQuery(
        "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
        arrayOf(actionData.backendName, PriorityCodes.toCode(actionData.priority).toString())
      )
    val timestampMs = try {
      // A context with no row in transport_contexts is treated as having a next request time of 0.
      if (cursor.moveToNext()) cursor.getLong(0) else 0L
    } finally {
      cursor.close()
    }
    val builder = JobInfo.Builder(jobId, serviceComponent)
    val priority = actionData.priority
    // The delay is computed by the config from the priority, the backend's next request time and
    // the attempt number.
    builder.setMinimumLatency(config.getScheduleDelay(priority, timestampMs, attemptNumber))
    // The priority must have an entry in config.configs, or the cast fails. Its flags choose
    // between an unmetered network and any network, and can also require charging or an idle
    // device.
    val priorityConstraints = (config.configs[priority] as ConfigEntry).flags
    if (priorityConstraints.contains(ScheduleFlag.NETWORK_UNMETERED)) {
      builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
    } else {
      builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
    }
    if (priorityConstraints.contains(ScheduleFlag.DEVICE_CHARGING)) {
      builder.setRequiresCharging(true)
    }
    if (priorityConstraints.contains(ScheduleFlag.DEVICE_IDLE)) {
      builder.setRequiresDeviceIdle(true)
    }
    val persistableBundle = PersistableBundle()
    // These extras carry the attempt number that the duplicate check above reads from pending
    // jobs, along with the backend, the priority code and Base64-encoded extras.
    persistableBundle.putInt("attemptNumber", attemptNumber)
    persistableBundle.putString("backendName", actionData.backendName)
    persistableBundle.putInt("priority", PriorityCodes.toCode(priority))
    val bundleExtras = actionData.extras
    if (bundleExtras != null) {
      persistableBundle.putString("extras", Base64.encodeToString(bundleExtras, Base64.DEFAULT))
    }
    builder
      .setExtras(persistableBundle)
    val logArgs = arrayOf<Any?>(transportContext, jobId,
      config.getScheduleDelay(priority, timestampMs, attemptNumber), timestampMs, attemptNumber)
    if (Log.isLoggable("TRuntime." + "JobInfoScheduler", Log.DEBUG)) {
      String.format(
        "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", *logArgs
      )
    }
    jobScheduler.schedule(builder.build())
  }

  override fun toString(): String {
    when (kind) {
      // Prints the name followed by the values of the nodes after the head, separated by ", "
      // inside braces. A null value prints as "null".
      18 -> {
        val sb = StringBuilder(32)
        sb.append(this.tertiary as String?)
        sb.append('{')
        var component: ActivityComponent? = (this.primary as ActivityComponent).next as ActivityComponent?
        var separator = ""

        while (component != null) {
          val value = component.value
          sb.append(separator)
          if (value != null && value.javaClass.isArray) {
            // Wrapping the value in a one-element array lets deepToString print nested contents;
            // trimming the outer brackets leaves, for example, "[1, 2]" for an int array, so "Foo"
            // holding 3 and that array prints "Foo{3, [1, 2]}".
            val arrayDisplay = Arrays.deepToString(arrayOf(value))
            // Remove the array's enclosing bracket
            sb.append(arrayDisplay, 1, arrayDisplay.length - 1)
          } else {
            sb.append(value)
          }
          component = component.next as ActivityComponent?
          separator = ", "
        }
        sb.append('}')
        return sb.toString()
      }

      else -> return super.toString()
    }

  }

  /**
   * parse the input into a document
   */
  fun parseText(input: String, inputEncoding: String?): DomDocument {
    // Needs the kind 8 layout, since primary is cast to SignalValue and this helper is passed into
    // initialiseParse.
    val parser = (primary as SignalValue)
    parser.initialiseParse(input.reader(), inputEncoding, this)
    val tokeniser = parser.tokeniser
    var token: Token
    do {
      val charToken = tokeniser.charPending
      token = charToken
      // Runs tokeniser states until one marks a token as pending emission.
      while (!tokeniser.isEmitPending) {
        tokeniser.state.read(tokeniser, tokeniser.charReader)
      }
      val sb = tokeniser.charsBuilder
      // Buffered characters are emitted as a character token before the pending token. Because
      // isEmitPending stays true in that case, the next pass skips reading and takes the pending
      // token.
      if (sb.length != 0) {
        val text = sb.toString()
        sb.delete(0, sb.length)
        tokeniser.charsString = null
        charToken.data = text
      } else {
        val pending = tokeniser.charsString
        if (pending != null) {
          charToken.data = pending
          tokeniser.charsString = null
        } else {
          // With no characters waiting, the pending token is taken and the flag cleared, so the
          // next pass reads input again.
          tokeniser.isEmitPending = false
          token = tokeniser.emitPending
        }
      }
      parser.process(token)
      token.reset()
    } while (token.type != 6)
    // After the reader is closed, the parser's per-parse state is cleared, and only the built
    // document is returned.
    parser.charReader.close()
    parser.charReader = null
    parser.tokeniser = null
    parser.openElements = null
    parser.tagCache = null
    return parser.document
  }

}
