package app.ads2

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

// Recebe o anuncio nativo carregado e encaminha os eventos pagos ao callback do gerenciador.
class NativeAdListener(val manager: AdManager) :
    NativeAd.OnNativeAdLoadedListener, OnPaidEventListener {

    // Ao carregar: libera o guard de carregamento, registra um novo listener de evento pago,
    // publica o anuncio e marca o native como pronto.
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        manager.nativeLoading = false
        // Paid events for this ad go to a fresh listener bound to the same manager.
        nativeAd.setOnPaidEventListener(NativeAdListener(manager))
        manager.nativeAd = nativeAd
        manager.nativeReadyState.postValue(true)
        // Resetting the count gives the next failure its single retry again.
        manager.nativeRetries = 0
    }

    // Encaminha o valor pago ao callback do gerenciador com o id da unidade nativa.
    override fun onPaidEvent(value: AdValue) {
        // With no callback set, the event is dropped.
        val callback = manager.paidEventCallback ?: return
        val adUnitId = manager.nativeAdUnitId
        callback.invoke(value, adUnitId)
    }
}
