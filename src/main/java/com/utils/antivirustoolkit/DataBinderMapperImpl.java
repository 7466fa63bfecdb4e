/*
 * Maps layout ids and tags to binding classes through the LayoutIdMapper table, building each
 * binding by reflection.
 */
package com.utils.antivirustoolkit;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingIdMapper;
import app.binding.LayoutIdMapper;

import java.util.Map;

/**
 * Finds the binding class of a data-binding layout: layout "x_y" (key "layout/x_y_0" of
 * LayoutIdMapper) is bound by com.utils.antivirustoolkit.databinding.XYBinding(component, root).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Lookup is a linear search over all layouts.
        for (Map.Entry<String, Integer> entry : LayoutIdMapper.layoutIdLookup.entrySet()) {
            if (entry.getValue() != layoutId) continue;
            // Strips the prefix and suffix: "layout/fragment_about_0" gives fragment_about, then
            // FragmentAboutBinding.
            String name = entry.getKey().substring("layout/".length(), entry.getKey().length() - "_0".length());
            StringBuilder className = new StringBuilder("com.utils.antivirustoolkit.databinding.");
            for (String part : name.split("_")) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            try {
                // Each binding class needs a public (Object, View) constructor; the Kotlin ones
                // take Any?, which is Object.
                return (ViewDataBinding) Class.forName(className.append("Binding").toString())
                        .getConstructor(Object.class, View.class).newInstance(component, view);
            } catch (ReflectiveOperationException e) {
                // A missing class or constructor fails here with the layout name rather than
                // returning null.
                throw new IllegalStateException("No binding for " + name, e);
            }
        }
        // Ids absent from the table give null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not bound.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0.
        Integer id = tag == null ? null : LayoutIdMapper.layoutIdLookup.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BindingIdMapper.bindingNames.get(localId);
    }
}
