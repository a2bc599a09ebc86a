/*
 * Data-binding class for the rebate application submit layout. It holds typed references to the
 * layout's buttons, text fields, labels, rows and action bar, plus two bindable variables: a click
 * handler and an observable form model. Instances are obtained through the static inflate
 * overloads, which inflate R.layout.activity_rebate_apply_submit, or through bind, which wraps a
 * view that is already inflated. Overloads without a component argument pass DataBindingUtil's
 * default component. The constructor is protected and both setters are abstract, so a concrete
 * subclass supplies the views and decides how a new variable value reaches the bound expressions,
 * while the getters just return the stored fields.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;
import com.lanberix.assistant.vm.observable.RebateApplySubmitObservable;
import com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar;
import com.drasalia.basecommonlib.viewmodel.ClickHandler;

/**
 * Abstract, so callers always work with a subclass created through DataBindingUtil. Every view
 * field is final and assigned once in the constructor, so a reference cannot be swapped after the
 * binding exists.
 */
public abstract class ActivityRebateApplySubmitBinding extends ViewDataBinding {
  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etRoleContact;

  @NonNull
  public final EditText etRoleId;

  @NonNull
  public final EditText etRoleName;

  @NonNull
  public final EditText etRoleReward;

  @NonNull
  public final EditText etRoleServiceName;

  @NonNull
  public final SyvimexActionBar idBabActivityActionBar;

  @NonNull
  public final ImageView ivRebateAmountQuestionMark;

  @NonNull
  public final ImageView ivRebateTimeQuestionMark;

  @NonNull
  public final ImageView ivRoleNameQuestionMark;

  @NonNull
  public final ImageView ivRoleToolRewardMark;

  @NonNull
  public final RelativeLayout rlFillBlank;

  @NonNull
  public final RelativeLayout rlGameName;

  @NonNull
  public final RelativeLayout rlRebateAmount;

  @NonNull
  public final RelativeLayout rlRebateTime;

  @NonNull
  public final RelativeLayout rlRoleContact;

  @NonNull
  public final RelativeLayout rlRoleId;

  @NonNull
  public final RelativeLayout rlRoleName;

  @NonNull
  public final RelativeLayout rlRoleServiceName;

  @NonNull
  public final RelativeLayout rlRoleToolReward;

  @NonNull
  public final RelativeLayout rlSubAccountName;

  @NonNull
  public final TextView tvFillBlank;

  @NonNull
  public final TextView tvFillBlankTitle;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvRebateAmount;

  @NonNull
  public final TextView tvRebateAmountTitle;

  @NonNull
  public final TextView tvRebateTime;

  @NonNull
  public final TextView tvRebateTimeTitle;

  @NonNull
  public final TextView tvRoleContactTitle;

  @NonNull
  public final TextView tvRoleIdTitle;

  @NonNull
  public final TextView tvRoleNameRemark;

  @NonNull
  public final TextView tvRoleNameTitle;

  @NonNull
  public final TextView tvRoleServiceNameRemark;

  @NonNull
  public final TextView tvRoleServiceNameTitle;

  @NonNull
  public final TextView tvRoleToolRewardRemark;

  @NonNull
  public final TextView tvRoleToolRewardTitle;

  @NonNull
  public final TextView tvSubAccountName;

  @NonNull
  public final View viewDividerLineRoleId;

  @Bindable
  protected ClickHandler mHandler;

  /**
   * Same pattern as mHandler: null until setRebateApplySubmit is called, and read back unchanged
   * by getRebateApplySubmit.
   */
  @Bindable
  protected RebateApplySubmitObservable mRebateApplySubmit;

  protected ActivityRebateApplySubmitBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btSubmit, EditText etRoleContact, EditText etRoleId,
      EditText etRoleName, EditText etRoleReward, EditText etRoleServiceName,
      SyvimexActionBar idBabActivityActionBar, ImageView ivRebateAmountQuestionMark,
      ImageView ivRebateTimeQuestionMark, ImageView ivRoleNameQuestionMark,
      ImageView ivRoleToolRewardMark, RelativeLayout rlFillBlank, RelativeLayout rlGameName,
      RelativeLayout rlRebateAmount, RelativeLayout rlRebateTime, RelativeLayout rlRoleContact,
      RelativeLayout rlRoleId, RelativeLayout rlRoleName, RelativeLayout rlRoleServiceName,
      RelativeLayout rlRoleToolReward, RelativeLayout rlSubAccountName, TextView tvFillBlank,
      TextView tvFillBlankTitle, TextView tvGameName, TextView tvRebateAmount,
      TextView tvRebateAmountTitle, TextView tvRebateTime, TextView tvRebateTimeTitle,
      TextView tvRoleContactTitle, TextView tvRoleIdTitle, TextView tvRoleNameRemark,
      TextView tvRoleNameTitle, TextView tvRoleServiceNameRemark, TextView tvRoleServiceNameTitle,
      TextView tvRoleToolRewardRemark, TextView tvRoleToolRewardTitle, TextView tvSubAccountName,
      View viewDividerLineRoleId) {
    // The superclass receives the root view and _localFieldCount, the number of observable locals
    // the binding tracks. Java requires this call to come before the field assignments below.
    super(_bindingComponent, _root, _localFieldCount);
    this.btSubmit = btSubmit;
    this.etRoleContact = etRoleContact;
    this.etRoleId = etRoleId;
    this.etRoleName = etRoleName;
    this.etRoleReward = etRoleReward;
    this.etRoleServiceName = etRoleServiceName;
    this.idBabActivityActionBar = idBabActivityActionBar;
    this.ivRebateAmountQuestionMark = ivRebateAmountQuestionMark;
    this.ivRebateTimeQuestionMark = ivRebateTimeQuestionMark;
    this.ivRoleNameQuestionMark = ivRoleNameQuestionMark;
    this.ivRoleToolRewardMark = ivRoleToolRewardMark;
    this.rlFillBlank = rlFillBlank;
    this.rlGameName = rlGameName;
    this.rlRebateAmount = rlRebateAmount;
    this.rlRebateTime = rlRebateTime;
    this.rlRoleContact = rlRoleContact;
    this.rlRoleId = rlRoleId;
    this.rlRoleName = rlRoleName;
    this.rlRoleServiceName = rlRoleServiceName;
    this.rlRoleToolReward = rlRoleToolReward;
    this.rlSubAccountName = rlSubAccountName;
    this.tvFillBlank = tvFillBlank;
    this.tvFillBlankTitle = tvFillBlankTitle;
    this.tvGameName = tvGameName;
    this.tvRebateAmount = tvRebateAmount;
    this.tvRebateAmountTitle = tvRebateAmountTitle;
    this.tvRebateTime = tvRebateTime;
    this.tvRebateTimeTitle = tvRebateTimeTitle;
    this.tvRoleContactTitle = tvRoleContactTitle;
    this.tvRoleIdTitle = tvRoleIdTitle;
    this.tvRoleNameRemark = tvRoleNameRemark;
    this.tvRoleNameTitle = tvRoleNameTitle;
    this.tvRoleServiceNameRemark = tvRoleServiceNameRemark;
    this.tvRoleServiceNameTitle = tvRoleServiceNameTitle;
    this.tvRoleToolRewardRemark = tvRoleToolRewardRemark;
    this.tvRoleToolRewardTitle = tvRoleToolRewardTitle;
    this.tvSubAccountName = tvSubAccountName;
    this.viewDividerLineRoleId = viewDividerLineRoleId;
  }

  /**
   * Only the concrete subclass knows how a new handler refreshes the layout. Callers should use
   * this setter rather than writing mHandler directly, or the bound expressions may not see the
   * change.
   */
  public abstract void setHandler(@Nullable ClickHandler handler);

  @Nullable
  public ClickHandler getHandler() {
    return mHandler;
  }

  /**
   * Like setHandler, the update logic lives in the subclass, and passing null is allowed by the
   * annotation.
   */
  public abstract void setRebateApplySubmit(@Nullable RebateApplySubmitObservable rebateApplySubmit);

  @Nullable
  public RebateApplySubmitObservable getRebateApplySubmit() {
    return mRebateApplySubmit;
  }

  @NonNull
  public static ActivityRebateApplySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this overload behaves exactly like passing
    // DataBindingUtil.getDefaultComponent() explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRebateApplySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters and the caller must add the view. The explicit type argument lets the
    // generic call return this binding type without a cast.
    return DataBindingUtil.<ActivityRebateApplySubmitBinding>inflate(inflater, R.layout.activity_rebate_apply_submit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRebateApplySubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that leaves out parent and attach flag; see the two-argument overload for what that
    // implies.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRebateApplySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false mean the root view gets no layout parameters from a parent and is
    // not attached anywhere. Whoever uses it, for example as an activity content view, must place
    // it.
    return DataBindingUtil.<ActivityRebateApplySubmitBinding>inflate(inflater, R.layout.activity_rebate_apply_submit, null, false, component);
  }

  public static ActivityRebateApplySubmitBinding bind(@NonNull View view) {
    // Uses the default component, mirroring the inflate shortcuts above.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRebateApplySubmitBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The inherited bind helper returns ViewDataBinding, hence the cast. The layout id passed here
    // ties the given view to activity_rebate_apply_submit, so the view should come from that
    // layout.
    return (ActivityRebateApplySubmitBinding)bind(component, view, R.layout.activity_rebate_apply_submit);
  }
}
