/*
 * Loading runs as a suspend block: one pass over installed apps builds AppInfo rows, copies them
 * into helper.tertiary, fills usage statistics, then swaps them into the view model and redraws.
 */
package appsmonitoring

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.usage.AppInfo
import com.utils.antivirustoolkit.ui.apps_monitoring.AppsMonitoringFragment
import kotlinx.coroutines.CoroutineScope

// Loads the installed apps (not the system's own) with their permissions, storage and usage into
// the view model, then asks the screen to redraw. "MediaAccess" and "StorageManager" stand for
// the photos and all-files permissions in each app's permission map.
class LoadAppsBlock(val fragment: AppsMonitoringFragment, val continuation: Any?, val type: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A detached fragment or missing helper ends the load, leaving the list unchanged.
        val context = fragment.context ?: return
        val helper = fragment.viewModel.helper ?: return
        val packageManager = context.packageManager
        val loaded = ArrayList<AppInfo>()
        for (info in packageManager.getInstalledApplications(PackageManager.GET_META_DATA)) {
            if (info.flags and ApplicationInfo.FLAG_SYSTEM != 0) continue
            // An app removed while the loop runs throws NameNotFoundException; it is then kept
            // with an empty permission map.
            val permissions = try {
                helper.getRequestedPermissions(info.packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                LinkedHashMap()
            }
            // A permission missing from the map counts as not granted, since only true matches.
            permissions["MediaAccess"] = permissions["android.permission.READ_MEDIA_IMAGES"] == true ||
                permissions["android.permission.READ_EXTERNAL_STORAGE"] == true
            permissions["StorageManager"] = helper.hasAllFilesAccess(info)
            loaded.add(
                AppInfo(
                    info.packageName, "app", packageManager.getApplicationLabel(info).toString(),
                    packageManager.getApplicationIcon(info), permissions,
                    helper.queryStorageStats(info.packageName), null
                )
            )
        }
        (helper.tertiary as ArrayList<Any?>).apply { clear(); addAll(loaded) }
        // A usage-statistics failure is ignored, so the apps still load.
        try {
            helper.fillUsageStats()
        } catch (e: Exception) {
        }
        // The shown list is replaced only after all apps are read.
        val apps = fragment.viewModel.getAppsHolder().apps
        apps.clear()
        apps.addAll(loaded)
        fragment.refreshAppList()
    }
}
