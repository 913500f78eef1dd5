package com.torvenix.pellanix.webmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.webmodule.R;
import com.torvenix.pellanix.webmodule.databinding.ActivityBmWebviewBindingImpl;
import com.torvenix.pellanix.webmodule.databinding.FragmentBmWebViewBindingImpl;
import com.torvenix.pellanix.webmodule.databinding.WebviewMultWindowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    public static final int LAYOUT_ACTIVITYBMWEBVIEW = 1;

    public static final int LAYOUT_FRAGMENTBMWEBVIEW = 2;

    public static final int LAYOUT_WEBVIEWMULTWINDOW = 3;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bm_webview, LAYOUT_ACTIVITYBMWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bm_web_view, LAYOUT_FRAGMENTBMWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_mult_window, LAYOUT_WEBVIEWMULTWINDOW);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYBMWEBVIEW: {
                    if("layout/activity_bm_webview_0".equals(tag)) {
                        return new ActivityBmWebviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bm_webview is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBMWEBVIEW: {
                    if("layout/fragment_bm_web_view_0".equals(tag)) {
                        return new FragmentBmWebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bm_web_view is invalid. Received: " + tag);
                }
                case  LAYOUT_WEBVIEWMULTWINDOW: {
                    if("layout/webview_mult_window_0".equals(tag)) {
                        return new WebviewMultWindowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for webview_mult_window is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.torvenix.pellanix.basecommons.DataBinderMapperImpl());
        result.add(new com.torvenix.downloadframework.DataBinderMapperImpl());
        return result;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "webViewVM");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/activity_bm_webview_0", com.torvenix.pellanix.webmodule.R.layout.activity_bm_webview);
            sKeys.put("layout/fragment_bm_web_view_0", com.torvenix.pellanix.webmodule.R.layout.fragment_bm_web_view);
            sKeys.put("layout/webview_mult_window_0", com.torvenix.pellanix.webmodule.R.layout.webview_mult_window);
        }
    }
}
