/*
 * Pairs a PinnedNotificationService with a NotificationController built from the given context.
 */
package app.notification

import android.content.Context

class ReceiverHolder(val service: PinnedNotificationService, context: Context) :
    NotificationController(context)
