/*
 * Builds, on first lazy init, a two-page records screen: an older-records page and a newer-records
 * page in a pager, with a tab strip bound to it. lazyInit loads the titles, fills the page list,
 * builds the indicator and only then attaches the pager adapter, selecting the page given by the
 * "index" argument that getInstance stores. Tapping a tab logs an analytics event and switches the
 * pager, and activity results are forwarded to whichever page is currently showing.
 */
package com.lanberix.assistant.ui.fragment.rebate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.FragmentApplicationRecordTabBinding
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.drasalia.basecommonlib.base.fragment.LazyVmFragment
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.utils.BmLog
import com.drasalia.basecommonlib.utils.TDBuilder
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class ApplicationRecordTabFragment :LazyVmFragment<FragmentApplicationRecordTabBinding>() {
    /**
     * Page order matches the title array and the pager positions: 0 is the older-records page, 1
     * the newer one; onActivityResult indexes it by the current pager position.
     */
    val fragments: MutableList<Fragment> = ArrayList<Fragment>()
    /**
     * Null until lazyInit loads it, and while null the tab adapter reports zero tabs.
     */
    var strTitles: Array<String>? = null
    private var currentIndex = 0
    /**
     * Stores the index and moves the pager; before the binding exists only the field changes.
     */
    fun setCurrentItem(index: Int) {
        currentIndex = index
        baseBinding?.idVpFragmentContainer?.setCurrentItem(currentIndex)
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_application_record_tab
    }

    override fun lazyInit() {
        // Titles are loaded before initMagicIndicator because its adapter reads them for the tab
        // count and labels.
        strTitles = resources.getStringArray(R.array.apply_fragment_titles)
        val adapter = SectionsPagerAdapter(childFragmentManager)
        fragments.add(RebateApplyRecordOldFragment())
        fragments.add(RebateApplyRecordFragment())
        // The selection made inside initMagicIndicator happens before the pager has an adapter,
        // which is why setCurrentItem is applied again after setAdapter below.
        initMagicIndicator()
        adapter.setFragmentList(fragments)
        // With only two pages, a limit of 1 keeps both pages alive while either is shown.
        baseBinding?.idVpFragmentContainer?.setOffscreenPageLimit(1)
        baseBinding?.idVpFragmentContainer?.setAdapter(adapter)
        // getInt returns 0 for a missing key, so the fallback only applies when arguments is null;
        // either way the old page opens.
        baseBinding?.idVpFragmentContainer?.setCurrentItem(arguments?.getInt("index") ?: BmConstants.COMMON_ZERO)
    }

    private fun initMagicIndicator() {
        val commonNavigatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return strTitles?.size ?: 0
            }

            override fun getTitleView(
                context: Context?,
                index: Int
            ): IPagerTitleView? {
                // The badge wrapper holds the color-transition title as its inner view, which
                // carries the text and the click handling.
                val colorTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView: SimplePagerTitleView =
                    ColorTransitionPagerTitleView(context)
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.text = strTitles?.get(index) ?: ""
                // Title text shifts between the normal and selected colors as the pager moves.
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(requireContext(), R.color.color_505050)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(requireContext(), R.color.color_ffffff)
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View) {
                        // Logs an event under the fixed records label with the tapped tab's title
                        // as its value, then selects that page.
                        TDBuilder.onEvent(
                            requireContext(),
                            "申请记录",
                            strTitles?.get(index) ?: ""
                        )
                        baseBinding?.idVpFragmentContainer?.setCurrentItem(
                            index
                        )
                    }

                })
                colorTitleView.innerPagerTitleView = simplePagerTitleView
                return colorTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // Draws a square-cornered line of exactly 92dp by 32dp for the selected tab rather
                // than one sized to the title text.
                indicator.roundRadius = 0f
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 92.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 32.0).toFloat()
                indicator.setColors(requireContext().let {
                    ContextCompat.getColor(
                        it, R.color.color_F67B29
                    )
                })
                return indicator
            }

        }
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = commonNavigatorAdapter
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting it
        // scroll.
        commonNavigator.isAdjustMode = true
        baseBinding?.idFragmentMagicIndicator?.navigator = commonNavigator
        val titleContainer = commonNavigator.getTitleContainer() // must after setNavigator
        // Dividers appear only between titles, inset by 15dp.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding =
            UIUtil.dip2px(requireContext(), 15.0)
        // 申请记录默认选中的条目 index = 0 老版本,index = 1 新版本
        baseBinding?.idVpFragmentContainer?.setCurrentItem(arguments?.getInt("index") ?: BmConstants.COMMON_ZERO)
        BmLog.d("index="+arguments?.getInt("index"))
        // Binding keeps the indicator in step with pager swipes and page changes.
        ViewPagerHelper.bind(baseBinding?.idFragmentMagicIndicator, baseBinding?.idVpFragmentContainer)
    }
    companion object{
        const val REBATE_APPLY_RECORD_OLD_REQUEST_CODE = 3003
        const val REBATE_APPLY_RECORD_REQUEST_CODE = 3004

        /**
         * Factory that stores the page to open under the "index" key read by lazyInit and
         * initMagicIndicator.
         */
        fun getInstance(index: Int): ApplicationRecordTabFragment {
            val applicationRecordTabFragment = ApplicationRecordTabFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)
            applicationRecordTabFragment.arguments = bundle
            return applicationRecordTabFragment
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        baseBinding?.idVpFragmentContainer?.let {
            val currentItem = it.currentItem
            // Only the visible page receives the result; the other page does not see it.
            fragments[currentItem].onActivityResult(requestCode, resultCode, data)
        }
    }
}
