package app.ads2

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

// Callback de carregamento do intersticial. Em falha, limpa o guard e a referencia,
// publica pronto=false e agenda uma nova tentativa; em sucesso, registra o instante,
// guarda o intersticial e publica pronto=true.
class InterstitialLoadCallback(
    val manager: AdManager,
    val adUnitId: String,
    val activity: Activity,
) : InterstitialAdLoadCallback() {

    // Em falha: loga o erro, zera o guard de carregamento e a referencia interstitialAd,
    // publica pronto=false e, se ainda houver retentativa, agenda outra em 2 s pelo retryHandler;
    // esgotada a retentativa, publica pronto=false mais duas vezes.
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("AdManager", "loadInterstitialAd: FAILED [${adError.code}] ${adError.message}")

        manager.interstitialLoading = false
        manager.interstitialAd = null
        // Clearing interstitialAd and the loading flag lets a later loadInterstitial start a new
        // request.
        manager.interstitialReadyState.postValue(false)

        val retries = manager.interstitialRetries
        // Only one retry is allowed. The first failure (count 0) schedules one, and a second
        // failure (count 1) does not.
        if (retries < 1) {
            manager.interstitialRetries = retries + 1
            // retryHandler uses the main looper, so the retry runs on the main thread after 2000
            // ms.
            manager.retryHandler.postDelayed(AdRetryTask(manager, activity, 0), 2000L)
        } else {
            // LiveData keeps only the latest posted value until the main thread runs. Several
            // posts in a row may reach observers as a single false.
            manager.interstitialReadyState.postValue(false)
            manager.interstitialReadyState.postValue(false)
        }
    }

    // Em sucesso: grava o instante loadedAt, zera o guard de carregamento, registra o listener
    // de evento pago, guarda o intersticial, marca pronto=true e zera o contador de retentativas.
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        (manager.dataGateway.holder as InterstitialTimings).loadedAt = System.currentTimeMillis()
        manager.interstitialLoading = false
        interstitialAd.setOnPaidEventListener(OnPaidEventListener { manager.paidEventCallback?.invoke(it, adUnitId) })
        manager.interstitialAd = interstitialAd
        manager.interstitialReadyState.postValue(true)
        // A success resets the count, so the next failure gets its retry again.
        manager.interstitialRetries = 0
    }
}
