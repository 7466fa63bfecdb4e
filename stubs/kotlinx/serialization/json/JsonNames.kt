// stand-in: declarations only, so a library copy compiles (kotlinx-serialization internals copied into app/tasks/DispatchTask.kt cases 5 and else; nothing constructs them).
package kotlinx.serialization.json

annotation class JsonNames(vararg val names: String)
