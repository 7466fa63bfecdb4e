package app.filemanager

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R

// A file manager section row; fragment is the screen the tap navigates from.
class FileManagerHolder(view: View, val fragment: Fragment?) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.sectionTitle)
    val count: TextView = view.findViewById(R.id.sectionCount)
}
