// stand-in: declarations only, so a library copy compiles (kotlinx-serialization internals copied into app/ui/callbacks/CallbackDispatcher.kt cases 9-13 and app/calibration/LazyAction.kt cases 20/23/else; nothing constructs them).
package kotlinx.serialization.descriptors

abstract class SerialDescriptorImpl {
    abstract val f: Array<String>
    abstract val g: Array<SerialDescriptor>
}
