/*
 * Hosts a row of tab titles above a container and an AppCommonListFragment for each entry in
 * titles, plus a dropdown that filters the shown list by package size. onCreate reads titles from
 * the arguments. lazyInit then builds the child fragments and the navigator, builds the popup, and
 * shows the first child. A tab click records currentFragmentIndex, swaps the visible child through
 * switchFragment and reapplies the stored size range, so any tab shown gets the last chosen size.
 * A size pick updates that range and refreshes only the child at currentFragmentIndex.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.fragment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.example.arouter.ArouterApplcation
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.FragmentCommonIndicatorBinding
import com.torvenix.bamenshenqi.download.bean.ObjectUtils
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.BmIndicatorChildEntity
import com.zaldetec.kaifaban.guagua.dialog.AppSizeScreenPop
import com.drasalia.basecommonlib.base.fragment.LazyVmFragment
import com.drasalia.basecommonlib.utils.ConvertUtils
import com.drasalia.basecommonlib.utils.TDBuilder

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class AppCommonInsicatorTwoFragment : LazyVmFragment<FragmentCommonIndicatorBinding>() {

    /**
     * Read from the "jump_tab_commoninsicator" argument. Its size sets both the number of child
     * fragments and the tab count, and null leaves the navigator with zero tabs.
     */
    var titles: ArrayList<BmIndicatorChildEntity>? = null
    /**
     * The child currently in R.id.framelayout. switchFragment hides it before showing another, and
     * compares against it to skip switching to the same child.
     */
    private var mTempFragment: Fragment? = null
    private var commonNavigatorAdapter: CommonNavigatorAdapter? = null
    /**
     * Created in initMagicIndicator over the indicator view. Each tab click passes it the index,
     * which moves the selection highlight.
     */
    var mFramentContainerHelper: FragmentContainerHelper? = null

    /**
     * Child lists kept in the same order as titles, so a tab index also picks its child here.
     */
    var listFragment: MutableList<Fragment>? = null
    private var mPagerAdapter: SectionsPagerAdapter? = null

    // apksize筛选
    var currentFragmentIndex = 0
    /**
     * Size filter bounds in bytes. Start 0 with end Long.MAX_VALUE means no limit, and the values
     * persist across tab switches.
     */
    var packageSizeStart = 0L
    var packageSizeEnd = Long.MAX_VALUE
    /**
     * Built in initScreenPop during lazyInit, so it is null until then, which is why each use goes
     * through a null check.
     */
    var screenPop: AppSizeScreenPop? = null
    /**
     * Parent tab name, used as the prefix of the tab click event label.
     */
    var tdTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Titles must be read here, before lazyInit, because initMagicIndicator builds one child
        // per title.
        if (arguments != null) {
            titles = arguments?.getParcelableArrayList<BmIndicatorChildEntity>("jump_tab_commoninsicator")
        }
    }

    companion object {
        /**
         * Attaches the bundle as arguments. onCreate and initMagicIndicator read tab, name, code
         * and mode keys from it.
         */
        fun getInstance(bundle: Bundle?): AppCommonInsicatorTwoFragment {
            val appCommonInsicatorTwoFragment = AppCommonInsicatorTwoFragment()
            appCommonInsicatorTwoFragment.arguments = bundle
            return appCommonInsicatorTwoFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_indicator
    }

    private fun initScreenPop() {
        // selectType is a position in this list, so the six labels and the when branches below
        // must stay in the same order.
        val apksizeList: List<String> = mutableListOf("全部大小","20M以下","20-50M","50-100M","100-500M","500M以上")

        screenPop = AppSizeScreenPop(
            ArouterApplcation.getInstance(), apksizeList,
            object : AppSizeScreenPop.TypeSelecterListener {
                override fun typeSelect(selectType: Int, item: String?) {
                    baseBinding?.tvApkSize?.setText(item)

                    // Only the child at currentFragmentIndex is refreshed. Other tabs pick up the
                    // new range when they are next clicked.
                    if (listFragment != null && listFragment!!.isNotEmpty()) {
                        val f = listFragment!![currentFragmentIndex]
                        if (f is AppCommonListFragment) {
                            // packageSize参数,20M(20x1024 x1024) - 50M(50x1024 x1024) - 100M - 500M : (20 - 50) (50 - 100) (100 - 500) (500以上)
                            when (selectType) {
                                0 -> {
                                    // 全部大小
                                    packageSizeStart = 0L
                                    packageSizeEnd = Long.MAX_VALUE
                                }
                                1 -> {
                                    // 20M以下
                                    packageSizeStart = 0L
                                    // Bounds treat M as 1024*1024 bytes. For example, 20-50M
                                    // becomes 20971520 to 52428800, and adjacent ranges share
                                    // their boundary value.
                                    packageSizeEnd = 20L * 1024 * 1024
                                }
                                2 -> {
                                    // 20-50M
                                    packageSizeStart = 20L * 1024 * 1024
                                    packageSizeEnd = 50L * 1024 * 1024
                                }
                                3 -> {
                                    // 50-100M
                                    packageSizeStart = 50L * 1024 * 1024
                                    packageSizeEnd = 100L * 1024 * 1024
                                }
                                4 -> {
                                    // 100-500M
                                    packageSizeStart = 100L * 1024 * 1024
                                    packageSizeEnd = 500L * 1024 * 1024
                                }
                                5 -> {
                                    // 500M以上
                                    packageSizeStart = 500L * 1024 * 1024
                                    packageSizeEnd = Long.MAX_VALUE
                                }
                                else -> {}
                            }
                            // The range is stored in the fields before the refresh, so later tab
                            // clicks reuse it.
                            f.refreshForSize(packageSizeStart, packageSizeEnd)
                        }
                    }
                }
            }
        )

        screenPop?.setBackgroundDrawable(ColorDrawable(-0x69000000))
        screenPop?.animationStyle = R.style.pop_animation
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) { //不可见时如果显示的话就隐藏掉
            if (screenPop != null && screenPop!!.isShowing) {
                screenPop?.dismiss()
            }
        }
    }

    private fun initMagicIndicator() {
        // A new list is made on each call, and each title adds exactly one child.
        listFragment = ArrayList()

        if (titles != null) {
            for (i in 0 until titles!!.size) {
                val bundle = Bundle()
                // Each child bundle copies the parent's tdCodeName, code and page-mode flag, and
                // gets its own dataId, filter and a tab name formed as parent name, a dash, then
                // the title name.
                tdTitle = arguments?.getString("tab_name")
                bundle.putString("tdCodeName", arguments?.getString("tdCodeName"))
                bundle.putString("tab_name", arguments?.getString("tab_name") + "-" + titles?.get(i)?.name)
                bundle.putString("code", arguments?.getString("code"))
                titles?.get(i)?.let {
                    bundle.putInt("manage_dataid", it.dataId)
                }
                bundle.putString("jump_common_list_filter", titles?.get(i)?.filter)
                this.arguments?.let {
                    // 页面类型判断
                    bundle.putBoolean("jump_ismode_page", it.getBoolean("jump_ismode_page"))
                }
                listFragment?.add(AppCommonListFragment.getInstance(bundle))
            }

            // The indicator is made visible only when titles exist.
            baseBinding?.miMagicIndicator?.visibility = View.VISIBLE
        }

        mPagerAdapter = SectionsPagerAdapter(childFragmentManager)
        listFragment?.let { mPagerAdapter?.setFragmentList(it) }

        commonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (titles != null) titles!!.size else 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.text = titles?.get(index)?.name
                titleView.textSize = 14f
                activity?.let {
                    titleView.normalColor = ContextCompat.getColor(it, com.torvenix.shahe.R.color.color_909090)
                    titleView.selectedColor = ContextCompat.getColor(it, com.torvenix.shahe.R.color.main_color)

                }
                titleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // index is captured per title view, so it selects the matching child in
                        // listFragment as well as the title.
                        currentFragmentIndex = index

                        val fragment = listFragment?.get(index)
                        if (fragment != null) {
                            switchFragment(fragment)
                            (fragment as AppCommonListFragment).refreshForSize(packageSizeStart, packageSizeEnd)
                        }

                        mFramentContainerHelper?.handlePageSelected(index)
                        // The event label joins tdTitle and the clicked title name with a dash.
                        TDBuilder.onEvent(context,"新版Tab栏目点击",tdTitle + "-" + titles?.get(index)?.name)

                        // An open size popup is closed on a tab change, since it applies to the
                        // current tab only.
                        if (screenPop != null && screenPop?.isShowing == true) {
                            screenPop?.dismiss()
                        }
                    }
                })
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 10f
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = ConvertUtils.dip2px(context, 0f)
                indicator.setColors(activity?.let { ContextCompat.getColor(it, R.color.color_dfdfdf) })
                return indicator
            }
        }

        val navigator = CommonNavigator(activity)
        navigator.adapter = commonNavigatorAdapter
        // The helper exists only if the binding does; without it, clicks still switch children but
        // the highlight does not move.
        baseBinding?.miMagicIndicator?.let {
            it.setNavigator(navigator)
            mFramentContainerHelper = FragmentContainerHelper(it)
        }
    }

    /**
     * Hides the previous child instead of replacing it, so each child added stays in the manager.
     * A child not yet added is added to R.id.framelayout, and an added one is shown again.
     * commitAllowingStateLoss lets the switch commit even after the state has been saved.
     */
    fun switchFragment(fragment: Fragment) {
        if (fragment == mTempFragment) return
        val ft = childFragmentManager.beginTransaction()
        if (!fragment.isAdded) {
            if (mTempFragment == null) {
                ft.add(R.id.framelayout, fragment).commitAllowingStateLoss()
            } else {
                // 隐藏当前Fragment
                ft.hide(mTempFragment!!).add(R.id.framelayout, fragment).commitAllowingStateLoss()
            }
        } else {
            // If the fragment is already added but nothing is tracked, no transaction is
            // committed, though mTempFragment still becomes the fragment.
            mTempFragment?.let {
                ft.hide(it).show(fragment).commitAllowingStateLoss()
            }
        }
        mTempFragment = fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun lazyInit() {
        // Order matters: listFragment must exist before the first switchFragment below, and the
        // popup must exist before the size label can open it.
        initMagicIndicator()

        // apksize筛选
        initScreenPop()
        baseBinding?.tvApkSize?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (screenPop != null && screenPop?.isShowing == true) {
                    screenPop?.dismiss()
                } else {
                    baseBinding?.framelayout?.let {
                        // The container's current height is passed to showAsDropDown, with
                        // viewTypeSplit as the anchor.
                        val framelayoutHeight = it.height
                        screenPop?.showAsDropDown(
                            baseBinding?.viewTypeSplit,
                            framelayoutHeight
                        )
                    }
                }
            }
        })

        // The non-empty check on titles guards it[0], and it matches currentFragmentIndex starting
        // at 0.
        if (ObjectUtils.isNotEmpty(titles)){
            listFragment?.let { switchFragment(it[0]) }
        }
    }
}
