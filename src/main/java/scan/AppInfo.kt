package scan

// An APK of the cloud-scan interest list (app/util/AppUtils.kt); SortComparator's default mode orders them by size.
class AppInfo(var packageName: String, var apkPath: String) {
    var md5: String? = null
    var size = 0L
}
