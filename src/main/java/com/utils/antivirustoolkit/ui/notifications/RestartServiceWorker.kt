package com.utils.antivirustoolkit.ui.notifications

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

// Run by the periodic work that ServiceRestarter schedules: starts the pinned notification service again.
class RestartServiceWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        NotificationService.start(applicationContext)
        return Result.success()
    }
}
