package com.torvenix.downloadframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.downloadframework.R;

/**
 * Views of fragment_download_update with ids: the list, its empty view and downloadText, found
 * once when the binding is made.
 */
public abstract class FragmentDownloadUpdateBinding extends ViewDataBinding {
  @NonNull
  public final TextView downloadText;

  @NonNull
  public final LinearLayout idEmptyView;

  @NonNull
  public final RecyclerView listView;

  protected FragmentDownloadUpdateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView downloadText, LinearLayout idEmptyView, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadText = downloadText;
    this.idEmptyView = idEmptyView;
    this.listView = listView;
  }

  @NonNull
  public static FragmentDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil asks the registered mapper for the Impl class of this layout id.
    return DataBindingUtil.<FragmentDownloadUpdateBinding>inflate(inflater, R.layout.fragment_download_update, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root gets no layout params from one until attached.
    return DataBindingUtil.<FragmentDownloadUpdateBinding>inflate(inflater, R.layout.fragment_download_update, null, false, component);
  }

  public static FragmentDownloadUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDownloadUpdateBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Throws when the view's tag is not this layout's; the mapper returns the Impl, so the cast
    // holds.
    return (FragmentDownloadUpdateBinding)bind(component, view, R.layout.fragment_download_update);
  }
}
