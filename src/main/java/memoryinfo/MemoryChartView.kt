/*
 * Draws the segments as arcs placed end to end, clockwise from the top at -90 degrees. Each arc is
 * painted with a gradient running diagonally across the whole view. setSegments replaces the list
 * and invalidates the view, so the next draw uses the new list.
 */
package memoryinfo

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

// Donut chart of the memory screen: the segments are drawn one after the other from the top.
class MemoryChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var segments: List<ChartSegment> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val oval = RectF()

    fun setSegments(segments: List<ChartSegment>) {
        this.segments = segments
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is one eighth of the shorter side. Insetting the oval by half the stroke
        // keeps the line inside the view: a 400 by 400 view gets a 50 px stroke and an oval from
        // 25 to 375.
        val stroke = minOf(width, height) / 8f
        paint.strokeWidth = stroke
        oval.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        var start = -90f
        for (segment in segments) {
            paint.shader = LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), segment.startColor, segment.endColor, Shader.TileMode.CLAMP)
            // A fraction of 0.25 sweeps 90 degrees; fractions that add up past 1 wrap around over
            // the earlier arcs.
            val sweep = segment.fraction * 360f
            canvas.drawArc(oval, start, sweep, false, paint)
            start += sweep
        }
    }
}
