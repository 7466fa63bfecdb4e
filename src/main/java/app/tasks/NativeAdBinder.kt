package app.tasks

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.appslist.AdsViewHolder
import app.mainui.MainViewModel
import com.google.android.gms.ads.nativead.NativeAd

// Puts the loaded native ad into the apps list's ad row: the row shows only while an ad is held.
class NativeAdBinder(val holder: AdsViewHolder) {

    fun bindNativeAd(activity: Activity, viewModel: MainViewModel, ad: NativeAd?) {
        val container = holder.binding.nativeAdContainer
        container.removeAllViews()
        if (ad == null) {
            container.visibility = View.GONE
            return
        }
        container.addView(TextView(activity).apply { text = ad.headline })
        container.visibility = View.VISIBLE
    }
}
