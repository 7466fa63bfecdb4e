// stand-in: declarations only, so a library copy compiles (kotlinx-serialization internals copied into app/tasks/DispatchTask.kt cases 5 and else; nothing constructs them).
package kotlinx.serialization.descriptors

interface SerialDescriptor {
    val serialName: String
    val kind: SerialKind
    val elementsCount: Int
    fun getElementName(index: Int): String
    fun getElementAnnotations(index: Int): List<Annotation>
}
