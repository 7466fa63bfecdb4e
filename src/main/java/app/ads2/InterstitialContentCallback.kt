package app.ads2

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

// Callback de exibicao do intersticial. Registra os instantes de exibicao, impressao e
// fechamento, zera a referencia, publica pronto=false e carrega o proximo.
class InterstitialContentCallback(
    val manager: AdManager,
    val activity: FragmentActivity,
    val onFinished: () -> Any?,
) : FullScreenContentCallback() {

    // Cliques nao sao tratados.
    override fun onAdClicked() = Unit

    // Ao fechar o anuncio: registra o instante de fechamento, zera a referencia,
    // publica pronto=false e volta a carregar para deixar o proximo pronto.
    override fun onAdDismissedFullScreenContent() {
        (manager.dataGateway.holder as InterstitialTimings).dismissedAt = System.currentTimeMillis()
        // This must come before loadInterstitial, which only starts a request while interstitialAd
        // is null.
        manager.interstitialAd = null
        manager.interstitialReadyState.postValue(false)
        // useTestAdUnit was set by showInterstitial, so this request uses testAdUnitId.
        manager.loadInterstitial(activity)
        // onFinished runs after the next load has been started, not after it completes.
        onFinished()
    }

    // Em caso de erro na hora de mostrar o anuncio.
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e("AdManager", "showInterstitialAd: Failed to show ad - ${adError.message}")

        // The reference is cleared before reloading for the same reason as on dismissal.
        manager.interstitialAd = null
        manager.interstitialReadyState.postValue(false)
        manager.loadInterstitial(activity)
        onFinished()
    }

    // Registra o instante da impressao.
    override fun onAdImpression() {
        (manager.dataGateway.holder as InterstitialTimings).impressionAt = System.currentTimeMillis()
    }

    // Registra o instante em que o anuncio aparece em tela cheia.
    override fun onAdShowedFullScreenContent() {
        (manager.dataGateway.holder as InterstitialTimings).shownAt = System.currentTimeMillis()
    }
}
