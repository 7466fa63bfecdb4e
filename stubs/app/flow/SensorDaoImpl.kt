// stand-in: declarations only, so a library copy compiles (kotlinx.coroutines SafeCollector; app/flow/SafeCollectorCheck.kt uses it, which no job of the app reaches).
package app.flow

import kotlin.coroutines.CoroutineContext

abstract class SensorDaoImpl {
    abstract val context: CoroutineContext
}
