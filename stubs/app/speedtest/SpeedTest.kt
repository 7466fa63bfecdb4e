// stand-in: declarations only, so a library copy compiles (a Wi-Fi speed test's state; app/dashboard/SensorScanCoroutine.kt's measureUpload, which nothing starts).
package app.speedtest

class SpeedTest {
    var startTime = 0L
    var uploadSpeed = 0.0
    var testDuration = 0.0

    companion object {
        var uploadedKb = 0
        var stopped = false
    }
}
