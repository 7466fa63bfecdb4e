/*
 * Binds one bar row per (label, value) pair. Each bar's height is scaled against the largest value
 * in the list and the bar_max_height dimension, and the value is shown with one decimal.
 */
package wifiinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R

// The daily data-usage bars: one bar per (day label, gigabytes), heights relative to the largest day.
class ChartAdapter(val entries: List<Pair<String, Float>>) : RecyclerView.Adapter<ChartAdapter.BarHolder>() {

    class BarHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bar: View = itemView.findViewById(R.id.bar)
        val value: TextView = itemView.findViewById(R.id.value)
        val label: TextView = itemView.findViewById(R.id.label)
    }

    override fun getItemCount(): Int = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarHolder =
        BarHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bar, parent, false))

    override fun onBindViewHolder(holder: BarHolder, position: Int) {
        val (day, value) = entries[position]
        // The maximum is recomputed on every bind, which is a full pass over the entries for each
        // row.
        val max = entries.maxOf { it.second }
        val maxHeight = holder.itemView.resources.getDimensionPixelSize(R.dimen.bar_max_height)
        // With max 4.0 and maxHeight 200 px, a value of 1.0 gets a 50 px bar. When every value is
        // 0, every bar is 0 high instead of dividing by zero.
        holder.bar.layoutParams.height = if (max > 0f) (maxHeight * value / max).toInt() else 0
        // String.format without a locale uses the default locale, so the decimal separator follows
        // it.
        holder.value.text = String.format("%.1f", value)
        holder.label.text = day
    }
}
