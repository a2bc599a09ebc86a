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
import com.drasalia.basecommonlib.view.BmRoundCardImageView;
import com.lanberix.assistant.R;
import com.lanberix.assistant.bean.ApplicableActivitiesBean;

/**
 * Typed holder for one rebate apply row. It binds the app icon, the name and the batch submission
 * view from a single ApplicableActivitiesBean.
 */
public abstract class RecycleItemRebateApplyBinding extends ViewDataBinding {
  @NonNull
  public final BmRoundCardImageView imgParentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBatchSubmission;

  @NonNull
  public final TextView tvRebateAppName;

  /**
   * Assigned only by setRebateInformation in the subclass, and may be null.
   */
  @Bindable
  protected ApplicableActivitiesBean mRebateInformation;

  /**
   * Parameters are in alphabetical order by field name. This differs from the slot order used when
   * the views are mapped.
   */
  protected RecycleItemRebateApplyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, BmRoundCardImageView imgParentLayout, RecyclerView recyclerView, TextView tvBatchSubmission, TextView tvRebateAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgParentLayout = imgParentLayout;
    this.recyclerView = recyclerView;
    this.tvBatchSubmission = tvBatchSubmission;
    this.tvRebateAppName = tvRebateAppName;
  }

  public abstract void setRebateInformation(@Nullable ApplicableActivitiesBean rebateInformation);

  @Nullable
  public ApplicableActivitiesBean getRebateInformation() {
    return mRebateInformation;
  }

  @NonNull
  public static RecycleItemRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the row is added to root as well as
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecycleItemRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Pass the list as root with attachToRoot false, so the row gets list layout params without
    // being attached here.
    return DataBindingUtil.<RecycleItemRebateApplyBinding>inflate(inflater, R.layout.recycle_item_rebate_apply, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleItemRebateApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecycleItemRebateApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so layout params on the top element are not resolved against any
    // container.
    return DataBindingUtil.<RecycleItemRebateApplyBinding>inflate(inflater, R.layout.recycle_item_rebate_apply, null, false, component);
  }

  public static RecycleItemRebateApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RecycleItemRebateApplyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast is needed because the inherited bind returns a plain ViewDataBinding. The view must
    // come from this layout.
    return (RecycleItemRebateApplyBinding)bind(component, view, R.layout.recycle_item_rebate_apply);
  }
}
