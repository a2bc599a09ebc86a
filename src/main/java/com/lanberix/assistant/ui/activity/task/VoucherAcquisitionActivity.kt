/*
 * Lists one game's vouchers, reloads them on every resume, and lets the user claim a single
 * voucher or all of them at once. loadData creates the adapter and wraps the list in a LoadSir
 * view. refresh then asks the view model for the logged-in or anonymous list, depending on whether
 * a token is stored. The gameVouchers observer fills the list and sets mFlag and mFlagVip. The
 * one-key observer reads those flags to claim everything or to start a VIP upgrade, and a
 * successful claim through flag calls refresh again.
 */
package com.lanberix.assistant.ui.activity.task

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lanberix.assistant.R
import com.lanberix.assistant.adapter.VoucherAcquisitionAdapter
import com.lanberix.assistant.bean.AppExclusivesBean
import com.lanberix.assistant.bean.GameVouchersBean
import com.lanberix.assistant.databinding.ActivityVoucherAcquisitionBinding
import com.lanberix.assistant.vm.task.VoucherAcquisitionVM
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.zaldetec.kaifaban.guagua.activity.bt.vm.VipAllPrivilegeViewModel
import com.drasalia.basecommonlib.base.BmBaseActivity
import com.drasalia.basecommonlib.base.DataBindingConfig
import com.drasalia.basecommonlib.callback.ErrorCallback
import com.drasalia.basecommonlib.callback.LoadingCallback
import com.drasalia.basecommonlib.callback.TimeoutCallback
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.LoadSirUtils
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import com.drasalia.basecommonlib.utils.SPUtils
import java.util.ArrayList

