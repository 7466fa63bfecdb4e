package splash

import app.util.LiveDataUtils
import com.utils.antivirustoolkit.ui.splash.SplashFragment

// Mode 0 hands the navigation to the view lifecycle owner; any other mode navigates right away.
class SplashFragmentAction(
    private val fragment: SplashFragment,
    private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {fragment.apply {
                // The nested action uses mode 1, so it navigates instead of scheduling itself
                // again.
                LiveDataUtils.runOnLifecycle(viewLifecycleOwner, SplashFragmentAction(this, 1)) }}
            else -> { fragment.navigateByAction()}
        }
    }
}
