/*
 * Base fragment that hands out its context wrapped in a FragmentContextWrapper and lazily creates
 * one FragmentComponentManager per instance. The layout inflater and the default ViewModel factory
 * are routed through the same wrapper and component. On the first attach through either onAttach
 * overload, it fetches the component cast to CalibrationListener and casts itself to
 * CalibrationAccelerometerFragment. Each cast throws ClassCastException for any other component or
 * subclass type.
 */
package app.calibration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.utils.antivirustoolkit.ui.sensor_calibration.accelerometer.CalibrationAccelerometerFragment;

import support.Preconditions;
import app.components.ComponentOwner;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import app.viewmodel.HiltViewModelFactories;

public abstract class ComponentFragment extends Fragment implements ComponentOwner {
    /**
     * Created once by ensureContextWrapper and then reused; getContext returns this wrapper
     * instead of the raw host context.
     */
    public FragmentContextWrapper baseContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards the first creation of componentManager so that concurrent first calls build only one
     * manager.
     */
    public final Object injectedComponentLock = new Object();
    /**
     * Holds the result of com.bumptech.glide.c.h for the raw context; when true, getContext
     * returns the wrapper even after super.getContext() has become null.
     */
    public boolean issue698ContextWorkaround;
    /**
     * Set on the first attach so the injection step runs once, even when both onAttach overloads
     * are called.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.baseContext;
        // A second attach must come from the same activity the existing wrapper was built for; a
        // different activity fails this check with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        CalibrationListener injector = (CalibrationListener) generatedComponent();
        CalibrationAccelerometerFragment calibrationAccelerometerFragment = (CalibrationAccelerometerFragment) this;
        injector.getClass();
    }

    @Override // ComponentOwner
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // FragmentComponentManager.
        if (this.componentManager == null) {
            synchronized (this.injectedComponentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Each call after the first reuses the same manager, so callers receive its component.
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.baseContext == null) {
            // Uses super.getContext() rather than getContext(), because the override below calls
            // ensureContextWrapper and would return the still-null wrapper.
            this.baseContext = new FragmentContextWrapper(super.getContext(), this);
            this.issue698ContextWorkaround = com.bumptech.glide.c.h(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper context, so views inflated for this fragment receive
        // the wrapped context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null while the fragment is detached, unless the flag set in ensureContextWrapper
        // keeps the wrapper available.
        if (super.getContext() == null && !this.issue698ContextWorkaround) {
            return null;
        }
        ensureContextWrapper();
        return this.baseContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // Repeats the attach steps without the same-activity check; the injected flag skips
        // injection if the Activity overload already ran.
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        CalibrationListener injector = (CalibrationListener) generatedComponent();
        CalibrationAccelerometerFragment calibrationAccelerometerFragment = (CalibrationAccelerometerFragment) this;
        injector.getClass();
    }
}
