/*
 * Resolves Android data binding objects for this module's layouts by converting between three
 * kinds of id. A layout resource id is first turned into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then splits that number into groups of 50 to pick one
 * of two switch methods, and the matching case checks the root view's tag before it builds the
 * binding class for that layout. InnerLayoutIdLookup answers the reverse question, from a tag
 * string back to a resource id, and InnerBrLookup turns binding variable ids into their names. All
 * three tables are static, filled once in static initializers and only read afterwards.
 * collectDependencies returns the mappers of other modules, so the data binding library can also
 * cover layouts that this class does not list.
 */
package com.lanberix.assistant;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.databinding.ActivityAppDetailsBindingImpl;
import com.lanberix.assistant.databinding.ActivityBmMoreBindingImpl;
import com.lanberix.assistant.databinding.ActivityCommonIndicatorBindingImpl;
import com.lanberix.assistant.databinding.ActivityCouponPackageBindingImpl;
import com.lanberix.assistant.databinding.ActivityDemoMainBindingImpl;
import com.lanberix.assistant.databinding.ActivityGameModBindingImpl;
import com.lanberix.assistant.databinding.ActivityGiftDetailsBindingImpl;
import com.lanberix.assistant.databinding.ActivityNewGameBindingImpl;
import com.lanberix.assistant.databinding.ActivityOneYuanBoughtBindingImpl;
import com.lanberix.assistant.databinding.ActivityOpenServiceBindingImpl;
import com.lanberix.assistant.databinding.ActivityRebateApplySubmitBindingImpl;
import com.lanberix.assistant.databinding.ActivityRebateBindingImpl;
import com.lanberix.assistant.databinding.ActivityRebateGiftCodeBindingImpl;
import com.lanberix.assistant.databinding.ActivitySecurePaymentBindingImpl;
import com.lanberix.assistant.databinding.ActivityTestBindingImpl;
import com.lanberix.assistant.databinding.ActivityThreeLevelClassificationBindingImpl;
import com.lanberix.assistant.databinding.ActivityVoucherAcquisitionBindingImpl;
import com.lanberix.assistant.databinding.AdapterLabelListBindingImpl;
import com.lanberix.assistant.databinding.DialogActivityApplicationBindingImpl;
import com.lanberix.assistant.databinding.DialogGiftCdkBindingImpl;
import com.lanberix.assistant.databinding.DialogRechargeRebateBindingImpl;
import com.lanberix.assistant.databinding.DialogRewardDetailsBindingImpl;
import com.lanberix.assistant.databinding.DialogSelectTrumpetBindingImpl;
import com.lanberix.assistant.databinding.FragmentAppCommonBindingImpl;
import com.lanberix.assistant.databinding.FragmentAppDetailsGiftTabBindingImpl;
import com.lanberix.assistant.databinding.FragmentAppDetailsTailBindingImpl;
import com.lanberix.assistant.databinding.FragmentAppGiftBindingImpl;
import com.lanberix.assistant.databinding.FragmentAppRechargeGiftBindingImpl;
import com.lanberix.assistant.databinding.FragmentAppSearchBindingImpl;
import com.lanberix.assistant.databinding.FragmentApplicationRecordTabBindingImpl;
import com.lanberix.assistant.databinding.FragmentCanUsedBindingImpl;
import com.lanberix.assistant.databinding.FragmentClassificationCommentBindingImpl;
import com.lanberix.assistant.databinding.FragmentCommonIndicatorBindingImpl;
import com.lanberix.assistant.databinding.FragmentFreeGiftOneYuanBindingImpl;
import com.lanberix.assistant.databinding.FragmentMarketScriptBindingImpl;
import com.lanberix.assistant.databinding.FragmentNewGameAppointmentBindingImpl;
import com.lanberix.assistant.databinding.FragmentNewGameStartBindingImpl;
import com.lanberix.assistant.databinding.FragmentNewGameTopBindingImpl;
import com.lanberix.assistant.databinding.FragmentOpenServiceListBindingImpl;
import com.lanberix.assistant.databinding.FragmentOpenServiceTodayBindingImpl;
import com.lanberix.assistant.databinding.FragmentRebateApplyBindingImpl;
import com.lanberix.assistant.databinding.FragmentRebateApplyRecordBindingImpl;
import com.lanberix.assistant.databinding.FragmentRebateApplyRecordOldBindingImpl;
import com.lanberix.assistant.databinding.FragmentThreeLevelClassificationBindingImpl;
import com.lanberix.assistant.databinding.FragmentZeroYuanListBindingImpl;
import com.lanberix.assistant.databinding.FragmentZeroYuanZoneBindingImpl;
import com.lanberix.assistant.databinding.IncludeAppDetailBottomBindingImpl;
import com.lanberix.assistant.databinding.IncludeDetailWelfareTaskBindingImpl;
import com.lanberix.assistant.databinding.ItemActivityRebateBindingImpl;
import com.lanberix.assistant.databinding.ItemGameSearchBindingImpl;
import com.lanberix.assistant.databinding.ItemGiftCdkContentBindingImpl;
import com.lanberix.assistant.databinding.ItemGiftCdkHeadBindingImpl;
import com.lanberix.assistant.databinding.ItemHistoryVersionBindingImpl;
import com.lanberix.assistant.databinding.ItemOneYuanVipGiftBindingImpl;
import com.lanberix.assistant.databinding.ItemRechargeRebateBindingImpl;
import com.lanberix.assistant.databinding.ItemRewardDetailsContentBindingImpl;
import com.lanberix.assistant.databinding.ItemRewardDetailsHeadBindingImpl;
import com.lanberix.assistant.databinding.ItemVipIntroductionBindingImpl;
import com.lanberix.assistant.databinding.ItemVoucherAcquisitionBindingImpl;
import com.lanberix.assistant.databinding.LayoutOneYuanBoughtFailBindingImpl;
import com.lanberix.assistant.databinding.MyGiftActivityBindingImpl;
import com.lanberix.assistant.databinding.PopularSearchItemBindingImpl;
import com.lanberix.assistant.databinding.RecycleItemRebateApplyBindingImpl;
import com.lanberix.assistant.databinding.SingleGameApplicationBindingImpl;
import com.lanberix.assistant.databinding.ViewAppDetailsHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every instance reads the same static tables, so any number of
 * instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 65 with no gaps. 0 is left unused because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder treats any value not above 0 as a layout this
   * class does not handle. Each constant must appear once in INTERNAL_LAYOUT_ID_LOOKUP and once as
   * a case in the switch method for its group.
   */
  private static final int LAYOUT_ACTIVITYAPPDETAILS = 1;

  private static final int LAYOUT_ACTIVITYBMMORE = 2;

  private static final int LAYOUT_ACTIVITYCOMMONINDICATOR = 3;

  private static final int LAYOUT_ACTIVITYCOUPONPACKAGE = 4;

  private static final int LAYOUT_ACTIVITYDEMOMAIN = 5;

  private static final int LAYOUT_ACTIVITYGAMEMOD = 6;

  private static final int LAYOUT_ACTIVITYGIFTDETAILS = 7;

  private static final int LAYOUT_ACTIVITYNEWGAME = 8;

  private static final int LAYOUT_ACTIVITYONEYUANBOUGHT = 9;

  private static final int LAYOUT_ACTIVITYOPENSERVICE = 10;

  private static final int LAYOUT_ACTIVITYREBATE = 11;

  private static final int LAYOUT_ACTIVITYREBATEAPPLYSUBMIT = 12;

  private static final int LAYOUT_ACTIVITYREBATEGIFTCODE = 13;

  private static final int LAYOUT_ACTIVITYSECUREPAYMENT = 14;

  private static final int LAYOUT_ACTIVITYTEST = 15;

  private static final int LAYOUT_ACTIVITYTHREELEVELCLASSIFICATION = 16;

  private static final int LAYOUT_ACTIVITYVOUCHERACQUISITION = 17;

  private static final int LAYOUT_ADAPTERLABELLIST = 18;

  private static final int LAYOUT_DIALOGACTIVITYAPPLICATION = 19;

  private static final int LAYOUT_DIALOGGIFTCDK = 20;

  private static final int LAYOUT_DIALOGRECHARGEREBATE = 21;

  private static final int LAYOUT_DIALOGREWARDDETAILS = 22;

  private static final int LAYOUT_DIALOGSELECTTRUMPET = 23;

  private static final int LAYOUT_FRAGMENTAPPCOMMON = 24;

  private static final int LAYOUT_FRAGMENTAPPDETAILSGIFTTAB = 25;

  private static final int LAYOUT_FRAGMENTAPPDETAILSTAIL = 26;

  private static final int LAYOUT_FRAGMENTAPPGIFT = 27;

  private static final int LAYOUT_FRAGMENTAPPRECHARGEGIFT = 28;

  private static final int LAYOUT_FRAGMENTAPPSEARCH = 29;

  private static final int LAYOUT_FRAGMENTAPPLICATIONRECORDTAB = 30;

  private static final int LAYOUT_FRAGMENTCANUSED = 31;

  private static final int LAYOUT_FRAGMENTCLASSIFICATIONCOMMENT = 32;

  private static final int LAYOUT_FRAGMENTCOMMONINDICATOR = 33;

  private static final int LAYOUT_FRAGMENTFREEGIFTONEYUAN = 34;

  private static final int LAYOUT_FRAGMENTMARKETSCRIPT = 35;

  private static final int LAYOUT_FRAGMENTNEWGAMEAPPOINTMENT = 36;

  private static final int LAYOUT_FRAGMENTNEWGAMESTART = 37;

  private static final int LAYOUT_FRAGMENTNEWGAMETOP = 38;

  private static final int LAYOUT_FRAGMENTOPENSERVICELIST = 39;

  private static final int LAYOUT_FRAGMENTOPENSERVICETODAY = 40;

  private static final int LAYOUT_FRAGMENTREBATEAPPLY = 41;

  private static final int LAYOUT_FRAGMENTREBATEAPPLYRECORD = 42;

  private static final int LAYOUT_FRAGMENTREBATEAPPLYRECORDOLD = 43;

  private static final int LAYOUT_FRAGMENTTHREELEVELCLASSIFICATION = 44;

  private static final int LAYOUT_FRAGMENTZEROYUANLIST = 45;

  private static final int LAYOUT_FRAGMENTZEROYUANZONE = 46;

  private static final int LAYOUT_INCLUDEAPPDETAILBOTTOM = 47;

  private static final int LAYOUT_INCLUDEDETAILWELFARETASK = 48;

  private static final int LAYOUT_ITEMACTIVITYREBATE = 49;

  /**
   * Value 50 is the last id served by internalGetViewDataBinding0: (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ITEMGAMESEARCH = 50;

  /**
   * Value 51 starts the second group: (51 - 1) / 50 = 1, so this layout and every one after it is
   * handled by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMGIFTCDKCONTENT = 51;

  private static final int LAYOUT_ITEMGIFTCDKHEAD = 52;

  private static final int LAYOUT_ITEMHISTORYVERSION = 53;

  private static final int LAYOUT_ITEMONEYUANVIPGIFT = 54;

  private static final int LAYOUT_ITEMRECHARGEREBATE = 55;

  private static final int LAYOUT_ITEMREWARDDETAILSCONTENT = 56;

  private static final int LAYOUT_ITEMREWARDDETAILSHEAD = 57;

  private static final int LAYOUT_ITEMVIPINTRODUCTION = 58;

  private static final int LAYOUT_ITEMVOUCHERACQUISITION = 59;

  private static final int LAYOUT_LAYOUTONEYUANBOUGHTFAIL = 60;

  private static final int LAYOUT_MYGIFTACTIVITY = 61;

  private static final int LAYOUT_POPULARSEARCHITEM = 62;

  private static final int LAYOUT_RECYCLEITEMREBATEAPPLY = 63;

  private static final int LAYOUT_SINGLEGAMEAPPLICATION = 64;

  /**
   * The highest id, 65, still falls in group 1 because (65 - 1) / 50 = 1. An id of 101 or more
   * would give group 2, for which getDataBinder has no case and would return null, so a third
   * switch method and a matching case would be needed there.
   */
  private static final int LAYOUT_VIEWAPPDETAILSHEADER = 65;

  /**
   * Maps R.layout resource ids to the compact ids above. The capacity of 65 matches the number of
   * entries put below, so the array does not need to grow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(65);

  static {
    // Runs once when the class is loaded, before any getDataBinder call can read the table. Each
    // key is the resource id of a distinct layout, so every put adds a new entry rather than
    // replacing an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_details, LAYOUT_ACTIVITYAPPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bm_more, LAYOUT_ACTIVITYBMMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_indicator, LAYOUT_ACTIVITYCOMMONINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_package, LAYOUT_ACTIVITYCOUPONPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_demo_main, LAYOUT_ACTIVITYDEMOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_mod, LAYOUT_ACTIVITYGAMEMOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_details, LAYOUT_ACTIVITYGIFTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_game, LAYOUT_ACTIVITYNEWGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_yuan_bought, LAYOUT_ACTIVITYONEYUANBOUGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_service, LAYOUT_ACTIVITYOPENSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rebate, LAYOUT_ACTIVITYREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rebate_apply_submit, LAYOUT_ACTIVITYREBATEAPPLYSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rebate_gift_code, LAYOUT_ACTIVITYREBATEGIFTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secure_payment, LAYOUT_ACTIVITYSECUREPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_three_level_classification, LAYOUT_ACTIVITYTHREELEVELCLASSIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voucher_acquisition, LAYOUT_ACTIVITYVOUCHERACQUISITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_label_list, LAYOUT_ADAPTERLABELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_activity_application, LAYOUT_DIALOGACTIVITYAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_cdk, LAYOUT_DIALOGGIFTCDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge_rebate, LAYOUT_DIALOGRECHARGEREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_details, LAYOUT_DIALOGREWARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_trumpet, LAYOUT_DIALOGSELECTTRUMPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_common, LAYOUT_FRAGMENTAPPCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_gift_tab, LAYOUT_FRAGMENTAPPDETAILSGIFTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_tail, LAYOUT_FRAGMENTAPPDETAILSTAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_gift, LAYOUT_FRAGMENTAPPGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_recharge_gift, LAYOUT_FRAGMENTAPPRECHARGEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_search, LAYOUT_FRAGMENTAPPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_application_record_tab, LAYOUT_FRAGMENTAPPLICATIONRECORDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_can_used, LAYOUT_FRAGMENTCANUSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classification_comment, LAYOUT_FRAGMENTCLASSIFICATIONCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_indicator, LAYOUT_FRAGMENTCOMMONINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_gift_one_yuan, LAYOUT_FRAGMENTFREEGIFTONEYUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_script, LAYOUT_FRAGMENTMARKETSCRIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_appointment, LAYOUT_FRAGMENTNEWGAMEAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_start, LAYOUT_FRAGMENTNEWGAMESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_top, LAYOUT_FRAGMENTNEWGAMETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_service_list, LAYOUT_FRAGMENTOPENSERVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_service_today, LAYOUT_FRAGMENTOPENSERVICETODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_apply, LAYOUT_FRAGMENTREBATEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_apply_record, LAYOUT_FRAGMENTREBATEAPPLYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_apply_record_old, LAYOUT_FRAGMENTREBATEAPPLYRECORDOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_three_level_classification, LAYOUT_FRAGMENTTHREELEVELCLASSIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zero_yuan_list, LAYOUT_FRAGMENTZEROYUANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zero_yuan_zone, LAYOUT_FRAGMENTZEROYUANZONE);
    // Layouts used through include tags are bound through the same table and tag check as full
    // screens, so they need entries here too.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_app_detail_bottom, LAYOUT_INCLUDEAPPDETAILBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_detail_welfare_task, LAYOUT_INCLUDEDETAILWELFARETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity_rebate, LAYOUT_ITEMACTIVITYREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_search, LAYOUT_ITEMGAMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_cdk_content, LAYOUT_ITEMGIFTCDKCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_cdk_head, LAYOUT_ITEMGIFTCDKHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_version, LAYOUT_ITEMHISTORYVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_one_yuan_vip_gift, LAYOUT_ITEMONEYUANVIPGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_rebate, LAYOUT_ITEMRECHARGEREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward_details_content, LAYOUT_ITEMREWARDDETAILSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward_details_head, LAYOUT_ITEMREWARDDETAILSHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_introduction, LAYOUT_ITEMVIPINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voucher_acquisition, LAYOUT_ITEMVOUCHERACQUISITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_one_yuan_bought_fail, LAYOUT_LAYOUTONEYUANBOUGHTFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_gift_activity, LAYOUT_MYGIFTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popular_search_item, LAYOUT_POPULARSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_rebate_apply, LAYOUT_RECYCLEITEMREBATEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_game_application, LAYOUT_SINGLEGAMEAPPLICATION);
    // Last of the 65 entries. SparseIntArray keeps its keys sorted on its own, so the order of
    // these puts does not affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_app_details_header, LAYOUT_VIEWAPPDETAILSHEADER);
  }

  /**
   * Builds the binding for internal ids 1 through 50. Each case checks that the root view's tag is
   * the exact string expected for that layout, then passes the component and view to the binding
   * constructor. A view inflated from another layout, or one whose tag was replaced, ends in an
   * IllegalArgumentException that names the layout and the tag that arrived.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Example: activity_app_details has internal id 1, so (1 - 1) / 50 = 0 routes it here, and
      // the view must carry the tag layout/activity_app_details_0 or the call throws.
      case  LAYOUT_ACTIVITYAPPDETAILS: {
        // Calling equals on the literal lets the test accept any tag object, including one that is
        // not a String. A mismatched object simply gives false and leads to the throw below.
        if ("layout/activity_app_details_0".equals(tag)) {
          return new ActivityAppDetailsBindingImpl(component, view);
        }
        // The message includes the received tag, so the exception shows exactly which tag reached
        // this case.
        throw new IllegalArgumentException("The tag for activity_app_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBMMORE: {
        if ("layout/activity_bm_more_0".equals(tag)) {
          return new ActivityBmMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bm_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONINDICATOR: {
        if ("layout/activity_common_indicator_0".equals(tag)) {
          return new ActivityCommonIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUPONPACKAGE: {
        if ("layout/activity_coupon_package_0".equals(tag)) {
          return new ActivityCouponPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_package is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEMOMAIN: {
        if ("layout/activity_demo_main_0".equals(tag)) {
          return new ActivityDemoMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_demo_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEMOD: {
        if ("layout/activity_game_mod_0".equals(tag)) {
          return new ActivityGameModBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_mod is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIFTDETAILS: {
        if ("layout/activity_gift_details_0".equals(tag)) {
          return new ActivityGiftDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWGAME: {
        if ("layout/activity_new_game_0".equals(tag)) {
          return new ActivityNewGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONEYUANBOUGHT: {
        if ("layout/activity_one_yuan_bought_0".equals(tag)) {
          return new ActivityOneYuanBoughtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_one_yuan_bought is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENSERVICE: {
        if ("layout/activity_open_service_0".equals(tag)) {
          return new ActivityOpenServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREBATE: {
        if ("layout/activity_rebate_0".equals(tag)) {
          return new ActivityRebateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rebate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREBATEAPPLYSUBMIT: {
        if ("layout/activity_rebate_apply_submit_0".equals(tag)) {
          return new ActivityRebateApplySubmitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rebate_apply_submit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREBATEGIFTCODE: {
        if ("layout/activity_rebate_gift_code_0".equals(tag)) {
          return new ActivityRebateGiftCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rebate_gift_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECUREPAYMENT: {
        if ("layout/activity_secure_payment_0".equals(tag)) {
          return new ActivitySecurePaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_secure_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHREELEVELCLASSIFICATION: {
        if ("layout/activity_three_level_classification_0".equals(tag)) {
          return new ActivityThreeLevelClassificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_three_level_classification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOUCHERACQUISITION: {
        if ("layout/activity_voucher_acquisition_0".equals(tag)) {
          return new ActivityVoucherAcquisitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voucher_acquisition is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERLABELLIST: {
        if ("layout/adapter_label_list_0".equals(tag)) {
          return new AdapterLabelListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_label_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGACTIVITYAPPLICATION: {
        if ("layout/dialog_activity_application_0".equals(tag)) {
          return new DialogActivityApplicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_activity_application is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGIFTCDK: {
        if ("layout/dialog_gift_cdk_0".equals(tag)) {
          return new DialogGiftCdkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_cdk is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECHARGEREBATE: {
        if ("layout/dialog_recharge_rebate_0".equals(tag)) {
          return new DialogRechargeRebateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge_rebate is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDDETAILS: {
        if ("layout/dialog_reward_details_0".equals(tag)) {
          return new DialogRewardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_details is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTTRUMPET: {
        if ("layout/dialog_select_trumpet_0".equals(tag)) {
          return new DialogSelectTrumpetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_trumpet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPCOMMON: {
        if ("layout/fragment_app_common_0".equals(tag)) {
          return new FragmentAppCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_common is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPDETAILSGIFTTAB: {
        if ("layout/fragment_app_details_gift_tab_0".equals(tag)) {
          return new FragmentAppDetailsGiftTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_details_gift_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPDETAILSTAIL: {
        if ("layout/fragment_app_details_tail_0".equals(tag)) {
          return new FragmentAppDetailsTailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_details_tail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPGIFT: {
        if ("layout/fragment_app_gift_0".equals(tag)) {
          return new FragmentAppGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPRECHARGEGIFT: {
        if ("layout/fragment_app_recharge_gift_0".equals(tag)) {
          return new FragmentAppRechargeGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_recharge_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPSEARCH: {
        if ("layout/fragment_app_search_0".equals(tag)) {
          return new FragmentAppSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLICATIONRECORDTAB: {
        if ("layout/fragment_application_record_tab_0".equals(tag)) {
          return new FragmentApplicationRecordTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_application_record_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCANUSED: {
        if ("layout/fragment_can_used_0".equals(tag)) {
          return new FragmentCanUsedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_can_used is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLASSIFICATIONCOMMENT: {
        if ("layout/fragment_classification_comment_0".equals(tag)) {
          return new FragmentClassificationCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_classification_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONINDICATOR: {
        if ("layout/fragment_common_indicator_0".equals(tag)) {
          return new FragmentCommonIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFREEGIFTONEYUAN: {
        if ("layout/fragment_free_gift_one_yuan_0".equals(tag)) {
          return new FragmentFreeGiftOneYuanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_free_gift_one_yuan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMARKETSCRIPT: {
        if ("layout/fragment_market_script_0".equals(tag)) {
          return new FragmentMarketScriptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_market_script is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWGAMEAPPOINTMENT: {
        if ("layout/fragment_new_game_appointment_0".equals(tag)) {
          return new FragmentNewGameAppointmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_game_appointment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWGAMESTART: {
        if ("layout/fragment_new_game_start_0".equals(tag)) {
          return new FragmentNewGameStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_game_start is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWGAMETOP: {
        if ("layout/fragment_new_game_top_0".equals(tag)) {
          return new FragmentNewGameTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_game_top is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPENSERVICELIST: {
        if ("layout/fragment_open_service_list_0".equals(tag)) {
          return new FragmentOpenServiceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_open_service_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPENSERVICETODAY: {
        if ("layout/fragment_open_service_today_0".equals(tag)) {
          return new FragmentOpenServiceTodayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_open_service_today is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREBATEAPPLY: {
        if ("layout/fragment_rebate_apply_0".equals(tag)) {
          return new FragmentRebateApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rebate_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREBATEAPPLYRECORD: {
        if ("layout/fragment_rebate_apply_record_0".equals(tag)) {
          return new FragmentRebateApplyRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rebate_apply_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREBATEAPPLYRECORDOLD: {
        if ("layout/fragment_rebate_apply_record_old_0".equals(tag)) {
          return new FragmentRebateApplyRecordOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rebate_apply_record_old is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHREELEVELCLASSIFICATION: {
        if ("layout/fragment_three_level_classification_0".equals(tag)) {
          return new FragmentThreeLevelClassificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_three_level_classification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTZEROYUANLIST: {
        if ("layout/fragment_zero_yuan_list_0".equals(tag)) {
          return new FragmentZeroYuanListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zero_yuan_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTZEROYUANZONE: {
        if ("layout/fragment_zero_yuan_zone_0".equals(tag)) {
          return new FragmentZeroYuanZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zero_yuan_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEAPPDETAILBOTTOM: {
        if ("layout/include_app_detail_bottom_0".equals(tag)) {
          return new IncludeAppDetailBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_app_detail_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEDETAILWELFARETASK: {
        if ("layout/include_detail_welfare_task_0".equals(tag)) {
          return new IncludeDetailWelfareTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_detail_welfare_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACTIVITYREBATE: {
        if ("layout/item_activity_rebate_0".equals(tag)) {
          return new ItemActivityRebateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_rebate is invalid. Received: " + tag);
      }
      // Internal id 50, the last case this method can receive, since ids 51 and above are sent to
      // internalGetViewDataBinding1.
      case  LAYOUT_ITEMGAMESEARCH: {
        if ("layout/item_game_search_0".equals(tag)) {
          return new ItemGameSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_search is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 1 to 50. Every case above either returns or throws,
    // so none of them falls through to here.
    return null;
  }

  /**
   * Follows the same pattern as internalGetViewDataBinding0, for internal ids 51 through 65: match
   * the id, require that layout's exact tag, then construct its binding or throw
   * IllegalArgumentException. Splitting the cases across two methods keeps each switch to at most
   * 50 cases.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Internal id 51, the first in this group: (51 - 1) / 50 = 1.
      case  LAYOUT_ITEMGIFTCDKCONTENT: {
        if ("layout/item_gift_cdk_content_0".equals(tag)) {
          return new ItemGiftCdkContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_cdk_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFTCDKHEAD: {
        if ("layout/item_gift_cdk_head_0".equals(tag)) {
          return new ItemGiftCdkHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_cdk_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORYVERSION: {
        if ("layout/item_history_version_0".equals(tag)) {
          return new ItemHistoryVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history_version is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMONEYUANVIPGIFT: {
        if ("layout/item_one_yuan_vip_gift_0".equals(tag)) {
          return new ItemOneYuanVipGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_one_yuan_vip_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGEREBATE: {
        if ("layout/item_recharge_rebate_0".equals(tag)) {
          return new ItemRechargeRebateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_rebate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREWARDDETAILSCONTENT: {
        if ("layout/item_reward_details_content_0".equals(tag)) {
          return new ItemRewardDetailsContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reward_details_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREWARDDETAILSHEAD: {
        if ("layout/item_reward_details_head_0".equals(tag)) {
          return new ItemRewardDetailsHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reward_details_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPINTRODUCTION: {
        if ("layout/item_vip_introduction_0".equals(tag)) {
          return new ItemVipIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_introduction is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOUCHERACQUISITION: {
        if ("layout/item_voucher_acquisition_0".equals(tag)) {
          return new ItemVoucherAcquisitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voucher_acquisition is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTONEYUANBOUGHTFAIL: {
        if ("layout/layout_one_yuan_bought_fail_0".equals(tag)) {
          return new LayoutOneYuanBoughtFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_one_yuan_bought_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_MYGIFTACTIVITY: {
        if ("layout/my_gift_activity_0".equals(tag)) {
          return new MyGiftActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_gift_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_POPULARSEARCHITEM: {
        if ("layout/popular_search_item_0".equals(tag)) {
          return new PopularSearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popular_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLEITEMREBATEAPPLY: {
        if ("layout/recycle_item_rebate_apply_0".equals(tag)) {
          return new RecycleItemRebateApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycle_item_rebate_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_SINGLEGAMEAPPLICATION: {
        if ("layout/single_game_application_0".equals(tag)) {
          return new SingleGameApplicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for single_game_application is invalid. Received: " + tag);
      }
      // Internal id 65, the highest in use. A layout added after it needs its own constant, a
      // table entry, a case here and a tag entry in InnerLayoutIdLookup.
      case  LAYOUT_VIEWAPPDETAILSHEADER: {
        if ("layout/view_app_details_header_0".equals(tag)) {
          return new ViewAppDetailsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_app_details_header is invalid. Received: " + tag);
      }
    }
    // Ids in group 1's range that have no case, 66 to 100, would end here with null rather than
    // with an exception.
    return null;
  }

  /**
   * Entry point for a layout inflated with a single root view. The result is null when layoutId is
   * not in this module's table, which tells the caller that this mapper does not handle it. A
   * known layout whose root is untagged throws RuntimeException, and one with a wrong tag throws
   * IllegalArgumentException from the group method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a resource id that was never put, so layouts from other
    // modules, or layouts without data binding, come out as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Valid internal ids start at 1, so this test separates known layouts from the 0 returned for
    // unknown ones. Only known layouts have their tag read at all.
    if(localizedLayoutId > 0) {
      // The root view's tag records which layout file the view came from. The group methods
      // compare it with the expected string for that layout.
      final Object tag = view.getTag();
      // A missing tag is reported before dispatch, so the group methods never receive null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per lookup method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Group 0 covers internal ids 1 to 50 and group 1 covers 51 to 100. With 65 layouts only
      // these two groups occur, and any other index leaves the switch and returns null.
      switch(methodIndex) {
        // Example: item_game_search has id 50, and (50 - 1) / 50 = 0, so it is served here.
        case  0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Example: item_gift_cdk_content has id 51, and (51 - 1) / 50 = 1, so it is served here
        // along with every id up to 65.
        case  1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts, whose internal id is 0, and for a group index that has no case.
    return null;
  }

  /**
   * Variant for a layout whose inflation yields several root views, passed as an array. Only the
   * first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view method: 0 means the resource id is not in this
    // module's table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from views[0] only; tags on the other array elements are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no cases, so for every layout in this table a tagged array falls through
      // to null. Only an untagged first view changes the outcome, by throwing.
      switch(localizedLayoutId) {
      }
    }
    // Also the result for an unknown layout, in which case the tag is never read.
    return null;
  }

  /**
   * Reverse lookup from a root view tag string to the layout resource id, using
   * InnerLayoutIdLookup. Returns 0 for a null tag or for a tag this module does not know, the same
   * no-match value that the forward lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled first so that null maps straight to the no-match value without touching the table.
    if (tag == null) {
      return 0;
    }
    // The nested class is initialized on first use, so its table is built the first time a tag is
    // looked up rather than when this mapper is created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null, which is turned into 0 here, so unboxing never throws a
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding variable id into its variable name through InnerBrLookup; for example, 3
   * gives item and 19 gives viewModel. SparseArray.get returns null for ids that were never put,
   * so negative ids or ids above 23 give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, the first call here triggers the nested table's static initializer.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the modules this one depends on, so the data binding library can also
   * resolve layouts and variable ids defined there rather than in the tables above. Each call
   * creates a new list and new mapper objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Mapper for the androidx data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The remaining entries are mappers of other modules in the build, each carrying its own
    // layout and variable tables.
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.torvenix.bamenshenqi.webmodule.DataBinderMapperImpl());
    result.add(new com.torvenix.downloadframework.DataBinderMapperImpl());
    result.add(new com.drasalia.basecommonlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding variable ids to their names, read only by convertBrIdToString. Id 0 maps to
   * _all, the name the data binding library uses for a change to every property, and ids 1 to 23
   * name the variables used in layout expressions.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 25 is above the 24 names put below, so the array holds them all without
     * growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      // Keys run consecutively from 0. convertBrIdToString is correct only while each id here
      // matches the variable id that the bindings use for that name.
      sKeys.put(0, "_all");
      sKeys.put(1, "webViewVM");
      sKeys.put(2, "handler");
      sKeys.put(3, "item");
      sKeys.put(4, "flag");
      sKeys.put(5, "activity");
      sKeys.put(6, "etRoleId");
      sKeys.put(7, "etContact");
      sKeys.put(8, "etRoleReward");
      sKeys.put(9, "rebateInformation");
      sKeys.put(10, "rebateApplySubmit");
      sKeys.put(11, "gameInfo");
      sKeys.put(12, "roleIdContainerVisible");
      sKeys.put(13, "tvGameName");
      sKeys.put(14, "oldVipStr");
      sKeys.put(15, "newVipStr");
      sKeys.put(16, "tvSubAccountName");
      sKeys.put(17, "tvTime");
      sKeys.put(18, "etServiceName");
      sKeys.put(19, "viewModel");
      sKeys.put(20, "roleIdDividerLineVisible");
      sKeys.put(21, "time");
      sKeys.put(22, "tvAmount");
      sKeys.put(23, "etRoleName");
    }
  }

  /**
   * Table from root view tag strings to layout resource ids, read only by getLayoutId. It inverts
   * the tag checks in the two group methods, so each key must equal the literal tested in that
   * layout's case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, the requested capacity of 65 rounds up to 128 buckets
     * with a resize threshold of 96, so the 65 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      // Each key is a tag string and each value an R.layout id. For example,
      // getLayoutId("layout/activity_app_details_0") returns R.layout.activity_app_details, and
      // getDataBinder with that id checks for the same tag.
      sKeys.put("layout/activity_app_details_0", com.lanberix.assistant.R.layout.activity_app_details);
      sKeys.put("layout/activity_bm_more_0", com.lanberix.assistant.R.layout.activity_bm_more);
      sKeys.put("layout/activity_common_indicator_0", com.lanberix.assistant.R.layout.activity_common_indicator);
      sKeys.put("layout/activity_coupon_package_0", com.lanberix.assistant.R.layout.activity_coupon_package);
      sKeys.put("layout/activity_demo_main_0", com.lanberix.assistant.R.layout.activity_demo_main);
      sKeys.put("layout/activity_game_mod_0", com.lanberix.assistant.R.layout.activity_game_mod);
      sKeys.put("layout/activity_gift_details_0", com.lanberix.assistant.R.layout.activity_gift_details);
      sKeys.put("layout/activity_new_game_0", com.lanberix.assistant.R.layout.activity_new_game);
      sKeys.put("layout/activity_one_yuan_bought_0", com.lanberix.assistant.R.layout.activity_one_yuan_bought);
      sKeys.put("layout/activity_open_service_0", com.lanberix.assistant.R.layout.activity_open_service);
      sKeys.put("layout/activity_rebate_0", com.lanberix.assistant.R.layout.activity_rebate);
      sKeys.put("layout/activity_rebate_apply_submit_0", com.lanberix.assistant.R.layout.activity_rebate_apply_submit);
      sKeys.put("layout/activity_rebate_gift_code_0", com.lanberix.assistant.R.layout.activity_rebate_gift_code);
      sKeys.put("layout/activity_secure_payment_0", com.lanberix.assistant.R.layout.activity_secure_payment);
      sKeys.put("layout/activity_test_0", com.lanberix.assistant.R.layout.activity_test);
      sKeys.put("layout/activity_three_level_classification_0", com.lanberix.assistant.R.layout.activity_three_level_classification);
      sKeys.put("layout/activity_voucher_acquisition_0", com.lanberix.assistant.R.layout.activity_voucher_acquisition);
      sKeys.put("layout/adapter_label_list_0", com.lanberix.assistant.R.layout.adapter_label_list);
      sKeys.put("layout/dialog_activity_application_0", com.lanberix.assistant.R.layout.dialog_activity_application);
      sKeys.put("layout/dialog_gift_cdk_0", com.lanberix.assistant.R.layout.dialog_gift_cdk);
      sKeys.put("layout/dialog_recharge_rebate_0", com.lanberix.assistant.R.layout.dialog_recharge_rebate);
      sKeys.put("layout/dialog_reward_details_0", com.lanberix.assistant.R.layout.dialog_reward_details);
      sKeys.put("layout/dialog_select_trumpet_0", com.lanberix.assistant.R.layout.dialog_select_trumpet);
      sKeys.put("layout/fragment_app_common_0", com.lanberix.assistant.R.layout.fragment_app_common);
      sKeys.put("layout/fragment_app_details_gift_tab_0", com.lanberix.assistant.R.layout.fragment_app_details_gift_tab);
      sKeys.put("layout/fragment_app_details_tail_0", com.lanberix.assistant.R.layout.fragment_app_details_tail);
      sKeys.put("layout/fragment_app_gift_0", com.lanberix.assistant.R.layout.fragment_app_gift);
      sKeys.put("layout/fragment_app_recharge_gift_0", com.lanberix.assistant.R.layout.fragment_app_recharge_gift);
      sKeys.put("layout/fragment_app_search_0", com.lanberix.assistant.R.layout.fragment_app_search);
      sKeys.put("layout/fragment_application_record_tab_0", com.lanberix.assistant.R.layout.fragment_application_record_tab);
      sKeys.put("layout/fragment_can_used_0", com.lanberix.assistant.R.layout.fragment_can_used);
      sKeys.put("layout/fragment_classification_comment_0", com.lanberix.assistant.R.layout.fragment_classification_comment);
      sKeys.put("layout/fragment_common_indicator_0", com.lanberix.assistant.R.layout.fragment_common_indicator);
      sKeys.put("layout/fragment_free_gift_one_yuan_0", com.lanberix.assistant.R.layout.fragment_free_gift_one_yuan);
      sKeys.put("layout/fragment_market_script_0", com.lanberix.assistant.R.layout.fragment_market_script);
      sKeys.put("layout/fragment_new_game_appointment_0", com.lanberix.assistant.R.layout.fragment_new_game_appointment);
      sKeys.put("layout/fragment_new_game_start_0", com.lanberix.assistant.R.layout.fragment_new_game_start);
      sKeys.put("layout/fragment_new_game_top_0", com.lanberix.assistant.R.layout.fragment_new_game_top);
      sKeys.put("layout/fragment_open_service_list_0", com.lanberix.assistant.R.layout.fragment_open_service_list);
      sKeys.put("layout/fragment_open_service_today_0", com.lanberix.assistant.R.layout.fragment_open_service_today);
      sKeys.put("layout/fragment_rebate_apply_0", com.lanberix.assistant.R.layout.fragment_rebate_apply);
      sKeys.put("layout/fragment_rebate_apply_record_0", com.lanberix.assistant.R.layout.fragment_rebate_apply_record);
      sKeys.put("layout/fragment_rebate_apply_record_old_0", com.lanberix.assistant.R.layout.fragment_rebate_apply_record_old);
      sKeys.put("layout/fragment_three_level_classification_0", com.lanberix.assistant.R.layout.fragment_three_level_classification);
      sKeys.put("layout/fragment_zero_yuan_list_0", com.lanberix.assistant.R.layout.fragment_zero_yuan_list);
      sKeys.put("layout/fragment_zero_yuan_zone_0", com.lanberix.assistant.R.layout.fragment_zero_yuan_zone);
      sKeys.put("layout/include_app_detail_bottom_0", com.lanberix.assistant.R.layout.include_app_detail_bottom);
      sKeys.put("layout/include_detail_welfare_task_0", com.lanberix.assistant.R.layout.include_detail_welfare_task);
      sKeys.put("layout/item_activity_rebate_0", com.lanberix.assistant.R.layout.item_activity_rebate);
      sKeys.put("layout/item_game_search_0", com.lanberix.assistant.R.layout.item_game_search);
      sKeys.put("layout/item_gift_cdk_content_0", com.lanberix.assistant.R.layout.item_gift_cdk_content);
      sKeys.put("layout/item_gift_cdk_head_0", com.lanberix.assistant.R.layout.item_gift_cdk_head);
      sKeys.put("layout/item_history_version_0", com.lanberix.assistant.R.layout.item_history_version);
      sKeys.put("layout/item_one_yuan_vip_gift_0", com.lanberix.assistant.R.layout.item_one_yuan_vip_gift);
      sKeys.put("layout/item_recharge_rebate_0", com.lanberix.assistant.R.layout.item_recharge_rebate);
      sKeys.put("layout/item_reward_details_content_0", com.lanberix.assistant.R.layout.item_reward_details_content);
      sKeys.put("layout/item_reward_details_head_0", com.lanberix.assistant.R.layout.item_reward_details_head);
      sKeys.put("layout/item_vip_introduction_0", com.lanberix.assistant.R.layout.item_vip_introduction);
      sKeys.put("layout/item_voucher_acquisition_0", com.lanberix.assistant.R.layout.item_voucher_acquisition);
      sKeys.put("layout/layout_one_yuan_bought_fail_0", com.lanberix.assistant.R.layout.layout_one_yuan_bought_fail);
      sKeys.put("layout/my_gift_activity_0", com.lanberix.assistant.R.layout.my_gift_activity);
      sKeys.put("layout/popular_search_item_0", com.lanberix.assistant.R.layout.popular_search_item);
      sKeys.put("layout/recycle_item_rebate_apply_0", com.lanberix.assistant.R.layout.recycle_item_rebate_apply);
      sKeys.put("layout/single_game_application_0", com.lanberix.assistant.R.layout.single_game_application);
      // Last of the 65 entries, matching LAYOUT_VIEWAPPDETAILSHEADER. A layout added to
      // INTERNAL_LAYOUT_ID_LOOKUP without an entry here would still bind by resource id, but
      // getLayoutId would return 0 for its tag.
      sKeys.put("layout/view_app_details_header_0", com.lanberix.assistant.R.layout.view_app_details_header);
    }
  }
}
