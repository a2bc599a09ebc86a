/*
 * Shows a three-tab rebate screen: a ViewPager of three fragments paired with a MagicIndicator tab
 * strip whose titles can carry count badges. initView fills the titles, then the fragments, then
 * the indicator and action bar. The indicator adapter reads mTitleList and number by the same
 * index, so both must keep the same length and order as fragments. Fragments send counts back
 * through getReceiveCount, which rebuilds the tab views. onNewIntent reuses the same pager to
 * switch tabs and passes a sub-tab index to the record fragment.
 */
package com.lanberix.assistant.ui.activity.rebate

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.ActivityRebateBinding
import com.lanberix.assistant.ui.fragment.rebate.ApplicationRecordTabFragment
import com.lanberix.assistant.ui.fragment.rebate.RebateApplyFragment
import com.lanberix.assistant.ui.fragment.rebate.RebateApplyOldFragment
import com.drasalia.basecommonlib.base.BmBaseActivity
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.download.utils.CommonUtils
import com.drasalia.basecommonlib.utils.PageJumpUtil
import com.drasalia.basecommonlib.utils.initFragment

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

/**
 * @Package:com.lanberix.assistant.ui.activity.rebate.RebateActivity
 */
@Route(path = "/app/RebateActivity")
class RebateActivity : BmBaseActivity<ActivityRebateBinding>() {
    /**
     * Page order matches mTitleList; onNewIntent relies on the record fragment sitting at index 2.
     */
    private val fragments: MutableList<Fragment> by lazy { mutableListOf<Fragment>() }
    var mTitleList: MutableList<String> = ArrayList()
    /**
     * Badge text per tab, one entry for each of the three titles, each starting from
     * BmConstants.COMMON_ZERO.
     */
    var number = mutableListOf<String>(BmConstants.COMMON_ZERO.toString(), BmConstants.COMMON_ZERO.toString(), BmConstants.COMMON_ZERO.toString())

    override fun getLayoutId(): Int =
        R.layout.activity_rebate
    private var mCommonNavigator: CommonNavigator? =null

    override fun initView() {
        // Titles are set before the indicator is built because getCount and getTitleView read this
        // list.
        mTitleList = listOf(getString(R.string.can_apply_for_rebate),
                getString(R.string.applicable_activities), getString(R.string.application_record)).toMutableList()
        initFragments()
        initMagicIndicator()
        initActionBar()
    }

    private fun initMagicIndicator() {
        mCommonNavigator = CommonNavigator(this)
        mCommonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mTitleList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                // The inner title fades between the normal and selected colours as the pager
                // scrolls; the badge wrapper only positions a badge around it.
                val simplePagerTitleView: SimplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = mTitleList[index]
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.setNormalColor(Color.parseColor("#909090"))
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"))
                // A tap only moves the pager; ViewPagerHelper then moves the indicator to match.
                simplePagerTitleView.setOnClickListener { binding?.vpRebate?.currentItem = index }
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView)
                // A badge is added only for a non-empty count other than "0". For example,
                // getReceiveCount(0, 3) sets "3", and the first tab shows a "3" badge; a count of
                // 0 leaves the title without a badge view.
                if (!TextUtils.isEmpty(number[index]) && !TextUtils.equals("0",number[index])){
                    val badgeTextView = LayoutInflater.from(context).inflate(R.layout.simple_count_badge_rectangle_layout, null) as TextView
                    badgeTextView.text = number[index]
                    badgePagerTitleView.setBadgeView(badgeTextView)
                    // Places the badge 4dp right of the title content and 1dp from its top.
                    badgePagerTitleView.xBadgeRule = BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 4.0))
                    badgePagerTitleView.yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, 1.0))
                    // Keeps the badge visible after its tab is selected.
                    badgePagerTitleView.isAutoCancelBadge = false
                }
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#F67B29"))
                // Draws a fixed 20dp line instead of stretching it to the title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 10f
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                return indicator
            }
        }
        // Spreads the three tabs evenly across the strip width.
        mCommonNavigator?.isAdjustMode = true
        binding?.magicIndicatorRebate?.navigator = mCommonNavigator
        ViewPagerHelper.bind(this.binding?.magicIndicatorRebate,binding?.vpRebate)
    }

    private fun initFragments() {
        fragments.add(RebateApplyOldFragment())
        fragments.add(RebateApplyFragment())
        // The starting sub-tab comes from the "currentItem" extra, read as a string and converted
        // with 0 passed as the fallback.
        this.fragments.add(
                ApplicationRecordTabFragment.getInstance(
                        CommonUtils.getStringToInt(intent.extras?.getString("currentItem"), 0)
                )
        )
        binding?.vpRebate?.let {
            // With three pages, a limit of 2 keeps every page in memory whichever tab is shown.
            it.setOffscreenPageLimit(2)
            it.initFragment(supportFragmentManager, fragments)
        }
    }

    private fun initActionBar() {
        binding?.idBabActivityActionBar?.let {
            it.setMiddleTitle(getString(R.string.bm_rebate_page), "#000000")
            it.setActionBarBackgroundColor("#ffffff")
            it.setRightTitle(getString(R.string.rebate_guide))
            it.setBackBtnResource(R.drawable.back_black)
            it.backBtn?.setOnClickListener {
                finish()
            }
            it.rightTitle?.setOnClickListener {
                PageJumpUtil.goWebView(
                        this,
                        BmConstants.GUIDE_REBATES_URL, 1, getString(R.string.rebate_guide)
                )
            }
        }
    }

    /**
     * Nothing is loaded here; badge counts arrive only through getReceiveCount.
     */
    override fun loadData() {
    }

    override fun getClassName(): String =
        getString(R.string.bm_rebate_page)

    /**
     * Index must be 0 to 2, matching the tab order; any other index throws when writing to number.
     * notifyDataSetChanged makes the navigator call getTitleView again, so the new count is drawn.
     */
    fun getReceiveCount(index: Int, receiveCount: Int) {
        number[index] = receiveCount.toString()
        mCommonNavigator?.notifyDataSetChanged()
    }

    /**
     * Reuses the open screen: "indicatorIndex" picks the top tab and "currentItem" picks the
     * record sub-tab, both read as strings with 0 as the fallback. The safe cast skips the sub-tab
     * step if index 2 holds another type.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            binding?.vpRebate?.currentItem = CommonUtils.getStringToInt(it.extras?.getString("indicatorIndex"), 0)
            (fragments[2] as? ApplicationRecordTabFragment)?.let { fragment ->
                fragment.setCurrentItem(CommonUtils.getStringToInt(it.extras?.getString("currentItem"), 0))
            }
        }
    }
}
