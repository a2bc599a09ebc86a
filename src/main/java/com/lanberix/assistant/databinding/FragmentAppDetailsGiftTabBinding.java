/*
 * Exposes the views of the gift-tab layout as public final fields and creates instances of itself
 * by inflating or binding that layout through DataBindingUtil. The constructor passes the
 * component, root and local field count up, then stores the view references it is handed. The
 * subclass decides which view goes into which slot. Each overload without a component argument
 * forwards with DataBindingUtil.getDefaultComponent(), so every path ends in a DataBindingUtil
 * call on R.layout.fragment_app_details_gift_tab and a downcast of its result.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;

public abstract class FragmentAppDetailsGiftTabBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewGift;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearOrdinaryGift;

  @NonNull
  public final LinearLayout linearRechargeGift;

  @NonNull
  public final TextView tvOrdinaryGift;

  @NonNull
  public final TextView tvOrdinaryGiftCount;

  @NonNull
  public final TextView tvRechargeGift;

  @NonNull
  public final TextView tvRechargeGiftCount;

  @NonNull
  public final View viewLineOne;

  /**
   * Views arrive already found and cast by the caller. The parameters are in alphabetical order of
   * field name, so a caller must match them by position.
   */
  protected FragmentAppDetailsGiftTabBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewGift, FrameLayout frameLayout, LinearLayout linearOrdinaryGift,
      LinearLayout linearRechargeGift, TextView tvOrdinaryGift, TextView tvOrdinaryGiftCount,
      TextView tvRechargeGift, TextView tvRechargeGiftCount, View viewLineOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewGift = cardViewGift;
    this.frameLayout = frameLayout;
    this.linearOrdinaryGift = linearOrdinaryGift;
    this.linearRechargeGift = linearRechargeGift;
    this.tvOrdinaryGift = tvOrdinaryGift;
    this.tvOrdinaryGiftCount = tvOrdinaryGiftCount;
    this.tvRechargeGift = tvRechargeGift;
    this.tvRechargeGiftCount = tvRechargeGiftCount;
    this.viewLineOne = viewLineOne;
  }

  @NonNull
  public static FragmentAppDetailsGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. When it is false, root only
   * supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static FragmentAppDetailsGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentAppDetailsGiftTabBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_app_details_gift_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppDetailsGiftTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the result is detached and the root's layout attributes
   * have no parent to build parameters from.
   */
  @NonNull
  public static FragmentAppDetailsGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentAppDetailsGiftTabBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_app_details_gift_tab, null, false, component);
  }

  public static FragmentAppDetailsGiftTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a tree inflated from this layout, and the cast assumes the binding
   * returned for that layout is this type.
   */
  public static FragmentAppDetailsGiftTabBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentAppDetailsGiftTabBinding)bind(component, view, R.layout.fragment_app_details_gift_tab);
  }
}
