// stand-in: declarations only, so a library copy compiles (kotlinx.coroutines channel-flow internals; app/dashboard/SensorScanCoroutine.kt's emitSensorValue/collectChannel, which no job of the app reaches).
package ma

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

open class d<T> {
    val e_3: Flow<T> = emptyFlow()

    open suspend fun d(scope: ProducerScope<T>) {}
}
