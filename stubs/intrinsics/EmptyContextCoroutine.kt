// stand-in: declarations only, so a library copy compiles (kotlin stdlib coroutine internals under shrunk names; app/util/AppUtils.kt, which no job of the app reaches).
package intrinsics

import coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class EmptyContextCoroutine(completion: Continuation<Any?>, receiver: Any?, block: Function2<Any?, Any?, Any?>) :
    Continuation<Any?> {
    override val context: CoroutineContext get() = EmptyCoroutineContext
    override fun resumeWith(result: Result<Any?>) {}
}
