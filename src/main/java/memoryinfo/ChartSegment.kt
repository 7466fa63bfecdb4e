package memoryinfo

// One arc of the memory donut: its gradient colours and its share of the circle (0..1).
data class ChartSegment(val startColor: Int, val endColor: Int, val fraction: Float)
