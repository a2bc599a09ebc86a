/*
 * Abstract view binding for the dialog_download_plug_fragment layout, exposing a progress button,
 * an image view and four text views as final fields. Each inflate overload creates the layout
 * through DataBindingUtil; the overloads that take no component fill in the default component and
 * delegate to the fuller form. The bind overloads wrap a view that has already been inflated. In
 * every case the concrete binding that comes back is cast to this type, so the layout resource and
 * this class must stay in step.
 */
package com.drasalia.basecommonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.widget.BaseProgressButton;

public abstract class DialogDownloadPlugFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BaseProgressButton btnProgress;

  @NonNull
  public final AppCompatImageView icPlugType;

  @NonNull
  public final AppCompatTextView tvBriefIntroduction;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUpdateInfo;

  /**
   * The subclass passes the views it found in the view tree. The super call must run first, and
   * then each view is stored once in its final field.
   */
  protected DialogDownloadPlugFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, BaseProgressButton btnProgress, AppCompatImageView icPlugType,
      AppCompatTextView tvBriefIntroduction, AppCompatTextView tvCancel,
      AppCompatTextView tvTitle, AppCompatTextView tvUpdateInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProgress = btnProgress;
    this.icPlugType = icPlugType;
    this.tvBriefIntroduction = tvBriefIntroduction;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvUpdateInfo = tvUpdateInfo;
  }

  @NonNull
  public static DialogDownloadPlugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDownloadPlugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true and root is non-null, LayoutInflater adds the inflated layout to
    // root; when it is false, a non-null root only supplies layout params.
    return (DialogDownloadPlugFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_download_plug_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDownloadPlugFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDownloadPlugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller decides where the root view
    // goes.
    return (DialogDownloadPlugFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_download_plug_fragment, null, false, component);
  }

  public static DialogDownloadPlugFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogDownloadPlugFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Finds the binding for a view inflated from dialog_download_plug_fragment; the cast holds
    // only for views from that layout.
    return (DialogDownloadPlugFragmentBinding)bind(component, view, R.layout.dialog_download_plug_fragment);
  }
}
