/*
 * Each constructor sets value and puts a different kind of object into holder. Every method casts
 * holder to the type it needs, so a method called on an instance built for another purpose throws
 * ClassCastException. The companion keeps two lazily created gateways, each opening a writable
 * SQLite database under a lock. The remaining methods answer recommendation, resolver and
 * Task-completion callbacks, or build Room LiveData and Flows from an AppDataSaver holder.
 */
package app.ui.actions

import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import app.action.ActionCallback
import app.analytics.AnalyticsUtils
import app.concurrent.MainThreadExecutor
import app.database.DbOpenHelper
import app.delivery.DeliveryTask
import app.device.MultiPurposeHelper
import app.ads2.InterstitialTimings
import app.network.ActivityTask
import app.network.NetworkResponse
import recommendations.RecommendationCallback
import app.resolver.Cache
import app.resolver.Listener
import app.resolver.NoneResult
import app.resolver.Result
import app.types.SectionType
import app.types.SensorType
import app.sync.AppDataSaver
import app.sync.AppSectionFlow
import app.sync.DialogShower
import app.tree.TreeElement
import app.tree.TreeNode
import app.worker.WorkerThread
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.info_device.InfoDeviceFragment
import com.utils.antivirustoolkit.ui.info_wifi.InfoWifiFragment
import com.utils.antivirustoolkit.ui.junk.success.JunkSuccessFragment
import ja.g
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import java.util.LinkedHashMap
import java.util.concurrent.ThreadFactory

/**
 * Shared implementation whose behaviour is selected by [value]; [holder] carries the object
 * that the selected behaviour works on.
 */
