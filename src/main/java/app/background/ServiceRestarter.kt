/*
 * Enqueues one periodic WorkManager job that runs RestartServiceWorker.
 */
package app.background

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.utils.antivirustoolkit.ui.notifications.RestartServiceWorker
import java.util.concurrent.TimeUnit

abstract class ServiceRestarter {
    companion object {
        @JvmStatic
        fun scheduleRestart(context: Context) {
            try {
                // A period of 60 minutes plus an initial delay of 60 minutes means the first run
                // comes about an hour after the job is enqueued.
                val job = PeriodicWorkRequest.Builder(RestartServiceWorker::class.java, 60, TimeUnit.MINUTES)
                        .setInitialDelay(60, TimeUnit.MINUTES).build()
                // The name is unique per package, and the policy is REPLACE, so each call swaps
                // out the existing job and restarts the delay. Repeated calls never stack extra
                // jobs.
                WorkManager.getInstance(context).enqueueUniquePeriodicWork("work_${context.packageName}",
                        ExistingPeriodicWorkPolicy.REPLACE, job)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
