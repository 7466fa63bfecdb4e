/*
 * Holds the file details screen state as ten LiveData streams: full, filtered, selected and
 * searched file lists, files grouped by folder, the selecting and searching flags, sort order,
 * checked folders and the search query. Each getter returns the same mutable object, so screens
 * both observe and post through it, and the class itself has no logic.
 */
package app.filedetails;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.categories.SortOrder;
import app.files.FileDirItem;

public final class DetailsViewModel extends ViewModel {

    /**
     * The four list streams start as empty ArrayLists, so observers get a non-null list before
     * anything is loaded.
     */
    public final MutableLiveData _files = new MutableLiveData<>(new ArrayList());

    public final MutableLiveData _filteredFiles = new MutableLiveData<>(new ArrayList());

    public final MutableLiveData _selection = new MutableLiveData<>(new ArrayList());

    public final MutableLiveData _searchResults = new MutableLiveData<>(new ArrayList());

    /**
     * Starts with no value, so its observers are not called until the first map is posted.
     */
    public final MutableLiveData _folderGroups = new MutableLiveData<>();

    public final MutableLiveData _isSelecting = new MutableLiveData<>(false);
    public final MutableLiveData _isSearching = new MutableLiveData<>(false);
    /**
     * Unlike the streams above, this one is set to null explicitly, so observers first receive a
     * null sort order.
     */
    public final MutableLiveData _sortOrder = new MutableLiveData<>(null);

    public final MutableLiveData _checkedFolders = new MutableLiveData<>(CollectionsKt.emptyList());

    public final MutableLiveData _searchQuery = new MutableLiveData<>();

    public DetailsViewModel(Context context) {
    }

    // The screens read the streams under their plain names.
    public MutableLiveData<ArrayList<FileDirItem>> getFiles() {
        return _files;
    }

    public MutableLiveData<ArrayList<FileDirItem>> getFilteredFiles() {
        return _filteredFiles;
    }

    public MutableLiveData<ArrayList<FileDirItem>> getSelection() {
        return _selection;
    }

    public MutableLiveData<ArrayList<FileDirItem>> getSearchResults() {
        return _searchResults;
    }

    public MutableLiveData<HashMap<String, ArrayList<FileDirItem>>> getFolderGroups() {
        return _folderGroups;
    }

    public MutableLiveData<Boolean> getIsSelecting() {
        return _isSelecting;
    }

    public MutableLiveData<Boolean> getIsSearching() {
        return _isSearching;
    }

    public MutableLiveData<SortOrder> getSortOrder() {
        return _sortOrder;
    }

    public MutableLiveData<List<String>> getCheckedFolders() {
        return _checkedFolders;
    }

    public MutableLiveData<String> getSearchQuery() {
        return _searchQuery;
    }
}
