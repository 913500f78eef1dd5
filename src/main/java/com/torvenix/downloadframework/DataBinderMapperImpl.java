package com.torvenix.downloadframework;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.downloadframework.databinding.ActivityDownloadTabmanagerBindingImpl;
import com.torvenix.downloadframework.databinding.TestFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloadframework module's mapper: turns a layout id of this module (root tag
 * "layout/&lt;name&gt;_0") into the layout's BindingImpl. Its layouts bind no variables by name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutCodes = new SparseIntArray(2);
  static {
    layoutCodes.put(R.layout.activity_download_tabmanager, 1);
    layoutCodes.put(R.layout.test_fragment, 2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1:
          if ("layout/activity_download_tabmanager_0".equals(tag)) {
            return new ActivityDownloadTabmanagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_tabmanager is invalid. Received: " + tag);
        case 2:
          if ("layout/test_fragment_0".equals(tag)) {
            return new TestFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for test_fragment is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    if ("layout/activity_download_tabmanager_0".equals(tag)) {
      return R.layout.activity_download_tabmanager;
    }
    if ("layout/test_fragment_0".equals(tag)) {
      return R.layout.test_fragment;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
