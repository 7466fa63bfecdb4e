// stand-in: declarations only, so a library copy compiles (kotlinx-serialization internals copied into app/tasks/DispatchTask.kt cases 5 and else; nothing constructs them).
package ab

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json

object n_2 {
    fun m(descriptor: SerialDescriptor, json: Json) {}
}
