package com.utils.antivirustoolkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Common part of the hand-written binding classes (no binding compiler runs in this build): a
 * binding finds its views once and applies its variables in its setters, so nothing is pending.
 */
public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
