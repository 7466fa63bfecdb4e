/*
 * Shows a fixed list of label and value pairs in a RecyclerView, one row per pair, with the label
 * in the name view and the value beside it.
 */
package antivirusresult

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R

// Rows of the antivirus result lists (item_antivirus_result): a name and its value or verdict.
class ResultAdapter(val rows: List<Pair<String, String>>) : RecyclerView.Adapter<ResultAdapter.Holder>() {

    /**
     * Both text views are looked up once per created row, so each bind only sets text.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
        val value: TextView = view.findViewById(R.id.value)
    }

    override fun getItemCount(): Int = rows.size

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_antivirus_result, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = rows[position].first
        holder.value.text = rows[position].second
    }
}
