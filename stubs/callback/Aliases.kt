// stand-in: declarations only, so a library copy compiles (williamchart internals; app/chart/LineChartConfiguration.kt uses it, which no job of the app reaches).
package callback

typealias Callback = (Float) -> String
