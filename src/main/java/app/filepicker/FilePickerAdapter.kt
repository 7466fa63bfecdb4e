/*
 * Binds a list of FileDirItem entries to file picker rows and supplies the fast scroller's popup
 * text. Drawables and the date and time formats are prepared once at construction. Each bind hands
 * the row to ItemBinder and attaches fresh click and long-click listeners for that item. The popup
 * text follows the bit flags in FileDirItem.sorting, and recycling a row cancels any Glide load
 * into its icon.
 */
package app.filepicker

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.clicks.TaggedClickListener
import app.storage.FileDeleter
import com.bumptech.glide.Glide
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import com.utils.antivirustoolkit.R
import app.util.RangeFactory
import app.util.LiveDataUtils
import app.extensions.Preconditions
import app.files.FileDirItem
import java.util.Locale

class FilePickerAdapter(
    activity: Activity, val entries: List<FileDirItem>, view: RecyclerView,
    listener: FilePickerCallback
) : BaseFileAdapter(activity, view, listener), RecyclerViewFastScroller.OnPopupTextUpdate {

    /**
     * Filled once in init. Keys are lowercase extensions, and some extensions share one icon
     * resource: docx with doc, htm with html, and jpeg with jpg.
     */
    var iconsByExtension: HashMap<String, Drawable> = hashMapOf()

    val isCompact = FileDeleter.isCompactMode(activity)
    val cornerRadius =
        resources.getDimension(R.dimen.rounded_corner_radius_small).toInt()
    val dateFormat: String = Preconditions.getBaseConfig(activity).dateFormat
    val timeFormat: String
    val folderIcon: Drawable
    val fileIcon: Drawable

    init {
        val config = Preconditions.getBaseConfig(activity)
        // The stored preference wins, and without it the device's 24-hour setting decides; true
        // gives "HH:mm" (14:05) and false gives "hh:mm a" (02:05 PM).
        val use24hour = config.prefs.getBoolean(
            "use_24_hour_format", DateFormat.is24HourFormat(config.context)
        )
        timeFormat = if (use24hour) "HH:mm" else "hh:mm a"

        // The folder drawable is tinted with the text colour.
        folderIcon = LiveDataUtils.getColoredDrawable(resources, R.drawable.ic_folder_vector, textColor)
        // Alpha runs from 0 to 255, so 180 leaves the folder icon about 70% opaque.
        folderIcon.alpha = 180

        fileIcon = resources.getDrawable(R.drawable.ic_file_generic)

        // drawable for each known file extension
        val iconIds = hashMapOf(
            "aep" to R.drawable.ic_file_aep,
            "ai" to R.drawable.ic_file_ai,
            "avi" to R.drawable.ic_file_avi,
            "css" to R.drawable.ic_file_css,
            "csv" to R.drawable.ic_file_csv,
            "dbf" to R.drawable.ic_file_dbf,
            "doc" to R.drawable.ic_file_doc,
            "docx" to R.drawable.ic_file_doc,
            "dwg" to R.drawable.ic_file_dwg,
            "exe" to R.drawable.ic_file_exe,
            "fla" to R.drawable.ic_file_fla,
            "flv" to R.drawable.ic_file_flv,
            "htm" to R.drawable.ic_file_html,
            "html" to R.drawable.ic_file_html,
            "ics" to R.drawable.ic_file_ics,
            "indd" to R.drawable.ic_file_indd,
            "iso" to R.drawable.ic_file_iso,
            "jpg" to R.drawable.ic_file_jpg,
            "jpeg" to R.drawable.ic_file_jpg,
            "js" to R.drawable.ic_file_js,
            "json" to R.drawable.ic_file_json,
            "m4a" to R.drawable.ic_file_m4a,
            "mp3" to R.drawable.ic_file_mp3,
            "mp4" to R.drawable.ic_file_mp4,
            "ogg" to R.drawable.ic_file_ogg,
            "pdf" to R.drawable.ic_file_pdf,
            "plproj" to R.drawable.ic_file_plproj,
            "prproj" to R.drawable.ic_file_prproj,
            "psd" to R.drawable.ic_file_psd,
            "rtf" to R.drawable.ic_file_rtf,
            "sesx" to R.drawable.ic_file_sesx,
            "sql" to R.drawable.ic_file_sql,
            "svg" to R.drawable.ic_file_svg,
            "txt" to R.drawable.ic_file_txt,
            "vcf" to R.drawable.ic_file_vcf,
            "wav" to R.drawable.ic_file_wav,
            "wmv" to R.drawable.ic_file_wmv,
            "xls" to R.drawable.ic_file_xls,
            "xml" to R.drawable.ic_file_xml,
            "zip" to R.drawable.ic_file_zip
        )
        val icons = HashMap<String, Drawable>()
        // Each resource id is turned into a Drawable here, so the map holds ready drawables rather
        // than ids.
        for ((extension, iconId) in iconIds) {
            icons[extension] = activity.resources.getDrawable(iconId)
        }
        iconsByExtension = icons
    }

    override fun getItemCount() = entries.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast holds.
        holder as FilePickerViewHolder

        val item = entries[position]
        ItemBinder(this, item).invoke(holder.itemView, holder.adapterPosition)

        // Both listeners are replaced on each bind, so a recycled row never acts on the item it
        // showed before.
        holder.itemView.setOnClickListener(TaggedClickListener(1, holder, item))

        holder.itemView.setOnLongClickListener(FileLongClickListener(holder, item))

        // Storing the holder as the tag lets anything holding only the view reach its holder and
        // position.
        holder.itemView.tag = holder
    }

    override fun onChange(position: Int): CharSequence {
        // A position outside entries gives an empty popup.
        val item = entries.getOrNull(position)
        if (item != null) {
            val sorting = FileDirItem.sorting
            // The flags are tested in a fixed order: size (4), then date (2), then extension
            // (0x10), else the name. A sorting value of 6 has both 4 and 2 set, so it shows the
            // size.
            val text = if (sorting and 4 != 0) {
                RangeFactory.formatSize(item.size)
            } else if (sorting and 2 != 0) {
                RangeFactory.formatDate(activity, dateFormat, item.modified, timeFormat)
            } else if (sorting and 0x10 != 0) {
                item.getExtension().lowercase(Locale.getDefault())
            } else {
                item.name
            }
            // A null text also falls back to the empty string.
            if (text != null) {
                return text
            }
        }
        return ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            inflater.inflate(R.layout.item_filepicker_list, parent, false)
        return FilePickerViewHolder(this, view)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder as FilePickerViewHolder)
        if (!activity.isDestroyed && !activity.isFinishing) {
            // Clearing cancels any pending Glide load into the icon, so a late image from the
            // previous item cannot land in the reused row. The clear is skipped once the activity
            // is finishing or destroyed.
            Glide.with(activity.applicationContext)
                .clear(holder.itemView.findViewById<View>(R.id.list_item_icon))
        }
    }


}
