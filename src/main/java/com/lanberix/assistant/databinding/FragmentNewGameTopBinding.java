package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lanberix.assistant.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed holder for the recycler view and refresh layout of fragment_new_game_top. Both fields are
 * final and are set only by the subclass constructor.
 */
public abstract class FragmentNewGameTopBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView newGameTopRecyclerView;

  @NonNull
  public final SmartRefreshLayout newGameTopRefreshLayout;

  protected FragmentNewGameTopBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView newGameTopRecyclerView, SmartRefreshLayout newGameTopRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newGameTopRecyclerView = newGameTopRecyclerView;
    this.newGameTopRefreshLayout = newGameTopRefreshLayout;
  }

  @NonNull
  public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent. Use the four-argument overload to supply custom
    // adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The tree is attached only when root is non-null and attachToRoot is true.
    return DataBindingUtil.<FragmentNewGameTopBinding>inflate(inflater, R.layout.fragment_new_game_top, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root element's layout_ attributes produce no LayoutParams yet.
    return DataBindingUtil.<FragmentNewGameTopBinding>inflate(inflater, R.layout.fragment_new_game_top, null, false, component);
  }

  public static FragmentNewGameTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewGameTopBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of an inflated fragment_new_game_top.
    return (FragmentNewGameTopBinding)bind(component, view, R.layout.fragment_new_game_top);
  }
}
