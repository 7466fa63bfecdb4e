package app.filedetails;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import collections.CollectionUtils2;

import java.util.ArrayList;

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

    public final MutableLiveData _emptyState = new MutableLiveData<>(CollectionUtils2.EMPTY);

    public final MutableLiveData _events = new MutableLiveData<>();

    public DetailsViewModel(Context context) {
    }
}
