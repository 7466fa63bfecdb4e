// stand-in: declarations only, so a library copy compiles (kotlinx.coroutines FlowCollector; app/flow/FlowEmitReference.kt, FlowEmitHolder.kt and app/calibration/EventCollector.java use it, which no job of the app reaches).
package ma

import kotlin.coroutines.Continuation

interface i_2<T> {
    fun emit(value: T, continuation: m9.d): Any?

    fun emit(value: T, continuation: Continuation<Unit>): Any? = null
}
