package callbacks

import androidx.navigation.fragment.findNavController
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.antivirus.progress.AntivirusProgressFragment

// Runs when the interstitial shown after a stopped scan closes (ClickRouter 7): kind 2 goes back to the
// antivirus screen, as the no-ad path does.
class AdCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> (target as AntivirusProgressFragment).findNavController().navigate(R.id.antivirusFragment)
        }
    }
}
