/*
 * Base class for the progress fragment that hooks it into a dependency graph. On the first attach
 * it wraps the base context, fetches the lazily created component once and casts it to
 * ProgressListener, and casts the fragment to ProgressFragment. The context, the layout inflater
 * and the default view model factory are all handed out through wrappers bound to this fragment.
 */
package app.progress;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.utils.antivirustoolkit.ui.progress.ProgressFragment;

import app.viewmodel.HiltViewModelFactories;
import app.components.ComponentOwner;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import support.Preconditions;

public abstract class BaseProgressFragment extends Fragment implements ComponentOwner {

    public FragmentContextWrapper hiltContext;
    public boolean contextReady;
    /**
     * Volatile for the lock-free first read in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the component step, so a second onAttach call skips that step.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            ProgressListener injector = (ProgressListener) generatedComponent();
            ProgressFragment fragment = (ProgressFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.hiltContext;
        // An existing wrapper must belong to the activity given now; reattaching a kept fragment
        // to a new activity throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            ProgressListener injector = (ProgressListener) generatedComponent();
            ProgressFragment fragment = (ProgressFragment) this;
            injector.getClass();
        }

    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // separate managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContext() {
        FragmentContextWrapper contextWrapper = this.hiltContext;
        if (contextWrapper == null) {
            Context context = super.getContext();
            this.hiltContext = new FragmentContextWrapper(context, this);
            // contextReady holds what c.h returns for the base context.
            this.contextReady = com.bumptech.glide.c.h(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Yields null while the base context is null and contextReady is false; in any other state
        // the wrapper is created on demand and returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Registered view model classes go to the Hilt factory; all others fall through to the
        // default factory passed in.
        return HiltViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
