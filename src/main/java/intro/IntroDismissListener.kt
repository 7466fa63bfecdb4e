package intro

import com.utils.antivirustoolkit.ui.intro.IntroProgressFragment

// Runs when the language sheet of the progress intro is dismissed (ClickRouter 26; kind 0 for
// dialog_language, 1 for dialog_language_ph): the intro goes on to the next screen.
class IntroDismissListener(private val fragment: IntroProgressFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.openNextScreen()
    }
}
