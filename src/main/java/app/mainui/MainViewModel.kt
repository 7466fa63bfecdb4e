package app.mainui

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads2.AdManager
import app.prefs.AppPrefs
import app.types.RecommendationType
import app.types.SectionType
import app.ui.actions.DataGateway
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.model.ModelResult

// Activity-wide state shared by every screen of MainActivity.
class MainViewModel(val repository: DataGateway, val context: Context) : ViewModel() {

    // Exits recorded with a section, persisted by DelayedExitTask as exit_counter.
    @JvmField
    var exitCounter: Int = AppPrefs.getLong(context, "exit_counter", 0L).toInt()

    // Set by MainActivity once the ad manager exists; the splash waits for it.
    val adManagerState = MutableLiveData<AdManager?>()
    var adManager: AdManager?
        get() = adManagerState.value
        set(value) { adManagerState.value = value }

    val adsEnabled = MutableLiveData<Boolean>()

    var useProgressIntro = false

    // Intro: which language sheet the progress intro offers once, and whether the intro was finished.
    var showLanguageDialog = false
    var showLanguagePhDialog = false
    val introCompleted = MutableLiveData<Boolean>()

    // Free memory and used percentage for MainActivity's memory summary (ActionRunnable default case).
    val memoryInfo = MutableLiveData<Pair<String?, String?>>()

    // After the intro the permission intro comes first while storage access is missing.
    fun shouldShowPermissionIntro(): Boolean = isDemoMode()

    // A junk scan to start when the junk screen opens.
    val junkStartEvent = MutableLiveData<ModelResult>()

    // Junk cleaner: the scan's files per category, the files to clean (all, or the details screen's
    // selection), and what the last clean removed.
    val junkFiles = MutableLiveData<HashMap<app.cleaner.FileCategory, List<app.files.FileDirItem>>>()
    val junkToClean = MutableLiveData<List<Any>>()
    val selectedJunk = MutableLiveData<List<app.files.FileDirItem>>()
    val junkItems = MutableLiveData<ArrayList<app.files.FileDirItem>>()
    val totalSize = MutableLiveData<Long>(0L)

    fun hasCustomSelection(): Boolean = !selectedJunk.value.isNullOrEmpty()

    // Demo mode shows a sample size instead of the cleaned size.
    fun hasSizeInfo(): Boolean = isDemoMode()

    // File manager: the files of each section, filled before the file manager opens.
    val dataChanged = MutableLiveData<HashMap<app.types.FileSection, ArrayList<app.files.FileDirItem>>>()

    // Device info and memory figures computed ahead of their screens.
    val primaryResult = MutableLiveData<Any?>()
    val secondaryResult = MutableLiveData<Any?>()

    // Sensor calibration session: sensors finished in this session, and sensors still to calibrate.
    val sensors = MutableLiveData<MutableList<SensorModel>>(arrayListOf())
    val selected = MutableLiveData<MutableList<SensorModel>>(arrayListOf())

    // Up to two flagged dashboard sections picked at random (ActionHandler 4).
    var topSection: app.types.SectionType? = null
    var secondSection: app.types.SectionType? = null

    // The dashboard's first-run redirect to sensor calibration waits for the accepted policy.
    val isReady: Boolean
        get() = AppPrefs.getBoolean(context, "ALREADY_AGREED_1")

    // The antivirus is not started over the lock screen.
    fun isLocked(): Boolean =
        (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

    // The last antivirus scan's result, shown by the result screen.
    val antivirusState = MutableLiveData<Any?>()

    // The verdicts of the antivirus scan just ended (FileOpTask 25).
    val scanResults = MutableLiveData<ArrayList<*>>()

    fun hasScanned(): Boolean = antivirusState.value != null

    // Dashboard: a file-manager start event, the open counter, the two flagged sections picked for
    // the exit dialog, and whether the start flow has reached the dashboard.
    val fileManagerResult = MutableLiveData<ModelResult>()
    val openCount = MutableLiveData<Int>(0)

    // The apps monitoring shows its notice while its figures are demo values.
    fun shouldShowNotice(): Boolean = isDemoMode()

    // The look of the recommendation widgets (remote config has no other answer).
    var recommendations = RecommendationType.BASE

    // Without storage access the app runs in demo mode.
    fun isDemoMode(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) !Environment.isExternalStorageManager()
        else context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
}
