package app.tasks

import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

// Re-evaluates the ad consent state each time one of its two flags changes (kind 3, used by
// AdLoadCoordinator.loadAdState): once consent is known not to be required, or it is required and
// ads may be requested (a consent form is ready), the result completes with (consent, adsAllowed).
class StateUpdater(
    val consent: Ref.ObjectRef<Boolean?>,
    val adsAllowed: Ref.ObjectRef<Boolean?>,
    val kind: Int,
    val result: CompletableDeferred<Pair<Boolean, Boolean>>,
) : () -> Unit {

    override fun invoke() {
        val consentRequired = consent.element ?: return
        val allowed = adsAllowed.element ?: return
        if (!consentRequired || allowed) result.complete(Pair(consentRequired, allowed))
    }
}
