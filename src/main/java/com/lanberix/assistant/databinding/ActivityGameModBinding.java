package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanberix.assistant.R;

/**
 * Binding for the activity_game_mod layout. It declares no child view fields or variables, so only
 * the root view is reachable through it.
 */
public abstract class ActivityGameModBinding extends ViewDataBinding {
  protected ActivityGameModBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityGameModBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component. Call the four-argument form to supply a
    // different one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameModBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the inflated view is added to root. Either way, root supplies the
    // layout params for the top view.
    return DataBindingUtil.<ActivityGameModBinding>inflate(inflater, R.layout.activity_game_mod, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameModBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the XML layout params of the top view take effect only once the
    // caller adds it to a container.
    return DataBindingUtil.<ActivityGameModBinding>inflate(inflater, R.layout.activity_game_mod, null, false, component);
  }

  public static ActivityGameModBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGameModBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from activity_game_mod.
    return (ActivityGameModBinding)bind(component, view, R.layout.activity_game_mod);
  }
}
