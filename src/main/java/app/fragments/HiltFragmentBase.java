/*
 * Base fragment that supplies a dependency component, a wrapped context and a view-model factory
 * to its subclass. Both onAttach overloads first build the FragmentContextWrapper, then fetch the
 * component once, guarded by the injected flag. generatedComponent lazily creates a single
 * FragmentComponentManager under componentLock. getContext and onGetLayoutInflater hand out the
 * wrapper instead of the raw context, so inflated views and lookups go through it.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import support.Preconditions;
import app.components.ComponentOwner;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import app.viewmodel.HiltViewModelFactories;
import com.utils.antivirustoolkit.ui.sensor_calibration.SensorCalibrationFragment;

public abstract class HiltFragmentBase extends Fragment implements ComponentOwner
{

	public volatile FragmentComponentManager componentHolder;

	public final Object componentLock = new Object();

	public FragmentContextWrapper contextWrapper;

	/**
	 * Holds the result of com.bumptech.glide.c.h on the base context, taken when the wrapper is
	 * built. getContext uses it to decide whether to return null when no base context exists.
	 */
	public boolean contextChecked;

	/**
	 * Shared by both onAttach overloads, so the component lookup runs at most once per fragment
	 * instance.
	 */
	public boolean injected = false;

	@Override
	public final void onAttach(Context context)
	{
		super.onAttach(context);

		// The wrapper must exist before the component is created, because the component manager is
		// built from this fragment and may read its context.
		initContextWrapper();

		if (!injected)
		{
			injected = true;
			ComponentInterface fragmentComponent = ((ComponentInterface) generatedComponent());
			// This cast requires the concrete subclass to be SensorCalibrationFragment. Any other
			// subclass fails here with ClassCastException on first attach.
			SensorCalibrationFragment sensorCalibrationFragment = (SensorCalibrationFragment) this;
			fragmentComponent.getClass();
		}
	}

	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);

		FragmentContextWrapper wrapper = contextWrapper;
		// Allows a second attach only when the existing wrapper resolves to the same activity.
		// Attaching to a different activity fails this state check.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, 
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

		initContextWrapper();

		if (!injected)
		{
			injected = true;
			ComponentInterface fragmentComponent = ((ComponentInterface) generatedComponent());
			SensorCalibrationFragment sensorCalibrationFragment = (SensorCalibrationFragment) this;
			fragmentComponent.getClass();
		}
	}

	@Override
	public final Object generatedComponent()
	{
		// Double-checked locking on the volatile holder keeps creation to a single
		// FragmentComponentManager.
		if (componentHolder == null)
		{
			synchronized (componentLock)
			{
				if (componentHolder == null)
				{
					componentHolder = new FragmentComponentManager(this);
				}
			}
		}
		return componentHolder.generatedComponent();
	}

	public final void initContextWrapper()
	{
		if (contextWrapper == null)
		{
			// Built only once. Later attaches reuse this wrapper and its original base context.
			contextWrapper = new FragmentContextWrapper(super.getContext(), this);
			contextChecked = com.bumptech.glide.c.h(super.getContext());
		}
	}

	@Override
	public final Context getContext()
	{
		// Returns null only when there is no base context and contextChecked is false. Otherwise
		// the wrapper is created if needed and returned.
		if (super.getContext() == null && !contextChecked)
		{
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		// Wraps the framework default so view models requested from this fragment go through the
		// dependency-aware factory first.
		return HiltViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
	{
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Cloning the inflater with a wrapper context means views inflated for this fragment
		// resolve their context through the wrapper instead of the activity.
		return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
	}
}
