/*
 * Shows a list of AppInfo entries in which those of kind "native" become ad rows and all others
 * become app rows. App rows show storage use as a bar and text, a granted/total permission count
 * and weekly foreground time. In demo mode the text values are replaced with "Demo". Ad rows
 * observe the ad manager's nativeReady LiveData and hand the loaded ad, or null, to
 * NativeAdBinder. The adapter indexes the caller's list directly, so changes to that list appear
 * only after a notify call.
 */
package app.appslist

import android.app.Activity
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.tasks.NativeAdBinder
import com.utils.antivirustoolkit.R
import app.clicks.TaggedClickListener
import app.usage.AppInfo
import app.usage.UsagePeriod
import com.utils.antivirustoolkit.databinding.ItemAppAdsBinding
import com.utils.antivirustoolkit.databinding.ItemAppBinding
import app.ads2.ObserverWrapper
import app.mainui.MainViewModel

class AppsAdapter(
    private val dataSet: ArrayList<AppInfo>,
    private val callback: AppCallback,
    private val totalStorage: Long,
    private val demoMode: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val activity: Activity?,
    private val viewModel: MainViewModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View type 1 is a native ad, 0 is an app
    override fun getItemViewType(position: Int): Int {
        return if (dataSet[position].kind == "native") 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType, so only rows of kind "native" get the ad
        // layout.
        return if (viewType == 1) {
            AdsViewHolder(
                ItemAppAdsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), lifecycleOwner
            )
        } else {
            AppViewHolder(
                parent.context, ItemAppBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), callback, totalStorage
            )
        }

    }

    /**
     * The branch is chosen by holder class, so rows of each type are bound with the data their
     * holder carries.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is AppViewHolder -> {
                val app = dataSet[position]
                val context = viewHolder.context
                val binding = viewHolder.binding
                val permissions = app.permissions
                val storageStats = app.storageStats

                // Sets the data-binding variable, so layout expressions can read the AppInfo
                // directly.
                binding.app = app
                binding.progressBar.apply {
                    binding.appIcon.setImageDrawable(app.icon)

                    /* Apps data usage */
                    val appDataUsage = when {
                        // A null storageStats counts as 0 bytes. From Android 12 (S) the external
                        // cache bytes are added as well. Below S the sum is data + cache + app
                        // bytes, and app bytes are skipped when cacheBytes is null.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> (storageStats?.dataBytes
                            ?: 0L) + (storageStats?.cacheBytes
                            ?: 0L) + (storageStats?.appBytes ?: 0L) + (storageStats?.externalCacheBytes ?: 0L)
                        else -> (storageStats?.dataBytes ?: 0L) + (storageStats?.cacheBytes?.plus(
                            storageStats.appBytes
                        )
                            ?: 0L)
                    }
                    // Example: 2 GB used of 64 GB total gives 3.125, which truncates to 3, and the
                    // next line then raises it to the minimum of 10.
                    val usagePercentage = (appDataUsage.toFloat() / viewHolder.totalStorage * 100).toInt()
                    progress = usagePercentage
                    /* Progress Indicator is also show some portion when app have bytes value 0  */
                    if (progress < 10) progress = 10
                    val storageUsage = formatBytes(appDataUsage)
                    binding.storageText.text = HtmlCompat.fromHtml(
                        context.getString(
                            R.string.apps_storage_usage, if (demoMode) "Demo" else storageUsage
                        ), HtmlCompat.FROM_HTML_MODE_LEGACY
                    )

                    /* App permission */
                    val grantedPermissions = mutableListOf<String>()
                    // map runs once per entry, so allPermissions has one element per permission.
                    // grantedPermissions keeps only the keys whose value is true. For example, 3
                    // of 5 granted shows "3/5".
                    val allPermissions = permissions.map {
                        if (it.value) grantedPermissions.add(it.key)
                    }
                    val permissionsGranted =
                        if (demoMode) "Demo" else "${grantedPermissions.count()}/${allPermissions.count()}"
                    binding.permissionsText.text = HtmlCompat.fromHtml(
                        context.getString(R.string.apps_permissions, permissionsGranted),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )

                    /* App time usage */
                    val appTimeUsage =
                        app.usage[UsagePeriod.WEEK]?.totalTimeInForeground?.let { formatDuration(it) }
                    // Only the WEEK usage period feeds this text, formatted through
                    // formatDuration.
                    binding.timeText.text = HtmlCompat.fromHtml(
                        context.getString(
                            R.string.apps_time_usage,
                            if (demoMode) "Demo" else appTimeUsage
                        ), HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }

                // TaggedClickListener 5 opens the app's details screen.
                binding.root.setOnClickListener(TaggedClickListener(5, viewHolder, app))
            }
            is AdsViewHolder -> {
                // The ad row is bound only when both the view model's ad manager and the activity
                // are non-null. Otherwise the row keeps its inflated layout. When ready is not
                // true, bindNativeAd receives null instead of the ad.
                viewModel?.adManager?.let { adManager ->
                    activity?.let { activity ->
                        val nativeReady = adManager.nativeReady
                        // Every bind registers an observer; once nativeReady is true the loaded ad is handed to bindNativeAd.
                        nativeReady.observe(
                            viewHolder.lifecycleOwner,
                            ObserverWrapper({ ready ->
                                NativeAdBinder(viewHolder).bindNativeAd(activity, viewModel, if (ready == true) adManager.nativeAd else null)
                            }, nativeReady)
                        )
                    }
                }

            }
        }

    }

    /**
     * The count includes ad entries, because they sit in the same list as apps.
     */
    override fun getItemCount(): Int {
        return dataSet.size
    }
}
