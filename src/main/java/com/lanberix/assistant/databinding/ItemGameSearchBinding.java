/*
 * Declares the typed view holder for the item_game_search layout. Its eight final fields give
 * direct access to the download button and its container, the app info view, the history-version
 * row with its arrow and count text, a nested RecyclerView and a divider. Callers get an instance
 * only through the static inflate or bind factories. Each factory ends in DataBindingUtil with
 * R.layout.item_game_search and casts the result, so it relies on that layout mapping to this
 * type. The class exposes views only, with no bindable variables.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.view.BmDetailProgressNewButton;
import com.zaldetec.kaifaban.guagua.view.modappinfo.BmAppInfoItemView;

public abstract class ItemGameSearchBinding extends ViewDataBinding {
  @NonNull
  public final BmDetailProgressNewButton bpbItemDown;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final BmAppInfoItemView itemview;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llHistoryVersion;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvHistoricalVersionNumber;

  @NonNull
  public final View viewLine;

  /**
   * Each view argument is stored once in a final field, so a binding keeps pointing at the views
   * it was built with for its whole life. _localFieldCount goes straight to ViewDataBinding.
   */
  protected ItemGameSearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      BmDetailProgressNewButton bpbItemDown, LinearLayout downloadLayout,
      BmAppInfoItemView itemview, ImageView ivArrow, LinearLayout llHistoryVersion,
      RecyclerView recycleView, TextView tvHistoricalVersionNumber, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bpbItemDown = bpbItemDown;
    this.downloadLayout = downloadLayout;
    this.itemview = itemview;
    this.ivArrow = ivArrow;
    this.llHistoryVersion = llHistoryVersion;
    this.recycleView = recycleView;
    this.tvHistoricalVersionNumber = tvHistoricalVersionNumber;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent. Call the four-argument overload when a
    // specific component with its own binding adapters must be supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemGameSearchBinding) DataBindingUtil.inflate(inflater, R.layout.item_game_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and attachToRoot false. The returned root therefore has no
    // parent, and its layout params are not applied until the caller adds it somewhere.
    return (ItemGameSearchBinding) DataBindingUtil.inflate(inflater, R.layout.item_game_search, null, false, component);
  }

  public static ItemGameSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view that is already inflated. The cast holds only when DataBindingUtil resolves
    // item_game_search to this binding type.
    return (ItemGameSearchBinding)bind(component, view, R.layout.item_game_search);
  }
}
