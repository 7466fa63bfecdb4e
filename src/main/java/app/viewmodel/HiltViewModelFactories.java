package app.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.MemberInjector;
import support.Preconditions;

import java.util.Objects;

/**
 * A static class to get the default ViewModelFactory for Fragments.
 */
public abstract class HiltViewModelFactories {

    public static DelegatingViewModelFactory createViewModelFactory(
            Fragment owner, ViewModelProvider.Factory viewModelFactory) {
        // Reads the ViewModelListener entry point from the fragment, and its component supplies
        // the class keys and the activity component.
        ViewModelDependencies deps = ((MemberInjector) Preconditions.getEntryPoint(owner, ViewModelListener.class)).component.createViewModelDependencies();
        // requireNonNull makes a null default factory fail here with NullPointerException.
        return new DelegatingViewModelFactory(deps.hiltKeys, Objects.requireNonNull(viewModelFactory), deps.activityComponent);
    }
}
