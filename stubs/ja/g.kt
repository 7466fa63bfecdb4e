// Stand-in: declarations only, so a library copy compiles (a kotlinx.coroutines continuation copied into DataGateway.onComplete, reached by no job).
package ja

abstract class g<T> {
    abstract fun g(cause: Throwable?)

    abstract fun resumeWith(result: Any?)
}
