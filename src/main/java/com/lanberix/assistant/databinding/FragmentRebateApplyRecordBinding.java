package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lanberix.assistant.R;
import com.lanberix.assistant.vm.rebate.RebateApplyRecordViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed holder for fragment_rebate_apply_record. It also carries the bound view model that the
 * gift-code click is wired to.
 */
public abstract class FragmentRebateApplyRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvGiftCode;

  /**
   * Read by the subclass when bindings run. It may be null until setViewModel is called.
   */
  @Bindable
  protected RebateApplyRecordViewModel mViewModel;

  protected FragmentRebateApplyRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView tvGiftCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvGiftCode = tvGiftCode;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable RebateApplyRecordViewModel viewModel);

  /**
   * May be null if no model has been set.
   */
  @Nullable
  public RebateApplyRecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRebateApplyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent. Pass one explicitly for custom adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRebateApplyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The tree is attached only when root is non-null and attachToRoot is true.
    return DataBindingUtil.<FragmentRebateApplyRecordBinding>inflate(inflater, R.layout.fragment_rebate_apply_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRebateApplyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRebateApplyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root element's layout_ attributes produce no LayoutParams yet.
    return DataBindingUtil.<FragmentRebateApplyRecordBinding>inflate(inflater, R.layout.fragment_rebate_apply_record, null, false, component);
  }

  public static FragmentRebateApplyRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRebateApplyRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of an inflated fragment_rebate_apply_record.
    return (FragmentRebateApplyRecordBinding)bind(component, view, R.layout.fragment_rebate_apply_record);
  }
}
