/*
 * Holds direct references to the views of the app-details tail layout and offers factory methods
 * that inflate or bind that layout and downcast the result to this type. Nothing in this class
 * sets any view's content. The fields are final references set once in the constructor, and
 * reading them is the only service it gives besides the factories. The inflate and bind overloads
 * without a component resolve DataBindingUtil.getDefaultComponent() and delegate to the overload
 * that takes one, so every path reaches DataBindingUtil with R.layout.fragment_app_details_tail.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.view.MaxHeightRecyclerView;

/**
 * Being abstract, it is instantiated through a subclass. The static factories return whatever
 * DataBindingUtil produces for the layout, cast to this type.
 */
public abstract class FragmentAppDetailsTailBinding extends ViewDataBinding {
  @NonNull
  public final TextView abnormalWelfareContent;

  @NonNull
  public final TextView abnormalWelfareTitle;

  @NonNull
  public final TextView activityBulletinTitle;

  @NonNull
  public final TextView applyForRebate;

  @NonNull
  public final ConstraintLayout clAppDetailOpenService;

  @NonNull
  public final TextView contactServiceTitle;

  @NonNull
  public final HorizontalScrollView hsvAppDetailImgContainer;

  @NonNull
  public final HorizontalScrollView hsvAppDetailOpenService;

  @NonNull
  public final View lineAppDetailOpenService;

  @NonNull
  public final LinearLayout linearActivityBulletinContent;

  @NonNull
  public final LinearLayout linearContactQq;

  @NonNull
  public final LinearLayout linearFormRebate;

  @NonNull
  public final LinearLayout linearTravelBenefits;

  @NonNull
  public final LinearLayout llAppDetailImgContainer;

  @NonNull
  public final LinearLayout llAppDetailOpenService;

  @NonNull
  public final TextView productBriefContent;

  @NonNull
  public final TextView productBriefTitle;

  @NonNull
  public final TextView productInformationContent;

  @NonNull
  public final TextView productInformationTitle;

  /**
   * The RelativeLayout fields from relativeAbnormalWelfare to relativeTravelBenefits, plus
   * rlAppDetailAutoRebate and rlVipForm, share one type. Their constructor arguments are told
   * apart only by position.
   */
  @NonNull
  public final RelativeLayout relativeAbnormalWelfare;

  @NonNull
  public final RelativeLayout relativeActivityBulletin;

  @NonNull
  public final RelativeLayout relativeContactService;

  @NonNull
  public final RelativeLayout relativeProductBrie;

  @NonNull
  public final RelativeLayout relativeProductInformation;

  @NonNull
  public final RelativeLayout relativeRevaluationRebate;

  @NonNull
  public final RelativeLayout relativeTravelBenefits;

  @NonNull
  public final TextView revaluationRebateContent;

  @NonNull
  public final TextView revaluationRebateTitle;

  @NonNull
  public final RelativeLayout rlAppDetailAutoRebate;

  @NonNull
  public final RelativeLayout rlVipForm;

  /**
   * Typed as MaxHeightRecyclerView rather than RecyclerView, so the object passed in must be that
   * class or a subclass.
   */
  @NonNull
  public final MaxHeightRecyclerView rvRebate;

  @NonNull
  public final MaxHeightRecyclerView rvVip;

  /**
   * scrollView is the only NestedScrollView field. Like the rest, it is set once and never
   * replaced.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView travelBenefitsTitle;

  @NonNull
  public final TextView tvActivityRebate;

  @NonNull
  public final TextView tvDailyRebate;

  @NonNull
  public final TextView tvHolidayRebate;

  @NonNull
  public final TextView tvOpenServiceExplain;

  @NonNull
  public final TextView tvOpenServiceState;

  @NonNull
  public final TextView tvPlainOpenServiceExplain;

  @NonNull
  public final TextView tvRebateDistributionMethod;

  @NonNull
  public final TextView tvServiceQq;

  @NonNull
  public final TextView tvSingleDayRecharge;

  @NonNull
  public final TextView tvTravelConditionsIn;

  @NonNull
  public final TextView tvTravelConditionsOut;

  @NonNull
  public final TextView tvTravelConditionsSuccess;

  @NonNull
  public final TextView tvTravelStatus;

  @NonNull
  public final TextView tvWeekendRebate;

  /**
   * The View-typed fields such as viewAbnormalWelfare hold generic views, while the viewAll fields
   * just below are TextView. Swapping two of them in the constructor call fails to compile only
   * where the types differ.
   */
  @NonNull
  public final View viewAbnormalWelfare;

