// Stand-in: declarations only, so a library copy compiles (Volley request copied into DataGateway.enqueueRequest, reached by no job).
package app.network

abstract class ActivityTask {
    abstract fun markDelivered()

    abstract fun addMarker(tag: String)
}
