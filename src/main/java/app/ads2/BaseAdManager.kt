package app.ads2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.tasks.DispatchTask
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

// Estado base do gerenciador de anuncios: flags, ids de unidade, contadores de retentativa
// e LiveDatas de consentimento, permissao de anuncios e anuncios prontos.
abstract class BaseAdManager {

    var sdkInitialized: Boolean = false
    var interstitialLoading: Boolean = false
    var nativeLoading: Boolean = false
    var consentRequesting: Boolean = false
    var useTestAdUnit: Boolean = false
    var consentForm: ConsentForm? = null
    var consentInformation: ConsentInformation? = null
    var interstitialAdUnitId: String = ""
    var testAdUnitId: String = ""
    var nativeAdUnitId: String = ""
    var interstitialRetries: Int = 0
    var nativeRetries: Int = 0

    val uiHandler: Handler = Handler(Looper.getMainLooper())
    var pendingLoads: Int = 0

    /**
     * adsAllowed starts as false, while consentRequired and interstitialReady hold no value until
     * something is posted.
     */
    val adsAllowedState: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * This is the same object as adsAllowedState, so a post to one reaches observers of the other.
     */
    val adsAllowed: MutableLiveData<Boolean> = adsAllowedState

    val consentRequiredState: MutableLiveData<Boolean> = MutableLiveData()
    val consentRequired: MutableLiveData<Boolean> = consentRequiredState

    val interstitialReadyState: MutableLiveData<Boolean> = MutableLiveData()
    val interstitialReady: MutableLiveData<Boolean> = interstitialReadyState

    val nativeReadyState: MutableLiveData<Boolean> = MutableLiveData(false)
    val nativeReady: MutableLiveData<Boolean> = nativeReadyState

    // Limpa os anuncios guardados e inicializa o SDK uma unica vez antes de executar a tarefa seguinte.
    fun initializeSdk(activity: Activity) {
        val dispatch: DispatchTask = DispatchTask(this, activity)
        // This throws if the subclass is not AdManager.
        val self: AdManager = this as AdManager
        self.interstitialAd = null
        self.nativeAd = null
        // Each call resets the unit choice, so loads after this use interstitialAdUnitId until
        // showInterstitial sets the flag again.
        self.useTestAdUnit = false

        // sdkInitialized is only set in SdkInitListener. A second call made before initialization
        // completes therefore also reaches MobileAds.initialize.
        if (self.sdkInitialized) {
            dispatch.invoke()
            return
        }

        MobileAds.initialize(activity, SdkInitListener(self, dispatch))
    }

    // The consent step is over (no form to show, or the form was dismissed): the SDK starts.
    fun onConsentFinished(activity: Activity) {
        initializeSdk(activity)
    }

    abstract fun loadInterstitial(activity: Activity)

    abstract fun loadNative(activity: Activity)

    // Resolve o consentimento UMP. Se nao houver informacoes de consentimento ou se elas ja
    // permitirem anuncios, publica que o consentimento nao e necessario e que os anuncios sao
    // permitidos, e inicializa o SDK; senao
    // publica que o consentimento e necessario e pede a atualizacao das informacoes.
    fun requestConsent(
        activity: Activity,
        onConsentRequired: androidx.room.DispatchFunction,
        onAdsAllowed: androidx.room.DispatchFunction,
    ) {
        // This blocks overlapping requests. The flag is cleared below only on the early path.
        if (consentRequesting) return
        consentRequesting = true

        val info = UserMessagingPlatform.getConsentInformation(activity)
        this.consentInformation = info
        val params = ConsentRequestParameters.Builder().build()

        val currentInfo = consentInformation
        if (currentInfo == null || currentInfo.canRequestAds()) {
            consentRequesting = false
            // postValue delivers on the main thread later, while the callbacks run at once with
            // the same value.
            consentRequiredState.postValue(false)
            onConsentRequired.invoke(false)
            adsAllowedState.postValue(true)
            onAdsAllowed.invoke(true)
            initializeSdk(activity)
            return
        }

        consentRequiredState.postValue(true)
        onConsentRequired.invoke(true)

        // The first listener instance takes the success callback and the second takes the failure
        // callback of requestConsentInfoUpdate.
        consentInformation?.requestConsentInfoUpdate(
            activity,
            params,
            ConsentUpdateListener(this, activity, onConsentRequired, onAdsAllowed),
            ConsentUpdateListener(this, onConsentRequired, onAdsAllowed, activity),
        )
    }
}
