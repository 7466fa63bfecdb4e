// stand-in: declarations only, so a library copy compiles (williamchart internals; app/chart/LineChartConfiguration.kt uses it, which no job of the app reaches).
package model

typealias Axis = com.db.williamchart.data.AxisType
typealias Paddings = com.db.williamchart.data.Paddings
typealias Scale = com.db.williamchart.data.Scale
