package app.network

// The two networks a widget can report.
enum class NetworkType {
    WIFI,
    CELL
}
