package app.ads2

import app.dashboard.observeInterstitialReady
import app.dashboard.removeInterstitialReady
import app.tasks.StateUpdater
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

// Aguarda, com tempo limite, o estado de consentimento e de anuncios do gerenciador
// e um sinal Boolean observado por um FlagObserver.
class AdLoadCoordinator {

    // Fase de consentimento: observa o consentimento e a permissao de anuncios ate o
    // StateUpdater completar o resultado ou o tempo limite expirar (nesse caso devolve
    // (false, false)); depois remove os observadores na thread principal.
    suspend fun loadAdState(
        adManager: BaseAdManager,
        timeout: Long,
    ): Pair<Boolean, Boolean> {
        val result = CompletableDeferred<Pair<Boolean, Boolean>>()
        val consent = Ref.ObjectRef<Boolean?>()
        val adsAllowed = Ref.ObjectRef<Boolean?>()
        val trigger = StateUpdater(consent, adsAllowed, 3, result)
        val consentObserver = FlagObserver(consent, trigger, 0)
        val adsObserver = FlagObserver(adsAllowed, trigger, 1)

        // observeForever and removeObserver must run on the main thread, so both registration and
        // removal are switched there.
        withContext(Dispatchers.Main) {
            adManager.consentRequired.observeForever(consentObserver)
            adManager.adsAllowed.observeForever(adsObserver)

            // The refs are seeded from any value already set; a LiveData with no value leaves its
            // ref null. This lets the trigger() call below evaluate before any change arrives.
            adManager.consentRequired.value?.let { consent.element = it }
            adManager.adsAllowed.value?.let { adsAllowed.element = it }

            trigger()
        }

        val adState = try {
            withTimeoutOrNull(timeout) { result.await() }
                ?: Pair(false, false)
        } finally {
            // The observers are removed even after a timeout or a cancellation, so they never
            // outlive this call.
            withContext(NonCancellable + Dispatchers.Main) {
                adManager.consentRequired.removeObserver(consentObserver)
                adManager.adsAllowed.removeObserver(adsObserver)
            }
        }

        return adState
    }

    // Aguarda, com tempo limite, que o FlagObserver complete `ready`; sem resposta, devolve false.
    // As etapas 3 e 4 de SectionLoadCoroutine rodam na thread principal antes e depois da espera.
    suspend fun awaitAdReady(
        adManager: BaseAdManager,
        timeout: Long,
    ): Boolean {
        val ready = CompletableDeferred<Boolean>()
        val callbackCount = Ref.IntRef()
        val observer = FlagObserver(callbackCount, ready, 2)

        // This step runs on the main thread, so any LiveData registration it does obeys the
        // main-thread rule.
        withContext(Dispatchers.Main) { observeInterstitialReady(adManager, observer) }

        // A timeout yields null, and `?: false` turns it into false.
        val completed = try {
            withTimeoutOrNull(timeout) { ready.await() } ?: false
        } finally {
            // This step runs even when the wait timed out or was cancelled.
            withContext(NonCancellable + Dispatchers.Main) { removeInterstitialReady(adManager, observer as Observer<Any>) }
        }

        return completed
    }
}