class DataGateway : RecommendationCallback,
    OnCompleteListener<Any?>, Listener {
    /**
     * Selects the fragment in onSectionSelected and onRecommendationsEmpty: 0 is InfoDeviceFragment, 1 is
     * InfoWifiFragment, and anything else is JunkSuccessFragment.
     */
    val value: Int
    /**
     * Set by a constructor, or filled in later by getDatabase, getCache or resolve. Each method
     * casts it to its own expected type.
     */
    var holder: Any? = null

    /**
     * flag is not read. holder starts null, which is the condition getDatabase and getCache check
     * before filling it.
     */
    constructor(value: Int, flag: Boolean) {
        this.value = value
    }

    /**
     * Used when holder is a fragment, activity, AppDataSaver or another object that the selected
     * methods cast.
     */
    constructor(holder: Any?, value: Int) {
        this.value = value
        this.holder = holder
    }

    constructor(value: Int) {
        this.value = value
        // Value 19 gets an insertion-ordered map for putElement. Every other value gets an empty
        // InterstitialTimings with count 0.
        when (value) {
            19 -> holder = LinkedHashMap<String, Any?>()
            else -> {
                val state = InterstitialTimings()
                state.first = null
                state.second = null
                state.third = null
                state.fourth = null
                state.fifth = null
                state.count = 0
                state.last = null
                holder = state
            }
        }
    }

    /**
     * Value 15 wraps the handler so that enqueueRequest can hand deliveries to it.
     */
    constructor(handler: Handler) {
        value = 15
        holder = MainThreadExecutor(handler, 1)
    }

    /**
     * Value 9 holds count WorkerThreads built with the same factory. A count of 0 gives an empty
     * array, and a negative count makes arrayOfNulls throw.
     */
    constructor(count: Int, factory: ThreadFactory) {
        value = 9
        val workers = arrayOfNulls<WorkerThread>(count)
        holder = workers
        for (index in 0 until count) {
            workers[index] = WorkerThread(1, factory)
        }
    }


    /**
     * The LiveData re-runs its query whenever Room invalidates the "sensors" table.
     * sensorType.toString() is passed as the query argument. holder must be an AppDataSaver.
     */
    fun getSectionLiveData(sensorType: SensorType): LiveData<*> {
        val dao = (holder as AppDataSaver).database.sensorDao()
        val type = sensorType.toString()
        return (dao.database as RoomDatabase).invalidationTracker
            .createLiveData(arrayOf("sensors"), false, androidx.room.support.SensorRowsQuery(type, 2))
    }

    /**
     * Same invalidation-driven LiveData over "sensors", but the callable is given no sensor type.
     */
    fun getSensorLiveData(): LiveData<*> {
        return ((holder as AppDataSaver).database.sensorDao().database as RoomDatabase).invalidationTracker
            .createLiveData(arrayOf("sensors"), false, androidx.room.DispatchFunction(16))
    }

    /**
     * The mapping of value must stay in step with onRecommendationsEmpty.
     */
    override fun onSectionSelected(section: SectionType) {
        // Every value other than 0 and 1 takes the JunkSuccessFragment branch. The cast to
        // MainActivity throws if the fragment is not attached to an activity.
        when(value) {
            0 -> {((holder as InfoDeviceFragment).activity as MainActivity).openSection(section, false)}
            1 -> {((holder as InfoWifiFragment).activity as MainActivity).openSection(section, false)}
            else -> {((holder as JunkSuccessFragment).activity as MainActivity).openSection(section, false)}
        }

    }

    /**
     * holder must be a MainActivity. Returns the private "postback" preference file.
     */
    fun getPostbackPreferences(): SharedPreferences {
        return (holder as MainActivity).getSharedPreferences("postback", Context.MODE_PRIVATE)
    }


    /**
     * The request is marked delivered and tagged "post-response" before the DeliveryTask is handed
     * to the MainThreadExecutor from the Handler constructor.
     */
    fun enqueueRequest(request: ActivityTask, response: NetworkResponse, runnable: ActionCallback) {
        request.markDelivered()
        request.addMarker("post-response")
        (holder as MainThreadExecutor).execute(DeliveryTask(request, response, runnable))
    }


    /**
     * LinkedHashMap.put returns the previous value for the key. The first put of "a" returns null,
     * and a second put of "a" returns the earlier element, which must be a TreeNode or the cast
     * throws.
     */
    fun putElement(key: String, element: TreeElement):TreeNode? {
        return (holder as LinkedHashMap<String, Any?>).put(key,element) as TreeNode?
    }

    companion object {
        @JvmField
        var databaseInstance : DataGateway? = null
        @JvmField
        var cacheInstance : DataGateway? = null


        /**
         * The null check is not locked, so two threads arriving together can each build a gateway,
         * and the later assignment wins. The gateway is cached even when opening the database
         * fails, so later calls return it without retrying.
         */
        @JvmStatic
        fun getDatabase(context: Context): DataGateway {
            if (databaseInstance == null) {
                val gateway = DataGateway(3, false)
                if (gateway.holder == null) {
                    val helper = MultiPurposeHelper(15)
                    helper.primary = null
                    // tertiary receives the column names as a fixed, ordered array.
                    helper.tertiary = arrayOf(
                        "_id", "md5", "package_name", "apk_path", "cert_sha1", "apk_size", "risk_score",
                        "risk_category", "virus_name", "upload", "deep_scan", "version_code", "version_name",
                        "summary_zh", "summary_en", "category_zh", "category_en", "deep_scan_finished", "source",
                        "vect"
                    )

                    // Any existing open helper is closed before being replaced, so at most one
                    // DbOpenHelper stays attached.
                    if (helper.secondary == null) {
                        helper.secondary = DbOpenHelper(context, 1)
                    } else {
                        (helper.secondary as DbOpenHelper).close()
                        helper.secondary = DbOpenHelper(context, 1)
                    }

                    gateway.holder = helper
                }
                val lock = gateway.holder as MultiPurposeHelper
                // Locking on the helper means only one thread runs the open step. When
                // writableDatabase throws, primary keeps its null value and the error is logged
                // under tag "TL".
                synchronized(lock) {
                    if (lock.primary == null) {
                        try {
                            lock.primary = (lock.secondary as DbOpenHelper).writableDatabase
                        } catch (e: SQLException) {
                            Log.e("TL", StringBuilder("open SQLException: ").append(e.message).toString())
                            val database = lock.primary as SQLiteDatabase?
                            if (database != null) {
                                database.close()
                                (lock.secondary as DbOpenHelper).close()
                                lock.primary = null
                            }
                        }
                    }
                }
                this.databaseInstance = gateway
            }
            return this.databaseInstance!!
        }

        @JvmStatic
        fun getCache(context: Context): DataGateway {

            if (cacheInstance == null) {
                val gateway = DataGateway(4, false)
                if (gateway.holder == null) {
                    val store = DialogShower(12, false)
                    store.database = null
                    if (store.helper == null) {
                        store.helper = DbOpenHelper(context, 0)
                    } else {
                        (store.helper as DbOpenHelper).close()
                        store.helper = DbOpenHelper(context, 0)
                    }
                    gateway.holder = store
                }
                val lock = gateway.holder as DialogShower
                synchronized(lock) {
                    if (lock.database == null) {
                        try {
                            lock.database = (lock.helper as DbOpenHelper).writableDatabase
                            lock.prepare()
                        } catch (e: SQLException) {
                            Log.e("TL", StringBuilder("open SQLException: ").append(e.message).toString())
                            val database = lock.database as SQLiteDatabase?
                            if (database != null) {
                                database.close()
                                (lock.helper as DbOpenHelper).close()
                                lock.database = null
                            }
                        }
                    }
                }
                cacheInstance = gateway
            }
            return cacheInstance!!
        }
    }

    /**
     * Code 5 always yields NoneResult.INSTANCE. Any other code creates a Cache in holder on first
     * use and returns that same Cache afterwards. holder must be null or a Cache.
     */
    override fun resolve(code: Int): Result {
        return if (code == 5) {
            NoneResult.INSTANCE
        } else {
            if (holder == null) {
                holder = Cache()
            }
            holder as Cache
        }
    }

    /**
     * The exception is checked first, so a failed task goes to resumeWith wrapped by
     * AnalyticsUtils.failureOf. With no exception, a cancelled task calls g(null), and otherwise
     * task.result goes to resumeWith.
     */
    override fun onComplete(task: Task<Any?>) {
        val continuation = holder as g<Any?>
        val throwable = task.exception
        if (throwable == null){
            if (task.isCanceled) {
                continuation.g(null)
                return
            }
            continuation.resumeWith(task.result)
        }else {
            continuation.resumeWith(AnalyticsUtils.failureOf(throwable))
        }
    }

    /**
     * Uses mode 0 of AppSectionFlow and runs on Dispatchers.IO. getSensorFlow uses mode 1.
     */
    fun getSectionFlow(appSection: AppSectionModel) : Flow<Any> {
        // holder must be an AppDataSaver, or the cast throws before any flow is built.
        return AppSectionFlow(0, holder as AppDataSaver, appSection).toFlow().flowOn(Dispatchers.IO)
    }

    /**
     * Hides the loading view of the fragment chosen by value, using the same mapping as
     * onSectionSelected.
     */
    override fun onRecommendationsEmpty() {
        when(value) {
            0 -> {(holder as InfoDeviceFragment).binding.loadingView.visibility = View.GONE}
            1 -> {
                (holder as InfoWifiFragment).binding.loadingView.visibility = View.GONE
            }
            else -> {(holder as JunkSuccessFragment).binding.loadingView.visibility = View.GONE}
        }
    }

    /**
     * The sensor variant of getSectionFlow, built on the same AppDataSaver holder.
     */
    fun getSensorFlow(sensorModel: SensorModel) : Flow<Any> {
        return AppSectionFlow(1, holder as AppDataSaver, sensorModel).toFlow().flowOn(Dispatchers.IO)
    }
}
