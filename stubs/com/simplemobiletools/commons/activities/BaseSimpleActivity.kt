// stand-in: declarations only, so a library copy compiles (Simple-Commons BaseSimpleActivity members read by
// the commons copies in app/clicks: ClickRouter 0, AnimationUpdateRouter 0, DispatchLambda 0 and the two scroll
// listeners; no job of the app reaches them).
package com.simplemobiletools.commons.activities

import android.app.Activity
import androidx.appcompat.widget.Toolbar

abstract class BaseSimpleActivity : Activity() {
    var toolbar: Toolbar? = null
    var lastScrollOffset: Int = 0

    abstract fun updateToolbar(toolbar: Toolbar, color: Int)

    abstract fun onScrollOffsetChanged(offset: Int, previousOffset: Int)
}
