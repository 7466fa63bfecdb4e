/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor stores an
 * integer action, a target and an argument, and onClick picks a branch by action. Each branch
 * casts target and argument to the types it expects, then opens a screen, navigates, writes a
 * preference or dismisses a dialog. Each caller must pair an action with matching target and
 * argument types, or the casts throw ClassCastException. Several branches reach a fragment through
 * a holder's nullable field with !!, so that field must be set before the click. Branch 13 builds
 * further instances of this class for a dialog's close button.
 */
package app.clicks

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.activities.ActivityUtils
import app.usage.AppInfo
import app.appslist.AppViewHolder
import app.dashboard.AgreementListener
import app.dashboard.SectionViewHolder
import app.device.MultiPurposeHelper
import app.util.BackgroundExecutor
import app.filemanager.FileManagerHolder
import app.filepicker.DialogClickListener
import app.filepicker.FilePickerListener
import app.fragments.SensorCalibrationHolder
import app.intro.IntroHolder
import app.files.FileDirItem
import app.items.LabelItem
import app.packages.PackageHolder
import app.permissions.PermissionHolder
import app.recommendation.RecommendationHolderB
import app.recommendation.RecommendationHolderC
import app.recommendation.RecommendationHolderD
import app.recommendation.RecommendationHolderE
import app.storage.IntentRequest
import app.types.FileSection
import app.types.PromptType
import app.types.SectionType
import app.ui.callbacks.CallbackDispatcher
import app.prefs.AppPrefs
import com.github.saran2020.dragrating.DragRatingView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.inmobi.media.N8
import com.inmobi.media.n8_2
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.simplemobiletools.commons.activities.LicenseActivity
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.file_manager.FileManagerFragment
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.apps_monitoring.AppsMonitoringFragment
import com.utils.antivirustoolkit.ui.dashboard.DashboardFragment
import com.utils.antivirustoolkit.ui.intro.IntroFragment
import com.utils.antivirustoolkit.ui.permissions.PermissionIntroAFragment
import com.utils.antivirustoolkit.ui.permissions.PermissionRequestFragment
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView
import com.utils.antivirustoolkit.ui.sensor_calibration.SensorCalibrationFragment

