/*
 * Shows a paged list of upcoming games with sticky section headers, and lets the user book or
 * cancel a booking from each row's appointment button. A tap stores the row's position, app id,
 * name and end time in fields. Booking first needs calendar permission; if it is missing, the
 * permission is requested through EasyPermissions and the same request is sent from the granted
 * callback. Booking and cancelling both observe LiveData from the view model and end in
 * changeAppointState, which uses the stored fields, so a second tap before a response arrives
 * overwrites what the first response will act on.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.fragment.newGame

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.FragmentNewGameAppointmentBinding
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.NewGameAppointmentAdapter
import com.zaldetec.kaifaban.guagua.activity.bt.vm.newgame.NewGameAppointmentVM
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.drasalia.basecommonlib.base.fragment.BasePageLoadFragment
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.CalendarReminderUtils
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils
import com.drasalia.basecommonlib.view.dialog.BmCommonDialog
import com.drasalia.basecommonlib.widget.StickyDecoration

import pub.devrel.easypermissions.EasyPermissions

/**
 * 新游预约 预约列表页
 */
class NewGameAppointmentFragment: BasePageLoadFragment<AppInfoEntity,FragmentNewGameAppointmentBinding>(), EasyPermissions.PermissionCallbacks,
    OnItemChildClickListener {
    /**
     * Read from the arguments in initView and handed to the view model as its dataId.
     */
    private var mDataId: String? = null
    /**
     * Set in initViewModel and returned from getViewModel, so the base paging class loads pages
     * through the same instance that sends booking requests.
     */
    private var newGameAppointmentVM: NewGameAppointmentVM? = null
    /**
     * Created in getSelfAdapter; initView registers the child click id through a safe call, so
     * that only takes effect if getSelfAdapter has already run.
     */
    private var mAdapter: NewGameAppointmentAdapter? = null


    //当前点击预约的游戏id
    private var mCurrAppointId =0
    //当前点击预约的游戏名称
    private var mCurrAppName: String? = null
    //当前点击预约的游戏在列表中的下标
    private var mCurrAppPosition = 0
    //当前点击预约游戏上线时间
    private var mCurrAppDate: String?= null

    companion object {
        /**
         * 热门预约
         */
        const val TAG_HOT_APPOINTMENTS = 2
        /**
         * Both calendar permissions are requested together, because booking adds a calendar
         * reminder and cancelling removes one.
         */
        private val CALENDAR_PERM = arrayOf(Manifest.permission.READ_CALENDAR
            ,Manifest.permission.WRITE_CALENDAR )
        /**
         * Passed to EasyPermissions and checked again in onPermissionsGranted and
         * onPermissionsDenied, so those callbacks only handle this request.
         */
        private const val RC_CALENDAR_PERM = 123
        private const val DATA_ID = "data_id"
        private const val PAGE_SIZE =10
        /**
         * The id goes into the fragment arguments rather than a field, so initView can still read
         * it after the system recreates the fragment.
         */
        fun newInstance(dataId:String?): NewGameAppointmentFragment {
            val newGameAppointmentFragment = NewGameAppointmentFragment()
            val bundle = Bundle()
            bundle.putString(DATA_ID, dataId)
            newGameAppointmentFragment.arguments = bundle
            return newGameAppointmentFragment
        }
    }

    override fun initViewModel() {
        newGameAppointmentVM = getFragmentViewModel(NewGameAppointmentVM::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_game_appointment
    }

    override fun getRecyclerViewId(): Int {
        return R.id.new_game_appointment_recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.new_game_appointment_refresh_layout
    }

    override fun initView() {
        if (arguments != null) {
            mDataId = arguments?.getString(DATA_ID)
            newGameAppointmentVM?.dataId = mDataId
        }
        mAdapter?.addChildClickViewIds(R.id.tv_appointment)
        // The decoration asks for a header string for each adapter position; neighbouring rows
        // that return the same string share one sticky header.
        baseBinding?.newGameAppointmentRecyclerView?.addItemDecoration(object : StickyDecoration(context) {
            override fun getStickyHeaderName(position: Int): String {
                var header = ""
                var uploadDate:String? = ""
                // If the position is past the end of the data, or the adapter is null, the header
                // stays empty.
                if (mAdapter != null && position < (mAdapter?.data?.size ?: 0)) {
                    val appInfoEntity = mAdapter?.data?.get(position)
                    uploadDate = appInfoEntity?.subscriptionDate
                    // A hot entry always gets the hot-booking header, even if it has a date. A
                    // fixed date string gets the coming-soon header. Any other non-empty date is
                    // shortened.
                    header = if (appInfoEntity?.hotSubscription == TAG_HOT_APPOINTMENTS) {
                        "热门预约"
                    } else if ("2099-01-01" == uploadDate) {
                        "敬请期待"
                    } else if (!TextUtils.isEmpty(uploadDate)) {
                        // Keeps only the last five characters, so a value in the form YYYY-MM-DD
                        // becomes MM-DD. Strings shorter than five characters are used whole.
                        if ((uploadDate?.length ?: 0) >= 5) {
                            uploadDate?.substring(uploadDate.length - 5) ?: ""
                        } else {
                            uploadDate ?: ""
                        }
                    } else {
                        ""
                    }
                }
                return header
            }
        })

    }

    /**
     * 1.请求预约去添加或删除预约
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View,
        position: Int) {
        // The adapter only registers child clicks for tv_appointment, but this check keeps any
        // other child view from starting a request.
        if (view.id != R.id.tv_appointment) {
            return
        }
        // Stored for changeAppointState, which finds the row again by this index when the response
        // arrives.
        mCurrAppPosition = position
        val appInfoEntity = mAdapter?.data?.get(position)
        val appEntity = appInfoEntity?.app
        // If the entry has no app, the id and name from the previous tap stay in the fields and
        // are used for the request.
        if (appEntity != null) {
            mCurrAppointId = appEntity.id
            mCurrAppName = appEntity.name
        }
        val newAppSubscription = appInfoEntity?.newAppSubscription
        // A null subscription means no booking can be made or cancelled, so the user only sees a
        // toast.
        if (newAppSubscription != null) {
            mCurrAppDate = newAppSubscription.subscriptionEndTime
            // Any state other than 1 is treated as not booked and sends a booking request. State 1
            // sends a cancel request.
            if (newAppSubscription.state != 1) {
                // Permission is checked before the network call, because a successful booking
                // immediately adds a calendar reminder.
                if (CalendarReminderUtils.hasCalendarPermission(context)) {
                    val params = PublicParamsUtils.getPublicParams(context)
                    params["appId"] = mCurrAppointId.toString()
                    params["subscriptionType"] = 1.toString()
                    // A new LiveData is observed on every tap, with the fragment as lifecycle
                    // owner.
                    val mAppointmentLiveData = newGameAppointmentVM?.getNewGameAppointment(params)
                    mAppointmentLiveData?.observe(this, Observer<String?> { s -> getNewGameAppointment(s) })
                }else {
                    // The user's answer comes back through onRequestPermissionsResult to
                    // onPermissionsGranted, which sends the same booking request using the stored
                    // fields.
                    EasyPermissions.requestPermissions(this,"预约需要读写日历权限，否则无法预约", RC_CALENDAR_PERM, *CALENDAR_PERM)
                }
            } else {
                // Cancelling uses the string parameter map with only appId added, and needs no
                // calendar permission check first.
                val paramsString = PublicParamsUtils.getPublicParamsString(
                    context)
                paramsString["appId"] = mCurrAppointId.toString()
                val cancelAppointmentLiveData = newGameAppointmentVM?.cancelNewGameAppointment(paramsString)
                cancelAppointmentLiveData?.observe(this,
                    { s: String? -> cancelNewGameAppointment(s) })
            }
        } else {
            BMToast.show(context, "该游戏已结束预约")
        }
    }


    /**
     * 2.预约成功后更新预约状态
     */
    private fun getNewGameAppointment(data: String?) {
        // The response string is not inspected; any emitted value flips the row's state.
        changeAppointState(data)
    }

    /**
     * 3.取消预约
     */
    private fun cancelNewGameAppointment(data: String?) {
        changeAppointState(data)
    }

    /**
     * 4.改变预约状态，并添加或删除日历日程
     */
    private fun changeAppointState(data: String?) {
        // Returns null when the row is off screen. In that case the button is not repainted, but
        // the entry's state below is still changed.
        val viewHolder = baseBinding?.newGameAppointmentRecyclerView?.findViewHolderForAdapterPosition(mCurrAppPosition) as? BaseViewHolder
        val tvAppoint = viewHolder?.getViewOrNull<TextView>(R.id.tv_appointment)
        if (mAdapter != null) {
            // getOrNull returns null if the list has shrunk since the tap, and then nothing
            // changes.
            val appInfoEntity = mAdapter?.data?.getOrNull(mCurrAppPosition)
            val newAppSubscription = appInfoEntity?.newAppSubscription
            if (newAppSubscription != null) {
                // The new state comes from flipping the local state, not from the response: state
                // 1 becomes 2 (cancelled), and anything else becomes 1 (booked).
                if (newAppSubscription.state == 1) {
                    tvAppoint?.text = "预约"
                    tvAppoint?.setBackgroundResource(R.drawable.bm_gradient_ff7f2c_r14)
                    newAppSubscription.state = 2
                    // The reminder to remove is identified by the game name and the same title
                    // text that the booking branch builds, so both must stay identical.
                    mCurrAppName?.let {
                        CalendarReminderUtils.removeCalendarReminder(
                            context,
                            it,
                            mCurrAppName + mCurrAppointId + " - 30分钟后即将首发上线"
                        )
                    }
                    // The toast is shown only when BmGlideUtils.checkContext returns false, the
                    // same check used in the permission callbacks.
                    if (!BmGlideUtils.checkContext(context)) {
                        BMToast.showToast(context, "已取消预约")
                    }
                } else {
                    tvAppoint?.text = "已预约"
                    tvAppoint?.setBackgroundResource(R.drawable.bm_shape_bg_c4c4c4_r14)
                    newAppSubscription.state = 1
                    // The reminder is added only on API 26 and above, using the stored end time
                    // and 30 as the lead value. The title matches the text used for removal.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CalendarReminderUtils.addCalendarReminder(
                            context,
                            mCurrAppName,
                            mCurrAppName.toString() + mCurrAppointId + " - 30分钟后即将首发上线",
                            mCurrAppDate,
                            30
                        )
                    }
                    if (!BmGlideUtils.checkContext(context)) {
                        BMToast.showToast(context, "预约成功")
                    }
                }
            }
        }
    }


    //----------------------------------请求权限回调--------------------------------

    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Sends the same booking request as onItemChildClick, using the id stored on the tap that
        // asked for permission.
        if (!BmGlideUtils.checkContext(context) && requestCode == RC_CALENDAR_PERM){
            val params = PublicParamsUtils.getPublicParams(context)
            params["appId"] = mCurrAppointId.toString()
            params["subscriptionType"] = 1.toString()
            val mAppointmentLiveData = newGameAppointmentVM?.getNewGameAppointment(params)
            mAppointmentLiveData?.observe(this, Observer<String?> { s -> getNewGameAppointment(s) })
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // After a denial, the dialog's right button opens this app's system settings page, built
        // from the package name, so the user can grant the permission and book again.
        if (!BmGlideUtils.checkContext(context) && requestCode == RC_CALENDAR_PERM) {
            context?.let {
                BMDialogUtils.getDialogTwoBtn(it,
                    "权限拒绝提醒", "读写日历权限已被拒绝，无法进行游戏首发上线提醒。可前往应用权限设置页进行《读写日历权限》的授权后重新预约。"
                    ,"取消","前往授权"
                    ,object : BmCommonDialog.OnDialogClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                            if (sum == BmCommonDialog.RIGHT_VIEW) {
                                val intent = Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.parse("package:" + context?.packageName)
                                startActivity(intent)
                            }
                        }
                    }).show()
            }
        }
    }
    //----------------------------------viewmodel-------------------------------------

    override fun getViewModel(): BasePageLoadViewModel<AppInfoEntity>? {
        return newGameAppointmentVM
    }

    override fun getSelfAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        // A new adapter is built on each call and replaces the field, with this fragment set as
        // its child click listener.
        mAdapter = NewGameAppointmentAdapter()
        mAdapter?.setOnItemChildClickListener(this)
        return mAdapter
    }




}
