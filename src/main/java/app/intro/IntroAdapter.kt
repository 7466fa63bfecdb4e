package app.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.clicks.TaggedClickListener
import app.types.SectionType
import com.utils.antivirustoolkit.R

// The app's sections as listed on the intro screen, each with an info button.
class IntroAdapter(private val sections: List<SectionType>, private val fragment: Fragment) : RecyclerView.Adapter<IntroHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroHolder =
        IntroHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_intro, parent, false))

    override fun getItemCount() = sections.size

    override fun onBindViewHolder(holder: IntroHolder, position: Int) {
        val section = sections[position]
        holder.fragment = fragment
        holder.title.text = fragment.getString(sectionTitle(section))
        holder.infoButton.setOnClickListener(TaggedClickListener(9, holder, section))
    }

    companion object {
        fun sectionTitle(section: SectionType): Int = when (section) {
            SectionType.WIFI_INFO -> R.string.wifi_info
            SectionType.ANTIVIRUS -> R.string.antivirus
            SectionType.APP_MONITORING -> R.string.app_monitoring
            SectionType.BATTERY_INFO -> R.string.battery_info
            SectionType.DEVICE_INFO -> R.string.device_info
            SectionType.FILE_MANAGER -> R.string.file_manager
            SectionType.SENSORS_CALIBRATION -> R.string.sensors_calibration
            SectionType.DEVICE_MEMORY -> R.string.device_memory
            SectionType.JUNK -> R.string.main_junk
            SectionType.ABOUT -> R.string.section_about
        }
    }
}
