// stand-in: declarations only, so a library copy compiles (kotlinx-serialization internals copied into app/ui/callbacks/CallbackDispatcher.kt cases 9-13 and app/calibration/LazyAction.kt cases 20/23/else; nothing constructs them).
package kotlinx.serialization

import kotlin.reflect.KClass

class PolymorphicSerializer<T : Any>(val baseClass: KClass<T>)
