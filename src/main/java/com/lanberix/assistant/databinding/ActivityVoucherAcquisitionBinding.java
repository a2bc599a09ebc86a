package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar;
import com.lanberix.assistant.R;
import com.lanberix.assistant.vm.task.VoucherAcquisitionVM;

/**
 * Binding for activity_voucher_acquisition. It exposes three views and a VoucherAcquisitionVM
 * variable for the layout's expressions.
 */
public abstract class ActivityVoucherAcquisitionBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final Button oneKeyCollection;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected VoucherAcquisitionVM mViewModel;

  /**
   * Only views are taken here. The view model is never set by the constructor.
   */
  protected ActivityVoucherAcquisitionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, Button oneKeyCollection, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.oneKeyCollection = oneKeyCollection;
    this.recyclerView = recyclerView;
  }

  /**
   * Null is allowed by the signature. The subclass decides how a new value schedules a rebind.
   */
  public abstract void setViewModel(@Nullable VoucherAcquisitionVM viewModel);

  @Nullable
  public VoucherAcquisitionVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root, when present, supplies layout params. The tree is added to it only if attachToRoot is
    // true.
    return DataBindingUtil.<ActivityVoucherAcquisitionBinding>inflate(inflater, R.layout.activity_voucher_acquisition, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The view comes back without a parent, so it must be attached by the caller.
    return DataBindingUtil.<ActivityVoucherAcquisitionBinding>inflate(inflater, R.layout.activity_voucher_acquisition, null, false, component);
  }

  public static ActivityVoucherAcquisitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVoucherAcquisitionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of activity_voucher_acquisition for the cast to this type to
    // succeed.
    return (ActivityVoucherAcquisitionBinding)bind(component, view, R.layout.activity_voucher_acquisition);
  }
}
