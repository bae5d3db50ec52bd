/*
 * Turns inflated views into their data binding objects for this module's nineteen layouts. A
 * caller first resolves a root view's tag string to a layout resource id with getLayoutId. It then
 * passes that id to getDataBinder, which translates it through layoutIds into a local index from 1
 * to 19, checks the view's tag against the one expected string for that index, and constructs the
 * matching binding class. Layouts outside the table give null, leaving them to the mapper listed
 * by collectDependencies. The tag and name tables sit in nested holder classes, so each is filled
 * on first use.
 */
package com.pelnono.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.databinding.AcitvityBaseShareQrBindingImpl;
import com.pelnono.base.databinding.ActivityBaseBindingImpl;
import com.pelnono.base.databinding.ActivityBaseListBindingImpl;
import com.pelnono.base.databinding.ActivityBasePagingImListBindingImpl;
import com.pelnono.base.databinding.ActivityBasePagingListBindingImpl;
import com.pelnono.base.databinding.ActivityBaseRlvListBindingImpl;
import com.pelnono.base.databinding.ActivityBaseRlvPageBindingImpl;
import com.pelnono.base.databinding.ActivityContainerBindingImpl;
import com.pelnono.base.databinding.ActivityPersonalQrCodeNewBindingImpl;
import com.pelnono.base.databinding.ActivityWebBindingImpl;
import com.pelnono.base.databinding.DialogPopConfirmCommonBindingImpl;
import com.pelnono.base.databinding.EmptyViewBindingImpl;
import com.pelnono.base.databinding.FragBasePagingListBindingImpl;
import com.pelnono.base.databinding.IncludeWebProgressBarBindingImpl;
import com.pelnono.base.databinding.LayoutBottomToolBarBindingImpl;
import com.pelnono.base.databinding.LayoutRecyclerviewBindingImpl;
import com.pelnono.base.databinding.LayoutShareChannelMenuBindingImpl;
import com.pelnono.base.databinding.LayoutSnackBarBindingImpl;
import com.pelnono.base.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new mutable list on every call, holding one new instance of the base adapters
        // mapper, the only other mapper this one names.
        return new ArrayList<DataBinderMapper>(Arrays.asList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl()));
    }

    @Override
    public String convertBrIdToString(int id) {
        // BrIdHolder holds only id 0, named "_all", so every other id returns null, which is what
        // SparseArray.get gives for a missing key.
        return BrIdHolder.brNames.get(id);
    }

    /**
     * Resolves one root view. For example, R.layout.toolbar maps to local index 19, the view's tag
     * must then equal "layout/toolbar_0", and a ToolbarBindingImpl is returned. Any other tag on
     * that layout throws IllegalArgumentException naming the received tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        // SparseIntArray.get yields 0 for a missing key and no entry maps to 0, so any layout id
        // not in layoutIds skips the switch and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be one of these, so views from
            // other layouts still get null even if they have no tag.
            final Object tag = view.getTag();
            // A known layout with an untagged root view fails hard instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string ending in "_0". Because equals is called on
            // the literal, a tag that is not a String simply fails the match and reaches the
            // throw.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/acitvity_base_share_qr_0".equals(tag)) {
                        return new AcitvityBaseShareQrBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for acitvity_base_share_qr is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_base_0".equals(tag)) {
                        return new ActivityBaseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_base_list_0".equals(tag)) {
                        return new ActivityBaseListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_base_list is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_base_paging_im_list_0".equals(tag)) {
                        return new ActivityBasePagingImListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_base_paging_im_list is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_base_paging_list_0".equals(tag)) {
                        return new ActivityBasePagingListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_base_paging_list is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_base_rlv_list_0".equals(tag)) {
                        return new ActivityBaseRlvListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_base_rlv_list is invalid. Received: " + tag);
                case 7:
                    if ("layout/activity_base_rlv_page_0".equals(tag)) {
                        return new ActivityBaseRlvPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_base_rlv_page is invalid. Received: " + tag);
                case 8:
                    if ("layout/activity_container_0".equals(tag)) {
                        return new ActivityContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
                case 9:
                    if ("layout/activity_personal_qr_code_new_0".equals(tag)) {
                        return new ActivityPersonalQrCodeNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_personal_qr_code_new is invalid. Received: " + tag);
                case 10:
                    if ("layout/activity_web_0".equals(tag)) {
                        return new ActivityWebBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
                case 11:
                    if ("layout/dialog_pop_confirm_common_0".equals(tag)) {
                        return new DialogPopConfirmCommonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_pop_confirm_common is invalid. Received: " + tag);
                // empty_view's binding takes an array of roots, so the single view is wrapped in a
                // one-element array, the same shape the array overload passes through.
                case 12:
                    if ("layout/empty_view_0".equals(tag)) {
                        return new EmptyViewBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
                case 13:
                    if ("layout/frag_base_paging_list_0".equals(tag)) {
                        return new FragBasePagingListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_base_paging_list is invalid. Received: " + tag);
                case 14:
                    if ("layout/include_web_progress_bar_0".equals(tag)) {
                        return new IncludeWebProgressBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_web_progress_bar is invalid. Received: " + tag);
                case 15:
                    if ("layout/layout_bottom_tool_bar_0".equals(tag)) {
                        return new LayoutBottomToolBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_bottom_tool_bar is invalid. Received: " + tag);
                case 16:
                    if ("layout/layout_recyclerview_0".equals(tag)) {
                        return new LayoutRecyclerviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_recyclerview is invalid. Received: " + tag);
                case 17:
                    if ("layout/layout_share_channel_menu_0".equals(tag)) {
                        return new LayoutShareChannelMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_share_channel_menu is invalid. Received: " + tag);
                case 18:
                    if ("layout/layout_snack_bar_0".equals(tag)) {
                        return new LayoutSnackBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_snack_bar is invalid. Received: " + tag);
                case 19:
                    if ("layout/toolbar_0".equals(tag)) {
                        return new ToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
            }
        }
        // Reached only when the layout id maps to no local index; every index that is present
        // matches a case that either returns a binding or throws.
        return null;
    }

    /**
     * Maps a tag such as "layout/activity_web_0" to R.layout.activity_web. A null tag, or any
     * string not in LayoutTagHolder, gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagHolder.layoutTags.get(tag);
        // The explicit null check is needed because unboxing a missing entry's null Integer would
        // throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Handles layouts whose binding spans several root views. A null or empty array returns null,
     * and the tag is read from the first view alone. Only local index 12 (empty_view) has a case,
     * so any other known layout falls out of the switch and returns null rather than throwing.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only views[0] has its tag checked; the other roots are passed on without their tags
            // being read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 12:
                    if ("layout/empty_view_0".equals(tag)) {
                        // The whole array is handed to the binding, not just the first view.
                        return new EmptyViewBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
            }
        }
        return null;
    }

    /**
     * Holds binding variable names keyed by id; as a nested static class, its table is built only
     * when convertBrIdToString first touches it.
     */
    private static class BrIdHolder {
        static final SparseArray<String> brNames = new SparseArray<>(1);

        static {
            brNames.put(0, "_all");
        }
    }

    /**
     * Tag-to-resource table read by getLayoutId. Its 19 keys are the same strings the switch cases
     * in getDataBinder compare against, so renaming only one side breaks lookup for that layout.
     */
    private static class LayoutTagHolder {
        static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(19);

        static {
            layoutTags.put("layout/acitvity_base_share_qr_0", R.layout.acitvity_base_share_qr);
            layoutTags.put("layout/activity_base_0", R.layout.activity_base);
            layoutTags.put("layout/activity_base_list_0", R.layout.activity_base_list);
            layoutTags.put("layout/activity_base_paging_im_list_0", R.layout.activity_base_paging_im_list);
            layoutTags.put("layout/activity_base_paging_list_0", R.layout.activity_base_paging_list);
            layoutTags.put("layout/activity_base_rlv_list_0", R.layout.activity_base_rlv_list);
            layoutTags.put("layout/activity_base_rlv_page_0", R.layout.activity_base_rlv_page);
            layoutTags.put("layout/activity_container_0", R.layout.activity_container);
            layoutTags.put("layout/activity_personal_qr_code_new_0", R.layout.activity_personal_qr_code_new);
            layoutTags.put("layout/activity_web_0", R.layout.activity_web);
            layoutTags.put("layout/dialog_pop_confirm_common_0", R.layout.dialog_pop_confirm_common);
            layoutTags.put("layout/empty_view_0", R.layout.empty_view);
            layoutTags.put("layout/frag_base_paging_list_0", R.layout.frag_base_paging_list);
            layoutTags.put("layout/include_web_progress_bar_0", R.layout.include_web_progress_bar);
            layoutTags.put("layout/layout_bottom_tool_bar_0", R.layout.layout_bottom_tool_bar);
            layoutTags.put("layout/layout_recyclerview_0", R.layout.layout_recyclerview);
            layoutTags.put("layout/layout_share_channel_menu_0", R.layout.layout_share_channel_menu);
            layoutTags.put("layout/layout_snack_bar_0", R.layout.layout_snack_bar);
            layoutTags.put("layout/toolbar_0", R.layout.toolbar);
        }
    }

    // Maps each layout resource id to its local index used by getDataBinder
    private static final SparseIntArray layoutIds = new SparseIntArray(19);

    static {
        // Local indexes 1 to 19 must match the case labels in getDataBinder, and 0 stays unused
        // because it is SparseIntArray's missing-key value. Adding a layout needs an entry here, a
        // case there and a tag in LayoutTagHolder.
        layoutIds.put(R.layout.acitvity_base_share_qr, 1);
        layoutIds.put(R.layout.activity_base, 2);
        layoutIds.put(R.layout.activity_base_list, 3);
        layoutIds.put(R.layout.activity_base_paging_im_list, 4);
        layoutIds.put(R.layout.activity_base_paging_list, 5);
        layoutIds.put(R.layout.activity_base_rlv_list, 6);
        layoutIds.put(R.layout.activity_base_rlv_page, 7);
        layoutIds.put(R.layout.activity_container, 8);
        layoutIds.put(R.layout.activity_personal_qr_code_new, 9);
        layoutIds.put(R.layout.activity_web, 10);
        layoutIds.put(R.layout.dialog_pop_confirm_common, 11);
        layoutIds.put(R.layout.empty_view, 12);
        layoutIds.put(R.layout.frag_base_paging_list, 13);
        layoutIds.put(R.layout.include_web_progress_bar, 14);
        layoutIds.put(R.layout.layout_bottom_tool_bar, 15);
        layoutIds.put(R.layout.layout_recyclerview, 16);
        layoutIds.put(R.layout.layout_share_channel_menu, 17);
        layoutIds.put(R.layout.layout_snack_bar, 18);
        layoutIds.put(R.layout.toolbar, 19);
    }
}
