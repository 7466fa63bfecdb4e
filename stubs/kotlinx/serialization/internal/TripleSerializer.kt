// stand-in: declarations only, so a library copy compiles (kotlinx-serialization internals copied into app/ui/callbacks/CallbackDispatcher.kt cases 9-13 and app/calibration/LazyAction.kt cases 20/23/else; nothing constructs them).
package kotlinx.serialization.internal

import kotlinx.serialization.KSerializer

abstract class TripleSerializer<A, B, C> {
    abstract val a: KSerializer<A>
    abstract val b: KSerializer<B>
    abstract val c: KSerializer<C>
}
