/*
 * Holds the title text and check image of one data-setting row, each found once from the root,
 * with an inflate helper that asks DataBindingUtil for item_data_setting.
 */
package com.utils.antivirustoolkit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.utils.antivirustoolkit.R

// Hand-written binding of layout item_data_setting.
class ItemDataSettingBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val titleText: TextView = root.findViewById(R.id.titleText)
    @JvmField val checkView: ImageView = root.findViewById(R.id.checkView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemDataSettingBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_data_setting, parent, attach)
    }
}
