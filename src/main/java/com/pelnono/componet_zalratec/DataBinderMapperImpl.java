package com.pelnono.componet_zalratec;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.componet_zalratec.databinding.ActivityAddResidentBindingImpl;

/**
 * Data-binding mapper of module componet_zalratec, in the generated form: it binds the module's
 * one data-binding layout (activity_add_resident); like the adapters' mapper it extends, it binds
 * nothing else.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_add_resident) {
      final Object tag = view.getTag();
      if ("layout/activity_add_resident_0".equals(tag)) {
        return new ActivityAddResidentBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_add_resident is invalid. Received: " + tag);
    }
    return super.getDataBinder(component, view, layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/activity_add_resident_0".equals(tag) ? R.layout.activity_add_resident : super.getLayoutId(tag);
  }
}
