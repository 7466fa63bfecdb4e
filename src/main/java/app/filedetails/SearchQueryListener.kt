package app.filedetails

import androidx.appcompat.widget.SearchView
import com.utils.antivirustoolkit.data.file_manager.details.FileManagerDetailsFragment

// Every change of the query goes to the view model's searchQuery; FileDetailsHandler 9 filters by it.
class SearchQueryListener(val fragment: FileManagerDetailsFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.viewModel.searchQuery.value = query
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.viewModel.searchQuery.value = newText
        return true
    }
}
