/*
 * Shows a row of tab titles above a ViewPager of fragments, and the "pageCode" extra decides where
 * the tabs come from. An empty code uses a parcelable entity passed in the intent, "tagname"
 * fetches a tag list by id, and any other code fetches a tab list from the view model. Each result
 * goes to getTabIndicatorList or setTagsList, which append pages to the shared fragments list
 * (mostly through addFragment). That list then goes to the pager adapter, and the matching
 * entities go to the navigator adapter, so titles and pages line up by position. LoadSir wraps the
 * pager to show loading, empty, error or timeout states, and its reload path repeats the fetch.
 * EventBus registers in initView and unregisters in onDestroy; download and delete events
 * recompute the title bar's download badge.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberix.assistant.databinding.ActivityCommonIndicatorBinding
import com.torvenix.bamenshenqi.download.bean.ObjectUtils
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.torvenix.shahe.R
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.zaldetec.kaifaban.guagua.activity.bt.fragment.AppCommonInsicatorTwoFragment
import com.zaldetec.kaifaban.guagua.activity.bt.fragment.AppCommonListFragment
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.BmIndicatorChildEntity
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.BmIndicatorEntity
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.TagListEntity
import com.zaldetec.kaifaban.guagua.activity.bt.vm.AppCommonIndicatorVM
import com.drasalia.basecommonlib.base.activity.BmBaseActivity
import com.drasalia.basecommonlib.callback.EmptyCallback
import com.drasalia.basecommonlib.callback.ErrorCallback
import com.drasalia.basecommonlib.callback.LoadingCallback
import com.drasalia.basecommonlib.callback.TimeoutCallback
import com.drasalia.basecommonlib.forum.event.NotifyAppDeleteEvent
import com.drasalia.basecommonlib.interfaces.NoDoubleClickListener
import com.drasalia.basecommonlib.utils.ConvertUtils
import com.drasalia.basecommonlib.utils.TDBuilder

import java.util.Random

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通用的指示器，多个tab
 */
@Route(path = "/app/AppCommonIndicatorActivity")
class AppCommonIndicatorActivity : BmBaseActivity<ActivityCommonIndicatorBinding>() {
    /**
     * Built in initView and attached to the indicator; setTabesComm switches its adjust mode by
     * tab count.
     */
    private var mNavigator: CommonNavigator? = null
    /**
     * Pages in tab order; every load path appends here and then hands the list to mPagerAdapter,
     * so page i must correspond to tab i given to mNavigatorAdapter.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    private var mNavigatorAdapter: SyvimexNavigatorAdapter? = null
    private var mPagerAdapter: SectionsPagerAdapter? = null
    /**
     * Page shown after a load. It starts at 0, is set from the "code" extra on the parcel path,
     * and addFragment overwrites it when a tab name equals selectName.
     */
    private var index = 0 //索引
    var title: String? = null //标题索引
    /**
     * Overwritten in initView from the "pageCode" extra, becoming "" when absent; it picks the
     * load path and, inside addFragment, which list keys go into each bundle.
     */
    var pageCode: String = "pageCode" //数据源id
    /**
     * Nullable so that addFragment forwards "jump_ismode_page" only when a value was read from the
     * intent.
     */
    private var isModPage: Boolean? = null //是否是加载mod pg列表页
    /**
     * Compared with each entity name in addFragment; the position of the last equal name becomes
     * index.
     */
    private var selectName: String? = null//默认选中的名字

    var appCommonIndicatorVM: AppCommonIndicatorVM? = null
    var loadService: LoadService<*>? = null

    /**
     * Set from title just before pages are built, then used as every page's "tdCodeName" and as
     * the prefix of its "tab_name".
     */
    private var tdStatisticsType: String? = null //口令所传递声明的统计类型

    /**
     * Titles containing this text never get the download badge in initDownStatus.
     */
    private val wantShare = "分享"

