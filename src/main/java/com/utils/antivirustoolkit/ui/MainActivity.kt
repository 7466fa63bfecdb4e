/*
 * Hosts the navigation graph and the activity-wide dialogs. onCreate sets the layout, creates
 * MainViewModel, attaches a new AdManager to it, starts the notification service and watches the
 * open count for the rating prompt. Fragments reach navigation through navController, openSection
 * and openDashboard, and call public helpers for permissions, the policy dialog and ad visibility.
 * The back key is intercepted so that the view model's top section can be offered before leaving.
 */
package com.utils.antivirustoolkit.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ads2.AdManager
import app.mainui.DelayedExitTask
import app.mainui.ExitCallback
import app.mainui.MainActivityBase
import app.clicks.TaggedClickListener
import app.dashboard.AgreementListener
import app.mainui.MainViewModel
import app.prefs.AppPrefs
import app.ui.clicks.ViewClickListener
import app.types.SectionType
import com.google.firebase.analytics.FirebaseAnalytics
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.ActivityMainBinding
import com.utils.antivirustoolkit.databinding.DialogOnBackBinding
import com.utils.antivirustoolkit.ui.notifications.NotificationService

// The single activity: hosts the navigation graph (splash first) and the activity-wide dialogs.
class MainActivity : MainActivityBase() {

    lateinit var binding: ActivityMainBinding
    lateinit var viewModel: MainViewModel

    @JvmField
    var handler: Handler? = null
    @JvmField
    var delayHandler: Handler? = null
    @JvmField
    var backPressedOnce = false
    @JvmField
    var analytics: FirebaseAnalytics? = null
    var alertDialog: AlertDialog? = null

