/*
 * Exposes the shared FlowEmitReference instance as a three-argument function value.
 */
package app.flow

import kotlin.coroutines.Continuation
import ma.i_2

val emitFunction: Function3<i_2<Any?>, Any?, Continuation<Unit>, Any?> = FlowEmitReference.instance
