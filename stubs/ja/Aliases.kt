// stand-in: declarations only, so a library copy compiles (kotlinx.coroutines Job; app/flow/SafeCollectorCheck.kt uses it, which no job of the app reaches).
package ja

typealias d1_2 = kotlinx.coroutines.Job
