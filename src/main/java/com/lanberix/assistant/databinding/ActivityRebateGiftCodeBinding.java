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
import com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar;
import com.lanberix.assistant.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_rebate_gift_code. It holds the action bar, the refresh wrapper and the list
 * found by id.
 */
public abstract class ActivityRebateGiftCodeBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected ActivityRebateGiftCodeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    // The views are set once here. The fields are final, so a new layout instance needs a new
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component. The four-argument overload accepts another.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the view is added to root. When root is null, the top view gets no
    // parent layout params.
    return DataBindingUtil.<ActivityRebateGiftCodeBinding>inflate(inflater, R.layout.activity_rebate_gift_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root's XML layout params wait until the caller attaches it.
    return DataBindingUtil.<ActivityRebateGiftCodeBinding>inflate(inflater, R.layout.activity_rebate_gift_code, null, false, component);
  }

  public static ActivityRebateGiftCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRebateGiftCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast is correct only for a view inflated from activity_rebate_gift_code.
    return (ActivityRebateGiftCodeBinding)bind(component, view, R.layout.activity_rebate_gift_code);
  }
}
