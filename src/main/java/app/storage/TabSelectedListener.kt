/*
 * Adapts a single lambda to TabLayout's listener, calling it on both selection and reselection and
 * ignoring unselection.
 */
package app.storage

import com.google.android.material.tabs.TabLayout

class TabSelectedListener(private val listener: (TabLayout.Tab) -> Unit) :
    TabLayout.OnTabSelectedListener {
    /**
     * Reselecting the current tab also calls the lambda, so tapping it again repeats the action.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        listener(tab)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        listener(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }
}
