// stand-in: declarations only, so a library copy compiles (kotlinx.coroutines ScopeCoroutine; app/flow/SafeCollectorCheck.kt uses it, which no job of the app reaches).
package oa

abstract class s_2
