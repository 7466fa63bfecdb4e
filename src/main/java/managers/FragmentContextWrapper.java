/*
 * Wraps a context for one fragment. Asking it for the layout inflater service returns an inflater
 * cloned into this wrapper, created on first request and reused afterwards. Every other service
 * name is passed straight to the base context. The second constructor takes a starting inflater
 * and uses that inflater's context as its base.
 */
package managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * The fragment's context: it hands out a layout inflater cloned into itself.
 */
public final class FragmentContextWrapper extends ContextWrapper {
    public final Fragment fragment;
    public LayoutInflater baseInflater;
    public LayoutInflater inflater;

    public FragmentContextWrapper(Context base, Fragment fragment) {
        super(base);
        this.fragment = fragment;
    }

    public FragmentContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
        super(baseInflater.getContext());
        this.baseInflater = baseInflater;
        this.fragment = fragment;
    }

    @Override
    public Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        if (inflater == null) {
            if (baseInflater == null) {
                baseInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            }
            // Cloning binds the new inflater to this wrapper, so views inflated through it get the
            // wrapper as their context.
            inflater = baseInflater.cloneInContext(this);
        }
        return inflater;
    }
}
