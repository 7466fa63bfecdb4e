// stand-in: declarations only, so a library copy compiles (kotlin.time internals under a shrunk name; app/util/AppUtils.kt, which no job of the app reaches).
package time

import java.util.concurrent.TimeUnit

class DurationUnit(val timeUnit: TimeUnit)
