package app.managers;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Retained across configuration changes; keeps the creation extras of the activity.
 */
public final class ViewModelHolder {
    public CreationExtras extras;
}