    override fun initViewModel() {
        appCommonIndicatorVM = getActivityViewModel(AppCommonIndicatorVM::class.java)
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        intent.extras
        // A missing extra yields "", which sends control to the parcel branch below.
        pageCode = intent?.getStringExtra("pageCode") ?: ""
        title = intent?.getStringExtra("title")
        isModPage = intent?.getBooleanExtra("jump_ismode_page", false)
        selectName = intent?.getStringExtra("selectSelling")
        mNavigator = CommonNavigator(this)
        mNavigatorAdapter = SyvimexNavigatorAdapter()
        mNavigator?.adapter = mNavigatorAdapter
        binding?.miMagicIndicator?.navigator = mNavigator
        val titleContainer = mNavigator?.titleContainer //下导航栏衫
        titleContainer?.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE //分隔线
        titleContainer?.dividerPadding = ConvertUtils.dip2px(this, 15f)
        mPagerAdapter =
            SectionsPagerAdapter(supportFragmentManager)
        binding?.vpFragmentContainer?.adapter = mPagerAdapter
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        binding?.vpFragmentContainer?.offscreenPageLimit = 3
        // Ties the indicator's scroll and selection to the pager's page changes so both move
        // together.
        ViewPagerHelper.bind(binding?.miMagicIndicator, binding?.vpFragmentContainer)
        // Must run before the branches below, because they call loadService to show success or an
        // error state.
        initLoadService()
        if (TextUtils.isEmpty(pageCode)) {
            //数据源如果为空且有传列表，则信息页传递列表
            val data = intent?.getParcelableExtra<BmIndicatorChildEntity>("listarry")
            if (ObjectUtils.isNotEmpty(data)) {
                // Replaces the empty code, so the reload listener no longer returns early and
                // addFragment takes its default list branch for this path.
                pageCode = "pageCode" //里面会对pageCode进行判断
                binding?.miMagicIndicator?.visibility = View.VISIBLE
                // The "code" extra picks the initial page; addFragment may still change it when a
                // tab name matches selectName.
                index = intent?.getIntExtra("code", 0) ?: 0
                tdStatisticsType = title
                // No BmIndicatorEntity is passed, so list pages built here carry no template
                // "code".
                data?.subTab?.let { addFragment(it, null) }
                loadService?.showSuccess()
                mPagerAdapter?.setFragmentList(fragments)
                mNavigatorAdapter?.setTabesComm(data?.subTab)
                binding?.vpFragmentContainer?.currentItem = index
            } else {
                // From this state a retry only shows the loading view, since the reload listener
                // returns early while pageCode is empty.
                loadService?.showCallback(ErrorCallback::class.java)
            }
        } else if (pageCode == "tagname") {
            //标签页
            intent?.getIntExtra("manage_dataid", 0)?.let {
                appCommonIndicatorVM?.getTagsList(this, it)
                    ?.observe(this, {
                        // A null result is ignored, leaving whatever state the load service
                        // currently shows.
                        it?.let { tags -> setTagsList(tags) }
                    })
            }
        } else {
            // getTabIndicatorList handles a null result by choosing an error, empty or timeout
            // view.
            appCommonIndicatorVM?.getTabIndicatorList(pageCode)
                ?.observe(this, {
                    getTabIndicatorList(it)
                })
        }
        binding?.homeDetailTitle?.setBackBtnResource(R.drawable.back_black)
        binding?.homeDetailTitle?.backBtn
            ?.setOnClickListener { finish() }
        // The title is centered in black; a null title comes straight from a missing "title"
        // extra.
        binding?.homeDetailTitle?.setMiddleTitle(title, R.color.black_000000)
        binding?.homeDetailTitle?.setRightBtnResource(com.lanberix.assistant.R.drawable.ic_download_black)
        binding?.homeDetailTitle?.rightBtn
            ?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Opens the download manager screen from the title bar's right button.
                    startActivity(Intent(this@AppCommonIndicatorActivity, DownloadManagerActivity::class.java))
                }
            })
        // Sets the badge once at start; the two EventBus handlers refresh it later.
        initDownStatus()
    }

    /**
     * 一起吐槽派的字符串
     */
    private val listHint = arrayOf("僵尸", "奥特曼", "火柴人", "三国", "西游", "神奇宝贝")

    /**
     * 获取随机的吐槽信息
     */
    private fun getRandomHint():String{
        // The bound of 6 equals the size of listHint, so the index is always 0 to 5; adding hints
        // without raising it would leave the new ones unreachable.
        val random = Random().nextInt(6)
        return listHint[random]
    }

    /**
     * 加载加载提示 每个指示器页面都是在这里面 相当于根视图
     */
    private fun initLoadService() {
        // Registering on the pager makes LoadSir show its callback views in the pager's place; a
        // tap on those views runs the listener below.
        loadService = LoadSir.getDefault().register(binding?.vpFragmentContainer,
            Callback.OnReloadListener { v ->
                loadService?.showCallback(LoadingCallback::class.java)
                //判断pageCode是否为空
                if (TextUtils.isEmpty(pageCode)) { return@OnReloadListener }
                // Repeats the same fetch as initView: the tag list for "tagname", otherwise the
                // tab list for pageCode.
                if (pageCode == "tagname") {
                    //标签页
                    intent.getIntExtra("manage_dataid", 0).let {
                        appCommonIndicatorVM?.getTagsList(this@AppCommonIndicatorActivity, it)
                            ?.observe(this@AppCommonIndicatorActivity, {
                                it?.let { tags -> setTagsList(tags) }
                            })
                    }
                } else {
                    //查找tab
                    appCommonIndicatorVM?.getTabIndicatorList(pageCode)
                        ?.observe(this@AppCommonIndicatorActivity, {
                            getTabIndicatorList(it)
                        })
                }
            })
    }

    //检查下载状态 管理
    private fun initDownStatus() {
        // Scans every download record; a record with state 0 through 4, or appstatus 3, sets show
        // unless its package is one of the two excluded names.
        val downloadMannage =
            BMDownloadService.getDownloadManager(applicationContext)
        val listData = downloadMannage.downloadInfoList
        var show = false
        if (listData != null) {
            for (i in listData.indices) {
                val state = listData[i].state
                if (state in 0..4 || listData[i].appstatus == 3) {
                    if (!TextUtils.equals(
                            "com.google.android.gms",
                            listData[i].apppackagename
                        )
                        && !TextUtils.equals("com.android.vending", listData[i].apppackagename)
                    ) {
                        show = true //有正在下载显示下载按钮
                    }
                }
            }
        }
        //提权分享页面始终不显示下载按钮
        if (show && (!TextUtils.isEmpty(title)) && title != null && !title!!.contains(wantShare)) {
            binding?.homeDetailTitle?.setHasDownload(true)
        } else {
            binding?.homeDetailTitle?.setHasDownload(false)
        }
    }

    /**
     * 首页的列表数据
     */
    fun getTabIndicatorList(bmIndicatorEntity: BmIndicatorEntity?) {
        // With no load service there is no way to show any state, so the result is dropped.
        loadService ?: return
        if (bmIndicatorEntity == null || ObjectUtils.isEmpty(bmIndicatorEntity.templates)) {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                // With network, a non-null but empty templates list shows the empty view; a null
                // entity or null templates shows the error view; without network the timeout view
                // is shown.
                if (bmIndicatorEntity?.templates != null && bmIndicatorEntity.templates.isNullOrEmpty()) {
                    loadService?.showCallback(EmptyCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
        } else {
            loadService?.showSuccess()
            tdStatisticsType = title //二级菜单进入tab的统计，title就是代表二级菜单的名字
            binding?.miMagicIndicator?.visibility = View.VISIBLE
            // Only the first template is read; any later templates are ignored.
            val data = bmIndicatorEntity?.templates?.get(0)?.data
            // A single entry is unwrapped. For example, one entry with three subTab items gives
            // three tabs, while three entries give one tab each built from the entries themselves.
            if (data?.size == 1) { //只有一个时取它的子tab
                bmIndicatorEntity?.templates?.get(0)?.data?.get(0)?.subTab?.let { addFragment(it, bmIndicatorEntity) }
                mPagerAdapter?.setFragmentList(fragments)
                mNavigatorAdapter?.setTabesComm(bmIndicatorEntity?.templates?.get(0)?.data?.get(0)?.subTab)
                binding?.vpFragmentContainer?.currentItem = index
            } else {
                // When data is empty and not of size one, nothing is added, yet the success view
                // was already shown above.
                if (ObjectUtils.isNotEmpty(data)) {
                    addFragment(data!!, bmIndicatorEntity)
                    mPagerAdapter?.setFragmentList(fragments)
                    mNavigatorAdapter?.setTabesComm(bmIndicatorEntity?.templates?.get(0)?.data)
                    binding?.vpFragmentContainer?.currentItem = index
                }
            }
        }
    }

    /**
     * 标签列表
     */
    fun setTagsList(tagLsit: List<TagListEntity>) {
        // A non-empty list always shows the tab row and the bottom line, even if no tag yields a
        // page.
        if (tagLsit.isNotEmpty()) {
            loadService?.showSuccess()
            binding?.miMagicIndicator?.visibility = View.VISIBLE
            binding?.lineBottom?.visibility = View.VISIBLE
            //这是从一级列表进入 处理逻辑：最新，找到列表 最热，找到列表
            val entitys: MutableList<BmIndicatorChildEntity> = mutableListOf()
            // Only rules "new" and "hot" produce a tab; other rules are skipped. Order follows the
            // input, and repeated rules give repeated tabs.
            for (tag in tagLsit) {
                if ("new" == tag.rule) {
                    val childEntity = BmIndicatorChildEntity()
                    childEntity.name = "最新"
                    childEntity.dataId = tag.id
                    entitys.add(childEntity)
                    val bundle1 = Bundle()
                    // The statistics name combines the page title and the tab label, for example
                    // "列表标签-动作-最新" for a title of "动作".
                    bundle1.putString("tdCodeName", "列表标签-$title-最新")
                    bundle1.putInt("manage_dataid", tag.id)
                    fragments.add(AppCommonListFragment.getInstance(bundle1))
                } else if ("hot" == tag.rule) {
                    val childEntity = BmIndicatorChildEntity()
                    childEntity.name = "最热"
                    childEntity.dataId = tag.id
                    entitys.add(childEntity)
                    val bundle1 = Bundle()
                    bundle1.putString("tdCodeName", "列表标签-$title-最热")
                    bundle1.putInt("manage_dataid", tag.id)
                    fragments.add(AppCommonListFragment.getInstance(bundle1))
                }
            }
            mPagerAdapter?.setFragmentList(fragments)
            mNavigatorAdapter?.setTabesComm(entitys)
            binding?.vpFragmentContainer?.currentItem = index
        } else {
            // Reached only with an empty list, so with network the empty view is shown, and
            // without it the timeout view.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if (tagLsit.isEmpty()) {
                    loadService?.showCallback(EmptyCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
        }
    }

    /**
     * 通用的viewpage fragment ，或者通用appList加二级tab的fragment
     * bmIndicatorListEntities 数据
     * entity 大的实体数据
     */
    private fun addFragment(bmIndicatorListEntities: List<BmIndicatorChildEntity>, entity: BmIndicatorEntity?) {
        // Entries with a non-empty subTab become a second-level indicator fragment that receives
        // that subTab list. Other entries become a list fragment whose keys depend on pageCode.
        // Either way the page is appended in entry order.
        for (i in bmIndicatorListEntities.indices) {
            val bundle1 = Bundle()
            val entityData = bmIndicatorListEntities[i]
            if (ObjectUtils.isNotEmpty(entityData?.subTab)) {
                bundle1.putString("tdCodeName", tdStatisticsType)
                bundle1.putString("tab_name", "$tdStatisticsType-" + (bmIndicatorListEntities[i]?.name)) //二级菜单的指示器名字
                bundle1.putString("code", bmIndicatorListEntities[i]?.code)
                bundle1.putParcelableArrayList("jump_tab_commoninsicator", bmIndicatorListEntities[i]?.subTab as ArrayList<out Parcelable>?)
                // The flag is forwarded only when initView read it, so second-level fragments see
                // the same mode as this screen.
                if (isModPage != null) bundle1.putBoolean("jump_ismode_page", isModPage!!)
                fragments.add(AppCommonInsicatorTwoFragment.getInstance(bundle1))
                if (!TextUtils.isEmpty(selectName) && selectName == bmIndicatorListEntities[i]?.name) {
                    index = i
                }
            } else { //否则就是列表  这里也有分享
                // Shown as soon as any entry becomes a plain list page.
                binding?.lineBottom?.visibility = View.VISIBLE
                // "kaifu" passes a keyword and its own request type, "share" passes the data id, a
                // filter and the share type, and any other code passes the data id and filter
                // only.
                when (pageCode) {
                    "kaifu" -> {
                        bundle1.putString("jump_common_list_keyword", bmIndicatorListEntities[i]?.targetId)
                        bundle1.putString("jump_common_ohter_list_http", "kaifu")
                    }
                    "share" -> {
                        bmIndicatorListEntities[i]?.let { bundle1.putInt("manage_dataid", it.dataId) }
                        bundle1.putString("jump_common_list_filter", bmIndicatorListEntities[i]?.filter)
                        bundle1.putString("jump_common_ohter_list_http", "shareapp")
                    }
                    else -> {
                        bmIndicatorListEntities[i]?.let { bundle1.putInt("manage_dataid", it.dataId) }
                        bundle1.putString("jump_common_list_filter", bmIndicatorListEntities[i]?.filter)
                    }
                }
                bundle1.putString("tdCodeName", tdStatisticsType)
                bundle1.putString("tab_name", "$tdStatisticsType-" + (bmIndicatorListEntities[i]?.name)) //二级菜单的指示器名字
                // Only the first template's code is passed; the parcel path passes null here, so
                // no "code" key is written.
                if (entity != null) {
                    bundle1.putString("code", entity.templates?.get(0)?.code)
                }
                // The last entry whose name equals selectName wins; with no match, index keeps its
                // earlier value.
                if (!TextUtils.isEmpty(selectName) && selectName == bmIndicatorListEntities[i]?.name) {
                    index = i
                }
                fragments.add(AppCommonListFragment.getInstance(bundle1))
            }
        }
    }

    override fun getLayoutId(): Int {
        // Layout holding the title bar, indicator, bottom line and pager used through binding.
        return com.lanberix.assistant.R.layout.activity_common_indicator
    }

    override fun loadData() {}

    /**
     * 处理下载消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NotifyAppStartDownEvent?) {
        // Runs on the main thread, so it can update the title bar directly.
        initDownStatus() //开启一个下载
    }

    /**
     * 删除事件，删除后处理相关状态
     */
    @Subscribe
    fun onEvent(event: NotifyAppDeleteEvent?) {
        // No thread mode is given, so EventBus uses its default and calls this on the posting
        // thread.
        initDownStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initView so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Supplies one title per entity in tabes and a shared line indicator; the titles share
     * positions with the pager's fragment list.
     */
    inner class SyvimexNavigatorAdapter : CommonNavigatorAdapter() {
        var tabes: List<BmIndicatorChildEntity>? =
            null //总数据

        fun setTabesComm(tabes: List<BmIndicatorChildEntity>?) {
            this.tabes = tabes
            // 不超过4个tab时使用自适应模式
            mNavigator?.isAdjustMode = count <= 4
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return tabes?.size ?: 0
        }

        /**
         * The index parameter is the tab position, not the activity's index field; a click moves
         * the pager to that position and logs the page title with the tab name.
         */
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
            if (tabes != null) {
                // Positions come from getCount, so index stays within the tabes size.
                val tabName = tabes?.get(index)?.name
                colorTransitionPagerTitleView.text = tabName
                colorTransitionPagerTitleView.textSize = 14f
                colorTransitionPagerTitleView.normalColor =
                    ContextCompat.getColor(this@AppCommonIndicatorActivity, R.color.color_909090)
                colorTransitionPagerTitleView.selectedColor =
                    ContextCompat.getColor(this@AppCommonIndicatorActivity, R.color.black)
                colorTransitionPagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        binding?.vpFragmentContainer?.currentItem = index //跳转vp 的fragment
                        TDBuilder.onEvent(this@AppCommonIndicatorActivity, "新版Tab栏目点击", "$title-" + (tabes?.get(index)?.name))
                    }
                })
            }
            return colorTransitionPagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            //下标
            val linePagerIndicator = LinePagerIndicator(context)
            linePagerIndicator.roundRadius = 10f
            linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
            linePagerIndicator.lineWidth = ConvertUtils.dip2px(context, 20f).toFloat()
            linePagerIndicator.setColors(ContextCompat.getColor(this@AppCommonIndicatorActivity, R.color.main_color))
            return linePagerIndicator
        }
    }

    override fun getClassName(): String {
        // The title is interpolated as is, so a null title produces a name starting with "null".
        return "${title}列表页"
    }

}
