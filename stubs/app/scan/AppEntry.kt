// stand-in: declarations only, so a library copy compiles (the copied library code in app/device/MultiPurposeHelper.kt, reached by no job).
package app.scan

class AppEntry(val packageName: String, val md5: String, val appName: String?, val versionName: String?, val sourceDir: String?)

class CloudScanResult(val packageName: String, val md5: String) {
    var appName: String? = null
    var versionName: String? = null
    var sourceDir: String? = null
    var riskScore = 0
    var virusName: String? = null
    var summaries: Array<String?>? = null
    var categories: Array<String?>? = null
    var upload = 0
    var deepScan = 0
}
