/*
 * Renders the lower half of an app detail screen from a serialized GameInfoEntity: screenshots,
 * introduction and product info, welfare and VIP price tabs, transfer benefits, server opening
 * schedule, activity bulletins and recharge rebate tables. onViewCreated sets the order: initDate
 * fills the app info sections and wires click handlers, then a rebate-unread request goes out
 * through AppDetailsTailVM, then setPeripheryData fills the peripheral sections. Results come back
 * through LiveData observers in observe(), which update the read flag or rebuild the rebate and
 * bulletin sections. Returning from the rebate web page or an activity page triggers a refetch
 * chosen by request code, and a sticky RebateEvent opens a rebate dialog. State shared between
 * these paths is mAppInfo, mInformationEntity, the bulletin expansion flag and three collapse
 * states.
 */
package com.lanberix.assistant.ui.fragment.appdetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanberix.assistant.R
import com.lanberix.assistant.adapter.RechargeRebateAdapter
import com.lanberix.assistant.adapter.VipIntroductionAdapter
import com.lanberix.assistant.bean.RebateGiftCodeBean
import com.lanberix.assistant.databinding.FragmentAppDetailsTailBinding
import com.lanberix.assistant.event.RebateEvent
import com.lanberix.assistant.ui.dialog.DetailsNoticeView
import com.lanberix.assistant.ui.dialog.RechargeRebateDialog
import com.lanberix.assistant.utils.StringFormatUtils
import com.lanberix.assistant.vm.appdetail.AppDetailsTailVM
import com.torvenix.resource.Provider
import com.drasalia.basecommonlib.base.DataBindingConfig
import com.drasalia.basecommonlib.base.fragment.BaseVmFragment
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.AppScreenshotsEntity
import com.drasalia.basecommonlib.bean.GameActivityEntity
import com.drasalia.basecommonlib.bean.GameInfoEntity
import com.drasalia.basecommonlib.bean.KaifusEntity
import com.drasalia.basecommonlib.bean.PeripheralInformationEntity
import com.drasalia.basecommonlib.bean.RebateDetailsEntity
import com.drasalia.basecommonlib.bean.SurroundKaiFuVoEntity
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.download.utils.CommonUtils
import com.drasalia.basecommonlib.utils.ARouterUtils
import com.drasalia.basecommonlib.utils.BmImageLoader
import com.drasalia.basecommonlib.utils.BmTextViewUtils
import com.drasalia.basecommonlib.utils.ConvertUtils
import com.drasalia.basecommonlib.utils.DensityUtil
import com.drasalia.basecommonlib.utils.ObjectUtils
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import com.drasalia.basecommonlib.utils.SPUtils
import com.drasalia.basecommonlib.utils.clickNoRepeat
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Created through getInstance. Views come from FragmentAppDetailsTailBinding through the nullable
 * baseBinding, so each view access is null-safe and is skipped when there is no binding.
 */
