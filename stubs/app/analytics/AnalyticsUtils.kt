// Stand-in: declarations only, so a library copy compiles (coroutines-play-services await copied into DataGateway.onComplete, reached by no job).
package app.analytics

object AnalyticsUtils {
    @JvmStatic
    fun failureOf(throwable: Throwable): Any = throwable
}
