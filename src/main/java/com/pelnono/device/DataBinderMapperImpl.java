/*
 * Resolves the device module's data-binding layouts to binding classes, and hands other layouts to
 * its dependencies. A layout resource id is first turned into a small internal index through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag, which must equal layout/<name>_0, then picks the
 * binding implementation. InnerLayoutIdLookup maps tags back to resource ids, and InnerBrLookup
 * maps binding-resource ids to names.
 */
package com.pelnono.device;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.device.databinding.ActivityAddByLanBindingImpl;
import com.pelnono.device.databinding.ActivitySelectAssociateMonitoringBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the device module's two data-binding layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get answers 0 for an unknown key, and getDataBinder
   * treats 0 as not handled here.
   */
  private static final int LAYOUT_ACTIVITYADDBYLAN = 1;

  private static final int LAYOUT_ACTIVITYSELECTASSOCIATEMONITORING = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnono.device.R.layout.activity_add_by_lan, LAYOUT_ACTIVITYADDBYLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnono.device.R.layout.activity_select_associate_monitoring, LAYOUT_ACTIVITYSELECTASSOCIATEMONITORING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, activity_add_by_lan maps to 1 and reaches the first case; any other layout id
    // yields 0 and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view without a tag cannot be matched to a layout variant, so it throws rather than
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDBYLAN: {
          if ("layout/activity_add_by_lan_0".equals(tag)) {
            return new ActivityAddByLanBindingImpl(component, view);
          }
          // A tag naming another layout or variant is rejected instead of binding the wrong class.
          throw new IllegalArgumentException("The tag for activity_add_by_lan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTASSOCIATEMONITORING: {
          if ("layout/activity_select_associate_monitoring_0".equals(tag)) {
            return new ActivitySelectAssociateMonitoringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_associate_monitoring is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of this module's layouts has multiple roots, so after the tag check this always returns
    // null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same not-found value as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, named _all, is registered; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Layouts from the base adapters and the base module are resolved by these mappers, not by
    // this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelnono.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_add_by_lan_0", com.pelnono.device.R.layout.activity_add_by_lan);
      sKeys.put("layout/activity_select_associate_monitoring_0", com.pelnono.device.R.layout.activity_select_associate_monitoring);
    }
  }
}
