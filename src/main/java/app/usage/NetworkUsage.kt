package app.usage

// One app's Wi-Fi and mobile traffic in bytes over one period.
class NetworkUsage {
    var packageName: String? = null
    var wifiTx = 0L
    var wifiRx = 0L
    var mobileTx = 0L
    var mobileRx = 0L
}
