package com.torvenix.downloadframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.downloadframework.R;

/**
 * Holds the one view of bm_fragment_download_manager with an id, the RecyclerView, found when the
 * binding is made.
 */
public abstract class BmFragmentDownloadManagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected BmFragmentDownloadManagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static BmFragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BmFragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil asks the registered mapper for the Impl class of this layout id.
    return DataBindingUtil.<BmFragmentDownloadManagerBinding>inflate(inflater, R.layout.bm_fragment_download_manager, root, attachToRoot, component);
  }

  @NonNull
  public static BmFragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BmFragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent: the root gets no layout params from one until it is attached.
    return DataBindingUtil.<BmFragmentDownloadManagerBinding>inflate(inflater, R.layout.bm_fragment_download_manager, null, false, component);
  }

  public static BmFragmentDownloadManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BmFragmentDownloadManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Throws when the view's tag is not this layout's; otherwise the mapper's Impl makes the cast
    // hold.
    return (BmFragmentDownloadManagerBinding)bind(component, view, R.layout.bm_fragment_download_manager);
  }
}
