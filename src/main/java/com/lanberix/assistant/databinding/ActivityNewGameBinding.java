package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar;
import com.lanberix.assistant.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for activity_new_game. It holds the action bar, the tab indicator and the pager found by
 * id in that layout.
 */
public abstract class ActivityNewGameBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicatorNewGame;

  @NonNull
  public final SyvimexActionBar syvimexActionBar;

  @NonNull
  public final ViewPager vpNewGame;

  protected ActivityNewGameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, MagicIndicator magicIndicatorNewGame, SyvimexActionBar syvimexActionBar, ViewPager vpNewGame) {
    // The views are assigned once here. The fields are final, so re-inflating means creating a new
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicatorNewGame = magicIndicatorNewGame;
    this.syvimexActionBar = syvimexActionBar;
    this.vpNewGame = vpNewGame;
  }

  @NonNull
  public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. Call the four-argument overload to supply a custom one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the view to root. A null root leaves the top view without layout
    // params.
    return DataBindingUtil.<ActivityNewGameBinding>inflate(inflater, R.layout.activity_new_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is used, so the XML layout params apply only after the caller attaches the view.
    return DataBindingUtil.<ActivityNewGameBinding>inflate(inflater, R.layout.activity_new_game, null, false, component);
  }

  public static ActivityNewGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNewGameBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast is valid only for a view inflated from activity_new_game.
    return (ActivityNewGameBinding)bind(component, view, R.layout.activity_new_game);
  }
}
