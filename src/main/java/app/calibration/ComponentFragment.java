package app.calibration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.utils.antivirustoolkit.ui.sensor_calibration.accelerometer.CalibrationAccelerometerFragment;

import w7.l_2;

/**
 * Wraps the fragment context and lazily builds the component holder. Injection casts this to
 * CalibrationAccelerometerFragment, so other subclasses throw ClassCastException.
 */
public abstract class ComponentFragment extends Fragment implements y7.b_2 {
    public l_2 baseContext;
    public volatile w7.h_2 componentManager;
    public final Object injectedComponentLock = new Object();
    public boolean issue698ContextWorkaround;
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l_2 contextWrapper = this.baseContext;
        // Re-attaching is allowed only to the same activity. A retained fragment moved to a new
        // activity fails this check with the given message.
        g8.f_2.d(contextWrapper == null || w7.h_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both onAttach overloads can run during one attach, so this flag keeps injection to a
        // single pass.
        if (this.injected) {
            return;
        }
        this.injected = true;
        CalibrationFragmentInjector injector = (CalibrationFragmentInjector) c();
        CalibrationAccelerometerFragment calibrationAccelerometerFragment = (CalibrationAccelerometerFragment) this;
        injector.getClass();
    }

    @Override // y7.b_2
    public final Object c() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // w7.h_2.
        if (this.componentManager == null) {
            synchronized (this.injectedComponentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new w7.h_2(this);
                }
            }
        }
        return this.componentManager.c();
    }

    public final void ensureContextWrapper() {
        if (this.baseContext == null) {
            this.baseContext = new l_2(super.getContext(), this);
            // The flag is computed once, when the wrapper is first created.
            this.issue698ContextWorkaround = com.bumptech.glide.c.h(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return v7.d.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive the wrapped context instead of the raw host context.
        return onGetLayoutInflater.cloneInContext(new l_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before attach unless the workaround flag was set by an earlier wrap.
        if (super.getContext() == null && !this.issue698ContextWorkaround) {
            return null;
        }
        ensureContextWrapper();
        return this.baseContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        CalibrationFragmentInjector injector = (CalibrationFragmentInjector) c();
        CalibrationAccelerometerFragment calibrationAccelerometerFragment = (CalibrationAccelerometerFragment) this;
        injector.getClass();
    }
}