class VoucherAcquisitionActivity :
    BmBaseActivity<ActivityVoucherAcquisitionBinding>(),
    OnItemChildClickListener {
    private val viewModel: VoucherAcquisitionVM by viewModels()
    private val allPrivilegeViewModel: VipAllPrivilegeViewModel by viewModels()

    /**
     * Read from the intent in initView, or -1 when the extra is missing, and sent as appId by
     * refresh and by the claim-all request.
     */
    private var taurusGameId = 0L
    private var loadService: LoadService<*>? = null
    /**
     * mFlag is set when a voucher with receiveStatus 0 is found, and mFlagVip when a status-2
     * voucher appears before it. Both are cleared on each non-null gameVouchers result.
     */
    private var mFlag: Boolean = false
    private var mFlagVip: Boolean = false

    //适配器
    private val mData: MutableList<AppExclusivesBean> = ArrayList()
    private var mAdapter: VoucherAcquisitionAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_voucher_acquisition

    override fun initView() = binding.run {
        initActionBar()
        taurusGameId = intent.getLongExtra("taurusGameId", -1)
    }

    private fun initActionBar() = binding?.actionBar?.run {
        setMiddleTitle(R.string.voucher_acquisition, "#000000")
        setActionBarBackgroundColor("#ffffff")
        setBackBtnResource(R.drawable.back_black)
        backBtn?.setOnClickListener {
            finish()
        }
    }

    override fun loadData() {
        binding?.run {
            mAdapter = VoucherAcquisitionAdapter(mData)
            // Only taps on tv_receive reach onItemChildClick.
            mAdapter!!.addChildClickViewIds(R.id.tv_receive)
            mAdapter!!.setOnItemChildClickListener(this@VoucherAcquisitionActivity)
            recyclerView.layoutManager = LinearLayoutManager(this@VoucherAcquisitionActivity)
            recyclerView.adapter = mAdapter
            // Registers the loading wrapper once. Its retry callback shows the loading view and
            // reloads through refresh.
            if (null==loadService){
                loadService = LoadSir.getDefault().register(recyclerView) {
                    loadService?.showCallback(LoadingCallback::class.java)
                    refresh()
                }
            }
            loadService?.showCallback(LoadingCallback::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun refresh() {
        val params = PublicParamsUtils.getPublicParams(this)
        params["appId"] = taurusGameId
        // An empty stored token, which is also the default when none is saved, selects the
        // not-logged-in request.
        val token = SPUtils.get(this, "token", "") as String
        if (!TextUtils.isEmpty(token)) {
            viewModel.exclusiveList(params)
        }else{
            viewModel.exclusiveListNotLogin(params)
        }
    }

    override fun observe() = viewModel.run {
        // The let block only requires that the adapter and its data exist. mFlag wins over
        // mFlagVip, so the button claims all vouchers whenever any is claimable, and starts a VIP
        // upgrade only otherwise.
        oneKeyCollectionLivData.observe(this@VoucherAcquisitionActivity) {
            mAdapter?.data?.let {
                if (mFlag){
                    val param = PublicParamsUtils.getPublicParams(this@VoucherAcquisitionActivity)
                    param["appId"] = taurusGameId
                    viewModel.receiveWhole(param)
                }else if (mFlagVip) {
                    allPrivilegeViewModel.upgradeVip(this@VoucherAcquisitionActivity)
                }
            }
        }
        gameVouchers.observe(this@VoucherAcquisitionActivity) { bean: GameVouchersBean? ->
            if (bean != null) {
                mFlag = false
                mFlagVip = false
                loadService?.showSuccess()
                mAdapter?.setNewInstance(bean.appExclusives)
                bean.appExclusives?.let {
                    // Items are scanned in order and the scan stops at the first status-0 item.
                    // For statuses [2, 0], the first item sets mFlagVip and the grey background,
                    // then the second sets mFlag, the blue background and breaks. For [1, 1], both
                    // flags stay false and the button is hidden.
                    for (receiverBean in it) {
                        if (receiverBean.receiveStatus != 0) {
                            if (receiverBean.receiveStatus ==2){
                                mFlagVip = true
                                binding?.oneKeyCollection?.background =  ContextCompat.getDrawable(this@VoucherAcquisitionActivity,R.drawable.bm_shape_bg_color_c4c4c4_r22)
                                binding?.oneKeyCollection?.visibility = View.VISIBLE
                            }
                            if (!mFlag && !mFlagVip){
                                binding?.oneKeyCollection?.visibility = View.GONE
                            }
                            continue
                        }
                        mFlag = true
                        binding?.oneKeyCollection?.background = ContextCompat.getDrawable(this@VoucherAcquisitionActivity,R.drawable.bm_button_blue)
                        binding?.oneKeyCollection?.visibility = View.VISIBLE
                        break
                    }
                    // Any non-null list returns here, including an empty one. The empty view below
                    // is therefore shown only when the bean or its list is null.
                    return@observe
                }
            }
            LoadSirUtils.initEmptyView(
                loadService,
                "暂无代金券",
                R.drawable.default_page_app_list_empty
            )
        }

        errorLiveData.observe(this@VoucherAcquisitionActivity) {
            // With no network the timeout view is shown; otherwise the generic error view is
            // shown.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }

        errorMsg.observe(this@VoucherAcquisitionActivity) {
            if (!TextUtils.isEmpty(it)) {
                BMToast.show(this@VoucherAcquisitionActivity, it)
            }
        }
        // The success toast and the reload run whatever the value is. A true value only hides the
        // one-key button first.
        flag.observe(this@VoucherAcquisitionActivity) {
            if (it){
                binding?.oneKeyCollection?.visibility = View.GONE
            }
            BMToast.show(this@VoucherAcquisitionActivity, "领取成功，可在“卡券包”中查看~")
            refresh()
        }
    }

    override fun getClassName() = getString(R.string.voucher_acquisition)

    override fun getDataBindingConfig() =
        DataBindingConfig(layoutId, viewModel).apply { addBindingParam(19, viewModel) }

    /**
     * A status-2 item starts the VIP upgrade instead of a claim. Any other item is claimed by its
     * id, or by 0 if no bean is found at that position.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_receive -> {
                val bean = mAdapter?.data?.get(position)
                if (bean?.receiveStatus == 2) {
                    allPrivilegeViewModel.upgradeVip(this)
                } else {
                    val param = PublicParamsUtils.getPublicParams(this)
                    param["id"] = bean?.id ?: 0
                    viewModel.receiveVouchers(param)
                }
            }
        }
    }
}
