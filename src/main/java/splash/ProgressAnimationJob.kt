/*
 * Animates the splash progress bar every 20 ms, writing through fragment.binding, until the shared
 * CompletableDeferred is completed by the splash flow and the bar has eased close to 100.
 */
package splash

import com.utils.antivirustoolkit.ui.splash.SplashFragment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay

// Fills the splash progress bar: time based up to 99% while the job runs, then eases towards 100%.
class ProgressAnimationJob(
    private val startTime: Long,
    private val job: CompletableDeferred<Unit>,
    private val fragment: SplashFragment
) {
    // Chạy animation progress
    suspend fun run() {
        var progress = 0f
        val progressDelayMs = 20L
        val minimumSplashDuration = 3000
        delay(progressDelayMs)
        while (true) {
            val elapsedTime = System.currentTimeMillis() - startTime
            progress = when {
                // Once the job is done, each tick closes a fifth of the remaining gap: from 99,
                // about 21 ticks (roughly 420 ms) push it past 99.99.
                job.isCompleted -> (100f - progress) / 5f + progress
                else -> (elapsedTime.toFloat() / minimumSplashDuration * 100).coerceAtMost(99f)
            }
            fragment.binding.progressView.progress = progress
            // The easing only approaches 100, so the loop stops at 99.99 and the bar is set to 100
            // after the loop.
            if (progress >= 99.99f) break
            delay(progressDelayMs)
        }
        fragment.binding.progressView.progress = 100f
    }
}
