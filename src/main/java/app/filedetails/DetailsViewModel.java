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
     * The list-backed streams start with an empty list, so observers get a value at once, never
     * null.
     */
    public final MutableLiveData _files = new MutableLiveData<>(new ArrayList());

    public final MutableLiveData _selectedFiles = new MutableLiveData<>(new ArrayList());

    public final MutableLiveData _history = new MutableLiveData<>(new ArrayList());

    public final MutableLiveData _pendingFiles = new MutableLiveData<>(new ArrayList());

    /**
     * This has no initial value, so observers receive nothing until the first set or post.
     */
    public final MutableLiveData _errors = new MutableLiveData<>();

    public final MutableLiveData _isLoading = new MutableLiveData<>(false);
    public final MutableLiveData _isRefreshing = new MutableLiveData<>(false);
    /**
     * This starts explicitly at null, so observers are called with null right away.
     */
    public final MutableLiveData _dialogMessage = new MutableLiveData<>(null);

    public final MutableLiveData _emptyState = new MutableLiveData<>(CollectionsKt.emptyList());

    public final MutableLiveData _events = new MutableLiveData<>();

    public DetailsViewModel(Context context) {
    }

    // The screens read the streams under their plain names.
    public MutableLiveData<ArrayList<FileDirItem>> getFiles() {
        return _files;
    }

    public MutableLiveData<ArrayList<FileDirItem>> getSelectedFiles() {
        return _selectedFiles;
    }

    public MutableLiveData<ArrayList<FileDirItem>> getHistory() {
        return _history;
    }

    public MutableLiveData<ArrayList<FileDirItem>> getPendingFiles() {
        return _pendingFiles;
    }

    public MutableLiveData<HashMap<String, ArrayList<FileDirItem>>> getErrors() {
        return _errors;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return _isLoading;
    }

    public MutableLiveData<Boolean> getIsRefreshing() {
        return _isRefreshing;
    }

    public MutableLiveData<SortOrder> getDialogMessage() {
        return _dialogMessage;
    }

    public MutableLiveData<List<String>> getEmptyState() {
        return _emptyState;
    }

    public MutableLiveData<String> getEvents() {
        return _events;
    }
}
