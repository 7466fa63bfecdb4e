package com.utils.antivirustoolkit.ui.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.toolkit.DeferredActionRunnable

// Starts the pinned notification service again after a reboot.
class BootReceiver : BroadcastReceiver() {
    val tag = "BootReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            // Case 11 logs the analytics event "at_restart_config_used".
            DeferredActionRunnable(this, 11).run()
            NotificationService.start(context)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
