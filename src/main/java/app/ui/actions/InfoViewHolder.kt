package app.ui.actions

import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.databinding.ItemInfoBinding

// Row holder of InfoAdapter: keeps the row's binding.
class InfoViewHolder(val binding: ItemInfoBinding) : RecyclerView.ViewHolder(binding.root)
