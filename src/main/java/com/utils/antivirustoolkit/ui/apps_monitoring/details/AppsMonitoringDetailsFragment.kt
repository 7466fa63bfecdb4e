/*
 * Builds the details of one installed app from platform services, once, when the view is created.
 * The package manager gives the icon, label and application info, the helper gives storage stats
 * and requested permissions, and the usage-stats service gives foreground time. Nothing observes
 * later changes. Without a "package" argument no button is wired. For a package that is not
 * installed, only Back and Settings work and the other views keep their layout defaults.
 */
package com.utils.antivirustoolkit.ui.apps_monitoring.details

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.appslist.formatBytes
import app.appslist.formatDuration
import app.device.MultiPurposeHelper
import app.ui.actions.InfoAdapter
import com.utils.antivirustoolkit.R
import java.util.Calendar

// Details of one installed app (argument "package"): its storage, last week's use and each requested
// permission with whether it is granted; the button opens the system's settings of the app.
class AppsMonitoringDetailsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_apps_monitoring_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val packageName = arguments?.getString("package") ?: return
        val context = requireContext()
        val helper = MultiPurposeHelper(context, 7)
        val packageManager = context.packageManager
        view.findViewById<View>(R.id.backButton).setOnClickListener { requireActivity().onBackPressed() }
        view.findViewById<View>(R.id.settingsButton).setOnClickListener { helper.openAppSettings(packageName) }
        // NameNotFoundException means the package is not installed, so the screen stops filling
        // views here.
        val info = try {
            packageManager.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return
        }
        view.findViewById<ImageView>(R.id.appIcon).setImageDrawable(packageManager.getApplicationIcon(info))
        view.findViewById<TextView>(R.id.appName).text = packageManager.getApplicationLabel(info)
        view.findViewById<TextView>(R.id.packageName).text = packageName
        val stats = helper.queryStorageStats(packageName)
        // Missing stats count as zero, so unreadable stats show 0 bytes. For example, app 40 MB,
        // data 10 MB and cache 2 MB give 52 MB.
        val bytes = (stats?.appBytes ?: 0L) + (stats?.dataBytes ?: 0L) + (stats?.cacheBytes ?: 0L)
        view.findViewById<TextView>(R.id.storageText).text = getString(R.string.apps_details_storage, formatBytes(bytes))
        // The window starts at the same moment one week earlier on the device calendar.
        val weekAgo = Calendar.getInstance().apply { add(Calendar.WEEK_OF_YEAR, -1) }.timeInMillis
        // Weekly buckets can return several entries for the package, so their foreground times are
        // summed. A null result, or an empty one when usage access is not granted, yields 0.
        val usage = (context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
            .queryUsageStats(UsageStatsManager.INTERVAL_WEEKLY, weekAgo, System.currentTimeMillis())
            ?.filter { it.packageName == packageName }?.sumOf { it.totalTimeInForeground } ?: 0L
        view.findViewById<TextView>(R.id.timeText).text = getString(R.string.apps_details_time, formatDuration(usage))
        // A package that disappears between the two lookups gives an empty permission list instead
        // of a crash.
        val permissions = try {
            helper.getRequestedPermissions(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            LinkedHashMap()
        }
        // Each row keeps only the text after the last dot, so android.permission.CAMERA becomes
        // CAMERA, paired with the granted or denied text. Row order follows the map's iteration
        // order.
        view.findViewById<RecyclerView>(R.id.permissionsList).adapter = InfoAdapter(
            permissions.map { (name, granted) ->
                name.substringAfterLast('.') to getString(if (granted) R.string.apps_details_granted else R.string.apps_details_denied)
            }
        )
    }
}
