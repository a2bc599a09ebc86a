/*
 * Declares the typed holder for the item_gift_cdk_content layout. It exposes the copy, code and
 * type TextViews plus one bindable GiftCdkSection variable, item. Instances come from the static
 * inflate and bind factories, which all resolve through DataBindingUtil with
 * R.layout.item_gift_cdk_content and cast the result. setItem is left abstract so the concrete
 * subclass can store the value and schedule a rebind, while getItem returns whatever was last
 * stored.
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

import com.lanberix.assistant.R;
import com.lanberix.assistant.bean.GiftCdkSection;

public abstract class ItemGiftCdkContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvGiftCdk;

  @NonNull
  public final TextView tvGiftType;

  /**
   * Holds the value last passed to setItem. It is null until a value is set, and getItem returns
   * it unchanged.
   */
  @Bindable
  protected GiftCdkSection mItem;

  protected ItemGiftCdkContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvCopy, TextView tvGiftCdk, TextView tvGiftType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCopy = tvCopy;
    this.tvGiftCdk = tvGiftCdk;
    this.tvGiftType = tvGiftType;
  }

  /**
   * The implementation stores the item and marks the binding dirty. TextView contents change on
   * the next binding pass, not inside this call.
   */
  public abstract void setItem(@Nullable GiftCdkSection item);

  @Nullable
  public GiftCdkSection getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGiftCdkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGiftCdkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemGiftCdkContentBinding) DataBindingUtil.inflate(inflater, R.layout.item_gift_cdk_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiftCdkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGiftCdkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The root comes back unattached, so the caller must add it to a parent before it is laid out
    // there.
    return (ItemGiftCdkContentBinding) DataBindingUtil.inflate(inflater, R.layout.item_gift_cdk_content, null, false, component);
  }

  public static ItemGiftCdkContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGiftCdkContentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemGiftCdkContentBinding)bind(component, view, R.layout.item_gift_cdk_content);
  }
}
