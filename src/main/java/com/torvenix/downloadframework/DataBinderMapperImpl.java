package com.torvenix.downloadframework;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torvenix.downloadframework.databinding.ActivityDownloadTabmanagerBindingImpl;
import com.torvenix.downloadframework.databinding.BmFragmentDownloadManagerBindingImpl;
import com.torvenix.downloadframework.databinding.FragmentDownloadUpdateBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's three layouts to their binding classes. Layouts of other modules are left to
 * the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYDOWNLOADTABMANAGER = 1;

  private static final int LAYOUT_BMFRAGMENTDOWNLOADMANAGER = 2;

  private static final int LAYOUT_FRAGMENTDOWNLOADUPDATE = 3;

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown layout id, and 0 is
   * read below as not this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.downloadframework.R.layout.activity_download_tabmanager, LAYOUT_ACTIVITYDOWNLOADTABMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.downloadframework.R.layout.bm_fragment_download_manager, LAYOUT_BMFRAGMENTDOWNLOADMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.downloadframework.R.layout.fragment_download_update, LAYOUT_FRAGMENTDOWNLOADUPDATE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Returning null for code 0 lets a dependency mapper handle the layout.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag decides which binding class fits, so a tagless view is an error rather than a
      // miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDOWNLOADTABMANAGER: {
          // Only the _0 tag is known for each layout; any other tag for a known layout throws
          // instead of returning null.
          if ("layout/activity_download_tabmanager_0".equals(tag)) {
            return new ActivityDownloadTabmanagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_tabmanager is invalid. Received: " + tag);
        }
        case  LAYOUT_BMFRAGMENTDOWNLOADMANAGER: {
          if ("layout/bm_fragment_download_manager_0".equals(tag)) {
            return new BmFragmentDownloadManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bm_fragment_download_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADUPDATE: {
          if ("layout/fragment_download_update_0".equals(tag)) {
            return new FragmentDownloadUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_update is invalid. Received: " + tag);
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
    // The switch has no cases, so after the tag check this returns null for every layout.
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives 0, the same as a null one.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drasalia.basecommonlib.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_download_tabmanager_0", com.torvenix.downloadframework.R.layout.activity_download_tabmanager);
      sKeys.put("layout/bm_fragment_download_manager_0", com.torvenix.downloadframework.R.layout.bm_fragment_download_manager);
      sKeys.put("layout/fragment_download_update_0", com.torvenix.downloadframework.R.layout.fragment_download_update);
    }
  }
}