// Shared click listener; [action] selects which handler runs with [target] and [argument].
class TaggedClickListener(
    val action: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
    // Branches are keyed by plain integers. There is no branch for 2, so 2, negatives and anything
    // above 19 all run the final else branch.
    when(action){
    0 -> {
        val licenseActivity = target as LicenseActivity
        val item = argument as LabelItem
        val showLicense = LicenseActivity.n
        // The label resource is resolved to text on the activity here, so the request receives a
        // string rather than a resource id.
        val title = licenseActivity.getString(item.labelRes)
        // This call runs on the click thread before the request is queued. The IntentRequest then
        // runs through BackgroundExecutor, not inside this handler.
        ActivityUtils.beforeExternalLaunch(licenseActivity)

        BackgroundExecutor.execute(
        IntentRequest(licenseActivity, title)
        )
    }
    1 -> {
        val listener = target as FilePickerListener
        val item = argument as FileDirItem
        // The clicked file item goes straight back to the picker's listener, and this branch does
        // nothing else.
        listener.onFileSelected(item)
    }
    3 -> {
        val layout = target as FeedBackLinerLayout
        val selected = argument as RadioButton
        FeedBackLinerLayout.b(layout, selected, view)
    }
    4 -> {
        // Because generics are erased, this cast checks only that target is a one-argument
        // function. A lambda with another parameter type fails later, when it is invoked.
        val callback = target as (String) -> Any?
        val holder = argument as PackageHolder
        val packageName = holder.info.packageName
        // The callback's return value is ignored.
        callback.invoke(packageName)
    }
    5 -> {
        val viewHolder = target as AppViewHolder
        val data = argument as AppInfo
        // The holder's callback must be non-null and be an AppsMonitoringFragment. Otherwise !!
        // throws NullPointerException or the cast throws.
        val appCallback = viewHolder.callback!! as AppsMonitoringFragment
        val bundle = Bundle()
        // The package name travels to the destination under the key "package".
        bundle.putString("package", data.packageName)
        appCallback.findNavController().navigate(
            R.id.appsMonitoringDetailsFragment,
            bundle
        )
    }
    6 -> {
        val fragment = target as DashboardFragment
        val dialog = argument as AlertDialog
        // When the fragment is detached, context is null and the preference write is skipped, but
        // the dialog is still dismissed. Writing false keeps branch 13 showing the policy dialog
        // on the next storage prompt.
        fragment.context?.let { AppPrefs.putBoolean(it, "ALREADY_AGREED_1", false) }
        dialog.dismiss()
    }
    7 -> {
        val holder = target as SectionViewHolder
        val data = argument as AppSectionModel
        // This follows the same rule as branch 5: the callback must be set and must be a
        // DashboardFragment.
        val sectionCallback = holder.callback!! as DashboardFragment
        sectionCallback.onSectionClick(data)
    }
    8 -> {
        val context = target as N8
        val model = argument as n8_2
        N8.a(context, model, view)
    }
    9 -> {
        val holder = target as IntroHolder
        val section = argument as SectionType
        val fragment = holder.fragment!! as IntroFragment
        // The intro layout is hidden, and fragment.runnable is queued with zero delay. It
        // therefore runs on a later pass of that handler's queue, not inside this call.
        fragment.binding.root.visibility = View.GONE
        fragment.handler.postDelayed(fragment.runnable, 0L)
        val sectionDialog = BottomSheetDialog(fragment.requireContext(), R.style.CustomAlertDialog)
        val sectionView =
            LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_information, null)
        val titleView = sectionView.findViewById<TextView>(R.id.title)
        // This when has no else, so it compiles only while it covers every SectionType. Adding a
        // constant therefore requires adding a title here.
        val titleRes = when (section) {
            SectionType.WIFI_INFO -> R.string.wifi_info
            SectionType.ANTIVIRUS -> R.string.antivirus
            SectionType.APP_MONITORING -> R.string.app_monitoring
            SectionType.BATTERY_INFO -> R.string.battery_info
            SectionType.DEVICE_INFO -> R.string.device_info
            SectionType.FILE_MANAGER -> R.string.file_manager
            SectionType.SENSORS_CALIBRATION -> R.string.sensors_calibration
            SectionType.DEVICE_MEMORY -> R.string.device_memory
            SectionType.JUNK -> R.string.main_junk
            SectionType.ABOUT -> R.string.section_about
        }
        titleView.text = fragment.getString(titleRes)
        val descriptionView = sectionView.findViewById<TextView>(R.id.description)
        // JUNK and ABOUT have no case of their own and reach else. For example, JUNK shows the
        // main_junk title with the wifi_info_desc_long text.
        val descriptionRes = when (section) {
            SectionType.ANTIVIRUS -> R.string.antivirus_desc_long
            SectionType.APP_MONITORING -> R.string.app_monitoring_desc_long
            SectionType.BATTERY_INFO -> R.string.battery_info_desc_long
            SectionType.DEVICE_INFO -> R.string.device_info_desc_long
            SectionType.FILE_MANAGER -> R.string.file_manager_desc_long
            SectionType.SENSORS_CALIBRATION -> R.string.sensors_calibration_desc_long
            SectionType.DEVICE_MEMORY -> R.string.device_memory_desc_long
            SectionType.WIFI_INFO -> R.string.wifi_info_desc_long
            else -> R.string.wifi_info_desc_long
        }
        descriptionView.text = fragment.getString(descriptionRes)
        sectionView.findViewById<View>(R.id.okBtn).setOnClickListener(ClickRouter(sectionDialog, 25))
        // The content view is set before show(), so the sheet opens with the filled-in title and
        // description.
        sectionDialog.setContentView(sectionView)
        sectionDialog.show()
    }
    10 -> {
        val managerHolder = target as FileManagerHolder
        val sectionData = argument as Pair<*, *>
        // Only the first element of the pair is read, and the second is ignored.
        val section = sectionData.first as FileSection
        val fragment = managerHolder.fragment!! as FileManagerFragment
        // In demo mode the click only shows a toast and never navigates.
        if (fragment.mainViewModel.isDemoMode()) {
            Toast.makeText(
                fragment.requireContext(),
                "Unavailable in demo mode",
                Toast.LENGTH_LONG
            ).show()
        } else {
            val bundle = Bundle()
            bundle.putString("section", section.toString())
            // Navigation happens only while the current destination is fileManagerFragment. A
            // second quick tap after navigation has started finds another destination and is
            // ignored, which avoids the navigation library's IllegalArgumentException for an
            // action unknown at that destination.
            fragment.findNavController().currentDestination?.id?.let {
                if (it == R.id.fileManagerFragment) {
                    fragment.findNavController().navigate(
                        R.id.action_fileManagerFragment_to_fileManagerDetailsFragment,
                        bundle
                    )
                }
            }
        }
    }
    11 -> {
        val fragment = target as PermissionIntroAFragment
        val dialog = argument as AlertDialog
        // This branch matches branch 6: it writes the agreement flag as false when a context
        // exists, then dismisses the dialog.
        fragment.context?.let { AppPrefs.putBoolean(it, "ALREADY_AGREED_1", false) }
        dialog.dismiss()
    }
    12 -> {
        val fragment = target as PermissionRequestFragment
        val dialog = argument as AlertDialog
        // This is the same flag reset and dismissal used for the close button that branch 13 wires
        // up.
        fragment.context?.let { AppPrefs.putBoolean(it, "ALREADY_AGREED_1", false) }
        dialog.dismiss()
    }
    13 -> {
        val holder = target as PermissionHolder
        val promptData = argument as Pair<*, *>
        val fragment = holder.fragment!! as PermissionRequestFragment
        val promptType = promptData.first as PromptType
        // The three prompt checks are separate ifs, not else-ifs. Each PromptType value matches at
        // most one of them.
        if (promptType == PromptType.STORAGE) {
            val context = fragment.context
            // The policy dialog appears only when a context exists and "ALREADY_AGREED_1" is not
            // true. If context is null or the flag is true, the else branch asks MainActivity for
            // storage permission directly.
            if (context != null && !AppPrefs.getBoolean(context, "ALREADY_AGREED_1")) {
                // The dispatcher is created before the activity check and is used only by the OK
                // button's listener.
                val dispatcher = CallbackDispatcher(fragment, 8)
                val activity = fragment.activity
                if (activity != null) {
                    // Policy dialog: OK stays disabled until the agreement box is checked
                    val policyDialog = AlertDialog.Builder(activity, R.style.CustomAlertDialog).create()
                    val policyView = fragment.layoutInflater.inflate(R.layout.dialog_policy, null)
                    val window = policyDialog.window
                    window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val okButton = policyView.findViewById<View>(R.id.okBtn)
                    val closeButton = policyView.findViewById<View>(R.id.closeBtn)
                    val agreementBox = policyView.findViewById<CheckBox>(R.id.policy_agreement)
                    policyView.findViewById<TextView>(R.id.policy_text).movementMethod =
                        LinkMovementMethod.getInstance()
                    // OK starts disabled and at half opacity. Only the AgreementListener attached
                    // to the checkbox can change that.
                    okButton.isEnabled = false
                    okButton.alpha = 0.5f
                    agreementBox.setOnCheckedChangeListener(AgreementListener(okButton, 2))
                    // OK goes through DialogClickListener, which receives the fragment, the
                    // dispatcher and this dialog.
                    okButton.setOnClickListener(DialogClickListener(fragment, dispatcher, 3, policyDialog))
                    // The close button reuses this class with action 12. That writes the flag as
                    // false and dismisses the dialog, so the dialog returns on the next storage
                    // prompt.
                    closeButton.setOnClickListener(TaggedClickListener(12, fragment, policyDialog))
                    window?.setGravity(Gravity.CENTER)
                    policyDialog.setView(policyView)
                    // Touching outside does not close the dialog; only the two buttons do.
                    policyDialog.setCanceledOnTouchOutside(false)
                    policyDialog.show()
                }
            } else (fragment.activity as MainActivity).requestStoragePermission()
        }
        // A USAGE prompt opens the system screen for usage access settings.
        if (promptType == PromptType.USAGE) (fragment.activity as MainActivity).startActivity(
            Intent(
                Settings.ACTION_USAGE_ACCESS_SETTINGS
            )
        )
        if (promptType == PromptType.AUTOSTART) {
            MultiPurposeHelper(fragment.requireContext(), 19).showProtectedAppsDialog()
            // The pending flag is set before onResume is called directly, so that call already
            // sees it.
            fragment.autostartPending = true
            fragment.onResume()
        }
    }
    14 -> {
        val holder = target as RecommendationHolderB
        val section = argument as SectionType
        // Branches 14 to 17 differ only in the holder class. Each postpones the section on that
        // holder's RecommendationView, which must be non-null.
        val recommendationView = holder.recommendationView!! as RecommendationView
        recommendationView.postponeSection(section)
    }
    15 -> {
        val holder = target as RecommendationHolderC
        val section = argument as SectionType
        val recommendationView = holder.recommendationView!! as RecommendationView
        recommendationView.postponeSection(section)
    }
    16 -> {
        val holder = target as RecommendationHolderD
        val section = argument as SectionType
        val recommendationView = holder.recommendationView!! as RecommendationView
        recommendationView.postponeSection(section)
    }
    17 -> {
        val holder = target as RecommendationHolderE
        val section = argument as SectionType
        val recommendationView = holder.recommendationView!! as RecommendationView
        recommendationView.postponeSection(section)
    }
    18 -> {
        val ratingView = target as DragRatingView
        val activity = argument as MainActivity
        val defaultCode = MainActivity.DEFAULT_CODE
        val rating = ratingView.rating
        // The rated flag is stored before the destination is chosen, so any score marks the app as
        // rated.
        AppPrefs.putBoolean(activity, "ALREADY_RATED", true)
        // For example, a rating of 4.0 or 4.5 opens the store page, while 3.5 opens the email
        // chooser.
        if (rating >= 4f) {
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.market_link) + activity.packageName)
            )
            activity.startActivity(browserIntent)
        } else {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.feedback_email)))
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " Feedback")
            intent.putExtra(Intent.EXTRA_TEXT, "")
            // The ACTION_SENDTO selector with a mailto: URI limits the chooser to email apps. The
            // recipient, subject and body extras still come from the SEND intent.
            intent.selector = Intent(Intent.ACTION_SENDTO).setData(
                Uri.parse("mailto:")
            )
            activity.startActivity(Intent.createChooser(intent, "Send email..."))
        }
        // The dialog is dismissed on both paths, and the ?. skips this when no dialog is stored.
        activity.alertDialog?.dismiss()
    }
    19 -> {
        val activity = target as MainActivity
        val dialog = argument as AlertDialog
        val defaultCode = MainActivity.DEFAULT_CODE
        // This sets the same agreement flag to false as branches 6, 11 and 12, then dismisses the
        // dialog.
        AppPrefs.putBoolean(activity, "ALREADY_AGREED_1", false)
        dialog.dismiss()
    }
     else -> {
        val sensorHolder = target as SensorCalibrationHolder
        val sensorData = argument as SensorModel
        val fragment = sensorHolder.fragment!! as SensorCalibrationFragment
        // The selection is replaced by a one-item list holding this sensor, and the sensor list is
        // emptied. Both happen before navigateToCalibration runs.
        fragment.mainViewModel.selected.value = mutableListOf(sensorData)
        fragment.mainViewModel.sensors.value = arrayListOf()
        fragment.navigateToCalibration(sensorData)
    }
    }
    }
}
