package app.permissions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R

// A row of the permission request list; a click asks for its permission (TaggedClickListener 13).
class PermissionHolder(view: View) : RecyclerView.ViewHolder(view) {
    var fragment: Any? = null
    val title: TextView = view.findViewById(R.id.title)
    val statusText: TextView = view.findViewById(R.id.statusText)
}
