/*
 * Shows a fixed list of label/value string pairs as RecyclerView rows, one row per pair, each
 * built from ItemInfoBinding, with the value's text color chosen by its label.
 */
package app.ui.actions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.ItemInfoBinding

class InfoAdapter(private val items: List<Pair<String, String>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An empty list gives no rows.
     */
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ItemInfoBinding.inflate(inflater, parent, false)
        return InfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because onCreateViewHolder creates InfoViewHolder for every view type.
        val binding = (holder as InfoViewHolder).binding
        binding.textLabel.text = item.first
        binding.textValue.text = item.second
        // "Health" and "Status" rows are highlighted with the success color
        binding.textValue.setTextColor(binding.textValue.resources.getColor(if (item.first == "Health" || item.first == "Status") R.color.colorTextSuccess else R.color.colorTextDark))
    }
}
