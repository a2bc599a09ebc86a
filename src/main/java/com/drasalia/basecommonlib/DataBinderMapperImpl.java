/*
 * Maps layout resource ids and root-view tags to the data-binding classes for three layouts in
 * this module. A layout id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then equal the expected "layout/<name>_0"
 * string before the matching binding class is built. getLayoutId works the other way, from tag to
 * layout id, through InnerLayoutIdLookup. collectDependencies returns two more mappers that cover
 * other modules' layouts, and ids not handled here give null or 0 rather than an error.
 */
package com.drasalia.basecommonlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drasalia.basecommonlib.databinding.ButtonAppDetailsProgressBindingImpl;
import com.drasalia.basecommonlib.databinding.DialogDownloadPlugFragmentBindingImpl;
import com.drasalia.basecommonlib.databinding.ItemPackageNumberBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BUTTONAPPDETAILSPROGRESS = 1;

  private static final int LAYOUT_DIALOGDOWNLOADPLUGFRAGMENT = 2;

  private static final int LAYOUT_ITEMPACKAGENUMBER = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 keeps
   * meaning "not a layout of this module".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_app_details_progress, LAYOUT_BUTTONAPPDETAILSPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_plug_fragment, LAYOUT_DIALOGDOWNLOADPLUGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_package_number, LAYOUT_ITEMPACKAGENUMBER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, a layout id from another module is not in the lookup, so get returns 0, the
    // switch is skipped and the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BUTTONAPPDETAILSPROGRESS: {
          // The tag records which layout the view was inflated from, so a view of another layout
          // raises IllegalArgumentException here instead of being bound with the wrong class.
          if ("layout/button_app_details_progress_0".equals(tag)) {
            return new ButtonAppDetailsProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_app_details_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOADPLUGFRAGMENT: {
          if ("layout/dialog_download_plug_fragment_0".equals(tag)) {
            return new DialogDownloadPlugFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download_plug_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPACKAGENUMBER: {
          if ("layout/item_package_number_0".equals(tag)) {
            return new ItemPackageNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_package_number is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This variant builds none of the three bindings: a recognised id only checks that the first
    // view has a tag, and the method then returns null.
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
    // The HashMap gives null for an unknown tag, which is turned into 0, the same value as a null
    // tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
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
      // These keys must match the tag strings checked in getDataBinder, or a tag found here would
      // not bind there.
      sKeys.put("layout/button_app_details_progress_0", com.drasalia.basecommonlib.R.layout.button_app_details_progress);
      sKeys.put("layout/dialog_download_plug_fragment_0", com.drasalia.basecommonlib.R.layout.dialog_download_plug_fragment);
      sKeys.put("layout/item_package_number_0", com.drasalia.basecommonlib.R.layout.item_package_number);
    }
  }
}
