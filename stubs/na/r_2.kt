// stand-in: declarations only, so a library copy compiles (kotlinx.coroutines flow-collector internals; app/dashboard/SensorScanCoroutine.kt's collectResults, which no job of the app reaches).
package na

import kotlinx.coroutines.flow.FlowCollector

interface r_2<T> : FlowCollector<T>
