package com.torvenix.bamenshenqi.webmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.webmodule.databinding.ActivityBmWebviewBindingImpl;
import com.torvenix.bamenshenqi.webmodule.databinding.WebviewMultWindowBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYBMWEBVIEW = 1;

  private static final int LAYOUT_WEBVIEWMULTWINDOW = 2;

  /**
   * This maps R.layout ids to the local ids used in the switches. SparseIntArray.get returns 0 for
   * any other layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.bamenshenqi.webmodule.R.layout.activity_bm_webview, LAYOUT_ACTIVITYBMWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.bamenshenqi.webmodule.R.layout.webview_mult_window, LAYOUT_WEBVIEWMULTWINDOW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 means the layout belongs to another module. Returning null lets the data binding library
    // try the mappers from collectDependencies.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBMWEBVIEW: {
          // The tag names the layout and its configuration. Only the _0 variant exists, so any
          // other tag means the view and this layout do not match.
          if ("layout/activity_bm_webview_0".equals(tag)) {
            return new ActivityBmWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bm_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWMULTWINDOW: {
          if ("layout/webview_mult_window_0".equals(tag)) {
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
    // None of this module's layouts has several roots, so the switch below has no cases and always
    // ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tag check. A null or unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This is null for ids this module does not declare.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These are the mappers of the modules this one depends on; lookups for their layouts are
    // answered there.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drasalia.basecommonlib.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "webViewVM");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_bm_webview_0", com.torvenix.bamenshenqi.webmodule.R.layout.activity_bm_webview);
      sKeys.put("layout/webview_mult_window_0", com.torvenix.bamenshenqi.webmodule.R.layout.webview_mult_window);
    }
  }
}
