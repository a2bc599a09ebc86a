/*
 * Abstract binding for the dialog_gift_cdk layout, exposing a close icon, a MaxHeightRecyclerView,
 * two text views and a divider view as public final fields. It declares no bindable variables, so
 * it only gives typed access to views. The generated subclass maps the views and passes them in,
 * and the static inflate and bind overloads go through DataBindingUtil with the default component
 * when none is given.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.view.MaxHeightRecyclerView;

public abstract class DialogGiftCdkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvVersionTitle;

  @NonNull
  public final View viewLine;

  /**
   * Arguments are matched by position only, so this order must match the views the subclass casts
   * from its slot array.
   */
  protected DialogGiftCdkBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, MaxHeightRecyclerView recyclerView, TextView tvIKnow,
      TextView tvVersionTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvIKnow = tvIKnow;
    this.tvVersionTitle = tvVersionTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static DialogGiftCdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGiftCdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The parent supplies layout params, and attachToRoot decides whether the inflated view is
    // added to it.
    return (DialogGiftCdkBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_gift_cdk, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGiftCdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGiftCdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return (DialogGiftCdkBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_gift_cdk, null, false, component);
  }

  public static DialogGiftCdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGiftCdkBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an already inflated view, which is expected to be the root of dialog_gift_cdk.
    return (DialogGiftCdkBinding)bind(component, view, R.layout.dialog_gift_cdk);
  }
}
