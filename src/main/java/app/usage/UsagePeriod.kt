package app.usage

// The windows an app's usage statistics are kept for.
enum class UsagePeriod {
    DAY,
    WEEK,
    MONTH
}