  @NonNull
  public final TextView viewAllBrief;

  @NonNull
  public final TextView viewAllBulletin;

  @NonNull
  public final TextView viewAllRebate;

  @NonNull
  public final TextView viewAllWelfare;

  @NonNull
  public final View viewDailyRebate;

  /**
   * viewRedDot is a plain View field, and no method in this class changes its visibility or any
   * other property.
   */
  @NonNull
  public final View viewRedDot;

  @NonNull
  public final View viewSingleDayRecharge;

  @NonNull
  public final View viewVipPrice;

  @NonNull
  public final View viewWeekendRebate;

  @NonNull
  public final TextView vipPriceTitle;

  /**
   * Parameters come in alphabetical order of field name, and each is assigned to the field of the
   * same name. Many share the TextView type, so a caller that shifts one argument still compiles
   * but wires the wrong view.
   */
  protected FragmentAppDetailsTailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView abnormalWelfareContent, TextView abnormalWelfareTitle,
      TextView activityBulletinTitle, TextView applyForRebate,
      ConstraintLayout clAppDetailOpenService, TextView contactServiceTitle,
      HorizontalScrollView hsvAppDetailImgContainer, HorizontalScrollView hsvAppDetailOpenService,
      View lineAppDetailOpenService, LinearLayout linearActivityBulletinContent,
      LinearLayout linearContactQq, LinearLayout linearFormRebate,
      LinearLayout linearTravelBenefits, LinearLayout llAppDetailImgContainer,
      LinearLayout llAppDetailOpenService, TextView productBriefContent,
      TextView productBriefTitle, TextView productInformationContent,
      TextView productInformationTitle, RelativeLayout relativeAbnormalWelfare,
      RelativeLayout relativeActivityBulletin, RelativeLayout relativeContactService,
      RelativeLayout relativeProductBrie, RelativeLayout relativeProductInformation,
      RelativeLayout relativeRevaluationRebate, RelativeLayout relativeTravelBenefits,
      TextView revaluationRebateContent, TextView revaluationRebateTitle,
      RelativeLayout rlAppDetailAutoRebate, RelativeLayout rlVipForm,
      MaxHeightRecyclerView rvRebate, MaxHeightRecyclerView rvVip, NestedScrollView scrollView,
      TextView travelBenefitsTitle, TextView tvActivityRebate, TextView tvDailyRebate,
      TextView tvHolidayRebate, TextView tvOpenServiceExplain, TextView tvOpenServiceState,
      TextView tvPlainOpenServiceExplain, TextView tvRebateDistributionMethod, TextView tvServiceQq,
      TextView tvSingleDayRecharge, TextView tvTravelConditionsIn, TextView tvTravelConditionsOut,
      TextView tvTravelConditionsSuccess, TextView tvTravelStatus, TextView tvWeekendRebate,
      View viewAbnormalWelfare, TextView viewAllBrief, TextView viewAllBulletin,
      TextView viewAllRebate, TextView viewAllWelfare, View viewDailyRebate, View viewRedDot,
      View viewSingleDayRecharge, View viewVipPrice, View viewWeekendRebate,
      TextView vipPriceTitle) {
    // The base constructor runs first with the component, root and local field count. The view
    // fields are assigned only afterwards, so they are still null during that super call.
    super(_bindingComponent, _root, _localFieldCount);
    this.abnormalWelfareContent = abnormalWelfareContent;
    this.abnormalWelfareTitle = abnormalWelfareTitle;
    this.activityBulletinTitle = activityBulletinTitle;
    this.applyForRebate = applyForRebate;
    this.clAppDetailOpenService = clAppDetailOpenService;
    this.contactServiceTitle = contactServiceTitle;
    this.hsvAppDetailImgContainer = hsvAppDetailImgContainer;
    this.hsvAppDetailOpenService = hsvAppDetailOpenService;
    // lineAppDetailOpenService is typed as View, so any view class satisfies it.
    this.lineAppDetailOpenService = lineAppDetailOpenService;
    this.linearActivityBulletinContent = linearActivityBulletinContent;
    this.linearContactQq = linearContactQq;
    this.linearFormRebate = linearFormRebate;
    this.linearTravelBenefits = linearTravelBenefits;
    this.llAppDetailImgContainer = llAppDetailImgContainer;
    this.llAppDetailOpenService = llAppDetailOpenService;
    this.productBriefContent = productBriefContent;
    this.productBriefTitle = productBriefTitle;
    this.productInformationContent = productInformationContent;
    this.productInformationTitle = productInformationTitle;
    this.relativeAbnormalWelfare = relativeAbnormalWelfare;
    this.relativeActivityBulletin = relativeActivityBulletin;
    this.relativeContactService = relativeContactService;
    this.relativeProductBrie = relativeProductBrie;
    this.relativeProductInformation = relativeProductInformation;
    this.relativeRevaluationRebate = relativeRevaluationRebate;
    this.relativeTravelBenefits = relativeTravelBenefits;
    this.revaluationRebateContent = revaluationRebateContent;
    this.revaluationRebateTitle = revaluationRebateTitle;
    this.rlAppDetailAutoRebate = rlAppDetailAutoRebate;
    this.rlVipForm = rlVipForm;
    // rvRebate and rvVip keep the exact instances passed in; no copy or wrapper is made.
    this.rvRebate = rvRebate;
    this.rvVip = rvVip;
    this.scrollView = scrollView;
    this.travelBenefitsTitle = travelBenefitsTitle;
    this.tvActivityRebate = tvActivityRebate;
    this.tvDailyRebate = tvDailyRebate;
    this.tvHolidayRebate = tvHolidayRebate;
    this.tvOpenServiceExplain = tvOpenServiceExplain;
    this.tvOpenServiceState = tvOpenServiceState;
    this.tvPlainOpenServiceExplain = tvPlainOpenServiceExplain;
    this.tvRebateDistributionMethod = tvRebateDistributionMethod;
    this.tvServiceQq = tvServiceQq;
    this.tvSingleDayRecharge = tvSingleDayRecharge;
    this.tvTravelConditionsIn = tvTravelConditionsIn;
    this.tvTravelConditionsOut = tvTravelConditionsOut;
    this.tvTravelConditionsSuccess = tvTravelConditionsSuccess;
    this.tvTravelStatus = tvTravelStatus;
    this.tvWeekendRebate = tvWeekendRebate;
    this.viewAbnormalWelfare = viewAbnormalWelfare;
    this.viewAllBrief = viewAllBrief;
    this.viewAllBulletin = viewAllBulletin;
    this.viewAllRebate = viewAllRebate;
    this.viewAllWelfare = viewAllWelfare;
    this.viewDailyRebate = viewDailyRebate;
    this.viewRedDot = viewRedDot;
    this.viewSingleDayRecharge = viewSingleDayRecharge;
    this.viewVipPrice = viewVipPrice;
    this.viewWeekendRebate = viewWeekendRebate;
    this.vipPriceTitle = vipPriceTitle;
  }

  /**
   * Uses the default component, with the same parent and attach rules as the four-argument
   * overload.
   */
  @NonNull
  public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false and a non-null root,
   * root only supplies layout parameters, following LayoutInflater.
   */
  @NonNull
  public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentAppDetailsTailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_app_details_tail, root, attachToRoot, component);
  }

  /**
   * Shortcut for an unparented inflation with the default component.
   */
  @NonNull
  public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false mean the returned tree is detached and its root gets no layout
   * parameters from a parent; the caller attaches it later.
   */
  @NonNull
  public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentAppDetailsTailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_app_details_tail, null, false, component);
  }

  /**
   * Unlike inflate, this creates no views; it wraps an existing tree using the default component.
   */
  public static FragmentAppDetailsTailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a tree inflated from this layout. The result is cast to this type, so
   * the binding produced for the layout must be a subclass of it.
   */
  public static FragmentAppDetailsTailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentAppDetailsTailBinding)bind(component, view, R.layout.fragment_app_details_tail);
  }
}
