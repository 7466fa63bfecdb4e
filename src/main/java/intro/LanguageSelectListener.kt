package intro

import android.os.Bundle
import android.view.View
import app.prefs.AppPrefs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.utils.antivirustoolkit.ui.intro.IntroProgressFragment

// A button of the intro language sheet (ClickRouter 26): kinds 1-3 are the buttons of dialog_language,
// 4 and 0 those of dialog_language_ph. The choice is stored as FORCED_LOCALE (applied by
// MainActivity.applyForcedLocale), logged, and the sheet dismissed, which continues the intro.
class LanguageSelectListener(
    private val fragment: IntroProgressFragment,
    private val dialog: BottomSheetDialog,
    private val analytics: FirebaseAnalytics,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val language = when (kind) {
            1 -> "en"
            2 -> "es"
            3 -> "pt"
            4 -> "en"
            else -> "fil"
        }
        AppPrefs.putString(fragment.requireContext(), "FORCED_LOCALE", language)
        analytics.logEvent("at_language_$language", Bundle())
        dialog.dismiss()
    }
}
