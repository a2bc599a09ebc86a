/*
 * Builds a tabbed list screen whose tabs come from the server. initView reads the intent extras,
 * sets up the action bar, registers for EventBus and shows a loading state; loadData then calls
 * request, which fetches the tab list for pageCode through ThreeClassificationVM. When the list
 * arrives, initFragments picks one fragment per tab from its specialCode or dataId and puts them
 * in the ViewPager, and initMagicIndicator builds the matching title strip. The EventBus handlers
 * refresh the download badge in the action bar until onDestroy unregisters.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberix.assistant.R
import com.lanberix.assistant.cloudphone.util.CheckVersionUtil
import com.lanberix.assistant.databinding.ActivityThreeLevelClassificationBinding
import com.lanberix.assistant.ui.activity.SearchActivity
import com.lanberix.assistant.widget.BmBtlTransitionPagerTitleView
import com.lanberix.assistant.widget.BmSimplePagerTitleView
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.torvenix.downframework.utils.DownUtil
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.zaldetec.kaifaban.guagua.activity.bt.fragment.ClassificationCommentFragment
import com.zaldetec.kaifaban.guagua.activity.bt.fragment.FreeGiftOneYuanFragment
import com.zaldetec.kaifaban.guagua.activity.bt.fragment.ThreeLevelClassificationFragment
import com.zaldetec.kaifaban.guagua.activity.bt.fragment.ZeroYuanZoneFragment
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.TagListEntity
import com.zaldetec.kaifaban.guagua.activity.bt.vm.ThreeClassificationVM
import com.drasalia.basecommonlib.base.BmBaseActivity
import com.drasalia.basecommonlib.callback.EmptyCallback
import com.drasalia.basecommonlib.callback.ErrorCallback
import com.drasalia.basecommonlib.callback.LoadingCallback
import com.drasalia.basecommonlib.callback.TimeoutCallback
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.forum.event.NotifyAppDeleteEvent
import com.drasalia.basecommonlib.forum.event.NotifyExceptionEvent
import com.drasalia.basecommonlib.interfaces.NoDoubleClickListener
import com.drasalia.basecommonlib.utils.CommonUtils
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import com.drasalia.basecommonlib.utils.TDBuilder
import com.drasalia.basecommonlib.widget.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Opened through ARouter by this path; the extras "title", "code", "id" and "tagCode" are read in
 * initView.
 */
