/*
 * Shows the progress-style intro. A private adapter lists every section type with its title and
 * long description, and Next is routed through ClickRouter with this fragment. Leaving the screen
 * goes through openNextScreen, which runs LazyAction with this fragment. The activity-scoped
 * MainViewModel is shared with other screens. IntroProgressViewModel is scoped to this fragment,
 * so its state survives configuration changes but not the removal of this screen from the back
 * stack.
 */
package com.utils.antivirustoolkit.ui.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calibration.LazyAction
import app.clicks.ClickRouter
import app.fragments.BaseFragment
import com.utils.antivirustoolkit.databinding.ItemDashboardBinding
import app.mainui.MainViewModel
import app.types.SectionType
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentIntroProgressBinding

// First-start intro, progress variant (MainViewModel.useProgressIntro): the sections with their
// descriptions, and Next (ClickRouter 26: the language sheet once, then the next screen).
class IntroProgressFragment : BaseFragment() {
    lateinit var binding: FragmentIntroProgressBinding
    lateinit var mainViewModel: MainViewModel
    /**
     * Fragment scope keeps languageDialogShown across rotation. It is reset once this screen
     * leaves the back stack.
     */
    lateinit var viewModel: IntroProgressViewModel

    // The notification permission is asked once per screen (LazyAction 19).
    var started = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_intro_progress, container, false)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        viewModel = ViewModelProvider(this).get(IntroProgressViewModel::class.java)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = SectionPageAdapter(SectionType.all)
        binding.nextButton.setOnClickListener(ClickRouter(this, 26))
    }

    // Permission intro or dashboard, after the notification permission prompt.
    fun openNextScreen() {
        LazyAction(this, 19).invoke()
    }

    /**
     * Holds the two text views of one row so binding does not look them up again.
     */
    private class SectionPageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val description: TextView = view.findViewById(R.id.description)
    }

    /**
     * Takes no click handling: the rows only display text.
     */
    private class SectionPageAdapter(private val sections: List<SectionType>) : RecyclerView.Adapter<SectionPageHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SectionPageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_intro_progress, parent, false))

        /**
         * One row per section type, in the order SectionType.all gives.
         */
        override fun getItemCount() = sections.size

        override fun onBindViewHolder(holder: SectionPageHolder, position: Int) {
            val section = sections[position]
            // Titles come from ItemDashboardBinding.titleOf, so they match wherever that lookup is
            // used.
            holder.title.setText(ItemDashboardBinding.titleOf(section))
            // Types not named below, such as JUNK, fall to the else branch and take the Wi-Fi
            // description.
            holder.description.setText(
                when (section) {
                    SectionType.ANTIVIRUS -> R.string.antivirus_desc_long
                    SectionType.APP_MONITORING -> R.string.app_monitoring_desc_long
                    SectionType.BATTERY_INFO -> R.string.battery_info_desc_long
                    SectionType.DEVICE_INFO -> R.string.device_info_desc_long
                    SectionType.FILE_MANAGER -> R.string.file_manager_desc_long
                    SectionType.SENSORS_CALIBRATION -> R.string.sensors_calibration_desc_long
                    SectionType.DEVICE_MEMORY -> R.string.device_memory_desc_long
                    else -> R.string.wifi_info_desc_long
                }
            )
        }
    }
}
