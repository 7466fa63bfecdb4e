/*
 * Binds an info screen with two line charts, two lists, two buttons, a loading view and a
 * recommendation view, all found by id, plus a nested toolbar binding. mySection writes the
 * section's title into the toolbar as soon as it is set, while viewModel is a plain property that
 * nothing here observes. The static inflate helper builds the binding through DataBindingUtil.
 */
package com.utils.antivirustoolkit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.network.NetworkViewModel
import app.types.SectionType
import com.db.williamchart.view.LineChartView
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView

// Hand-written binding of layout fragment_info_wifi.
class FragmentInfoWifiBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val toolbar = ViewToolbarBinding(bindingComponent, root.findViewById(R.id.toolbar))
    @JvmField val infoList: RecyclerView = root.findViewById(R.id.infoList)
    @JvmField val dailyUsageList: RecyclerView = root.findViewById(R.id.dailyUsageList)
    @JvmField val wifiChartTitle: TextView = root.findViewById(R.id.wifiChartTitle)
    @JvmField val wifiChart: LineChartView = root.findViewById(R.id.wifiChart)
    @JvmField val cellChartTitle: TextView = root.findViewById(R.id.cellChartTitle)
    @JvmField val cellChart: LineChartView = root.findViewById(R.id.cellChart)
    @JvmField val primaryButton: TextView = root.findViewById(R.id.primaryButton)
    @JvmField val secondaryButton: TextView = root.findViewById(R.id.secondaryButton)
    @JvmField val loadingView: View = root.findViewById(R.id.loadingView)
    @JvmField val recommendationView: RecommendationView = root.findViewById(R.id.recommendationView)

    // Binding variable "section": the toolbar shows the section's title.
    var mySection: SectionType? = null
        set(value) {
            field = value
            // A null section keeps the previous title, since the let block runs only on a non-null
            // value.
            value?.let { toolbar.toolbarTitle.setText(ItemDashboardBinding.titleOf(it)) }
        }

    var viewModel: NetworkViewModel? = null

    companion object {
        /**
         * Inflates fragment_info_wifi through DataBindingUtil and returns the typed binding;
         * attachToParent decides whether the new root is added to parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentInfoWifiBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_info_wifi, parent, attachToParent)
    }
}
