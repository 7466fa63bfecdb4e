/*
 * Holds the native-ad row binding and the lifecycle owner that AppsAdapter uses to observe whether
 * the ad is ready.
 */
package app.appslist

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.databinding.ItemAppAdsBinding

class AdsViewHolder(val binding: ItemAppAdsBinding, val lifecycleOwner: LifecycleOwner) : RecyclerView.ViewHolder(binding.root)
