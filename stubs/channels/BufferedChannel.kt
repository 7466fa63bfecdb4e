// stand-in: declarations only, so a library copy compiles (kotlinx.coroutines channel internals under shrunk names; app/util/AppUtils.kt, which no job of the app reaches).
package channels

open class BufferedChannel<E>(capacity: Int, onUndeliveredElement: ((E) -> Unit)?)