@Route(path = "/app/ThreeLevelClassificationActivity")
class ThreeLevelClassificationActivity : BmBaseActivity<ActivityThreeLevelClassificationBinding>() {
    /**
     * Tag id from the "id" extra, parsed from a string with 0 as fallback; the tab whose id equals
     * it is selected first.
     */
    private var id = 0
    /**
     * Page to show after the tabs are built; it stays 0 unless some tag's id matches id.
     */
    private var index = 0
    private var title: String? = null
    private var tagCode: String? = null
    /**
     * Sent as "code" in request; initView overwrites this default with the "code" extra or
     * "multi-tab-mod".
     */
    private var pageCode = "yy-multi-tab-bt"
    private var threeClassificationVM: ThreeClassificationVM? = null
    /**
     * Wraps viewPager so loading, empty, error and timeout screens replace the pager until
     * showSuccess.
     */
    private var loadService: LoadService<*>? = null
    /**
     * Tab titles in tab order, refilled by initFragments and read by the navigator adapter by
     * position.
     */
    val mTabTitleList = ArrayList<String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_three_level_classification
    }

    /**
     * Registers viewPager with LoadSir; tapping a failure screen shows the loading state again and
     * repeats request.
     */
    private fun initLoadService() {
        loadService = LoadSir.getDefault()
            .register(binding?.viewPager, object : Callback.OnReloadListener {
                override fun onReload(v: View?) {
                    loadService?.showCallback(LoadingCallback::class.java)
                    request()
                }
            })
    }

    /**
     * Needs threeClassificationVM and loadService, both set in initView; if the VM is null the
     * safe calls mean nothing is observed and the loading screen stays.
     */
    fun request() {
        // Starts from the shared public parameters and adds this page's code and the app version
        // code as a string.
        val map: MutableMap<String, Any> = PublicParamsUtils.getPublicParams(this@ThreeLevelClassificationActivity)
        map["code"] = pageCode
        map["appVersion"] = CheckVersionUtil.getVersionCode(this@ThreeLevelClassificationActivity).toString()
        Log.w("setBannerList", "map: $map ")
        val tabByCode: MutableLiveData<List<TagListEntity>>? = threeClassificationVM?.getTabByCode(
            map
        )
        tabByCode?.observe(this, object : Observer<List<TagListEntity>> {
            override fun onChanged(tagListEntities: List<TagListEntity>?) {
                // Picks the failure screen. With network, an empty list shows EmptyCallback and a
                // null list shows ErrorCallback; with no network, TimeoutCallback is shown for
                // either.
                if (tagListEntities == null || tagListEntities.size == 0) {
                    //请求失败
                    if (BmNetWorkUtils.isNetworkAvailable()) {
                        //获取失败
                        if (tagListEntities != null && tagListEntities.size == 0) {
                            loadService?.showCallback(EmptyCallback::class.java)
                        } else {
                            loadService?.showCallback(ErrorCallback::class.java)
                        }
                    } else {
                        loadService?.showCallback(TimeoutCallback::class.java)
                    }
                } else {
                    loadService?.showSuccess()
                    // The tab strip and its divider become visible only when there are more than
                    // BmConstants.COMMON_ONE tabs; otherwise they keep their layout visibility.
                    if (tagListEntities.size > BmConstants.COMMON_ONE) {
                        binding?.magicIndicatorDetails?.visibility = View.VISIBLE
                        binding?.viewSplit?.visibility = View.VISIBLE
                    }
                    // Rebuilds the pager and indicator from the received list each time the
                    // LiveData emits a non-empty list.
                    initFragments(tagListEntities)
                }
            }
        })
    }

    /**
     * Order matters: the VM and extras must be set before loadData runs request, and
     * initLoadService must run before the loading callback is shown below.
     */
    override fun initView() {
        EventBus.getDefault().register(this)

        threeClassificationVM = getActivityViewModel(ThreeClassificationVM::class.java)
        title = intent.getStringExtra("title")
        // Falls back to "multi-tab-mod" when the extra is missing, so the field default is
        // replaced here.
        pageCode  =  intent?.getStringExtra("code") ?: "multi-tab-mod"
        // A missing or non-numeric "id" gives 0, which selects the first tab unless some tag has
        // id 0.
        id = CommonUtils.getStringToInt(intent.getStringExtra("id"), 0)
        tagCode = intent.getStringExtra("tagCode")
        binding?.actionBar?.setBackBtnResource(com.torvenix.shahe.R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.actionBar?.setMiddleTitle(title, com.torvenix.shahe.R.color.black_000000)
        binding?.actionBar?.setRightBtnResource(R.drawable.ic_download_black, true)
        binding?.actionBar?.rightBtn?.setOnClickListener {
            startActivity(
                Intent(
                    this@ThreeLevelClassificationActivity,
                    DownloadManagerActivity::class.java
                )
            )
        }
        binding?.actionBar?.setRightBtn2Resource(com.torvenix.shahe.R.drawable.search_black)
        // Search button logs an analytics event with two fixed strings before opening
        // SearchActivity; NoDoubleClickListener filters rapid repeat taps.
        binding?.actionBar?.rightBtn2?.setOnClickListener(object : NoDoubleClickListener() {
            public override fun onNoDoubleClick(v: View?) {
                TDBuilder.onEvent(
                    this@ThreeLevelClassificationActivity,
                    getString(com.torvenix.shahe.R.string.mod_search),
                    getString(com.torvenix.shahe.R.string.search_block)
                )
                startActivity(
                    Intent(
                        this@ThreeLevelClassificationActivity,
                        SearchActivity::class.java
                    )
                )
            }
        })
        // Sets the download icon state once at start; the EventBus handlers below refresh it
        // later.
        initDownStatus()
        initLoadService()
        loadService?.showCallback(LoadingCallback::class.java)
    }

    override fun loadData() {
        request()
    }

    /**
     * Builds one fragment per tag, so fragment i and mTabTitleList[i] always describe the same
     * tab; a null name becomes an empty title.
     */
    private fun initFragments(tagListBeans: List<TagListEntity>) {
        val fragmentList: MutableList<Fragment> =
            ArrayList()
        // Cleared first because a later emission rebuilds the whole tab set.
        mTabTitleList.clear()
        for (bean: TagListEntity in tagListBeans) {
            mTabTitleList.add(bean.name ?: "")
            // If several tags match, the last match wins; for example, ids [3, 7, 9] with id 7
            // give index 1.
            if (id == bean.id) {
                index = tagListBeans.indexOf(bean)
            }
            // Both zero-one region codes share ZeroYuanZoneFragment, which gets the code itself
            // and the page title.
            if (bean.specialCode == "zero-one-region" || bean.specialCode == "zero-one-region-vip-free") {
                fragmentList.add(
                    ZeroYuanZoneFragment.newInstance(
                        bean.specialCode,
                        title
                    )
                )
            } else if (bean.specialCode == "free-gift-region") {
                //免费送专区
                fragmentList.add(
                    FreeGiftOneYuanFragment.newInstance(
                        bean.dataId,
                        "free-gift-region"
                    )
                )
            } else if (bean.specialCode == "one-gift-region") {
                //内购送专区
                fragmentList.add(
                    FreeGiftOneYuanFragment.newInstance(
                        bean.dataId,
                        "one-gift-region"
                    )
                )
            } else {
                // Any tag without a special code uses ClassificationCommentFragment with an
                // unbounded package size range, except dataId 969, which uses
                // ThreeLevelClassificationFragment keyed by tag id and tagCode instead.
                if (bean.dataId != 969) {
                    val bundle = Bundle()
                    bundle.putString("title", title)
                    bundle.putString("dataId", bean.dataId.toString())
                    //不限制包大小
                    bundle.putLong("packageSizeStart", 0)
                    // The range 0 to Long.MAX_VALUE puts no limit on package size.
                    bundle.putLong("packageSizeEnd", Long.MAX_VALUE)
                    fragmentList.add(ClassificationCommentFragment.newInstance(bundle))
                } else {
                    fragmentList.add(
                        ThreeLevelClassificationFragment.newInstance(
                            title,
                            bean.id,
                            tagCode
                        )
                    )
                }
            }
        }
        // A new adapter is built on each call, so the pager always reflects the latest tag list.
        val mSectionsPagerAdapter =
            SectionsPagerAdapter(supportFragmentManager)
        mSectionsPagerAdapter.setFragmentList(fragmentList)
        // Keeps every page alive: with 4 tabs the limit is 3, so all four fragments stay attached
        // while swiping.
        binding?.viewPager?.offscreenPageLimit = mTabTitleList.size - 1
        binding?.viewPager?.adapter = mSectionsPagerAdapter
        // Must run after mTabTitleList is filled, because the navigator adapter reads its size and
        // entries.
        initMagicIndicator()
    }

    /**
     * Builds the tab strip over mTabTitleList, binds it to viewPager and jumps to index.
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTabTitleList.size
            }

            // Each title is a transition title view inside a badge wrapper, shown in bold, grey
            // when unselected and black when selected.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView: BmSimplePagerTitleView =
                    BmBtlTransitionPagerTitleView(context)
                simplePagerTitleView.text = mTabTitleList[index]
                Log.w(
                    "initFragments",
                    "simplePagerTitleView.text: " + mTabTitleList[index]
                )
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(this@ThreeLevelClassificationActivity, com.torvenix.shahe.R.color.color_505050)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(this@ThreeLevelClassificationActivity, com.torvenix.shahe.R.color.color_000000)
                val paint: TextPaint = simplePagerTitleView.paint
                paint.isFakeBoldText = true
                // Tapping a title switches the pager to that position and logs the page title with
                // the tab name.
                simplePagerTitleView.setOnClickListener {
                    binding?.viewPager?.currentItem = index
                    TDBuilder.onEvent(
                        this@ThreeLevelClassificationActivity,
                        title ?: "",
                        mTabTitleList[index]
                    )
                }
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView)
                return badgePagerTitleView
            }

            // A 20dp by 3dp rounded line under the selected title, accelerating at its start and
            // decelerating at its end.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                indicator.setColors(Color.parseColor("#FF5343"))
                // MODE_EXACTLY keeps the line at lineWidth whatever the title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 10f
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                return indicator
            }
        }
        // With fewer than 5 tabs the titles share the full width; with 5 or more they keep their
        // own width and the strip scrolls.
        if (mTabTitleList.size < 5) {
            commonNavigator.isAdjustMode = true
        }
        binding?.magicIndicatorDetails?.navigator = commonNavigator
        // Links page scroll and selection events to the strip so the indicator follows swipes.
        ViewPagerHelper.bind(binding?.magicIndicatorDetails, binding?.viewPager)
        // Set after binding so the strip also moves to the preselected tab.
        binding?.viewPager?.currentItem = index
    }

    /**
     * Refreshes the download indicator in the action bar; it is called at start and from each
     * event handler below.
     */
    private fun initDownStatus() {
        DownUtil.initDownStatus(binding?.actionBar)
    }

    /**
     * Handlers for download start, app delete and exception events all refresh the same download
     * indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(notifyAppStartDownEvent: NotifyAppStartDownEvent?) {
        initDownStatus()
    }

    @Subscribe
    fun onEvent(notifyAppDeleteEvent: NotifyAppDeleteEvent?) {
        initDownStatus()
    }

    @Subscribe
    fun onEvent(notifyExceptionEvent: NotifyExceptionEvent?) {
        initDownStatus()
    }

    /**
     * Unregisters from EventBus, matching the register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Title plus the "列表页" suffix; with no "title" extra the string template gives "null列表页".
     */
    override fun getClassName(): String {
        return "${title}列表页"
    }
}
