/*
 * Keeps URLSpan's link behaviour and colour while drawing the link text without an underline.
 */
package app.storage

import android.text.TextPaint
import android.text.style.URLSpan

class NoUnderlineUrlSpan(url: String) : URLSpan(url) {
    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        // This must run after super.updateDrawState, because the parent call turns the underline
        // on.
        textPaint.isUnderlineText = false
    }
}
