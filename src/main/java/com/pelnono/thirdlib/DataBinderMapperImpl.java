/*
 * Data binding asks this mapper for a binding by layout id, or for a layout id by view tag. Two
 * static tables serve these lookups: layoutIds turns this module's layout resources into local
 * constants, and LayoutTagHolder maps the root tags written into the inflated layouts back to
 * resource ids. Layouts from elsewhere fall through to null or 0.
 */
package com.pelnono.thirdlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.thirdlib.databinding.ItemSearchBarBindingImpl;
import com.pelnono.thirdlib.databinding.ItemSearchbarNosearchBindingImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves this module's layout ids (the search bars) to their bindings; any other layout yields
 * null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ITEMSEARCHBAR = 1;
    private static final int LAYOUT_ITEMSEARCHBARNOSEARCH = 2;
    /**
     * Ids not in this table read back as 0, which getDataBinder takes as not one of this module's
     * layouts.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.item_search_bar, LAYOUT_ITEMSEARCHBAR);
        layoutIds.put(R.layout.item_searchbar_nosearch, LAYOUT_ITEMSEARCHBARNOSEARCH);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Chains the base adapters' mapper, so its ids resolve as well.
        return new ArrayList<DataBinderMapper>(Arrays.asList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl()));
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0, "_all", is known; any other id gives null.
        return BrIdHolder.brNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root tag names the layout and its variant, as in "layout/item_search_bar_0"; it
            // must match exactly, or the call throws.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ITEMSEARCHBAR:
                    if ("layout/item_search_bar_0".equals(tag)) {
                        return new ItemSearchBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_bar is invalid. Received: " + tag);
                case LAYOUT_ITEMSEARCHBARNOSEARCH:
                    if ("layout/item_searchbar_nosearch_0".equals(tag)) {
                        return new ItemSearchbarNosearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_searchbar_nosearch is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Every multi-root request returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0, meaning no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagHolder.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Each nested holder fills its map on first use, not when the mapper class loads.
     */
    private static class BrIdHolder {
        static final SparseArray<String> brNames = new SparseArray<>(1);

        static {
            brNames.put(0, "_all");
        }
    }

    private static class LayoutTagHolder {
        static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(2);

        static {
            layoutTags.put("layout/item_search_bar_0", R.layout.item_search_bar);
            layoutTags.put("layout/item_searchbar_nosearch_0", R.layout.item_searchbar_nosearch);
        }
    }
}
