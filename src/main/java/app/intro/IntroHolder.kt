package app.intro

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R

// A section row of the intro list; its info button opens the section's info sheet (TaggedClickListener 9).
class IntroHolder(view: View) : RecyclerView.ViewHolder(view) {
    var fragment: Any? = null
    val title: TextView = view.findViewById(R.id.title)
    val infoButton: View = view.findViewById(R.id.infoButton)
}
