package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

// The label/value rows of an info screen as plain text, one "label: value" per line.
private fun List<Pair<String, String>>.asText(): String =
    joinToString("\n") { "${it.first}: ${it.second}" }

// Shares the rows as text through the system chooser.
fun Context.shareInfoItems(items: List<Pair<String, String>>) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, items.asText())
    startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

// Puts the rows as text on the clipboard.
fun Context.copyInfoItems(items: List<Pair<String, String>>) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("info", items.asText()))
}
