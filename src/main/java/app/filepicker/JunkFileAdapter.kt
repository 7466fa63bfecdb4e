/*
 * Lists junk files with an icon, name, size and a check mark. Rows for APK files try to show the
 * package icon, first parsed from the archive and then, where FileDeleter allows, taken from
 * FileDeleter. Selection state is read from selectedFiles, and each row's click goes to
 * FileItemClickListener with the entry and its position.
 */
package app.filepicker

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.storage.FileDeleter
import com.utils.antivirustoolkit.R
import app.util.RangeFactory
import app.files.FileDirItem

class JunkFileAdapter(
    val activity: FragmentActivity,
    val files: ArrayList<FileDirItem>,
    callback: (Any?) -> Any?,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Bind compares entries against this list to choose the checked or unchecked view, so rows
     * must be rebound after it changes for the marks to update.
     */
    val selectedFiles = ArrayList<FileDirItem>()
    val layoutResId =
        R.layout.item_junk_file

    override fun getItemCount(): Int = files.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = files[position]
        holder as JunkFileViewHolder
        val entryName = entry.name
        try {
            // Only names containing ".apk" get an icon loaded; every row starts from the generic
            // file icon, so a recycled row shows no earlier file's icon.
            holder.ivIcon.setImageResource(R.drawable.ic_file_generic)
            // The name test is case-sensitive while the path test below ignores case, so a file
            // named Setup.APK keeps the generic icon.
            if (entryName.contains(".apk", false)) {
                val entryPath = entry.path
                var icon: Any? = entryPath
                if (entryPath.endsWith(".apk", true)) {
                    activity.packageManager.getPackageArchiveInfo(entryPath, PackageManager.GET_ACTIVITIES)?.apply {
                        // Pointing both source dirs at the archive lets loadIcon read the icon
                        // from the APK file itself.
                        applicationInfo?.sourceDir = entryPath
                        applicationInfo?.publicSourceDir = entryPath
                        icon = applicationInfo?.loadIcon(activity.packageManager)
                    }
                }

                // When allowed, this result replaces the icon parsed above.
                if (FileDeleter.canLoadApkIcon(activity, entryPath)) {
                    icon = FileDeleter.getApkIcon(activity, entryPath)
                }

                // Any failure here, including an icon that is still the path string, is caught
                // below. The name and size are still bound.
                holder.ivIcon.setImageDrawable((icon ?: entryPath) as Drawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        holder.tvName.text = entryName

        holder.tvSize.text = RangeFactory.formatSize(entry.size)
        // contains relies on FileDirItem equality.
        val isSelected = selectedFiles.contains(entry)
        holder.checkedView.visibility = if (isSelected) View.VISIBLE else View.GONE
        holder.uncheckedView.visibility = if (isSelected) View.GONE else View.VISIBLE

        // The listener keeps the bind-time position.
        holder.btnRoot.setOnClickListener(FileItemClickListener(this, entry, position, 3))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return JunkFileViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(layoutResId, viewGroup, false)
        )
    }
}
