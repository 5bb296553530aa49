/*
 * Data-binding mapper for this module that owns no layouts of its own. It lists the mappers of the
 * modules and libraries it depends on, and its own lookups come back empty. A binder request
 * yields null, a layout tag maps to 0, and only the ten binding ids registered in BrIdMap resolve
 * to names.
 */
package com.garrilix.base;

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
   * This map is empty, so get returns the default 0 for every layout and the tag checks below
   * never throw.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Five mappers are returned. The data-binding runtime can ask them for layouts that this
    // mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout is registered here, so every id gets null and is left to the dependency mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns early, before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0. Since layoutIds is empty, every tag currently
    // gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds .get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 9 resolve to the names put into BrIdMap. Any other id gives null, because
    // SparseArray.get returns null for a missing key.
    String tmpVal = BrIdMap.brIdNames .get(localId);
    return tmpVal;
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  private static class BrIdMap {
    static final SparseArray<String> brIdNames = new SparseArray<String>(10);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "callback");
      brIdNames.put(2, "click");
      brIdNames.put(3, "controller");
      brIdNames.put(4, "errorDes");
      brIdNames.put(5, "errorDescription");
      brIdNames.put(6, "isTransparent");
      brIdNames.put(7, "mIsTransparent");
      brIdNames.put(8, "resource");
      brIdNames.put(9, "vm");
    }
  }
}
