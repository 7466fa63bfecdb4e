package app.calibration

import app.background.NotificationTask
import com.utils.antivirustoolkit.ui.notifications.NotificationService

/**
 * Merged callback: the kind picks the body. Kind 29 is the pinned notification service's reaction
 * to a network change: NotificationTask type 1 posts the Wi-Fi notification when Wi-Fi is connected.
 */
class CalibrationCallback(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            29 -> NotificationTask(target as NotificationService, 1).run()
        }
    }
}
