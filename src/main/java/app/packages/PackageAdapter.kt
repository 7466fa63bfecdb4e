/*
 * Lists installed packages as CheckedTextView rows labelled with each app's label, keeping the
 * chosen package names in selectedItems. Each row's click is built with case 4 and the toggle
 * lambda, and every toggle rebinds all rows so check states follow the list.
 */
package app.packages

import android.content.pm.ApplicationInfo
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.TaggedClickListener

// Installed packages of the app picker; a row click toggles its package in selectedItems.
class PackageAdapter(private val packages: List<ApplicationInfo>) : RecyclerView.Adapter<PackageHolder>() {
    val selectedItems = ArrayList<String>()

    /**
     * remove returns false when the name is absent, so one click adds it and the next removes it;
     * the toggle never adds a name twice.
     */
    private val toggle: (String) -> Any? = { packageName ->
        if (!selectedItems.remove(packageName)) selectedItems.add(packageName)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageHolder {
        val view = CheckedTextView(parent.context)
        view.checkMarkDrawable = null
        // These padding values are raw pixels, not scaled by density.
        view.setPadding(32, 24, 32, 24)
        return PackageHolder(view)
    }

    override fun getItemCount() = packages.size

    override fun onBindViewHolder(holder: PackageHolder, position: Int) {
        holder.info = packages[position]
        holder.view.text = holder.info.loadLabel(holder.view.context.packageManager)
        holder.view.isChecked = holder.info.packageName in selectedItems
        holder.view.setOnClickListener(TaggedClickListener(4, toggle, holder))
    }
}
