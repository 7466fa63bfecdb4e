package app.settings.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.items.ListItem
import app.prefs.AppPrefs
import com.utils.antivirustoolkit.databinding.ItemDataSettingBinding
import com.utils.antivirustoolkit.ui.about.AboutDataSettingsFragment

// The data settings rows: the title and whether the setting is on; a tap flips it (ClickInvoker).
class DataSettingsAdapter(val items: List<ListItem>, val fragment: AboutDataSettingsFragment) :
    RecyclerView.Adapter<ItemViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(ItemDataSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val selected = AppPrefs.getBoolean(fragment.requireContext(), item.key, true)
        holder.binding.titleText.text = item.title
        holder.binding.checkView.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener(ClickInvoker(ItemClickAction(fragment), item, selected))
    }
}
