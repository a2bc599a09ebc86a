/*
 * Declares the typed holder for the item_history_version layout. It exposes four views: the app
 * info view, the download container with its progress button, and a divider. It has no bindable
 * variables. All static inflate and bind factories resolve through DataBindingUtil with
 * R.layout.item_history_version and cast the result. The overloads without a component fall back
 * to the default DataBindingComponent, and those without a parent inflate the view detached.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.view.BmDetailProgressNewButton;
import com.zaldetec.kaifaban.guagua.view.modappinfo.BmAppInfoItemView;

public abstract class ItemHistoryVersionBinding extends ViewDataBinding {
  @NonNull
  public final BmDetailProgressNewButton bpbItemDown;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final BmAppInfoItemView itemview;

  @NonNull
  public final View viewLine;

  /**
   * Stores each view in a final field, which ties the binding to the views it was built with.
   */
  protected ItemHistoryVersionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      BmDetailProgressNewButton bpbItemDown, LinearLayout downloadLayout,
      BmAppInfoItemView itemview, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bpbItemDown = bpbItemDown;
    this.downloadLayout = downloadLayout;
    this.itemview = itemview;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the inflated tree is added to root as well as returned.
    return (ItemHistoryVersionBinding) DataBindingUtil.inflate(inflater, R.layout.item_history_version, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root element's layout params are not applied until the caller
    // adds the view.
    return (ItemHistoryVersionBinding) DataBindingUtil.inflate(inflater, R.layout.item_history_version, null, false, component);
  }

  public static ItemHistoryVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHistoryVersionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemHistoryVersionBinding)bind(component, view, R.layout.item_history_version);
  }
}
