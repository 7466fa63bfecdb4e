package app.ads2

import android.app.Activity

// Retry of a failed ad load, posted by the load callbacks: kind 0 loads the interstitial again,
// any other kind the native ad.
class AdRetryTask(
    val manager: AdManager,
    val activity: Activity,
    val kind: Int,
) : Runnable {

    override fun run() {
        if (kind == 0) manager.loadInterstitial(activity) else manager.loadNative(activity)
    }
}
