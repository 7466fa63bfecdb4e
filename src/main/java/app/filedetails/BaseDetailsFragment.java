/*
 * Base class for the file details fragment that links it to a dependency graph. On the first
 * attach it wraps the base context, builds the component on demand and casts it to FileListener,
 * and casts the fragment to FileManagerDetailsFragment. After that, getContext,
 * onGetLayoutInflater and the default view model factory all hand out wrappers tied to this
 * fragment.
 */
package app.filedetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.utils.antivirustoolkit.data.file_manager.details.FileManagerDetailsFragment;

import app.viewmodel.HiltViewModelFactories;
import app.components.ComponentOwner;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import support.Preconditions;

public abstract class BaseDetailsFragment extends Fragment implements ComponentOwner {

    public FragmentContextWrapper hiltContext;
    public boolean contextReady;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads can run for one attach, so this flag lets the component step run
     * only once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            FileListener injector = (FileListener) generatedComponent();
            FileManagerDetailsFragment fragment = (FileManagerDetailsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.hiltContext;
        // If a wrapper already exists, its activity must be the one passed now; a fragment
        // reattached to another activity fails with IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            FileListener injector = (FileListener) generatedComponent();
            FileManagerDetailsFragment fragment = (FileManagerDetailsFragment) this;
            injector.getClass();
        }

    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the lock is taken only while no manager exists, and the second check
        // stops two threads from each building one.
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
            // Stores the result of c.h for the base context; getContext reads this flag.
            this.contextReady = com.bumptech.glide.c.h(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while the base context is null and contextReady is false; otherwise it
        // builds the wrapper if needed and returns it.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater gives the views it inflates a FragmentContextWrapper around the
        // original inflater.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }
}
