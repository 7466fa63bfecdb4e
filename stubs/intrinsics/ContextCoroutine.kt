// stand-in: declarations only, so a library copy compiles (kotlin stdlib coroutine internals under shrunk names; app/util/AppUtils.kt, which no job of the app reaches).
package intrinsics

import coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ContextCoroutine(
    completion: Continuation<Any?>,
    override val context: CoroutineContext,
    block: Function2<Any?, Any?, Any?>,
    receiver: Any?
) : Continuation<Any?> {
    override fun resumeWith(result: Result<Any?>) {}
}
