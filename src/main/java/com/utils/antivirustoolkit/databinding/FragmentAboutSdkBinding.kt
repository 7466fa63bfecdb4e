/*
 * Looks up a back button and a list once from the root view.
 */
package com.utils.antivirustoolkit.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R

// Hand-written binding of layout fragment_about_sdk.
class FragmentAboutSdkBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val backButton: View = root.findViewById(R.id.backButton)
    /**
     * Non-null: a layout without recyclerView fails when the binding is built.
     */
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
}
