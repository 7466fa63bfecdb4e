// stand-in: declarations only, so a library copy compiles (Glide internals; app/gif/GifFrameCodec.kt, which no job of the app reaches).
package app.lifecycle

import androidx.fragment.app.FragmentActivity

interface ActivityWaiter {
    fun onActivityAttached(activity: FragmentActivity)
}
