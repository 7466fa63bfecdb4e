package app.usage

import android.app.usage.StorageStats
import android.app.usage.UsageStats
import android.graphics.drawable.Drawable

// An installed app as the apps monitoring lists it: its permissions (name -> granted), storage and
// usage statistics. kind "native" marks an ad slot in the list instead of an app.
class AppInfo(
    val packageName: String?,
    val kind: String?,
    val label: String?,
    val icon: Drawable?,
    permissions: Map<String, Boolean>?,
    val storageStats: StorageStats?,
    usage: MutableMap<UsagePeriod, UsageStats>?
) {
    val permissionGrants: Map<String, Boolean> = permissions ?: emptyMap()
    // The requested permissions alone: "MediaAccess" and "StorageManager" are the filter's group keys (LoadAppsBlock).
    val permissions: Map<String, Boolean> get() = permissionGrants - listOf("MediaAccess", "StorageManager")
    val usageStats: MutableMap<UsagePeriod, UsageStats> = usage ?: LinkedHashMap()
    val usage: MutableMap<UsagePeriod, UsageStats> get() = usageStats
}
