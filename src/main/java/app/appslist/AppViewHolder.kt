/*
 * Holds an app row's binding together with the context, click callback and total storage that
 * AppsAdapter reads when binding the row.
 */
package app.appslist

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.databinding.ItemAppBinding

class AppViewHolder(
    val context: Context,
    val binding: ItemAppBinding,
    val callback: AppCallback,
    val totalStorage: Long
) : RecyclerView.ViewHolder(binding.root)
