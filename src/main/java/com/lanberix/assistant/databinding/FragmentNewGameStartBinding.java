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
 * Typed holder for the two id views of fragment_new_game_start. The fields are final and are set
 * once, by the subclass constructor.
 */
public abstract class FragmentNewGameStartBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView newGameRecyclerView;

  @NonNull
  public final SmartRefreshLayout newGameRefreshLayout;

  protected FragmentNewGameStartBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView newGameRecyclerView, SmartRefreshLayout newGameRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newGameRecyclerView = newGameRecyclerView;
    this.newGameRefreshLayout = newGameRefreshLayout;
  }

  @NonNull
  public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent. Use the four-argument overload to supply
    // custom binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The inflated tree is attached only when root is non-null and attachToRoot is true.
    return DataBindingUtil.<FragmentNewGameStartBinding>inflate(inflater, R.layout.fragment_new_game_start, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, layout_ attributes on the layout's root element give no LayoutParams until
    // the view is added to a container.
    return DataBindingUtil.<FragmentNewGameStartBinding>inflate(inflater, R.layout.fragment_new_game_start, null, false, component);
  }

  public static FragmentNewGameStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewGameStartBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root view of an inflated fragment_new_game_start.
    return (FragmentNewGameStartBinding)bind(component, view, R.layout.fragment_new_game_start);
  }
}
