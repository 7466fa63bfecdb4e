// stand-in: declarations only, so a library copy compiles (kotlinx-serialization internals copied into app/tasks/DispatchTask.kt cases 5 and else; nothing constructs them).
package ya

class y_2(val serialName: String, val elementsCount: Int) {
    fun j(name: String, isOptional: Boolean) {}
}
