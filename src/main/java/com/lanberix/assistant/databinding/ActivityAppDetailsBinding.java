/*
 * Gives typed access to the app details screen's layout. It holds a non-null reference to each
 * view with an id in R.layout.activity_app_details, plus the two nested bindings for its included
 * layouts. The inflate overloads build a new view tree through DataBindingUtil, and the bind
 * overloads wrap a tree that already exists. Overloads called without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass resolves the views and passes them to
 * the protected constructor, which stores each one exactly once in a final field.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanberix.assistant.R;
import com.lanberix.assistant.view.AppDetailsHeaderView;
import com.drasalia.basecommonlib.view.BmCoordinatorLayout;
import com.drasalia.basecommonlib.view.actionbar.SyvimexDetailActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityAppDetailsBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexDetailActionBar appDetailTitle;

  @NonNull
  public final ViewPager appDetailVp;

  @NonNull
  public final AppDetailsHeaderView appDetailsHeadView;

  @NonNull
  public final MagicIndicator appDetailsMagic;

  @NonNull
  public final BmCoordinatorLayout coordinator;

  @NonNull
  public final AppBarLayout detailAppbar;

  @NonNull
  public final VideoView dkPlayer;

  @NonNull
  public final LinearLayout linearHead;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Holds the binding of an included layout rather than a plain view, so its own views are reached
   * through its fields. The constructor registers it as a child of this binding.
   */
  @NonNull
  public final IncludeAppDetailBottomBinding relativeProgress;

  @NonNull
  public final IncludeDetailWelfareTaskBinding task;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final View viewLine;

  protected ActivityAppDetailsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SyvimexDetailActionBar appDetailTitle, ViewPager appDetailVp,
      AppDetailsHeaderView appDetailsHeadView, MagicIndicator appDetailsMagic,
      BmCoordinatorLayout coordinator, AppBarLayout detailAppbar, VideoView dkPlayer,
      LinearLayout linearHead, RelativeLayout relativeLayout,
      IncludeAppDetailBottomBinding relativeProgress, IncludeDetailWelfareTaskBinding task,
      Toolbar toolbar, CollapsingToolbarLayout toolbarLayout, View viewLine) {
    // _localFieldCount tells the base class how many observable slots to reserve. The concrete
    // subclass passes 2, one for each included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appDetailTitle = appDetailTitle;
    this.appDetailVp = appDetailVp;
    this.appDetailsHeadView = appDetailsHeadView;
    this.appDetailsMagic = appDetailsMagic;
    this.coordinator = coordinator;
    this.detailAppbar = detailAppbar;
    this.dkPlayer = dkPlayer;
    this.linearHead = linearHead;
    this.relativeLayout = relativeLayout;
    this.relativeProgress = relativeProgress;
    // setContainedBinding links the nested binding to this parent, so it is handled as part of
    // this binding. The same is done for task right below.
    setContainedBinding(this.relativeProgress);
    this.task = task;
    setContainedBinding(this.task);
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.viewLine = viewLine;
  }

  /**
   * index is forwarded as the attachToParent flag. When it is true, the inflated tree is added to
   * root; when it is false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean index) {
    return inflate(inflater, root, index, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean index, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityAppDetailsBinding>inflate(inflater, R.layout.activity_app_details, root, index, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until
   * something attaches it.
   */
  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityAppDetailsBinding>inflate(inflater, R.layout.activity_app_details, null, false, bindingComponent);
  }

  public static ActivityAppDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind looks up the binding by the activity_app_details layout id and the result is
   * cast to this type. The view must therefore be the root of a tree inflated from that layout.
   */
  public static ActivityAppDetailsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAppDetailsBinding)bind(bindingComponent, view, R.layout.activity_app_details);
  }
}
