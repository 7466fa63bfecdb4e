// stand-in: declarations only, so a library copy compiles (kotlinx.coroutines Job.Key; app/flow/SafeCollectorCheck.kt uses it, which no job of the app reaches).
package ja

import kotlin.coroutines.CoroutineContext

object v_2 {
    val b: CoroutineContext.Key<*>? = null
}
