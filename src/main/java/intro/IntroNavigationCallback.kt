package intro

import com.utils.antivirustoolkit.ui.intro.IntroFragment

// Runs when the interstitial after the intro's Continue closes (ClickRouter 24): opens the next screen.
class IntroNavigationCallback(private val fragment: IntroFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.openNextScreen()
    }
}
