package app.ads2

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

// AdListener do carregador do anuncio nativo. So trata a falha de carregamento;
// o sucesso e tratado pelo NativeAdListener.
class NativeLoadListener(
    val manager: AdManager,
    val activity: Activity,
) : AdListener() {

    // Em falha: loga o erro, zera o guard de carregamento e a referencia, publica pronto=false
    // no nativeReadyState e, se ainda houver retentativa, agenda outra em 2 s pelo retryHandler.
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("AdManager", "loadNativeAd: FAILED [${adError.code}] ${adError.message}")

        manager.nativeLoading = false
        manager.nativeAd = null
        // Unlike the interstitial callback, nothing more is posted once the retry is used up.
        manager.nativeReadyState.postValue(false)

        val retries = manager.nativeRetries
        // Only one retry is allowed: 0 schedules one and 1 stops.
        if (retries < 1) {
            manager.nativeRetries = retries + 1
            manager.retryHandler.postDelayed(AdRetryTask(manager, activity, 1), 2000L)
        }
    }

    override fun onAdLoaded() = Unit
}
