/*
 * Shows a coupon-package screen: an activity reachable through ARouter, with a white action bar, a
 * tab strip bound to a ViewPager, and a buy-card entry whose visibility follows a switch published
 * by CouponPackageVM. initView sets up the bar, the pager and the indicator. loadData hands the
 * shared request parameters to the view model, and observe reacts to its switch LiveData. The
 * activity registers with EventBus in initView and unregisters in onDestroy, so setBmPeas receives
 * points updates only while the screen exists. It writes the points into SystemUserCache and
 * reposts the cache for other subscribers.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.ActivityCouponPackageBinding
import com.zaldetec.kaifaban.guagua.activity.bt.vm.CouponPackageVM
import com.drasalia.basecommonlib.base.BmBaseActivity
import com.drasalia.basecommonlib.base.DataBindingConfig
import com.drasalia.basecommonlib.bean.SyvimexPeas
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.download.utils.SystemUserCache
import com.drasalia.basecommonlib.utils.PublicParamsUtils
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The route string lets other modules start this screen through ARouter without a reference to the
 * class.
 */
@Route(path = "/app/CouponPackageActivity")
class CouponPackageActivity : BmBaseActivity<ActivityCouponPackageBinding>() {
    /**
     * viewModels() scopes the view model to this activity, so it survives configuration changes
     * and is the same instance handed to data binding.
     */
    val viewModel: CouponPackageVM by viewModels()
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun initView() {
        // This registration must stay paired with the unregister in onDestroy, or EventBus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this)
        initActionBar()
        initViewPager()
        initMagicIndicator()
    }

    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitle(R.string.card_wrap_title, "#000000")
        binding?.actionBar?.setRightTitle(R.string.explain, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(com.torvenix.shahe.R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        // Tapping the explain title records an analytics event through TDBuilder and fills a
        // bundle with the introduction URL and a title.
        binding?.actionBar?.rightTitle?.setOnClickListener {
            TDBuilder.onEvent(this@CouponPackageActivity, "我的-卡券包", "说明")
            val bundle = Bundle()
            bundle.putString("url", BmConstants.CARDINTR_URL)
            bundle.putString(
                "title", getString(R.string.description_card_voucher)
            )
        }
    }

    private fun initViewPager() {
        // Keeps two pages on each side of the current one alive, so moving between nearby tabs
        // does not rebuild them.
        binding?.viewPager?.offscreenPageLimit = 2
    }

    private fun initMagicIndicator() {
        val mContext: Context = this
        //指示器
        val navigator = CommonNavigator(mContext)
        //tab list
        val tabStr = resources.getStringArray(R.array.str_array_my_coupon_tab)
        // Adjust mode spreads the titles evenly across the strip width instead of letting them
        // scroll.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count comes from the string array, and getTitleView indexes the same
                // array, so every index passed in stays in range.
                return tabStr.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: SimplePagerTitleView =
                    ColorTransitionPagerTitleView(context)
                simplePagerTitleView.setText(tabStr[index])
                simplePagerTitleView.normalColor = ContextCompat.getColor(
                    this@CouponPackageActivity,
                    com.torvenix.shahe.R.color.gray_808080
                )
                simplePagerTitleView.selectedColor = ContextCompat.getColor(
                    this@CouponPackageActivity,
                    com.torvenix.shahe.R.color.main_color
                )
                // Each title captures its own index, so tapping the third title selects page 2.
                simplePagerTitleView.setOnClickListener { binding?.viewPager?.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // Different interpolators for the two edges make them move at different rates, so
                // the underline stretches during a swipe.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                indicator.roundRadius = 10f
                // MODE_EXACTLY draws the underline at the fixed lineWidth below rather than at the
                // title's width. The 40dp value is converted to pixels for the device density.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 40.0)

                indicator.setColors(
                    ContextCompat.getColor(
                        this@CouponPackageActivity,
                        com.torvenix.shahe.R.color.main_color
                    )
                )
                return indicator
            }
        }
        binding?.magicIndicator?.navigator = navigator

        //设置中间分割线属性
        val titleContainer = navigator.titleContainer //中间容器
        // Dividers appear only between titles, and dividerPadding insets each one by 15dp at both
        // ends.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = UIUtil.dip2px(mContext, 15.0)
        // bind forwards the pager's scroll and selection callbacks to the indicator, so the
        // underline and title colors follow swipes as well as taps.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_package
    }

    override fun loadData() {
        val parameterMaps = PublicParamsUtils.getOldParameter(this)
        viewModel.manage(parameterMaps)
    }

    override fun observe() {
        // Null emissions are ignored. When the cached discountPlan equals COMMON_ZERO, bmbCard
        // decides the outcome. If it equals switch_open, the buy-card text and view are shown and
        // true is stored in the cache. Any other value hides both and stores false. Any other
        // discountPlan shows them with the to_cash_card text and leaves the cached flag untouched.
        viewModel.switch.observe(this, Observer {
            if (it != null) {
                if (SystemUserCache.systemUserCache?.discountPlan == BmConstants.COMMON_ZERO) {
                    if (TextUtils.equals(BmConstants.switch_open, it.bmbCard)) {
                        SystemUserCache.putShowBuyCard(true)
                        binding?.txtBuyCard?.visibility = View.VISIBLE
                        binding?.viewCard?.visibility = View.VISIBLE
                    } else {
                        SystemUserCache.putShowBuyCard(false)
                        binding?.txtBuyCard?.visibility = View.GONE
                        binding?.viewCard?.visibility = View.GONE
                    }
                } else {
                    binding?.txtBuyCard?.visibility = View.VISIBLE
                    binding?.viewCard?.visibility = View.VISIBLE
                    binding?.txtBuyCard?.text = getString(R.string.to_cash_card)
                }
            }
        })
    }

    @Subscribe
    fun setBmPeas(syvimexPeas: SyvimexPeas) {
        // The points are stored before reposting, so subscribers that receive the cache object
        // read the updated value.
        SystemUserCache.putPoints(syvimexPeas.points)
        EventBus.getDefault().post(SystemUserCache.systemUserCache)
    }

    override fun getClassName(): String {
        return getString(R.string.card_wrap_title)
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(19, viewModel)
        return config
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
