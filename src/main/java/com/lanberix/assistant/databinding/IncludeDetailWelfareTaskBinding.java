/*
 * Declares typed handles for a detail-page welfare section: a voucher row with its count and
 * receive button, a separator view and an abnormal-welfare row with its message. The inflate
 * overloads create include_detail_welfare_task through DataBindingUtil, and the bind overloads
 * wrap an existing view. Either path yields the implementation subclass, which fills these final
 * fields once in the protected constructor.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;

public abstract class IncludeDetailWelfareTaskBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReceive;

  @NonNull
  public final LinearLayout llAbnormalWelfare;

  @NonNull
  public final LinearLayout llVouchers;

  /**
   * Root LinearLayout of the include; the implementation takes it from slot 0.
   */
  @NonNull
  public final LinearLayout llVouchersTimeTask;

  @NonNull
  public final TextView tvAbnormalWelfare;

  @NonNull
  public final TextView tvVouchersCount;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewInterval;

  /**
   * Views arrive already resolved; this constructor only stores them.
   */
  protected IncludeDetailWelfareTaskBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnReceive, LinearLayout llAbnormalWelfare,
      LinearLayout llVouchers, LinearLayout llVouchersTimeTask, TextView tvAbnormalWelfare,
      TextView tvVouchersCount, View viewInterval) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReceive = btnReceive;
    this.llAbnormalWelfare = llAbnormalWelfare;
    this.llVouchers = llVouchers;
    this.llVouchersTimeTask = llVouchersTimeTask;
    this.tvAbnormalWelfare = tvAbnormalWelfare;
    this.tvVouchersCount = tvVouchersCount;
    this.viewInterval = viewInterval;
  }

  /**
   * Default-component shortcut; with attachToRoot false the root is used only to produce layout
   * params.
   */
  @NonNull
  public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id is fixed, so the cast to this type matches what DataBindingUtil creates for
    // that layout.
    return (IncludeDetailWelfareTaskBinding)DataBindingUtil.inflate(inflater, R.layout.include_detail_welfare_task, root, attachToRoot, bindingComponent);
  }

  /**
   * Parentless inflation; the caller must add the returned root view somewhere itself.
   */
  @NonNull
  public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (IncludeDetailWelfareTaskBinding)DataBindingUtil.inflate(inflater, R.layout.include_detail_welfare_task, null, false, bindingComponent);
  }

  /**
   * Wraps a tree already inflated from include_detail_welfare_task, such as one placed with an
   * include tag.
   */
  public static IncludeDetailWelfareTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeDetailWelfareTaskBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Looks up the binding for this layout id and casts the result to this type.
    return (IncludeDetailWelfareTaskBinding)bind(bindingComponent, view, R.layout.include_detail_welfare_task);
  }
}
