/*
 * Lazily builds and caches the component for one fragment from the component of its host activity,
 * which must be a ComponentOwner whose component is a RootComponent. generatedComponent uses
 * double-checked locking on componentLock over the volatile field, so concurrent first callers all
 * get the same instance. The fragment must be attached first. findActivity unwraps a chain of
 * ContextWrappers down to the first Activity, or else to the innermost context that is not a
 * wrapper.
 */
package managers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import app.binding.MemberInjector;
import app.binding.RootComponent;
import support.Preconditions;
import app.components.ComponentOwner;

/**
 * Builds a fragment's component once, over the component of its host activity.
 */
public final class FragmentComponentManager implements ComponentOwner {
    public final Object componentLock = new Object();
    public final Fragment fragment;
    public volatile Object component;

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    Preconditions.checkState(fragment.getHost() != null, "Hilt Fragments must be attached before creating the component.");
                    // If the host activity is not a ComponentOwner, or its component is not a
                    // RootComponent, this cast throws ClassCastException.
                    component = new MemberInjector((RootComponent) ((ComponentOwner) fragment.getActivity()).generatedComponent());
                }
            }
        }
        return component;
    }

    public static Context findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
