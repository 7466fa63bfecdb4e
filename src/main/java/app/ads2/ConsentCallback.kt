package app.ads2

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

// Closes the consent step once the user dismisses the consent form: the SDK is initialised
// (which loads the ads) and the splash's dismiss action runs.
class ConsentCallback(
    val manager: BaseAdManager,
    val activity: Activity,
    val onDismissed: () -> Any?,
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(error: FormError?) {
        manager.consentForm = null
        manager.onConsentFinished(activity)
        onDismissed()
    }
}
