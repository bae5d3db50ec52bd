/*
 * Maps this module's six layouts to their binding classes for the data-binding runtime.
 * LayoutTagHolder turns a root tag string into a layout resource id. layoutIds turns that id into
 * a local case number. getDataBinder checks the view's tag against the expected string before
 * building the binding. collectDependencies adds the base adapters mapper, and BrIdHolder names
 * the single variable id 0.
 */
package com.pelnono.media;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.media.databinding.IncludeImgPickerBottomBindingImpl;
import com.pelnono.media.databinding.ActivityPreviewBindingImpl;
import com.pelnono.media.databinding.CameraActivityBindingImpl;
import com.pelnono.media.databinding.ActivityBaseWorkCameraBindingImpl;
import com.pelnono.media.databinding.ActivityChopImageBindingImpl;
import com.pelnono.media.databinding.ActivityShowBigMediaBindingImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves layout ids to bindings for this module's layouts; any layout not listed in layoutIds
 * yields null rather than an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A fresh list on each call, naming the library's base adapters mapper as this module's
        // dependency.
        return new ArrayList<DataBinderMapper>(Arrays.asList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl()));
    }

    @Override
    public String convertBrIdToString(int id) {
        // An id not in brNames gives null.
        return BrIdHolder.brNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key, so a layout from another module skips
        // the switch and falls through to null. For example, R.layout.activity_preview gives 2.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A layout this module owns must arrive with its tag, because the tag string is what
            // confirms which layout was inflated.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // A known layout with the wrong tag throws rather than returning null, so a
                    // mismatch surfaces at inflation.
                    if ("layout/include_img_picker_bottom_0".equals(tag)) {
                        return new IncludeImgPickerBottomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_img_picker_bottom is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_preview_0".equals(tag)) {
                        return new ActivityPreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
                case 3:
                    if ("layout/camera_activity_0".equals(tag)) {
                        return new CameraActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for camera_activity is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_base_work_camera_0".equals(tag)) {
                        return new ActivityBaseWorkCameraBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_base_work_camera is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_chop_image_0".equals(tag)) {
                        return new ActivityChopImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_chop_image is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_show_big_media_0".equals(tag)) {
                        return new ActivityShowBigMediaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_show_big_media is invalid. Received: " + tag);
            }
        }
        // Reached for layouts not listed in layoutIds.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, which is not a resource id.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagHolder.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // Layouts inflated as several root views are not bound here; this overload returns null
        // for every id.
        return null;
    }

    private static class BrIdHolder {
        /**
         * One entry: index 0 is named "_all".
         */
        static final SparseArray<String> brNames = new SparseArray<>(1);

        static {
            brNames.put(0, "_all");
        }
    }

    private static class LayoutTagHolder {
        /**
         * The holder class loads on first use. Its keys must equal the tag strings compared in
         * getDataBinder.
         */
        static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(6);

        static {
            layoutTags.put("layout/include_img_picker_bottom_0", R.layout.include_img_picker_bottom);
            layoutTags.put("layout/activity_preview_0", R.layout.activity_preview);
            layoutTags.put("layout/camera_activity_0", R.layout.camera_activity);
            layoutTags.put("layout/activity_base_work_camera_0", R.layout.activity_base_work_camera);
            layoutTags.put("layout/activity_chop_image_0", R.layout.activity_chop_image);
            layoutTags.put("layout/activity_show_big_media_0", R.layout.activity_show_big_media);
        }
    }

    // Maps each layout resource id to its local index used by getDataBinder
    private static final SparseIntArray layoutIds = new SparseIntArray(6);

    static {
        // These numbers must match the switch cases. A new layout needs an entry here, a tag in
        // LayoutTagHolder and a matching case.
        layoutIds.put(R.layout.include_img_picker_bottom, 1);
        layoutIds.put(R.layout.activity_preview, 2);
        layoutIds.put(R.layout.camera_activity, 3);
        layoutIds.put(R.layout.activity_base_work_camera, 4);
        layoutIds.put(R.layout.activity_chop_image, 5);
        layoutIds.put(R.layout.activity_show_big_media, 6);
    }
}
