package listutils

import com.utils.antivirustoolkit.data.models.SensorModel

/** The sensor that calibrates next: the first one still queued, or null when none is left. */
fun List<SensorModel>.findNext(): SensorModel? = firstOrNull()
