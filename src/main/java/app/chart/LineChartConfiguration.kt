/*
 * Bundles the shared chart settings required by ChartConfiguration with settings for line drawing,
 * point drawables, fills and the clickable radius.
 */
package app.chart

import model.Axis
import model.Paddings
import model.Scale
import callback.Callback

/**
 * The generated equals and hashCode compare gradientFillColors by array reference, not by content.
 */
data class LineChartConfiguration(
        override val width: Int,
        override val height: Int,
        override val paddings: Paddings?,
        override val axis: Axis,
        override val labelsSize: Float,
        override val  scale: Scale,
        override val labelsFormatter: Callback,
        val lineThickness: Float,
        val pointsDrawableWidth: Int,
        val pointsDrawableHeight: Int,
        val fillColor: Int,
        val gradientFillColors: IntArray,
        val clickableRadius: Int
) : ChartConfiguration()
