/*
 * Empty key type; DelegatingViewModelFactory keeps one instance to tag creation callbacks.
 */
package app.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationKey implements CreationExtras.Key {
}
