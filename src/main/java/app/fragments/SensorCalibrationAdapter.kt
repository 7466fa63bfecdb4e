/*
 * A RecyclerView adapter and holder for the sensor list. The adapter inflates one
 * ItemSensorBinding per row and delegates binding to the holder. The holder fills the binding from
 * a SensorModel and attaches a TaggedClickListener tagged 20 that carries the holder and the
 * model.
 */
package app.fragments

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.clicks.TaggedClickListener
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.databinding.ItemSensorBinding
import sensorcalibration.OnSensorClickListener

/** The sensor list of the calibration screen; a tapped row is handed to [fragment]. */
class SensorCalibrationAdapter(
    private val sensors: List<SensorModel>,
    private val fragment: OnSensorClickListener,
) : RecyclerView.Adapter<SensorCalibrationHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorCalibrationHolder =
        SensorCalibrationHolder(ItemSensorBinding.inflate(LayoutInflater.from(parent.context), parent, false), fragment)

    override fun onBindViewHolder(holder: SensorCalibrationHolder, position: Int) = holder.bind(sensors[position])

    override fun getItemCount(): Int = sensors.size
}

/** One sensor row: name, OK or not, and the date of its last calibration (lastFixed). */
class SensorCalibrationHolder(
    val binding: ItemSensorBinding,
    @JvmField var fragment: OnSensorClickListener?,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: SensorModel) {
        val context = binding.root.context
        binding.setSensorItem(model)
        // A null or zero lastFixed counts as never calibrated. For example, 0 shows
        // calibration_never, while a positive millisecond timestamp is formatted as a locale date
        // inside calibration_last_calibrated.
        val lastFixed = model.lastFixed ?: 0L
        binding.setLastCalibrated(
            if (lastFixed > 0L) context.getString(R.string.calibration_last_calibrated, DateFormat.getDateFormat(context).format(lastFixed))
            else context.getString(R.string.calibration_never)
        )
        // The listener is replaced on every bind, so a recycled row reports the model it currently
        // shows.
        binding.root.setOnClickListener(TaggedClickListener(20, this, model))
    }
}
