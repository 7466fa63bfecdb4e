package app.sensors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.databinding.ItemSensorResultBinding

/** The sensors left to calibrate on the final screen; it installs itself on [list]. */
class SensorResultAdapter(
    list: RecyclerView,
    private val sensors: List<*>,
    private val onItemClick: (SensorModel) -> Unit,
) : RecyclerView.Adapter<SensorResultAdapter.Holder>() {

    init {
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = this
    }

    class Holder(val binding: ItemSensorResultBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemSensorResultBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = sensors[position] as SensorModel
        holder.binding.setSensorItem(model)
        holder.binding.root.setOnClickListener { onItemClick(model) }
    }

    override fun getItemCount(): Int = sensors.size
}
