// stand-in: declarations only, so a library copy compiles (Simple-Commons launchViewIntent, read by DispatchLambda 0, which no job reaches).
package app.storage

import android.app.Activity

class IntentRequest(val activity: Activity, val url: String) : Runnable {
    override fun run() {
    }
}
