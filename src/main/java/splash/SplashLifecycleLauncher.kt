package splash

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.utils.antivirustoolkit.ui.splash.SplashFragment

// Runs the splash flow each time the view lifecycle reaches RESUMED.
class SplashLifecycleLauncher(private val fragment: SplashFragment) {
    suspend fun run() {
        val flow = SplashFlow(fragment)
        // Leaving RESUMED cancels the running flow; the next resume starts it again from the top.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { flow.run(this) }
    }
}
