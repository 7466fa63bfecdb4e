// stand-in: declarations only, so a library copy compiles (williamchart internals; app/chart/LineChartConfiguration.kt uses it, which no job of the app reaches).
package app.chart

import callback.Callback
import model.Axis
import model.Paddings
import model.Scale

abstract class ChartConfiguration {
    abstract val width: Int
    abstract val height: Int
    abstract val paddings: Paddings?
    abstract val axis: Axis
    abstract val labelsSize: Float
    abstract val scale: Scale
    abstract val labelsFormatter: Callback
}
