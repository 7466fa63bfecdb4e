/*
 * Function object that forwards a value and continuation to the collector's emit and returns
 * emit's result unchanged.
 */
package app.flow

import kotlin.coroutines.Continuation
import ma.i_2

class FlowEmitReference : Function3<i_2<Any?>, Any?, Continuation<Unit>, Any?> {
  override fun invoke(collector: i_2<Any?>, value: Any?, continuation: Continuation<Unit>): Any? {
    return collector.emit(value, continuation)
  }

  companion object {
    val instance = FlowEmitReference()
  }
}
