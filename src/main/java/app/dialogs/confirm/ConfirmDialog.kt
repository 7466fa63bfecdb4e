package app.dialogs.confirm

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ViewClickListener
import com.utils.antivirustoolkit.R

// Confirmation dialog; its positive action (DeferredActionRunnable 13) reports true to the callback.
class ConfirmDialog : DialogFragment() {
    var callback: ((Boolean) -> Unit)? = null

    // The file manager's folder filter: the folders offered, those checked when it opens, and the
    // handler that gets the checked ones on OK (ViewClickListener 14, from adapter.items).
    var folders = ArrayList<String>()
    var checkedFolders = ArrayList<String>()
    var fileDetailsHandler: (Any?) -> Any? = {}
    lateinit var adapter: FolderFilterAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_folder_filter, null)
        adapter = FolderFilterAdapter(folders, checkedFolders)
        view.findViewById<RecyclerView>(R.id.folderList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ConfirmDialog.adapter
        }
        view.findViewById<TextView>(R.id.okButton).setOnClickListener(ViewClickListener(this, 14))
        return AlertDialog.Builder(requireContext()).setView(view).create()
    }
}
