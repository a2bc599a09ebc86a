package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lanberix.assistant.R;

/**
 * Binding for dialog_select_trumpet that exposes a list and two text views by id.
 */
public abstract class DialogSelectTrumpetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSetUp;

  /**
   * The views arrive in the same order as the subclass's slots 1 to 3.
   */
  protected DialogSelectTrumpetBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView tvCancel, TextView tvSetUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvSetUp = tvSetUp;
  }

  @NonNull
  public static DialogSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This uses the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout params when present, and the view is added to root only with
    // attachToRoot true.
    return DataBindingUtil.<DialogSelectTrumpetBinding>inflate(inflater, R.layout.dialog_select_trumpet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The view is returned detached, with no parent for its layout_ attributes.
    return DataBindingUtil.<DialogSelectTrumpetBinding>inflate(inflater, R.layout.dialog_select_trumpet, null, false, component);
  }

  public static DialogSelectTrumpetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSelectTrumpetBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of dialog_select_trumpet, otherwise the cast can fail.
    return (DialogSelectTrumpetBinding)bind(component, view, R.layout.dialog_select_trumpet);
  }
}
