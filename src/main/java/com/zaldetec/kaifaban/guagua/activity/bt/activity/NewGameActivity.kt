/*
 * Shows a screen with three pages in a ViewPager, a tab strip above it and an action bar whose
 * right button opens the download manager. initView sets up the action bar and reads two data ids
 * from the launching Intent. It then sets the download badge, builds the pages, binds the tab
 * strip and picks a starting tab from the "tab" extra. The pager adapter has to be set before the
 * tab strip is bound and before currentItem is chosen. The activity registers with EventBus in
 * initView and unregisters in onDestroy, and the two onEvent handlers recompute the badge when an
 * app is deleted or a download starts.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.ActivityNewGameBinding
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.zaldetec.kaifaban.guagua.activity.bt.fragment.newGame.NewGameAppointmentFragment
import com.zaldetec.kaifaban.guagua.activity.bt.fragment.newGame.NewGameStartFragment
import com.zaldetec.kaifaban.guagua.activity.bt.fragment.newGame.NewGameTopFragment
import com.drasalia.basecommonlib.base.activity.BmBaseActivity
import com.drasalia.basecommonlib.forum.event.NotifyAppDeleteEvent
import com.drasalia.basecommonlib.interfaces.NoDoubleClickListener
import com.drasalia.downframework.data.entity.AppInfo
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/NewGameActivity") //新游
class NewGameActivity : BmBaseActivity<ActivityNewGameBinding>() {
    /**
     * Tab titles come from CHANNELS in order; their count sets the number of navigator tabs, and
     * each title's index matches the fragment at the same position in initFragments.
     */
    private val mTitleList: List<String> = listOf(*CHANNELS)
    private var mCommonNavigator: CommonNavigator? = null
    private var fragments: MutableList<Fragment>? =null
    /**
     * Stays null when the launching Intent has no "rankDateId" extra, and is passed as it is to
     * the second page.
     */
    private var mRankDataId:String?  = null //Top榜单DataId
    private var mSubscriptionDataId:String?  = null //请求预约DataId

    override fun getLayoutId(): Int = R.layout.activity_new_game

    override fun initView() {
        EventBus.getDefault().register(this)
        binding?.syvimexActionBar?.setMiddleTitle(getString(com.torvenix.shahe.R.string.new_game), com.torvenix.shahe.R.color.black_000000)
        binding?.syvimexActionBar?.setBackBtnResource(com.torvenix.shahe.R.drawable.back_black)
        binding?.syvimexActionBar?.backBtn?.setOnClickListener { finish() }

        binding?.syvimexActionBar?.setRightBtnResource(R.drawable.ic_download_black)
        binding?.syvimexActionBar?.rightBtn
                ?.setOnClickListener(object: NoDoubleClickListener() {

                    override fun onNoDoubleClick(v: View?) {
                        startActivity(Intent(this@NewGameActivity, DownloadManagerActivity::class.java));
                    }

                });
        // The ids are read before initFragments runs, because that method hands them to the second
        // and third pages' newInstance calls.
        if (intent != null){
            mRankDataId = intent.getStringExtra("rankDateId")
            mSubscriptionDataId = intent.getStringExtra("subscriptionDataId")
        }

        initDownStatus()
        initFragments()
        initMagicIndicator()
        // A "tab" extra of "1", "2" or "3" selects page 0, 1 or 2. For example, "3" opens the
        // third page. Any other value, or no extra, leaves the pager on its default item.
        if (intent!=null){
            if ("1"==intent.getStringExtra("tab")){
                binding?.vpNewGame?.currentItem = 0
            }else if ("2"==intent.getStringExtra("tab")){
                binding?.vpNewGame?.currentItem = 1
            } else if ("3"==intent.getStringExtra("tab")){
                binding?.vpNewGame?.currentItem = 2
            }
        }
    }

    private fun initDownStatus() {
        // The badge is on when at least one entry counts. An entry counts if its state is in 0..4
        // or its appstatus is 3, and its package is neither of the two excluded names.
        val downloadInfoList: MutableList<AppInfo>? = BMDownloadService.getDownloadManager(applicationContext).downloadInfoList
        var isHasDown = false
        if (downloadInfoList != null) {
            for (i in downloadInfoList.indices) {
                val state = downloadInfoList[i].state
                // states 0..4 are in-progress downloads, appstatus 3 waits to be opened
                if (((state >= 0 && 4 >= state
                            ) || downloadInfoList[i].appstatus == 3) &&
                    !TextUtils.equals("com.google.android.gms", downloadInfoList[i].apppackagename) &&
                    !TextUtils.equals("com.android.vending", downloadInfoList[i].apppackagename)
                ) {
                    // The loop keeps going after a match, so later entries are still scanned, but
                    // the outcome stays true.
                    isHasDown = true
                }
            }
        }
        // The badge is set both on and off, so a later call turns it off once the last counting
        // entry is gone.
        if (isHasDown) {
            binding?.syvimexActionBar?.setHasDownload(true)
        } else {
            binding?.syvimexActionBar?.setHasDownload(false)
        }
    }
    private fun initMagicIndicator() {
        // The indicator view is looked up by id rather than through binding, so the layout must
        // contain this id.
        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator_new_game)
        mCommonNavigator = CommonNavigator(this)
        mCommonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = mTitleList[index]
                colorTransitionPagerTitleView.textSize = 14f
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#909090")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#000000")
                // Clicking a title moves the pager to the page at the same index.
                colorTransitionPagerTitleView.setOnClickListener { binding?.vpNewGame?.setCurrentItem(index) }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#F67B29"))
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 10f
                // MODE_EXACTLY gives the line this fixed width of 20dp instead of sizing it to the
                // title text.
                indicator.lineWidth = UIUtil.dip2px(context,20.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context,3.0).toFloat()
                return indicator
            }
        }
        // Adjust mode spreads the three titles evenly across the strip's width.
        mCommonNavigator?.setAdjustMode(true)
        magicIndicator.navigator = mCommonNavigator
        // Links pager scrolling and page changes to the tab strip, so the highlighted title and
        // line follow swipes.
        ViewPagerHelper.bind(magicIndicator, binding?.vpNewGame)
    }



    private fun initFragments() {
        fragments = ArrayList()
        fragments?.add(NewGameStartFragment.newInstance())
        fragments?.add(NewGameTopFragment.newInstance(mRankDataId))
        fragments?.add(NewGameAppointmentFragment.newInstance(mSubscriptionDataId))
        val adapter = SectionsPagerAdapter(supportFragmentManager)

        fragments?.let { adapter.setFragmentList(it) }
        // With three pages, a limit of 2 keeps every page attached from any position, since the
        // farthest page is two steps away.
        binding?.vpNewGame?.offscreenPageLimit = 2//将Fragment始终保存

        binding?.vpNewGame?.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun loadData() {
    }
    override fun getClassName(): String =getString(com.torvenix.shahe.R.string.new_game)

    /**
     * Recomputes the download badge after an app is deleted.
     */
    @Subscribe()
    fun onEvent(event: NotifyAppDeleteEvent?) {
        initDownStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NotifyAppStartDownEvent?) {
        //刷新下载管里按钮状态
        initDownStatus()
    }
    companion object {
        /**
         * The title order must match the fragment order in initFragments, or tabs will open the
         * wrong pages.
         */
        private val CHANNELS = arrayOf("新游首发", "新游top榜", "新游预约"
        )
    }
}
