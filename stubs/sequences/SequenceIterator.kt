// stand-in: declarations only, so a library copy compiles (kotlin stdlib coroutine internals under shrunk names; app/util/AppUtils.kt, which no job of the app reaches).
package sequences

import coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class SequenceIterator : Continuation<Any?> {
    var nextStep: Continuation<Any?>? = null
    override val context: CoroutineContext get() = EmptyCoroutineContext
    override fun resumeWith(result: Result<Any?>) {}
}
