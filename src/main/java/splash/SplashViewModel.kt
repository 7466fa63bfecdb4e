package splash

import androidx.lifecycle.ViewModel

class SplashViewModel : ViewModel() {
    // Set once the splash interstitial has been started, so a later resume navigates instead.
    var adFlowStarted = false
}
