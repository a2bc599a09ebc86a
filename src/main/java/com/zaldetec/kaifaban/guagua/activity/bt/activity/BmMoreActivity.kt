/*
 * Hosts an AppCommonListFragment in a titled screen and, unless the launch code is "h5Game", adds
 * a download button that opens DownloadManagerActivity. initView forwards selected intent extras
 * to the fragment through a Bundle and registers with EventBus. Each of the three event handlers
 * re-runs DownUtil.initDownStatus on the title bar, and onDestroy unregisters.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberix.assistant.databinding.ActivityBmMoreBinding
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent
import com.torvenix.downframework.utils.DownUtil
import com.torvenix.shahe.R
import com.zaldetec.kaifaban.guagua.activity.bt.fragment.AppCommonListFragment
import com.drasalia.basecommonlib.base.BmBaseActivity
import com.drasalia.basecommonlib.forum.event.NotifyAppDeleteEvent
import com.drasalia.basecommonlib.forum.event.NotifyExceptionEvent
import com.drasalia.basecommonlib.interfaces.NoDoubleClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/BmMoreActivity")
class BmMoreActivity : BmBaseActivity<ActivityBmMoreBinding>() {

    /**
     * Used as the visible title, passed to the fragment as tdCodeName, and returned by
     * getClassName.
     */
    private var title = "更多游戏"

    override fun getLayoutId(): Int = com.lanberix.assistant.R.layout.activity_bm_more

    override fun initView() {
        EventBus.getDefault().register(this)
        binding?.homeDetailTitle?.setMiddleTitle(title, R.color.black_000000)
        val bundle = Bundle()
        // manage_dataid defaults to 0 when the extra is absent, and missing string extras are put
        // into the bundle as null.
        bundle.putInt("manage_dataid", intent.getIntExtra("manage_dataid", 0))
        bundle.putString("jump_common_list_filter", intent.getStringExtra("jump_common_list_filter"))
        bundle.putString("tdCodeName", title)
        bundle.putString("code", intent.getStringExtra("code"))
        bundle.putString("jump_common_ohter_list_http", intent.getStringExtra("jump_common_ohter_list_http"))
        // categoryId is read from the extras only when the intent has any.
        intent.extras?.let { bundle.putString("categoryId", it.getString("categoryId")) }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(com.lanberix.assistant.R.id.bmmore_activity_framelayout, AppCommonListFragment.getInstance(bundle))
        // The state-loss variant lets the commit go through even after the activity's state has
        // been saved, at the cost of the transaction possibly not being restored.
        transaction.commitAllowingStateLoss()
        binding?.homeDetailTitle?.setBackBtnResource(R.drawable.back_black)
        binding?.homeDetailTitle?.backBtn?.setOnClickListener { finish() }

        // For h5Game the title bar gets no download button and no initial status refresh. The
        // event handlers stay registered and still refresh it.
        if ("h5Game" == intent.getStringExtra("code")) return
        binding?.homeDetailTitle?.setRightBtnResource(com.lanberix.assistant.R.drawable.ic_download_black, true)
        binding?.homeDetailTitle?.rightBtn?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startActivity(Intent(this@BmMoreActivity, DownloadManagerActivity::class.java))
            }
        })
        initDownStatus()
    }

    override fun loadData() {

    }

    override fun getClassName(): String? = title

    private fun initDownStatus() {
        DownUtil.initDownStatus(binding?.homeDetailTitle)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NotifyAppStartDownEvent?) {
        initDownStatus()
    }

    /**
     * Unlike the start-download handler, this one and the next use EventBus's default mode, so
     * they run on the thread that posts the event.
     */
    @Subscribe
    fun onEvent(event: NotifyExceptionEvent?) {
        initDownStatus()
    }

    @Subscribe
    fun onEvent(event: NotifyAppDeleteEvent?) {
        initDownStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so the bus no longer holds this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
