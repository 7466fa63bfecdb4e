package app.ads2

// Timing record of the current interstitial: when it was requested, loaded, shown, counted as an
// impression and dismissed, the retries and the last error. AdManager holds one in DataGateway(16),
// which resets it under its generic slot names (first … last = the same fields, in this order).
class InterstitialTimings {
    var requestedAt: Long? = null
    var loadedAt: Long? = null
    var shownAt: Long? = null
    var impressionAt: Long? = null
    var dismissedAt: Long? = null
    var retryCount: Int = 0
    var adError: Any? = null

    var first: Long? by this::requestedAt
    var second: Long? by this::loadedAt
    var third: Long? by this::shownAt
    var fourth: Long? by this::impressionAt
    var fifth: Long? by this::dismissedAt
    var count: Int by this::retryCount
    var last: Any? by this::adError
}
