/*
 * Builds a screen of three swipeable fragment pages with a tab strip above them that both follows
 * and drives the page position. initView sets up the title bar, fills the pager in initFragments,
 * then attaches the tabs in initMagicIndicator, so the pager already has its adapter when the tabs
 * are bound. Tab titles come from CHANNELS and match the fragments by index.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.activity

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.ActivityOpenServiceBinding
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.zaldetec.kaifaban.guagua.activity.bt.fragment.openService.OpenServiceListFragment
import com.zaldetec.kaifaban.guagua.activity.bt.fragment.openService.OpenServiceTodayFragment
import com.drasalia.basecommonlib.base.activity.BmBaseActivity
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

@Route(path = "/app/OpenServiceActivity")
class OpenServiceActivity : BmBaseActivity<ActivityOpenServiceBinding>() {
    override fun getClassName(): String {
        return getString(R.string.bm_open_service_page)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_open_service
    }

    /**
     * The back button only closes this activity. Pages must be built before the indicator, which
     * binds to the pager.
     */
    override fun initView() {
        binding?.titleView?.setMiddleTitle("开服表", com.torvenix.shahe.R.color.black_000000)
        binding?.titleView?.setBackBtnResource(com.torvenix.shahe.R.drawable.back_black)
        binding?.titleView?.backBtn?.setOnClickListener {
            finish()
        }
        initFragments()
        initMagicIndicator()
    }


    /**
     * Left empty: this screen fetches nothing itself.
     */
    override fun loadData() {
    }
    /**
     * Adds pages in tab order: index 0 is the today fragment, index 1 is the list built with 2,
     * and index 2 is the list built with 1. Reordering these without reordering CHANNELS would
     * pair titles with the wrong pages.
     */
    private fun initFragments() {
        fragments.add(OpenServiceTodayFragment.newInstance())
        fragments.add(OpenServiceListFragment.newInstance(2))
        fragments.add(OpenServiceListFragment.newInstance(1))

        val pagerAdapter =
            SectionsPagerAdapter(supportFragmentManager)
        pagerAdapter.setFragmentList(fragments)
        // With three pages and a limit of 2, every page stays within two of the current one, so
        // none is destroyed while swiping. For example, from page 0 both pages 1 and 2 are kept.
        binding?.vpOpenService?.offscreenPageLimit = 2
        binding?.vpOpenService?.setAdapter(pagerAdapter)
    }
    /**
     * Filled only by initFragments, so calling that method twice would add duplicate pages.
     */
    private val fragments: MutableList<Fragment> = ArrayList()


    private fun initMagicIndicator() {
        val magicIndicator =
            findViewById<MagicIndicator>(R.id.magic_indicator_open_service)

        mCommonNavigator = CommonNavigator(this)

        // getCount reads mTitleList, so there are 3 tabs, and that number must equal the number of
        // fragments.
        mCommonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleList.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val simplePagerTitleView: SimplePagerTitleView =
                    ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = mTitleList[index]
                simplePagerTitleView.textSize = 14f
                //未选择时的颜色
                simplePagerTitleView.normalColor = Color.parseColor("#909090")
                //选择后的颜色
                simplePagerTitleView.selectedColor = Color.parseColor("#000000")
                // Tapping a tab moves the pager to that index, and the indicator then follows
                // through the ViewPagerHelper binding.
                simplePagerTitleView.setOnClickListener { binding?.vpOpenService?.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                //指示器颜色
                indicator.setColors(Color.parseColor("#F67B29"))
                // MODE_EXACTLY draws the line at the fixed 20dp width set below, not at the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 10f
                indicator.lineWidth = UIUtil.dip2px(context, 20.0)
                indicator.lineHeight =
                    UIUtil.dip2px(context, 3.0)

                return indicator
            }
        }
        // Adjust mode spreads the three titles evenly across the full width instead of letting
        // them scroll.
        mCommonNavigator?.adjustMode = true
        magicIndicator.navigator = mCommonNavigator
        // Feeds pager scroll events to the indicator, so the line and title colors track swipes.
        ViewPagerHelper.bind(magicIndicator, binding?.vpOpenService)
    }
    /**
     * Index i holds the title for fragment i.
     */
    val mTitleList = listOf(*CHANNELS)

    /**
     * Stays null until initMagicIndicator assigns it.
     */
    private var mCommonNavigator: CommonNavigator? = null

    companion object {
        private val CHANNELS = arrayOf("今日开服", "即将开服", "历史开服")
    }


}
