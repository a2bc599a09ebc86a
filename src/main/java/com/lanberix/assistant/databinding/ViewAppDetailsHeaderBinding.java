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
import com.drasalia.basecommonlib.view.BmRoundCardImageView;
import com.drasalia.basecommonlib.view.FlowLayout;
import com.lanberix.assistant.R;

/**
 * Binding for layout view_app_details_header. Each public field is a view from that layout and is
 * non-null once the binding is built.
 */
public abstract class ViewAppDetailsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final BmRoundCardImageView ivAppIcon;

  @NonNull
  public final ImageView ivApplyRebate;

  @NonNull
  public final ImageView ivAutoRebate;

  @NonNull
  public final FlowLayout tvAppDetailsKeyWork;

  @NonNull
  public final FlowLayout tvAppDetailsTag;

  @NonNull
  public final TextView tvAppDownCount;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppSize;

  @NonNull
  public final TextView tvDegreeHeat;

  /**
   * Parameters follow field order, not bindings-array order. The Impl constructor maps each array
   * slot to the matching parameter.
   */
  protected ViewAppDetailsHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, BmRoundCardImageView ivAppIcon, ImageView ivApplyRebate, ImageView ivAutoRebate, FlowLayout tvAppDetailsKeyWork, FlowLayout tvAppDetailsTag, TextView tvAppDownCount, TextView tvAppName, TextView tvAppSize, TextView tvDegreeHeat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppIcon = ivAppIcon;
    this.ivApplyRebate = ivApplyRebate;
    this.ivAutoRebate = ivAutoRebate;
    this.tvAppDetailsKeyWork = tvAppDetailsKeyWork;
    this.tvAppDetailsTag = tvAppDetailsTag;
    this.tvAppDownCount = tvAppDownCount;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
    this.tvDegreeHeat = tvDegreeHeat;
  }

  @NonNull
  public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated view is added to root. The binding is returned in both
    // cases.
    return DataBindingUtil.<ViewAppDetailsHeaderBinding>inflate(inflater, R.layout.view_app_details_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so layout params on the XML root are not applied until the view
    // is added somewhere.
    return DataBindingUtil.<ViewAppDetailsHeaderBinding>inflate(inflater, R.layout.view_app_details_header, null, false, component);
  }

  public static ViewAppDetailsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewAppDetailsHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of a view_app_details_header layout. The lookup by this layout id
    // supplies the Impl behind the cast.
    return (ViewAppDetailsHeaderBinding)bind(component, view, R.layout.view_app_details_header);
  }
}