class AppDetailsTailFragment : BaseVmFragment<FragmentAppDetailsTailBinding>() {
    /**
     * Adapter for the rebate grade table; a new one is built each time initRechargeRebate runs
     * with a non-empty grade list.
     */
    var adapter: RechargeRebateAdapter? = null
    /**
     * Adapter for the VIP price rows; replaced each time setVipContent parses a non-empty row
     * list.
     */
    var vipAdapter: VipIntroductionAdapter? = null
    /**
     * Peripheral data last passed to setPeripheryData. The bulletin toggle, the rebate refetch and
     * the sticky-event dialog read it, and the rebateDetails observer writes fresh rebate details
     * back into it.
     */
    var mInformationEntity: PeripheralInformationEntity? = null
    /**
     * Copy of isReadFlag from the last rebate response; the activity rebate entry is shown only
     * while it is true.
     */
    var mReadFlag = false
    /**
     * Whether the activity bulletin is expanded past its first entries. viewAllBulletin toggles
     * it, and setGameActivity reads it when rebuilding, so a refetch keeps the current expansion.
     */
    private var flag = false
    /**
     * True when the VIP introduction parsed into table rows, false when it fell back to plain HTML
     * text.
     */
    var vipFlag = false
    /**
     * Number of bulletin entries left after setGameActivity filters. It appears in the collapsed
     * label, e.g. 8 entries give the detail_open text followed by (8).
     */
    var count = 0
    /**
     * Gift code entries taken from rebatePropsVos of each rebate response.
     */
    var rebateGiftCodeBeans: List<RebateGiftCodeBean>? = null
    /**
     * Scoped to this fragment. Every network request here goes through it, and its LiveData fields
     * are observed in observe().
     */
    val viewModel by viewModels<AppDetailsTailVM>()
    /**
     * Collapse states used by three sections. SHRINK_UP_STATE means the text is clamped to
     * COMMON_THREE lines, SPREAD_STATE means unlimited lines.
     */
    private val SHRINK_UP_STATE = 1
    private val SPREAD_STATE = 2
    /**
     * Collapse state of the recharge rebate text, flipped by viewAllRebate.
     */
    private var mRechargeState = SHRINK_UP_STATE
    /**
     * Collapse state of the welfare/VIP text, flipped by viewAllWelfare; setCommonTextTwo resets
     * it to collapsed whenever it clamps that text.
     */
    private var mVipState = SHRINK_UP_STATE
    /**
     * Collapse state of the product introduction, flipped by viewAllBrief.
     */
    private var mState = SHRINK_UP_STATE
    /**
     * App info from the arguments, set by initDate; the request builders and both welfare tab
     * handlers read it.
     */
    var mAppInfo: AppInfoEntity? = null
    /**
     * The same id is handed to DataBindingConfig in getDataBindingConfig.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_app_details_tail
    }

    /**
     * Order matters: initDate must run before getRebateUnreadInfo, because that request reads the
     * game id from mAppInfo. The arguments must hold a GameInfoEntity under the key gameInfo, as
     * getInstance stores it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard keeps a recreated view from registering twice; onDestroy unregisters.
        // Registration also hands any pending sticky RebateEvent to scrollTo.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val data = arguments?.getSerializable("gameInfo") as GameInfoEntity
        initDate(data.appInfo)
        getRebateUnreadInfo()
        setPeripheryData(data.peripheralInfo)
    }

    /**
     * Fills the peripheral sections: transfer benefits, server opening, activity bulletins and
     * recharge rebate. Returns without change when the fragment is detached or entity is null;
     * otherwise mInformationEntity is replaced first so later handlers see this data. Each section
     * sets its own visibility, and when rebateDetails is absent the free-text activityRebate is
     * used instead.
     */
    @SuppressLint("SetTextI18n")
    fun setPeripheryData(entity: PeripheralInformationEntity?) {
        val activity = activity
        if (activity == null || entity == null) {
            return
        }
        mInformationEntity = entity
        // ObjectUtils.isNotEmpty decides whether any transfer section appears. outWelfare and
        // inWelfare below refer to the same object.
        if (ObjectUtils.isNotEmpty(entity.transferenceWelfare)) {
            //有转游数据包才展示转游
            val outWelfare = entity.transferenceWelfare
            val inWelfare = entity.transferenceWelfare
            // The red variant is picked only when both the out and the in transfer flags are true;
            // any other mix, nulls included, takes the blue variant.
            if ((outWelfare?.isOutTransference == true) && (inWelfare?.isInTransference == true)) {
                //转出
                baseBinding?.relativeTravelBenefits?.visibility = View.VISIBLE
                baseBinding?.tvTravelStatus?.background =
                    ContextCompat.getDrawable(activity, R.drawable.travel_red)
                baseBinding?.tvTravelStatus?.setOnClickListener(
                    travelRedStatusClickListener(
                        entity,
                        activity,
                        this@AppDetailsTailFragment,
                        entity
                    )
                )
                baseBinding?.relativeTravelBenefits?.setOnClickListener(
                    travelRedBenefitsClickListener(
                        entity,
                        activity,
                        this@AppDetailsTailFragment,
                        entity
                    )
                )
                // Only the first plan entry is displayed; a null or empty plan list leaves both
                // condition texts as they were.
                if (entity.transferenceWelfare?.transferencePlanWelfare != null && (entity.transferenceWelfare?.transferencePlanWelfare?.size ?: 0) > 0) {
                    // returnIncomeStr is placed into the travel_benefits_out template and the
                    // result is parsed as HTML.
                    baseBinding?.tvTravelConditionsOut?.text = Html.fromHtml(
                        String.format(
                            getString(R.string.travel_benefits_out),
                            entity.transferenceWelfare?.transferencePlanWelfare?.get(0)?.returnIncomeStr
                        )
                    )
                    // When endTimeStr is empty the second template argument becomes an empty
                    // string, so the template always gets two values; endTime is passed in both
                    // cases.
                    if (TextUtils.isEmpty(entity.transferenceWelfare?.transferencePlanWelfare?.get(0)?.endTimeStr)) {
                        baseBinding?.tvTravelConditionsIn?.text = Html.fromHtml(
                            String.format(
                                getString(R.string.travel_benefits_in),
                                entity.transferenceWelfare?.transferencePlanWelfare?.get(0)?.endTime,
                                ""
                            )
                        )
                    } else {
                        baseBinding?.tvTravelConditionsIn?.text = Html.fromHtml(
                            String.format(
                                getString(R.string.travel_benefits_in),
                                entity.transferenceWelfare?.transferencePlanWelfare?.get(0)?.endTime,
                                entity.transferenceWelfare?.transferencePlanWelfare?.get(0)?.endTimeStr
                            )
                        )
                    }
                    // The red variant styles the second line grey at 10sp, the blue variant uses
                    // color_505050 at 12sp. Each branch sets its own style, so a later call with
                    // the other variant overwrites it.
                    baseBinding?.tvTravelConditionsIn?.setTextColor(
                        ContextCompat.getColor(
                            activity, R.color.color_909090
                        )
                    )
                    baseBinding?.tvTravelConditionsIn?.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, 10f
                    )
                }
            } else {
                //转入
                baseBinding?.relativeTravelBenefits?.visibility = View.VISIBLE
                baseBinding?.tvTravelStatus?.background =
                    ContextCompat.getDrawable(activity, R.drawable.travel_blue)
                baseBinding?.tvTravelStatus?.setOnClickListener(
                    travelBlueStatusClickListener(
                        entity,
                        activity,
                        this@AppDetailsTailFragment,
                        entity
                    )
                )
                baseBinding?.relativeTravelBenefits?.setOnClickListener(
                    travelBlueBenefitsClickListener(
                        entity,
                        activity,
                        this@AppDetailsTailFragment,
                        entity
                    )
                )
                if (entity.transferenceWelfare?.transferencePlanWelfare != null && (entity.transferenceWelfare?.transferencePlanWelfare?.size ?: 0) > 0) {
                    // The blue variant shows the out and in rebate rate strings as plain text,
                    // with no HTML parsing.
                    baseBinding?.tvTravelConditionsOut?.text =
                        entity.transferenceWelfare?.transferencePlanWelfare?.get(0)?.outRebateRateStr
                    baseBinding?.tvTravelConditionsIn?.text =
                        entity.transferenceWelfare?.transferencePlanWelfare?.get(0)?.inRebateRateStr
                    baseBinding?.tvTravelConditionsIn?.setTextColor(
                        ContextCompat.getColor(
                            activity, R.color.color_505050
                        )
                    )
                    baseBinding?.tvTravelConditionsIn?.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, 12f
                    )
                }
            }
        } else {
            //没有任何转游相关的活动
            baseBinding?.relativeTravelBenefits?.visibility = View.GONE
        }
        // Dynamic server entries take priority; the surround info is used only when the dynamic
        // list is null or empty.
        if (entity.dynamicKaifus != null && (entity.dynamicKaifus?.size ?: 0) > 0) {
            //获取动态开服
            addDTKaiFuMsg(entity.dynamicKaifus)
        } else if (ObjectUtils.isNotEmpty(entity.surroundKaiFuVo)) {
            //获取普通开服
            addKaiFuMsg(entity.surroundKaiFuVo)
        }
        // The cast passes the same list object, so setGameActivity's removal of COMMON_TWO-type
        // entries also changes entity.gameActivityList, which the bulletin toggle reads later.
        if (entity.gameActivityList != null && (entity.gameActivityList?.size ?: BmConstants.COMMON_ZERO) > BmConstants.COMMON_ZERO) {
            setGameActivity(entity.gameActivityList as MutableList<GameActivityEntity>?)
        } else {
            baseBinding?.relativeActivityBulletin?.visibility = View.GONE
        }
        // With rebateDetails present the tiered table is built; otherwise the free-text
        // activityRebate fills the rebate section.
        if (ObjectUtils.isNotEmpty(entity.rebateDetails)) {
            //有高返活动展示高返
            entity.rebateDetails?.let { initRechargeRebate(it) }
        } else {
            if (!TextUtils.isEmpty(entity.activityRebate?.rechargeRebate)) {
                // Newlines become <br> so Html.fromHtml keeps the line breaks, which HTML parsing
                // would otherwise fold into spaces.
                val rebateHtml = entity.activityRebate?.rechargeRebate?.replace("\n".toRegex(), "<br>")
                baseBinding?.revaluationRebateContent?.text = Html.fromHtml(rebateHtml)

                baseBinding?.revaluationRebateContent?.let {
                    // Measured against windowWidth: under 3 lines hides the toggle, 3 or more
                    // clamps to 3 lines with an ellipsis. Exactly 3 lines shows the toggle here,
                    // while setCommonText hides it at 3.
                    if (BmTextViewUtils.getTextViewLines(
                            it,
                            windowWidth
                        ) < 3
                    ) {
                        baseBinding?.viewAllRebate?.visibility = View.GONE
                    } else {
                        it.ellipsize = TextUtils.TruncateAt.END
                        it.maxLines = 3
                        baseBinding?.viewAllRebate?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the bulletin from scratch: drops entries of type COMMON_TWO from the list in place,
     * then adds one DetailsNoticeView per remaining entry. Also called by the gameActivityList
     * observer after returning from an activity page, so the container may already hold children.
     */
    private fun setGameActivity(list: MutableList<GameActivityEntity>?) {
        if (null == list) return
        // The iterator's remove lets entries be dropped while walking; the list passed in must be
        // mutable.
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (BmConstants.COMMON_TWO == next.type) {
                iterator.remove()
            }
        }
        baseBinding?.relativeActivityBulletin?.visibility = View.VISIBLE
        // count is the filtered size, e.g. 7 entries of which 2 have type COMMON_TWO leave count
        // 5.
        count = list.size
        // With no more than COMMON_FIVE entries there is nothing to fold, so the expand button is
        // hidden.
        if (count <= BmConstants.COMMON_FIVE) {
            baseBinding?.viewAllBulletin?.visibility = View.GONE
        } else {
            if (flag) {
                flag = true
                if (list.size > BmConstants.COMMON_FIVE) {
                    for (i in BmConstants.COMMON_FIVE until list.size) {
                        baseBinding?.linearActivityBulletinContent?.getChildAt(i)?.visibility =
                            View.VISIBLE
                    }
                }
                // Expanded state shows the put_it_away label.
                baseBinding?.viewAllBulletin?.text = getString(R.string.put_it_away)

            } else {
                flag = false
                for (i in BmConstants.COMMON_FIVE until list.size) {
                    baseBinding?.linearActivityBulletinContent?.getChildAt(i)?.visibility = View.GONE
                }
                // Collapsed label carries the total, e.g. count 8 gives detail_open followed by
                // (8).
                baseBinding?.viewAllBulletin?.text =
                    getString(R.string.detail_open) + "(" + count + ")"
            }
        }
        // Clearing first makes each new view's child index equal its list position, which the
        // getChildAt(i) calls below depend on.
        baseBinding?.linearActivityBulletinContent?.removeAllViews()
        for (i in 0 until count) {
            val activityEntity = list[i]
            val view = DetailsNoticeView(activity)
            view.setTvNotice(activityEntity.activityTypeStr)
            view.tvNoticeTitle?.text = activityEntity.activityName
            view.setActivityState(activityEntity.gainWay, activityEntity.applicationState)
            baseBinding?.linearActivityBulletinContent?.addView(view)
            // Entries with an index above COMMON_FOUR start hidden unless flag is set, so a
            // collapsed list shows only its leading entries.
            if (i > BmConstants.COMMON_FOUR && !flag) {
                view.visibility = View.GONE
            }
            // The activity id becomes the view's tag, and the click listener is built from the
            // same entity and this fragment.
            baseBinding?.linearActivityBulletinContent?.getChildAt(i)?.tag = activityEntity.id
            baseBinding?.linearActivityBulletinContent?.getChildAt(i)?.setOnClickListener(
                gameActivityClickListener(
                    activityEntity, this@AppDetailsTailFragment
                )
            )
        }
    }

    /**
     * 初始化APP详细信息
     *
     * @param data:详细信息实体
     */
    @SuppressLint("SetTextI18n")
    private fun initDate(data: AppInfoEntity?) {
        // Returns at once on null data, in which case onClick and tvPost also do not run and no
        // section handlers are wired.
        if (data == null) {
            return
        }
        // Stored first, because getRebateUnreadInfo, askUpdate and both welfare tab handlers read
        // it afterwards.
        mAppInfo = data
        val screenshots = data.appScreenshots
        if (screenshots != null) {
            addImg(screenshots)
        } else {
            // Without screenshots, four empty entities are added; their null url makes addImg show
            // the placeholder drawable at the portrait size.
            val appScreenshotsEntities = ArrayList<AppScreenshotsEntity>()
            for (i in 0 until 4) {
                appScreenshotsEntities.add(AppScreenshotsEntity())
            }
            addImg(appScreenshotsEntities)
        }
        val appDetailEntity = data.appDetail
        if (appDetailEntity != null) {
            //显示文字简介
            if (!TextUtils.isEmpty(appDetailEntity.introduction)) {
                //显示游戏介绍栏
                baseBinding?.relativeProductBrie?.visibility = View.VISIBLE
                // introduction is rendered as HTML.
                baseBinding?.productBriefContent?.setText(Html.fromHtml(appDetailEntity.introduction))
            } else {
                //隐藏游戏介绍栏
                baseBinding?.relativeProductBrie?.visibility = View.GONE
            }
            //显示产品信息栏
            if (TextUtils.isEmpty(appDetailEntity.content)) {
                //隐藏产品信息栏
                baseBinding?.relativeProductInformation?.visibility = View.GONE
            } else {
                //显示产品信息栏
                baseBinding?.relativeProductInformation?.visibility = View.VISIBLE
                // Removes each label only when it is directly followed by <br>, so those labels do
                // not stand on a line of their own; other occurrences stay.
                val content = appDetailEntity.content?.replace("联网要求：<br>", "")
                    ?.replace("语言：<br>", "")
                    ?.replace("更新版本：<br>", "")
                    ?.replace("作者：<br>", "")
                    ?.replace("更新时间：<br>", "")
                // Converted to plain text, so any HTML styling is dropped and only the span added
                // below remains.
                val text = CommonUtils.fromHtml(content).toString()

                val spannableString = SpannableStringBuilder(text)
                // Only the first occurrence of this three-character marker is styled; both spans
                // cover i to i + 3, exactly the marker's length.
                if (text.contains("求更新")) {
                    val foregroundColorSpan = ForegroundColorSpan(
                        Color.parseColor("#F67B29")
                    )
                    // updateClickSpan gets this fragment and the app info to build the tap action.
                    val clickSpan: ClickableSpan = updateClickSpan(this, data)

                    val i = text.indexOf("求更新")
                    spannableString.setSpan(
                        clickSpan, i, i + 3,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    spannableString.setSpan(
                        foregroundColorSpan, i, i + 3,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                baseBinding?.productInformationContent?.text = spannableString
                // LinkMovementMethod is needed for taps to reach the ClickableSpan.
                baseBinding?.productInformationContent?.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        val appBtExtend = data.appBtExtend
        // The welfare block is configured only when welfareKeyword is empty; a non-empty keyword
        // leaves it as the layout defines it.
        if (appBtExtend != null) {
            if (TextUtils.isEmpty(appBtExtend.welfareKeyword)) {
                //非异常首发福利
                if (!TextUtils.isEmpty(
                        appBtExtend.welfareDetails
                    ) && TextUtils.isEmpty(
                        appBtExtend.vipIntroduction
                    )
                ) {
                    // Four cases by which of welfareDetails and vipIntroduction are non-empty.
                    // Details only: text shown, both tab titles hidden. VIP only: both titles
                    // shown and VIP text parsed. Neither: block hidden. Both: details text shown
                    // with the welfare indicator under its title.
                    baseBinding?.relativeAbnormalWelfare?.visibility = View.VISIBLE
                    baseBinding?.abnormalWelfareTitle?.visibility = View.GONE
                    baseBinding?.viewAbnormalWelfare?.visibility = View.GONE
                    baseBinding?.vipPriceTitle?.visibility = View.GONE
                    baseBinding?.abnormalWelfareContent?.text =
                        CommonUtils.fromHtml(appBtExtend.welfareDetails)
                } else if (TextUtils.isEmpty(
                        appBtExtend.welfareDetails
                    ) && !TextUtils.isEmpty(appBtExtend.vipIntroduction)
                ) {
                    // vip价格
                    baseBinding?.relativeAbnormalWelfare?.visibility = View.VISIBLE
                    // VIP-only case: both titles are visible while the indicators under them stay
                    // hidden until a title is tapped.
                    baseBinding?.abnormalWelfareTitle?.visibility = View.VISIBLE
                    baseBinding?.viewAbnormalWelfare?.visibility = View.GONE
                    baseBinding?.vipPriceTitle?.visibility = View.VISIBLE
                    baseBinding?.viewVipPrice?.visibility = View.GONE
                    appBtExtend.vipIntroduction?.let { setVipContent(it) }
                } else if (TextUtils.isEmpty(
                        appBtExtend.welfareDetails
                    ) &&
                    TextUtils.isEmpty(
                        appBtExtend.vipIntroduction
                    )
                ) {
                    //不显示任何东西
                    baseBinding?.relativeAbnormalWelfare?.visibility = View.GONE
                } else {
                    // Both present: the details text starts selected, marked by
                    // viewAbnormalWelfare.
                    baseBinding?.relativeAbnormalWelfare?.visibility = View.VISIBLE
                    baseBinding?.abnormalWelfareContent?.text =
                        CommonUtils.fromHtml(appBtExtend.welfareDetails)
                    baseBinding?.abnormalWelfareTitle?.visibility = View.VISIBLE
                    baseBinding?.viewAbnormalWelfare?.visibility = View.VISIBLE
                    baseBinding?.vipPriceTitle?.visibility = View.VISIBLE
                }
            }
        }
        // Handlers are wired after the texts are set, then tvPost measures the collapsible texts
        // to decide which toggles to show.
        onClick()
        tvPost()
    }

    /**
     * Tries to turn the VIP introduction into table rows split on <br/> and on a tab or a space. A
     * non-empty result shows the RecyclerView table and hides the text; otherwise the raw HTML
     * text is shown with its own three-line fold. Called from initDate and from the vipPriceTitle
     * tab.
     */
    private fun setVipContent(vipIntroduction: String) {
        // A tab anywhere in the text makes tab the column separator; otherwise a space is used.
        val list = if (vipIntroduction.contains("\t")) {
            //vip文案换行确定
            StringFormatUtils.formatText(vipIntroduction, "<br/>", "\t")
        } else {
            StringFormatUtils.formatText(vipIntroduction, "<br/>", " ")
        }
        if (list.size > BmConstants.COMMON_ZERO) {
            vipFlag = true
            vipAdapter = VipIntroductionAdapter(list)
            // Skipped when detached; the flag and visibility changes below still apply.
            context?.let { baseBinding?.rvVip?.setRecyclerData(vipAdapter, it) }
            baseBinding?.viewAllWelfare?.visibility = View.GONE
            baseBinding?.rlVipForm?.visibility = View.VISIBLE
            baseBinding?.abnormalWelfareContent?.visibility = View.GONE
        } else {
            vipFlag = false
            baseBinding?.abnormalWelfareContent?.text =
                CommonUtils.fromHtml(vipIntroduction)
            // Clamps the fallback text to COMMON_THREE lines when it is longer; setCommonTextTwo
            // also resets mVipState.
            setCommonTextTwo(windowWidth, baseBinding?.abnormalWelfareContent, baseBinding?.viewAllWelfare)
            // Made visible afterwards whatever setCommonTextTwo decided.
            baseBinding?.viewAllWelfare?.visibility = View.VISIBLE
            baseBinding?.rlVipForm?.visibility = View.GONE
            baseBinding?.abnormalWelfareContent?.visibility = View.VISIBLE
        }
    }

    /**
     * Extension on RecyclerView: vertical LinearLayoutManager, a divider from the recyclerDivider
     * extension on Context using the item_divider_bargain drawable, then the adapter. The divider
     * is added only when the drawable resolves; setHasFixedSize tells RecyclerView that adapter
     * changes do not alter its own size.
     */
    private fun RecyclerView.setRecyclerData(adapter: BaseQuickAdapter<*, *>?, context: Context) {
        this.layoutManager = LinearLayoutManager(context)
        val divider = context.recyclerDivider(
            LinearLayoutManager.VERTICAL,
            context,
            adapter
        )
        val drawable = ContextCompat.getDrawable(context, R.drawable.item_divider_bargain)
        drawable?.let {
            divider.setDrawable(it)
            this.addItemDecoration(divider)
        }
        this.setHasFixedSize(true)
        this.adapter = adapter
    }


    /**
     * Builds one ImageView per screenshot and a parallel url list, with an empty string for a
     * missing url, that every click listener receives, so a tap can refer to any screenshot by
     * index. Needs an attached fragment; the container must start empty so getChildAt(i) reaches
     * the view just added.
     */
    private fun addImg(data: List<AppScreenshotsEntity>) {
        val context = context
        if (context == null) {
            return
        }
        val list: MutableList<String?> = java.util.ArrayList()

        // Margins on the scroll container are applied only when there is at least one image.
        if (data.size > 0) {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.bottomMargin = resources.getDimensionPixelOffset(R.dimen.dp_10)
            params.topMargin = resources.getDimensionPixelOffset(R.dimen.dp_15)
            baseBinding?.hsvAppDetailImgContainer?.layoutParams = params
        }
        for (i in data.indices) {
            val item = data[i]
            list.add(item.url ?: "")
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // A missing url shows a flat placeholder drawable instead of loading; loaded images
            // get corner radius 10.
            if (data[i].url != null) {
                BmImageLoader.displayRoundImage(activity, item.url, imageView, 10)
            } else {
                imageView.setImageResource(R.drawable.icon_color_f4f4f4)
            }
            // Orientation comes from attribute: horizontal gives a 227 by 132 dp frame, anything
            // else, null included, gives 132 by 227.
            if (TextUtils.equals("horizontal", item.attribute)) {
                imageView.layoutParams = LinearLayout.LayoutParams(
                    ConvertUtils.dip2px(context, 227.0f),
                    ConvertUtils.dip2px(context, 132.0f)
                )
            } else {
                imageView.layoutParams = LinearLayout.LayoutParams(
                    ConvertUtils.dip2px(context, 132.0f),
                    ConvertUtils.dip2px(context, 227.0f)
                )
            }
            baseBinding?.llAppDetailImgContainer?.addView(imageView)
            // The tag holds the screenshot's index i.
            baseBinding?.llAppDetailImgContainer?.getChildAt(i)?.tag = i
            baseBinding?.llAppDetailImgContainer?.getChildAt(i)?.setOnClickListener(
                imageClickListener(
                    context,
                    imageView,
                    list,
                    this,
                    data
                )
            )
        }
    }


    /**
     * Shows only the rule text of the first dynamic entry; the caller passes a non-empty list, so
     * index 0 exists.
     */
    private fun addDTKaiFuMsg(cmsKaifus: List<KaifusEntity>?) {
        if (cmsKaifus == null) {
            return
        }
        baseBinding?.tvOpenServiceState?.visibility = View.VISIBLE
        baseBinding?.tvOpenServiceExplain?.visibility = View.VISIBLE
        baseBinding?.tvOpenServiceExplain?.text = cmsKaifus[0].startServerRule
    }


    /**
     * 添加开服信息
     *
     * @param surroundKaiFuVo:开服详情
     */
    @SuppressLint("SetTextI18n")
    private fun addKaiFuMsg(surroundKaiFuVo: SurroundKaiFuVoEntity?) {
        // Shows the ordinary server opening card when there is a description or at least one
        // scheduled entry; the card is never hidden here, so with neither it keeps its layout
        // default.
        if (surroundKaiFuVo == null) {
            return
        }
        if (!TextUtils.isEmpty(surroundKaiFuVo.kaiFuContent) ||
            surroundKaiFuVo.kaiFuList != null && (surroundKaiFuVo.kaiFuList?.size ?: 0) > 0
        ) {
            //显示开服信息栏
            baseBinding?.clAppDetailOpenService?.visibility = View.VISIBLE
        }
        // The description line is shown only when kaiFuContent has text.
        if (!TextUtils.isEmpty(surroundKaiFuVo.kaiFuContent)) {
            baseBinding?.tvPlainOpenServiceExplain?.text = surroundKaiFuVo.kaiFuContent
            baseBinding?.tvPlainOpenServiceExplain?.visibility = View.VISIBLE
        } else {
            baseBinding?.tvPlainOpenServiceExplain?.visibility = View.GONE
        }
        //遍历添加开服信息子条目
        if (surroundKaiFuVo.kaiFuList != null && (surroundKaiFuVo.kaiFuList?.size ?: 0) > 0) {
            // With at least one entry, the separator and the horizontal scroll row are shown and
            // filled below; without entries both are hidden.
            baseBinding?.lineAppDetailOpenService?.visibility = View.VISIBLE
            baseBinding?.hsvAppDetailOpenService?.visibility = View.VISIBLE
            try {
                // Cleared first so repeated calls do not append duplicates.
                baseBinding?.llAppDetailOpenService?.removeAllViews()
                // Leaves the whole method when detached; the views made visible above stay
                // visible.
                val context = activity ?: return
                val kaiFuList = surroundKaiFuVo.kaiFuList ?: return
                for (i in kaiFuList.indices) {
                    val kaiFuEntity = kaiFuList[i]
                    //加载开服安装子View
                    val childView = context.layoutInflater.inflate(R.layout.kaifumsg, null)
                    val gameName = childView.findViewById<TextView>(R.id.kaifumsg_gameName)
                    val image = childView.findViewById<ImageView>(R.id.iv_circular_icon)
                    // area is shown unless it is empty, in which case areaName is used.
                    if (TextUtils.isEmpty(kaiFuEntity?.area)) {
                        gameName.text = kaiFuEntity?.areaName
                    } else {
                        gameName.text = kaiFuEntity?.area
                    }
                    val time = childView.findViewById<TextView>(R.id.kaifumsg_gameTime)
                    val lp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    //第一个条目需要与屏幕左边有17dp的间距
                    if (i == 0) {
                        // Margins depend on position: the first item's left is dp_17 and others
                        // dp_20; the last item's right is dp_20 and others dp_17. Three items get
                        // left/right pairs dp_17/dp_17, dp_20/dp_17, dp_20/dp_20; a single item
                        // gets dp_17/dp_20.
                        lp.leftMargin =
                            resources.getDimensionPixelOffset(R.dimen.dp_17) //17dp
                    } else {
                        lp.leftMargin =
                            resources.getDimensionPixelOffset(R.dimen.dp_20) //20dp
                    }
                    //最后一个条目需要与屏幕右边有20dp的间距
                    if (i == kaiFuList.size - 1) {
                        lp.rightMargin =
                            resources.getDimensionPixelOffset(R.dimen.dp_20) //20dp
                    } else {
                        lp.rightMargin =
                            resources.getDimensionPixelOffset(R.dimen.dp_17) //17dp
                    }
                    childView.layoutParams = lp
                    if (kaiFuEntity?.startTime != null) {
                        // Drops the first five characters of a yyyy-MM-dd HH:mm:ss string, the
                        // year and its dash, leaving month, day and time.
                        time.text = kaiFuEntity.startTime!!.substring(5, kaiFuEntity.startTime!!.length)
                    }
                    val pattern = "yyyy-MM-dd HH:mm:ss"
                    val formatter = DateTimeFormatter.ofPattern(pattern)
                    // Parsed with the same pattern; text that does not match raises
                    // DateTimeParseException, which neither catch clause handles.
                    val date = LocalDateTime.parse(
                        kaiFuEntity?.startTime, formatter
                    )
                    val now = LocalDateTime.now()
                    // Formatting now and parsing it back drops the fraction of a second, so an
                    // entry starting in the current second compares equal.
                    val today = LocalDateTime.parse(now.format(formatter), formatter)
                    // Past start times get the hui_kaifu icon; future and current ones get
                    // lan_kaifu.
                    if (date.isBefore(today)) {
                        image.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.hui_kaifu
                            )
                        )
                    } else if (date.isAfter(today)) {
                        image.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.lan_kaifu
                            )
                        )
                    } else {
                        image.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.lan_kaifu
                            )
                        )
                    }
                    baseBinding?.llAppDetailOpenService?.addView(childView)
                }
            } catch (ignored: Resources.NotFoundException) {
            } catch (ignored: NullPointerException) {
            }
        } else {
            baseBinding?.lineAppDetailOpenService?.visibility = View.GONE
            baseBinding?.hsvAppDetailOpenService?.visibility = View.GONE
        }
    }

    /**
     * Wires every click handler, once per initDate call. Each expand toggle flips its own state
     * between SHRINK_UP_STATE (COMMON_THREE lines) and SPREAD_STATE (unlimited) and updates its
     * label; the two welfare tabs share abnormalWelfareContent and viewAllWelfare.
     */
    private fun onClick() {
        activity?.let { activity ->
            baseBinding?.tvActivityRebate?.clickNoRepeat(1000L) {
                activityRebateClickAction(activity, this@AppDetailsTailFragment)
            }
        }
        // Toggles the recharge rebate text using mRechargeState.
        baseBinding?.viewAllRebate?.clickNoRepeat {
            if (mRechargeState == SPREAD_STATE) {
                baseBinding?.revaluationRebateContent?.maxLines = BmConstants.COMMON_THREE
                baseBinding?.revaluationRebateContent?.requestLayout()
                mRechargeState = SHRINK_UP_STATE
                baseBinding?.viewAllRebate?.text = getString(R.string.detail_open)
            } else if (mRechargeState == SHRINK_UP_STATE) {
                baseBinding?.revaluationRebateContent?.maxLines = Int.MAX_VALUE
                baseBinding?.revaluationRebateContent?.requestLayout()
                mRechargeState = SPREAD_STATE
                baseBinding?.viewAllRebate?.text = getString(R.string.put_away)
            }
        }
        // Welfare tab: bolds its title, moves the indicator under it and shows welfareDetails as
        // HTML, clamped again by setCommonTextTwo when long. Without details the text is cleared
        // and the toggle hidden.
        baseBinding?.abnormalWelfareTitle?.clickNoRepeat {
            baseBinding?.viewAbnormalWelfare?.visibility = View.VISIBLE
            baseBinding?.viewVipPrice?.visibility = View.INVISIBLE
            baseBinding?.abnormalWelfareTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            baseBinding?.vipPriceTitle?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            // Starts from unlimited lines before setCommonTextTwo decides whether to clamp.
            baseBinding?.abnormalWelfareContent?.maxLines = Int.MAX_VALUE //设置显示多少行
            baseBinding?.abnormalWelfareContent?.requestLayout()
            if (mAppInfo?.appBtExtend != null && mAppInfo?.appBtExtend?.welfareDetails != null) {
                val welfareDetails = mAppInfo?.appBtExtend?.welfareDetails
                baseBinding?.abnormalWelfareContent?.text = Html.fromHtml(welfareDetails)
                setCommonTextTwo(windowWidth, baseBinding?.abnormalWelfareContent, baseBinding?.viewAllWelfare)
                baseBinding?.viewAllWelfare?.visibility = View.VISIBLE
                baseBinding?.rlVipForm?.visibility = View.GONE
                baseBinding?.abnormalWelfareContent?.visibility = View.VISIBLE
            } else {
                baseBinding?.abnormalWelfareContent?.text = ""
                baseBinding?.viewAllWelfare?.visibility = View.GONE
            }
        }
        // VIP tab: same pattern as the welfare tab, but renders vipIntroduction through
        // setVipContent, which may swap the text for the table.
        baseBinding?.vipPriceTitle?.clickNoRepeat {
            baseBinding?.viewAbnormalWelfare?.visibility = View.INVISIBLE
            baseBinding?.viewVipPrice?.visibility = View.VISIBLE
            baseBinding?.abnormalWelfareTitle?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            baseBinding?.vipPriceTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            baseBinding?.abnormalWelfareContent?.maxLines = Int.MAX_VALUE //设置显示多少行
            baseBinding?.abnormalWelfareContent?.requestLayout()
            if (mAppInfo?.appBtExtend != null && mAppInfo?.appBtExtend?.vipIntroduction != null) {
                val vipIntroduction = mAppInfo?.appBtExtend?.vipIntroduction
                // vipIntroduction was checked non-null in the condition above.
                setVipContent(vipIntroduction!!)
            } else {
                baseBinding?.abnormalWelfareContent?.text = ""
                baseBinding?.viewAllWelfare?.visibility = View.GONE
            }
        }
        // Expands or collapses the shared welfare/VIP text using mVipState.
        baseBinding?.viewAllWelfare?.clickNoRepeat {
            if (mVipState == SPREAD_STATE) {
                baseBinding?.abnormalWelfareContent?.maxLines = BmConstants.COMMON_THREE
                baseBinding?.abnormalWelfareContent?.requestLayout()
                mVipState = SHRINK_UP_STATE
                baseBinding?.viewAllWelfare?.text = getString(R.string.detail_open)
            } else if (mVipState == SHRINK_UP_STATE) {
                baseBinding?.abnormalWelfareContent?.maxLines = Int.MAX_VALUE
                baseBinding?.abnormalWelfareContent?.requestLayout()
                mVipState = SPREAD_STATE
                baseBinding?.viewAllWelfare?.text = getString(R.string.put_away)
            }
        }
        // Expands or collapses the product introduction using mState.
        baseBinding?.viewAllBrief?.clickNoRepeat {
            if (mState == SPREAD_STATE) {
                baseBinding?.productBriefContent?.maxLines = BmConstants.COMMON_THREE
                baseBinding?.productBriefContent?.requestLayout()
                mState = SHRINK_UP_STATE
                baseBinding?.viewAllBrief?.text = getString(R.string.detail_open)
            } else if (mState == SHRINK_UP_STATE) {
                baseBinding?.productBriefContent?.maxLines = Int.MAX_VALUE
                baseBinding?.productBriefContent?.requestLayout()
                mState = SPREAD_STATE
                baseBinding?.viewAllBrief?.text = getString(R.string.put_away)
            }
        }
        // Shows or hides bulletin children from index COMMON_FIVE on, bounded by the list in
        // mInformationEntity, already filtered by setGameActivity; the collapsed label shows
        // count.
        baseBinding?.viewAllBulletin?.clickNoRepeat {
            val entity = mInformationEntity ?: return@clickNoRepeat
            val gameActivityList = entity.gameActivityList
            if (gameActivityList == null) {
                return@clickNoRepeat
            }
            if (flag) {
                flag = false
                if (gameActivityList.size > BmConstants.COMMON_FIVE) {
                    for (i in BmConstants.COMMON_FIVE until gameActivityList.size) {
                        baseBinding?.linearActivityBulletinContent?.getChildAt(i)?.visibility =
                            View.GONE
                    }
                }
                baseBinding?.viewAllBulletin?.text =
                    getString(R.string.detail_open) + "(" + count + ")"
            } else {
                flag = true
                if (gameActivityList.size > BmConstants.COMMON_FIVE) {
                    for (i in BmConstants.COMMON_FIVE until gameActivityList.size) {
                        baseBinding?.linearActivityBulletinContent?.getChildAt(i)?.visibility =
                            View.VISIBLE
                    }
                }
                baseBinding?.viewAllBulletin?.text = getString(R.string.put_away)
            }
        }
    }

    /**
     * Shows the toggle only when the measured line count exceeds 3, then clamps to COMMON_THREE
     * lines with a trailing ellipsis; 3 or fewer lines hides it. A null view does nothing.
     * Example: 5 measured lines give maxLines COMMON_THREE and a visible toggle, 3 lines leave the
     * text unclamped.
     */
    private fun setCommonText(width: Int, content: TextView?, mViewAll: TextView?) {
        if (content == null) {
            return
        }
        if (BmTextViewUtils.getTextViewLines(
                content, width
            ) <= 3
        ) {
            mViewAll?.visibility = View.GONE
        } else {
            content.ellipsize = TextUtils.TruncateAt.END
            content.maxLines = BmConstants.COMMON_THREE
            mViewAll?.visibility = View.VISIBLE
        }
    }

    /**
     * Same measurement as setCommonText but compared with COMMON_THREE. When clamping it also
     * resets mVipState to collapsed and sets the label to detail_open, so the next tap on
     * viewAllWelfare expands. Used only for abnormalWelfareContent.
     */
    private fun setCommonTextTwo(width: Int, content: TextView?, mViewAll: TextView?) {
        if (content == null) {
            return
        }
        if (BmTextViewUtils.getTextViewLines(
                content, width
            ) <= BmConstants.COMMON_THREE
        ) {
            mViewAll?.visibility = View.GONE
        } else {
            content.ellipsize = TextUtils.TruncateAt.END
            content.maxLines = BmConstants.COMMON_THREE
            mVipState = SHRINK_UP_STATE
            mViewAll?.visibility = View.VISIBLE
            mViewAll?.text = getString(R.string.detail_open)
        }
    }

    /**
     * Reads windowWidth once for all three texts. At this point in initDate the rebate text is not
     * yet filled by setPeripheryData, which does its own check later.
     */
    private fun tvPost() {
        val windowWidth = windowWidth
        setCommonText(
            windowWidth,
            baseBinding?.revaluationRebateContent,
            baseBinding?.viewAllRebate
        )
        setCommonText(windowWidth, baseBinding?.abnormalWelfareContent, baseBinding?.viewAllWelfare)
        setCommonText(windowWidth, baseBinding?.productBriefContent, baseBinding?.viewAllBrief)
    }

    //获取屏幕宽度
    private val windowWidth: Int
        get() {
            // Recomputed on each read: screen width in pixels minus 30 dp of horizontal padding,
            // e.g. 1080 px at density 3 gives 1080 - 90 = 990 if dip2px scales by density. Falls
            // back to 360 when detached.
            val activity = activity
            return if (activity != null) {
                val windowManager = activity.windowManager
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                metrics.widthPixels - DensityUtil.dip2px(activity, 30F)
            } else 360
        }

    private fun getRebateUnreadInfo() {
        // Sends game id and user id as strings; the response comes back through viewModel.rebate
        // in observe(). Needs mAppInfo, so it runs after initDate.
        val rebateParam =
            PublicParamsUtils.getPublicParams(activity)
        rebateParam.apply {
            put("gameId", (mAppInfo?.app?.taurusGameId).toString())
            put("userId", SPUtils.getUserID().toString())
        }
        viewModel.getRebateUnreadInfo(rebateParam)
    }

    /*
     * 去提交更新信息请求
     */
    fun askUpdate() {
        // Version and version code become empty strings when missing; app name and id use toString
        // of the possibly null values.
        val rebateParam =
            PublicParamsUtils.getPublicParams(activity)
        rebateParam.apply {
            put("appName", mAppInfo?.app?.name.toString())
            put("appId", mAppInfo?.app?.id.toString())
            put("currentVersion",
                if (!TextUtils.isEmpty(mAppInfo?.androidPackage?.version)) mAppInfo?.androidPackage?.version.toString() else ""
            )
            put("currentVersionCode",
                if (!TextUtils.isEmpty(mAppInfo?.androidPackage?.versionCode)) mAppInfo?.androidPackage?.versionCode.toString() else ""
            )
        }
        viewModel.askUpdate(rebateParam)
    }

    /*
     * 去提交更新已读信息请求
     */
    fun updateReadMark() {
        // Unlike getRebateUnreadInfo, gameId is sent as a Long, 0 when missing, and the user id
        // without conversion to text.
        val rebateParam =
            PublicParamsUtils.getPublicParams(activity)
        rebateParam.apply {
            put("gameId", mAppInfo?.app?.taurusGameId ?: 0L)
            put("userId", SPUtils.getUserID())
        }
        viewModel.updateReadMark(rebateParam)
    }

    override fun observe() {
        super.observe()
        // Observers use the fragment itself as lifecycle owner; null responses are ignored.
        viewModel.rebate.observe(this) {
            it ?: return@observe
            mReadFlag = it.isReadFlag
            rebateGiftCodeBeans = it.rebatePropsVos
            // tvActivityRebate stays gone while the read flag is false.
            baseBinding?.tvActivityRebate?.isGone = !mReadFlag
        }
        viewModel.rebateDetails.observe(this) {
            if (it != null) {
                // Written back so scrollTo and rebateActivityDetails use the refreshed details.
                mInformationEntity?.rebateDetails = it
                initRechargeRebate(it)
            }
        }
        viewModel.gameActivityList.observe(this) {
            // Only non-empty lists rebuild the bulletin; an empty or null result keeps the current
            // one.
            if (it != null && it.size > BmConstants.COMMON_ZERO) {
                setGameActivity(it as MutableList<GameActivityEntity>)
            }
        }
    }

    /**
     * Builds the recharge rebate section: the apply button and red dot, then either the tiered
     * grade table with weekend and holiday columns or the fallback text. Runs on first load and
     * again whenever viewModel.rebateDetails emits after returning from the rebate page.
     */
    private fun initRechargeRebate(rebateDetails: RebateDetailsEntity) {
        val context = context
        if (context != null) {
            baseBinding?.tvRebateDistributionMethod?.text = rebateDetails.gainWayStr
            // gainWay 1 shows the apply button. state 1 marks it applicable with can_apply_bg and
            // a red dot; any other state uses no_can_apply_bg with no dot.
            if (rebateDetails.gainWay == 1) {
                baseBinding?.applyForRebate?.visibility = View.VISIBLE
                if (rebateDetails.state == 1) {
                    baseBinding?.applyForRebate?.background =
                        ContextCompat.getDrawable(context, R.drawable.can_apply_bg)
                    baseBinding?.viewRedDot?.visibility = View.VISIBLE
                } else {
                    baseBinding?.applyForRebate?.background =
                        ContextCompat.getDrawable(context, R.drawable.no_can_apply_bg)
                    baseBinding?.viewRedDot?.visibility = View.GONE
                }
            } else {
                baseBinding?.applyForRebate?.visibility = View.GONE
                baseBinding?.viewRedDot?.visibility = View.GONE
            }
        }
        if (rebateDetails.rechargeRebateGrade != null && (rebateDetails.rechargeRebateGrade?.size ?: BmConstants.COMMON_ZERO) > BmConstants.COMMON_ZERO) {
            baseBinding?.relativeRevaluationRebate?.visibility = View.VISIBLE
            baseBinding?.linearFormRebate?.visibility = View.VISIBLE
            val activity = context
            // Returns when detached after the section was made visible, leaving the table, labels
            // and apply handler unset.
            if (null == activity) return
            adapter = RechargeRebateAdapter(rebateDetails.rechargeRebateGrade)
            baseBinding?.rvRebate?.setRecyclerData(adapter, activity)
            baseBinding?.rvRebate?.let {
                    it.layoutManager = LinearLayoutManager(activity)
                    // rebateDivider gets this fragment and rebateDetails along with the context.
                    val rebateDivider = activity.rebateDivider(
                        LinearLayoutManager.VERTICAL,
                        activity,
                        this@AppDetailsTailFragment,
                        rebateDetails
                    )
                    val drawable = ContextCompat.getDrawable(activity, R.drawable.item_divider_bargain)
                    drawable?.let { dividerDrawable ->
                        rebateDivider.setDrawable(dividerDrawable)
                        it.addItemDecoration(rebateDivider)
                    }
                    it.setHasFixedSize(true)
                    it.adapter = adapter
            }

            baseBinding?.tvSingleDayRecharge?.text = rebateDetails.rechargeRuleText
            // A flag equal to COMMON_ONE shows the weekend column and its separator; the festival
            // flag does the same for the holiday column.
            if (rebateDetails.containWeekendRebateFlag == BmConstants.COMMON_ONE) {
                baseBinding?.viewDailyRebate?.visibility = View.VISIBLE
                baseBinding?.tvWeekendRebate?.visibility = View.VISIBLE
            } else {
                baseBinding?.viewDailyRebate?.visibility = View.GONE
                baseBinding?.tvWeekendRebate?.visibility = View.GONE
            }
            if (rebateDetails.containFestivalRebateFlag == BmConstants.COMMON_ONE) {
                baseBinding?.viewWeekendRebate?.visibility = View.VISIBLE
                baseBinding?.tvHolidayRebate?.visibility = View.VISIBLE
            } else {
                baseBinding?.viewWeekendRebate?.visibility = View.GONE
                baseBinding?.tvHolidayRebate?.visibility = View.GONE
            }
            //申请返利
            baseBinding?.applyForRebate?.clickNoRepeat {
                // Only state 1 opens the page; other states ignore the tap.
                if (rebateDetails.state == 1) { //1:可申请
                    val rebateApp = mAppInfo?.app
                    val extras = Bundle()
                    // The URL is the H5_YY3_DOMAIN property plus a fixed path, with the app id and
                    // name as query parameters.
                    extras.putString(
                        "url", Provider.getProperty("H5_YY3_DOMAIN") +
                                "yy-h5/sdk-node/selfrebate/rebate?id=" +
                                rebateApp?.id +
                                "&appName=" + rebateApp?.name
                    )
                    // Started for result with REBATE_DETAILS_CODE, so onActivityResult refetches
                    // rebate details when the page closes.
                    ARouterUtils.byPathParamsResult(
                        this@AppDetailsTailFragment,
                        extras,
                        REBATE_DETAILS_CODE,
                        "/webModule/BmWebViewActivity"
                    )
                }
            }
        } else if (rebateDetails.rechargeRebateGrade.isNullOrEmpty()) {
            // Without grades, rechargeRebateText is shown as HTML with the same under-3-lines rule
            // as setPeripheryData; empty text hides the whole section.
            if (!TextUtils.isEmpty(rebateDetails.rechargeRebateText)) {
                //充值返利
                baseBinding?.relativeRevaluationRebate?.visibility = View.VISIBLE
                baseBinding?.revaluationRebateContent?.visibility = View.VISIBLE
                baseBinding?.revaluationRebateContent?.text =
                    CommonUtils.fromHtml(rebateDetails.rechargeRebateText)
                baseBinding?.revaluationRebateContent?.let {
                    if (BmTextViewUtils.getTextViewLines(
                            it,
                            windowWidth
                        ) < 3
                    ) {
                        baseBinding?.viewAllRebate?.visibility = View.GONE
                    } else {
                        it.ellipsize = TextUtils.TruncateAt.END
                        it.maxLines = 3
                        baseBinding?.viewAllRebate?.visibility = View.VISIBLE
                    }
                }
            } else {
                baseBinding?.relativeRevaluationRebate?.visibility = View.GONE
            }
        }
    }

    /**
     * Sticky subscriber: a RebateEvent posted before registration is delivered when register runs.
     * It is removed at once so it is not delivered again. The dialog opens only when rebate
     * details are known and the fragment is attached; otherwise the event is dropped.
     */
    @Subscribe(sticky = true)
    fun scrollTo(event: RebateEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        val rebateDetails = mInformationEntity?.rebateDetails ?: return
        val rechargeRebateDialog = context?.let {
            val rechargeCallback = rechargeRebateCallback(rebateDetails, this@AppDetailsTailFragment)
            RechargeRebateDialog(it, rebateDetails, rechargeCallback)
        }
        rechargeRebateDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Binds the layout to viewModel for data binding.
        return DataBindingConfig(getLayoutId(), viewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refetches by request code without checking resultCode, so any return from those pages
        // refreshes.
        if (requestCode == REBATE_DETAILS_CODE) {
            // 如果返回App详情界面 重新申请数据 刷新返利申请状态
            rebateActivityDetails()
        } else if (requestCode == GAME_ACTIVITY_CODE) {
            // 如果返回App详情界面 重新申请数据 刷新公告
            listActivityByAppId()
        }
    }

    //活动详情
    private fun rebateActivityDetails() {
        // Requests details for the current rebate activity id, 0 when unknown; the result goes
        // through viewModel.rebateDetails to initRechargeRebate.
        val rebateParam =
            PublicParamsUtils.getPublicParams(activity)
        rebateParam.put(
            "id",
            mInformationEntity?.rebateDetails?.gameActivityId ?: 0
        )
        viewModel.rebateActivityDetails(rebateParam)
    }

    //获取游戏活动列表
    private fun listActivityByAppId() {
        // Requests activities by app id, 0 when unknown; the result reaches the gameActivityList
        // observer and rebuilds the bulletin.
        val rebateParam =
            PublicParamsUtils.getPublicParams(activity)
        rebateParam.put("appId", mAppInfo?.app?.id ?: 0)
        viewModel.listActivityByAppId(rebateParam)
    }

    companion object {
        /**
         * Visible within the module; a result with this code refreshes the bulletin.
         */
        internal const val GAME_ACTIVITY_CODE = 1002
        /**
         * A result with this code refreshes rebate details.
         */
        private const val REBATE_DETAILS_CODE = 1001
        /**
         * Stores gameInfo under the key gameInfo that onViewCreated reads; null is accepted here,
         * but the non-null cast in onViewCreated needs a value.
         */
        fun getInstance(gameInfo: GameInfoEntity?): AppDetailsTailFragment {
            val fragment = AppDetailsTailFragment()
            val bundle = Bundle()
            bundle.putSerializable("gameInfo", gameInfo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
