package app.ads2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ui.actions.DataGateway
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

// Gerenciador de dois anuncios (intersticial e nativo), cada um com carregamento guardado
// por flag e uma unica retentativa apos falha; depois de uma exibicao, o intersticial passa
// a ser pedido com o id alternativo.

class AdManager : BaseAdManager() {

    var interstitialAd: InterstitialAd? = null
    var nativeAd: NativeAd? = null
    var paidEventCallback: ((AdValue, String) -> Any?)? = null
    /**
     * Retries posted here run on the main thread.
     */
    val retryHandler = Handler(Looper.getMainLooper())
    var analyticsCallback: ((AdValue, String) -> Any?)? = null
    val dataGateway: DataGateway = DataGateway(16)

    // Carrega o intersticial.
    // Nao carrega duas vezes em paralelo e, se um ja esta pronto, publica isso no LiveData.
    override fun loadInterstitial(activity: Activity) {
        // An ad that is held but not yet published as ready is reposted as true. When the ad is
        // held and already marked true, neither branch runs.
        if (interstitialAd != null && interstitialReady.value != true) {
            interstitialReadyState.postValue(true)
            return
        }

        // A request starts only when no ad is held and none is in flight, which keeps one load at
        // a time.
        if (interstitialAd == null && !interstitialLoading) {
            interstitialLoading = true
            interstitialAd = null
            interstitialReadyState.postValue(false)
            (dataGateway.holder as InterstitialTimings).run {
                requestedAt = null
                loadedAt = null
                shownAt = null
                impressionAt = null
                dismissedAt = null
                retryCount = 0
                adError = null
            }
            val adRequest = AdRequest.Builder().build()
            // useTestAdUnit is true after any showInterstitial and false again after
            // initializeSdk.
            val adUnitId: String = if (useTestAdUnit) testAdUnitId else interstitialAdUnitId
            (dataGateway.holder as InterstitialTimings).requestedAt = System.currentTimeMillis()
            InterstitialAd.load(
                activity,
                adUnitId,
                adRequest,
                InterstitialLoadCallback(this, adUnitId, activity),
            )
            return
        }
    }

    // Prepara o anuncio nativo.
    // Evita duplicidade, limpa o estado anterior e publica pronto=false; se ja houver
    // `nativeAd` pronto, publica isso no LiveData. Monta o AdLoader com os listeners de
    // carregamento e de falha e envia a requisicao ao loader.
    override fun loadNative(activity: Activity) {
        // The same rule as the interstitial applies: repost true for a held ad that is not yet
        // marked ready.
        if (nativeAd != null && nativeReady.value != true) {
            nativeReadyState.postValue(true)
            return
        }

        // The nativeLoading guard stays set until NativeAdListener or NativeLoadListener clears
        // it.
        if (nativeAd == null && !nativeLoading) {
            nativeLoading = true
            nativeAd = null
            nativeReadyState.postValue(false)
            val loaderBuilder = AdLoader.Builder(activity, nativeAdUnitId)
            loaderBuilder.forNativeAd(NativeAdListener(this))
            loaderBuilder.withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(VideoOptions.Builder().build())
                    .build()
            )
            loaderBuilder.withAdListener(NativeLoadListener(this, activity))
                .build()
                .loadAd(AdRequest.Builder().build())
            return
        }
    }

    // Mostra o intersticial pronto ou dispara carregamento para o proximo fluxo.
    // Os carregamentos seguintes passam a usar o id alternativo.
    fun showInterstitial(activity: FragmentActivity, onFinished: () -> Any?) {
        // The flag is set before showing and stays true, so every later load uses testAdUnitId
        // until initializeSdk resets it.
        useTestAdUnit = true
        val ad = interstitialAd

        if (ad != null) {
            // The callback is attached before show(), so every full-screen event for this ad
            // reaches it.
            ad.fullScreenContentCallback = InterstitialContentCallback(this, activity, onFinished)
            ad.show(activity)
        } else {
            // With no ad held, a load is started and onFinished runs at once, without waiting for
            // that load.
            loadInterstitial(activity)
            onFinished()
        }
    }
}
