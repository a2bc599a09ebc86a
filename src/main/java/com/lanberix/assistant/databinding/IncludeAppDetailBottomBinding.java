/*
 * Declares typed handles for the bottom bar of an app detail screen: three progress buttons, an
 * appointment button and the layouts that group them. The static inflate overloads inflate
 * include_app_detail_bottom through DataBindingUtil, and the bind overloads wrap a view tree that
 * is already inflated. Both paths return the concrete implementation class, which fills these
 * final fields through the protected constructor.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.widget.AppDetailProgressButton;

/**
 * Every field is final and set once in the constructor, so the views cannot be swapped after
 * binding.
 */
public abstract class IncludeAppDetailBottomBinding extends ViewDataBinding {
  @NonNull
  public final AppDetailProgressButton appDetailBottomDown;

  @NonNull
  public final Button btnDetailsAppointment;

  @NonNull
  public final AppDetailProgressButton btnOfficialEdition;

  @NonNull
  public final AppDetailProgressButton btnScriptEdition;

  @NonNull
  public final LinearLayout llBottomDown;

  @NonNull
  public final LinearLayout llDownloadingMode;

  /**
   * Root of the included layout; the implementation fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final RelativeLayout rlAppDetailsBottom;

  /**
   * Takes the already-mapped views; _localFieldCount is the number of observable fields the
   * subclass tracks.
   */
  protected IncludeAppDetailBottomBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppDetailProgressButton appDetailBottomDown,
      Button btnDetailsAppointment, AppDetailProgressButton btnOfficialEdition,
      AppDetailProgressButton btnScriptEdition, LinearLayout llBottomDown,
      LinearLayout llDownloadingMode, RelativeLayout rlAppDetailsBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDetailBottomDown = appDetailBottomDown;
    this.btnDetailsAppointment = btnDetailsAppointment;
    this.btnOfficialEdition = btnOfficialEdition;
    this.btnScriptEdition = btnScriptEdition;
    this.llBottomDown = llBottomDown;
    this.llDownloadingMode = llDownloadingMode;
    this.rlAppDetailsBottom = rlAppDetailsBottom;
  }

  /**
   * Uses the process-wide default DataBindingComponent; passing attachToRoot true also adds the
   * inflated view to root.
   */
  @NonNull
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the inflated layout really is include_app_detail_bottom, which the
   * hard-coded layout id ensures.
   */
  @NonNull
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (IncludeAppDetailBottomBinding)DataBindingUtil.inflate(inflater, R.layout.include_app_detail_bottom, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the view stays detached and layout params from a parent are not
   * applied.
   */
  @NonNull
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (IncludeAppDetailBottomBinding)DataBindingUtil.inflate(inflater, R.layout.include_app_detail_bottom, null, false, bindingComponent);
  }

  /**
   * Binds a view that is already inflated from this layout, for example one pulled in with an
   * include tag.
   */
  public static IncludeAppDetailBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with the layout id so that the matching implementation is
   * created.
   */
  public static IncludeAppDetailBottomBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (IncludeAppDetailBottomBinding)bind(bindingComponent, view, R.layout.include_app_detail_bottom);
  }
}
