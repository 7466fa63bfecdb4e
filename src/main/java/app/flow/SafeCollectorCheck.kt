/*
 * Step function shaped for a fold over a coroutine context: each element is compared with the
 * element under the same key in the collector's context, adding one per match.
 */
package app.flow

import ja.d1_2
import ja.v_2
import oa.s_2
import kotlin.coroutines.CoroutineContext

class SafeCollectorCheck(val collector: SensorDaoImpl) : Function2<Int, CoroutineContext.Element, Int> {
  override fun invoke(accumulator: Int, element: CoroutineContext.Element): Int {
    val key = element.key
    val collectorElement = this.collector.context[key]
    if (key !== v_2.b) {
      // A mismatch yields Int.MIN_VALUE instead of a count.
      return if (element === collectorElement) accumulator + 1 else Int.MIN_VALUE
    }

    val job = collectorElement as d1_2?
    var currentJob = element as d1_2?
    // Walk up through scope coroutines until the collector's job or a non-scope job is reached
    while (currentJob !== null && currentJob !== job && currentJob is s_2) {
      currentJob = currentJob.parent
    }
    // Stopping on a different ancestor, null included, means the element does not descend from the
    // collector's element, so it throws.
    if (currentJob !== job) {
      throw IllegalStateException(
        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $currentJob, expected child of $job.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
          .toString()
      )
    }
    // A null collector element adds nothing.
    return if (job != null) accumulator + 1 else accumulator
  }
}
