package notification

import android.content.Intent

// What NotificationHelper.show posts: the texts, the intent opened on a tap and the two custom layouts.
data class NotificationData(
    val title: String,
    val text: String,
    val intent: Intent,
    val layout: Int,
    val expandedLayout: Int
)
