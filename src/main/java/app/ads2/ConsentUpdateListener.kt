package app.ads2

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

// Answer of the UMP consent-information update started by requestConsent. The first constructor
// serves as the success listener, the second as the failure listener. When a consent form can be
// shown it is loaded into consentForm and adsAllowed is posted true (the splash then shows it);
// otherwise both flags are posted false and the SDK is initialised at once.
class ConsentUpdateListener(
    val manager: BaseAdManager,
    val activity: Activity,
    val onConsentRequired: androidx.room.DispatchFunction,
    val onAdsAllowed: androidx.room.DispatchFunction,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    constructor(
        manager: BaseAdManager,
        onConsentRequired: androidx.room.DispatchFunction,
        onAdsAllowed: androidx.room.DispatchFunction,
        activity: Activity,
    ) : this(manager, activity, onConsentRequired, onAdsAllowed)

    override fun onConsentInfoUpdateSuccess() {
        manager.consentRequesting = false
        if (manager.consentInformation?.isConsentFormAvailable != true) {
            onConsentInfoUpdateFailure(null)
            return
        }
        UserMessagingPlatform.loadConsentForm(
            activity,
            { form ->
                manager.consentForm = form
                manager.adsAllowedState.postValue(true)
                onAdsAllowed.invoke(true)
            },
            { error -> onConsentInfoUpdateFailure(error) },
        )
    }

    override fun onConsentInfoUpdateFailure(error: FormError?) {
        manager.consentRequesting = false
        manager.consentRequiredState.postValue(false)
        onConsentRequired.invoke(false)
        manager.adsAllowedState.postValue(false)
        onAdsAllowed.invoke(false)
        manager.initializeSdk(activity)
    }
}
