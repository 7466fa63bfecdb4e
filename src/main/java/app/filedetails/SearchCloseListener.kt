package app.filedetails

import androidx.appcompat.widget.SearchView
import com.utils.antivirustoolkit.data.file_manager.details.FileManagerDetailsFragment

// Closing the search shows the filtered list again (FileDetailsHandler 12).
class SearchCloseListener(val fragment: FileManagerDetailsFragment, val mode: Int) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        fragment.viewModel.isSearching.value = false
        return false
    }
}
