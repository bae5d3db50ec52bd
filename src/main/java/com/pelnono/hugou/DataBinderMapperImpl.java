/*
 * Maps data-binding layout ids and tags to binding classes for this module, but every table it
 * consults is empty apart from one BR id. tagLayoutFlags and layoutIds hold no entries, so both
 * getDataBinder overloads return null, and getLayoutId returns 0 for every tag.
 * collectDependencies reports only the base adapters mapper from the data-binding library.
 */
package com.pelnono.hugou;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout id to flag, where a value above 0 means the root view must carry a tag. Missing keys
     * read as 0, so while this array is empty neither tag check can throw.
     */
    private static final SparseIntArray tagLayoutFlags = new SparseIntArray(0);

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The layout flag is tested before getTag, so view is only dereferenced for a flagged
        // layout.
        if (tagLayoutFlags.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read. Only a flagged layout whose
        // first view has no tag reaches the throw.
        if (views == null || views.length == 0 || tagLayoutFlags.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag, or one absent from layoutIds, yields 0, the value the mapper uses for no
        // layout. The null check also keeps a null key out of the HashMap lookup.
        if (tag == null || (tmpVal = LayoutIdHolder.layoutIds.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        return BrIdHolder.brIds.get(localId);
    }

    /**
     * Nested holder classes delay building these tables until the JVM first loads them on access.
     */
    private static class LayoutIdHolder {
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    private static class BrIdHolder {
        static final SparseArray<String> brIds = new SparseArray<>(1);

        static {
            // Id 0 maps to "_all". Any other id makes SparseArray.get, and so convertBrIdToString,
            // return null.
            brIds.put(0, "_all");
        }
    }
}
