package app.packages

import android.content.pm.ApplicationInfo
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

// A row of the app picker: one installed package (TaggedClickListener 4 reports info.packageName).
class PackageHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view) {
    lateinit var info: ApplicationInfo
}
