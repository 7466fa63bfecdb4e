/*
 * Binds each (PromptType, granted) pair to an item_permission row: a title chosen by type, a
 * granted or not-granted status, and a click listener built with case 13.
 */
package app.permissions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.clicks.TaggedClickListener
import app.types.PromptType
import com.utils.antivirustoolkit.R

// The permissions the app asks for, each paired with whether it is granted.
class PermissionAdapter(private val items: List<Pair<PromptType, Boolean>>, private val fragment: Fragment) : RecyclerView.Adapter<PermissionHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionHolder =
        PermissionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_permission, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PermissionHolder, position: Int) {
        val item = items[position]
        // Set on every bind, so a recycled holder refers to this adapter's fragment.
        holder.fragment = fragment
        holder.title.setText(
            when (item.first) {
                PromptType.STORAGE -> R.string.permission_storage
                PromptType.USAGE -> R.string.permission_usage
                else -> R.string.permission_autostart
            }
        )
        holder.statusText.setText(if (item.second) R.string.permission_granted else R.string.permission_not_granted)
        holder.itemView.setOnClickListener(TaggedClickListener(13, holder, item))
    }
}