    /**
     * Looked up on each access from the nav_host_fragment container. The cast fails if that
     * container does not hold a NavHostFragment, so this must not be read before the layout is
     * set.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        val adManager = AdManager()
        viewModel.adManager = adManager
        adManager.requestConsent(this, androidx.room.DispatchFunction(22), androidx.room.DispatchFunction(22))
        NotificationService.start(this)
        // The prompt opens only when openCount holds exactly 2 and the ALREADY_RATED preference is
        // not set; values such as 1 or 3 do nothing.
        viewModel.openCount.observe(this) { if (it == 2 && !AppPrefs.getBoolean(this, "ALREADY_RATED")) showRatingDialog() }
    }

    // The rate-app prompt, once the dashboard is seen again after a section, until the user has rated (TaggedClickListener 18).
    fun showRatingDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_rating, null)
        alertDialog = AlertDialog.Builder(this, R.style.CustomAlertDialog).setView(dialogView).create()
        dialogView.findViewById<View>(R.id.rateBtn).setOnClickListener(TaggedClickListener(18, dialogView.findViewById(R.id.ratingView), this))
        dialogView.findViewById<View>(R.id.laterBtn).setOnClickListener(ViewClickListener(this, 17))
        alertDialog?.show()
    }

    // Back on the dashboard, or on a screen opened from it, first offers a flagged section (ExitCallback:
    // leave or back to the dashboard, or open the section); cancelling the dialog, or a second back press,
    // leaves as usual. Without a flagged section the back key works as it always does.
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val section = viewModel.topSection
        val destination = navController.currentDestination
        // Once past the check below, false means the dashboard is the back-stack entry just
        // beneath the current screen.
        val returnToHome = destination?.id == R.id.dashboardFragment
        // Back works as usual when a second press is pending, no section is flagged, there is no
        // current destination, or the dashboard is neither the current nor the previous screen.
        // The flag is cleared so the next press starts over.
        if (backPressedOnce || section == null || destination == null ||
            !(returnToHome || navController.previousBackStackEntry?.destination?.id == R.id.dashboardFragment)
        ) {
            backPressedOnce = false
            super.onBackPressed()
            return
        }
        // Both tasks run synchronously on this thread before the dialog is built: first with the
        // current destination's resource entry name and 0, then with the section's enum name and
        // 1.
        DelayedExitTask(this, resources.getResourceEntryName(destination.id), 0).run()
        DelayedExitTask(this, section.name, 1).run()
        val exitCallback = ExitCallback(this, returnToHome, section)
        val dialogBinding: DialogOnBackBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_on_back, null, false)
        val dialog = AlertDialog.Builder(this, R.style.CustomAlertDialog).setView(dialogBinding.root)
            .setOnCancelListener { exitCallback.invoke(true, false) }.create()
        // The label turns the enum name into words: BATTERY_INFO becomes "battery_info", then
        // "battery info", then "Battery info".
        dialogBinding.sectionBtn.text = getString(
            R.string.exit_open_section, section.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() })
        // Each button dismisses the dialog before invoking the callback. Cancelling calls it with
        // (true, false), the section button with (false, false) and the leave button with (false,
        // true).
        dialogBinding.sectionBtn.setOnClickListener { dialog.dismiss(); exitCallback.invoke(false, false) }
        dialogBinding.leaveBtn.setText(if (returnToHome) R.string.exit_leave else R.string.exit_back_to_dashboard)
        dialogBinding.leaveBtn.setOnClickListener { dialog.dismiss(); exitCallback.invoke(false, true) }
        dialog.show()
    }

    // Applies the language picked on the intro's language sheet.
    fun applyForcedLocale() {
        // Without a stored FORCED_LOCALE nothing changes. A stored tag such as "fr" becomes a
        // one-entry locale list, applied app-wide.
        val language = getSharedPreferences("settings_toolkit_av", MODE_PRIVATE).getString("FORCED_LOCALE", null) ?: return
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
    }

    // Opens a section from outside the dashboard (recommendation, exit dialog) through the progress screen.
    fun openSection(section: SectionType, fromExit: Boolean) {
        // JUNK and FILE_MANAGER get their own type strings for the progress screen; every other
        // section passes its enum name unchanged, so BATTERY_INFO stays "BATTERY_INFO".
        val type = when (section) {
            SectionType.JUNK -> "JUNK_SCAN"
            SectionType.FILE_MANAGER -> "FILE_MANGER"
            else -> section.name
        }
        navController.navigate(R.id.progressFragment, Bundle().apply { putString("type", type) })
    }

    fun openDashboard() {
        // popBackStack with inclusive false returns to an existing dashboard entry and keeps it.
        // When no dashboard is on the back stack it returns false, and a new dashboard is pushed
        // instead.
        if (!navController.popBackStack(R.id.dashboardFragment, false)) {
            navController.navigate(R.id.dashboardFragment)
        }
    }

    fun handleExitPress() {
        finish()
    }

    fun navigateToPermissionIntro() {
        navController.navigate(R.id.permissionIntroAFragment)
    }

    fun requestStoragePermission() {
        // From API 30 the all-files access settings screen for this package is opened; older
        // versions ask for read and write storage at runtime with DEFAULT_CODE. Neither path waits
        // for the result here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:$packageName")))
        } else {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), DEFAULT_CODE)
        }
    }

    fun checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), DEFAULT_CODE)
        }
    }

    // The privacy-policy dialog: OK, enabled once the box is ticked, stores the agreement and runs the callback.
    fun showPolicyDialog(callback: () -> Unit) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_policy, null)
        val dialog = AlertDialog.Builder(this, R.style.CustomAlertDialog).setView(dialogView).create()
        val okButton = dialogView.findViewById<View>(R.id.okBtn)
        okButton.isEnabled = false
        okButton.alpha = 0.5f
        dialogView.findViewById<CheckBox>(R.id.policy_agreement).setOnCheckedChangeListener(AgreementListener(okButton, 0))
        okButton.setOnClickListener {
            // The agreement is stored before the dialog closes and the callback runs, so the
            // callback already sees ALREADY_AGREED_1 as true.
            AppPrefs.putBoolean(this, "ALREADY_AGREED_1", true)
            dialog.dismiss()
            callback()
        }
        dialogView.findViewById<View>(R.id.closeBtn).setOnClickListener(TaggedClickListener(19, this, dialog))
        // Outside taps no longer dismiss the dialog. The back key can still cancel it, and then
        // the callback does not run.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // The native-ad slot shows only while a native ad is loaded.
    fun loadAdInto(owner: LifecycleOwner, view: View) {
        // Hidden first, so the slot stays gone until nativeReady reports true. Without an ad
        // manager no observer is added and the slot stays hidden. False or null hides it again.
        view.visibility = View.GONE
        viewModel.adManager?.nativeReady?.observe(owner) { view.visibility = if (it == true) View.VISIBLE else View.GONE }
    }

    companion object {
        @JvmField
        var DEFAULT_CODE = 0
    }
}
