package app.settings.ui

import app.items.ListItem
import app.prefs.AppPrefs
import com.utils.antivirustoolkit.ui.about.AboutDataSettingsFragment

// A data settings row was tapped while selected (or not): its setting flips and the list is shown again.
class ItemClickAction(val fragment: AboutDataSettingsFragment) : (ListItem, Boolean) -> Unit {
    override fun invoke(item: ListItem, selected: Boolean) {
        AppPrefs.putBoolean(fragment.requireContext(), item.key, !selected)
        fragment.saveSwitches()
    }
}
