// stand-in: declarations only, so a library copy compiles (kotlin stdlib coroutine internals under shrunk names; app/util/AppUtils.kt, which no job of the app reaches).
package coroutines

import kotlin.coroutines.CoroutineContext

object EmptyCoroutineContext {
    val INSTANCE: CoroutineContext? = null
}
