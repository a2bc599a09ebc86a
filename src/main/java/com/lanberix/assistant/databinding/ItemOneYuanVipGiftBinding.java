/*
 * Typed view holder for the item_one_yuan_vip_gift layout. It exposes ten views of that layout as
 * public final fields and declares no data variables. Every static inflate and bind method goes
 * through DataBindingUtil or the base bind, which pick the concrete subclass for this layout id
 * and return it cast to this type. The fields are filled once, by the protected constructor that
 * subclass calls.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;

public abstract class ItemOneYuanVipGiftBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llGiftCode;

  @NonNull
  public final ConstraintLayout rootLayoutGift;

  @NonNull
  public final TextView tvGiftBuy;

  @NonNull
  public final TextView tvGiftClosingDate;

  @NonNull
  public final TextView tvGiftCode;

  @NonNull
  public final TextView tvGiftCodeCopy;

  @NonNull
  public final TextView tvGiftContent;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvNoRemain;

  @NonNull
  public final TextView tvPrice;

  /**
   * Called only from the generated subclass, which passes views taken from its mapped bindings
   * array in this parameter order. The local field count goes to the base class, and the subclass
   * passes 0.
   */
  protected ItemOneYuanVipGiftBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llGiftCode, ConstraintLayout rootLayoutGift, TextView tvGiftBuy,
      TextView tvGiftClosingDate, TextView tvGiftCode, TextView tvGiftCodeCopy,
      TextView tvGiftContent, TextView tvGiftName, TextView tvNoRemain, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGiftCode = llGiftCode;
    this.rootLayoutGift = rootLayoutGift;
    this.tvGiftBuy = tvGiftBuy;
    this.tvGiftClosingDate = tvGiftClosingDate;
    this.tvGiftCode = tvGiftCode;
    this.tvGiftCodeCopy = tvGiftCodeCopy;
    this.tvGiftContent = tvGiftContent;
    this.tvGiftName = tvGiftName;
    this.tvNoRemain = tvNoRemain;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default DataBindingComponent, which stays null unless the app sets
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated root is added to root. With false, root only supplies
    // layout params.
    return (ItemOneYuanVipGiftBinding) DataBindingUtil.inflate(inflater, R.layout.item_one_yuan_vip_gift, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses a null parent and false, so the returned root view is unattached and has no parent
    // layout params. The caller must add it to a container.
    return (ItemOneYuanVipGiftBinding) DataBindingUtil.inflate(inflater, R.layout.item_one_yuan_vip_gift, null, false, component);
  }

  public static ItemOneYuanVipGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout as already inflated. The layout id lets the base
   * class pick the matching subclass.
   */
  public static ItemOneYuanVipGiftBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemOneYuanVipGiftBinding)bind(component, view, R.layout.item_one_yuan_vip_gift);
  }
}
