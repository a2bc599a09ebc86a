/*
 * Abstract view binding for the button_app_details_progress layout, exposing its progress bar,
 * frame layout and status text view as final fields. The inflate overloads create the layout
 * through DataBindingUtil, and bind wraps a view that has already been inflated. The overloads
 * that take no component pass DataBindingUtil's default component and delegate to the fuller form.
 * The concrete binding returned by DataBindingUtil is cast to this type.
 */
package com.drasalia.basecommonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drasalia.basecommonlib.R;

public abstract class ButtonAppDetailsProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar appProgressBar;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final AppCompatTextView tvAppStatus;

  /**
   * Receives views the subclass has already found in the view tree. The superclass call must come
   * first; after that each view is stored once in a final field.
   */
  protected ButtonAppDetailsProgressBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressBar appProgressBar, FrameLayout flLayout,
      AppCompatTextView tvAppStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appProgressBar = appProgressBar;
    this.flLayout = flLayout;
    this.tvAppStatus = tvAppStatus;
  }

  @NonNull
  public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true and root is non-null, LayoutInflater adds the inflated layout to
    // root; when it is false, a non-null root only supplies layout params.
    return (ButtonAppDetailsProgressBinding)DataBindingUtil.inflate(inflater, R.layout.button_app_details_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the inflated root is not attached anywhere and gets no
    // layout params from a parent.
    return (ButtonAppDetailsProgressBinding)DataBindingUtil.inflate(inflater, R.layout.button_app_details_progress, null, false, component);
  }

  public static ButtonAppDetailsProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ButtonAppDetailsProgressBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Returns the binding for a view inflated from button_app_details_progress; the cast holds
    // only when the view really comes from that layout.
    return (ButtonAppDetailsProgressBinding)bind(component, view, R.layout.button_app_details_progress);
  }
}
