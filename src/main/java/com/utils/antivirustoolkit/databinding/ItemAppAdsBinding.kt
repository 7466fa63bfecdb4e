/*
 * Wraps the ad row, whose root view is itself the ad container; inflate goes through
 * DataBindingUtil with the item_app_ads layout and returns the binding it produces.
 */
package com.utils.antivirustoolkit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.utils.antivirustoolkit.R

// Hand-written binding of layout item_app_ads (the native ad slot of the apps list).
class ItemAppAdsBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    /**
     * The root is cast directly, so a layout whose root is not a FrameLayout fails at construction
     * with ClassCastException.
     */
    @JvmField val nativeAdContainer: FrameLayout = root as FrameLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemAppAdsBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_app_ads, parent, attachToParent)
    }
}
