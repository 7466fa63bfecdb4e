// stand-in: declarations only, so a library copy compiles (williamchart grid settings read by DispatchLambda 4, which no job reaches).
package app.paint

class PaintConfig(val color: Int, val strokeWidth: Float, val lineStyle: Int)
