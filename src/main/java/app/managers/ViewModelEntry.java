/*
 * A retained ViewModel holding the activity's DependencyContainer and ViewModelHolder, so both
 * outlive configuration changes.
 */
package app.managers;

import androidx.lifecycle.ViewModel;

import app.binding.DependencyContainer;

/**
 * Keeps the activity-retained container and holder alive across configuration changes.
 */
public final class ViewModelEntry extends ViewModel {
    public final DependencyContainer container;
    public final ViewModelHolder holder;

    public ViewModelEntry(DependencyContainer container, ViewModelHolder holder) {
        this.container = container;
        this.holder = holder;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Runs when the store is cleared for good, after the parent's cleanup.
        container.provider.get().closeAll();
    }
}
