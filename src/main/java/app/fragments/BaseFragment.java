/*
 * A fragment base that hands out a dependency component built on first request and a context
 * wrapped around the host's. Either onAttach overload creates the wrapper and triggers the
 * component once, guarded by injected. getContext and onGetLayoutInflater return the wrapped
 * context, so inflated views see it. generatedComponent uses double-checked locking on
 * componentLock, and componentHolder is volatile, so concurrent first callers still build a single
 * FragmentComponentManager.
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

/**
 * Fragment base of the screens: wraps its context, builds its component lazily and gives its view
 * models the component's factory. Same plumbing as HiltFragmentBase, for any subclass.
 */
public abstract class BaseFragment extends Fragment implements ComponentOwner
{

	public volatile FragmentComponentManager componentHolder;

	public final Object componentLock = new Object();

	public FragmentContextWrapper contextWrapper;

	public boolean contextChecked;

	public boolean injected = false;

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		initContextWrapper();
		if (!injected)
		{
			injected = true;
			// getClass() only forces generatedComponent() to run; the component itself is
			// discarded here.
			generatedComponent().getClass();
		}
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		FragmentContextWrapper wrapper = contextWrapper;
		// A wrapper built for a different activity means this fragment outlived its first host,
		// and checkState throws.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initContextWrapper();
		if (!injected)
		{
			injected = true;
			generatedComponent().getClass();
		}
	}

	@Override
	public final Object generatedComponent()
	{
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
			contextWrapper = new FragmentContextWrapper(super.getContext(), this);
			contextChecked = com.bumptech.glide.c.h(super.getContext());
		}
	}

	@Override
	public Context getContext()
	{
		// With no base context and contextChecked false, null is returned instead of a wrapper
		// around a null context.
		if (super.getContext() == null && !contextChecked)
		{
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		// Wraps the default factory through Hilt so view models can be built from this fragment's
		// component.
		return HiltViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
	{
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Cloning the inflater with a wrapper gives views inflated for this fragment the wrapped
		// context.
		return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
	}
}
