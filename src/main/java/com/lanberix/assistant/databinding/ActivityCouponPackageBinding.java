/*
 * Gives typed access to the activity_coupon_package layout. It holds the action bar, indicator,
 * two text views, a card view and a pager as final fields, plus a bindable CouponPackageVM that
 * layout expressions can read. setViewModel is left to the concrete subclass, and getViewModel
 * returns whatever mViewModel currently holds. The static inflate and bind overloads create or
 * wrap the binding for R.layout.activity_coupon_package, using the default DataBindingComponent
 * when none is passed.
 */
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
import androidx.viewpager.widget.ViewPager;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.activity.bt.vm.CouponPackageVM;
import com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityCouponPackageBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView txtBuyCard;

  @NonNull
  public final TextView txtVoucher;

  @NonNull
  public final View viewCard;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected CouponPackageVM mViewModel;

  /**
   * The constructor stores only the views. mViewModel is not set here and stays as it is until a
   * subclass assigns it.
   */
  protected ActivityCouponPackageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, MagicIndicator magicIndicator,
      TextView txtBuyCard, TextView txtVoucher, View viewCard, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.magicIndicator = magicIndicator;
    this.txtBuyCard = txtBuyCard;
    this.txtVoucher = txtVoucher;
    this.viewCard = viewCard;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so the concrete binding decides how a new model reaches the views. Null is accepted,
   * as the annotation allows.
   */
  public abstract void setViewModel(@Nullable CouponPackageVM viewModel);

  @Nullable
  public CouponPackageVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean index) {
    return inflate(inflater, root, index, DataBindingUtil.getDefaultComponent());
  }

  /**
   * index acts as attachToParent for root. The layout id is fixed, so the result always wraps an
   * activity_coupon_package tree.
   */
  @NonNull
  public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean index, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityCouponPackageBinding>inflate(inflater, R.layout.activity_coupon_package, root, index, bindingComponent);
  }

  @NonNull
  public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityCouponPackageBinding>inflate(inflater, R.layout.activity_coupon_package, null, false, bindingComponent);
  }

  public static ActivityCouponPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an activity_coupon_package tree, since the lookup is keyed on
   * that layout id.
   */
  public static ActivityCouponPackageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCouponPackageBinding)bind(bindingComponent, view, R.layout.activity_coupon_package);
  }
}
