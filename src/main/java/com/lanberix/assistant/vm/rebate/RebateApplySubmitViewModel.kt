/*
 * Drives a rebate application form: the user picks a game, sub-account and date, fills in role and
 * contact fields, and sends either a new application or a resubmission of an existing one.
 * Repository results are written into a shared RebateApplySubmitObservable that the form reads,
 * while loadingLiveData and submitLiveData report progress and outcome. mRebateAppId chooses the
 * mode. At -1, selectChoiceGame loads per-game data and the set*Datas helpers fill fields from a
 * list position; otherwise requestRebateRecordGameInfo prefills the form from the stored
 * application. submit checks the fields, sends the request and saves the contact value separately.
 */
package com.lanberix.assistant.vm.rebate

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.arouter.ArouterApplcation
import com.lanberix.assistant.bean.RebateApplyBean
import com.lanberix.assistant.bean.RebateApplyGameInfosBean
import com.lanberix.assistant.http.RebateApiRepo
import com.lanberix.assistant.vm.observable.RebateApplySubmitObservable
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.drasalia.basecommonlib.base.BaseViewModel
import com.drasalia.basecommonlib.download.utils.SystemUserCache
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.BmLog
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import com.drasalia.basecommonlib.utils.SPUtils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class RebateApplySubmitViewModel : BaseViewModel() {
    /**
     * Used only to turn the selected day into the rebateDate parameter of a new application.
     */
    private val FORMATTER =
        DateTimeFormatter.ofPattern("yyyy-MM-dd")

    val observable = RebateApplySubmitObservable()
    val context = ArouterApplcation.getInstance()

    /**
     * Per-account entries for the current game; the position arguments of the set*Datas helpers
     * index into this list.
     */
    var mInfoLists: List<RebateApplyGameInfosBean.RebateInfosBean>? = null
    /**
     * Dates that already have rebate entries for the chosen account, rebuilt by
     * setAvailableDaysDatas.
     */
    var mAvailableDays: MutableList<CalendarDay>? = null

    var mCurrentGame: RebateApplyBean? = null
    var mCurrentAccount: RebateApplyGameInfosBean.RebateInfosBean.ChildUserInfoBean? = null
    var mSelectedDay: CalendarDay? = null
    /**
     * Copied from the server's rebateDays for the loaded game and reset to 0 whenever another game
     * is requested.
     */
    var mEarliestDayRange = 0

    /**
     * -1 means a new application; any other value is the id of an existing application to
     * resubmit, which changes both validation and the request in submit.
     */
    var mRebateAppId = -1
    var mRebateReApplyId = -1
    /**
     * 0 hides the role-ID row; only 1 makes the role ID mandatory in submit.
     */
    var mNeedRoleId = 1
    var contactRequired = false

    val repo = RebateApiRepo.INSTANCE
    /**
     * Set true before each request and false when its flow finishes or fails.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Reports the submit outcome: true after a successful response, false after an error.
     */
    val submitLiveData = MutableLiveData<Boolean>()

    fun selectChoiceGame(mCurrentGame: RebateApplyBean) {
        this.mCurrentGame = mCurrentGame
        mCurrentGame.app?.run {
            observable.tvGameName = name ?: ""
            requestRebateApplyGameInfo(id)
        } ?: let {
            BMToast.showSingleToast(context, "请选择游戏")
        }
    }

    fun requestRebateRecordGameInfo() {
        loadingLiveData.value = true
        val params = PublicParamsUtils.getPublicParams(context)
        params["id"] = mRebateAppId
        viewModelScope.launch {
            // On failure only the loading flag is cleared; the form keeps whatever it showed
            // before.
            repo.getRebateRecordGameInfo(params).catch {
                loadingLiveData.postValue(false)
            }.collect {
                loadingLiveData.postValue(false)
                it?.let {
                    //app
                    it.app?.let {
                        // mRebateReApplyId is set only here, from the record's app, and falls back
                        // to -1 when the record has no app.
                        mRebateReApplyId = it.id
                        observable.tvGameName = it.name
                    } ?: let {
                        mRebateReApplyId = -1
                        observable.tvGameName = null
                    }
                    observable.tvSubAccountName = it.childUserInfo?.nickname
                    //AppDetail
                    mNeedRoleId = it.appDetail?.needRoleId ?: 0
                    if (mNeedRoleId == 0) {
                        observable.roleIdContainerVisible = View.GONE
                        observable.roleIdDividerLineVisible = View.GONE
                    } else {
                        observable.roleIdContainerVisible = View.VISIBLE
                        observable.roleIdDividerLineVisible = View.VISIBLE
                    }
                    //rebateApplication
                    it.rebateApplication?.let {
                        contactRequired = it.isContactRequired
                        if (!TextUtils.isEmpty(it.rebateDate))
                            observable.tvTime = it.rebateDate
                        // The amount is divided by 100 and kept to two places with half-up
                        // rounding, e.g. 1800 gives "18.00" and 1 gives "0.01".
                        observable.tvAmount = BigDecimal.valueOf(it.rebateAmount).divide(
                            BigDecimal(100), 2, RoundingMode.HALF_UP
                        ).toPlainString()
                        if (!TextUtils.isEmpty(it.gameRoleName))
                            observable.etRoleName = it.gameRoleName
                        if (!TextUtils.isEmpty(it.gameRoleId))
                            observable.etRoleId = it.gameRoleId
                        if (!TextUtils.isEmpty(it.gameServiceName))
                            observable.etServiceName = it.gameServiceName
                        // A contact held in the user cache wins over the one saved on the
                        // application; the saved one is used only when the cache has none.
                        if (!TextUtils.isEmpty(SystemUserCache.systemUserCache?.contactInformation))
                            observable.etContact = SystemUserCache.systemUserCache?.contactInformation
                        else {
                            if (!TextUtils.isEmpty(it.contact))
                                observable.etContact = it.contact
                        }
                        if (!TextUtils.isEmpty(it.propReward))
                            observable.etRoleReward = it.propReward
                    }
                }
            }
        }
    }

    /**
     * Clears the previous game's account, date, lists and amount first, so nothing from the
     * earlier game remains if this request fails or returns nothing.
     */
    fun requestRebateApplyGameInfo(id: Int) {
        loadingLiveData.value = true
        mCurrentAccount = null
        mInfoLists = null
        mSelectedDay = null
        mEarliestDayRange = 0
        mNeedRoleId = 1
        // The role-ID row stays visible until the response says the game does not need it.
        observable.roleIdContainerVisible = View.VISIBLE
        observable.roleIdDividerLineVisible = View.VISIBLE

        mAvailableDays = null
        observable.tvSubAccountName = "请选择账号"
        observable.tvTime = "请选择日期"
        observable.tvAmount = "0"
        observable.etContact = SystemUserCache.systemUserCache?.contactInformation
        val params = PublicParamsUtils.getPublicParams(context)
        params["appId"] = id
        viewModelScope.launch {
            repo.getRebateApplyGameInfo(params).catch {
                loadingLiveData.value = false
            }.collect {
                loadingLiveData.value = false
                it?.let {
                    mInfoLists = it.rebateInfos
                    mEarliestDayRange = it.rebateDays
                    mNeedRoleId = it.appDetail?.needRoleId ?: 0
                    if (mNeedRoleId == 0) {
                        observable.roleIdContainerVisible = View.GONE
                        observable.roleIdDividerLineVisible = View.GONE
                    } else {
                        observable.roleIdContainerVisible = View.VISIBLE
                        observable.roleIdDividerLineVisible = View.VISIBLE
                    }

                    contactRequired = it.isContactRequired
                    // Preselects the first account (position 0) and its first entry (index 0);
                    // each helper returns without changes when the list or entry list is too
                    // short.
                    setSubAccountDatas(mInfoLists, 0)
                    setRoleInfoDatas(mInfoLists, 0, 0)
                    setAvailableDaysDatas(mInfoLists, 0)
                    setDateTimeDatas(mInfoLists, 0, 0)
                }
            }
        }
    }

    /**
     * Fills only the observable with fixed sample values; the selection fields stay null, so in
     * new mode submit still asks for a game, account and date.
     */
    fun showGuide() {
        observable.tvGameName = "天刀GM版"
        observable.tvSubAccountName = "小号1"
        observable.tvTime = "2019-10-28"
        observable.tvAmount = "1800"
        observable.etRoleName = "起舞001"
        observable.etRoleId = "2412"
        observable.etServiceName = "116区"
        observable.etContact = SystemUserCache.systemUserCache?.contactInformation
    }

    fun setSubAccountDatas(
        infoLists: List<RebateApplyGameInfosBean.RebateInfosBean>?,
        position: Int
    ) {
        BmLog.e("rebate", "size:${infoLists?.size},position:$position")
        infoLists?.run {
            // A position at or past the end leaves the current account and its label unchanged.
            if (position >= size) return
            mCurrentAccount = this[position]?.childUserInfo
            observable.tvSubAccountName = mCurrentAccount?.nickname ?: ""
        }
    }

    fun setAvailableDaysDatas(
        infoLists: List<RebateApplyGameInfosBean.RebateInfosBean>?,
        position: Int
    ) {
        if (position >= (infoLists?.size ?: 0)) return
        infoLists?.run {
            // The existing list is reused and cleared, so afterwards it holds only the dates of
            // this position.
            if (mAvailableDays == null) mAvailableDays =
                ArrayList() else mAvailableDays!!.clear()
            this[position]?.rebateApplications?.run {
                forEach {
                    if (!TextUtils.isEmpty(it.rebateDate)) {
                        // LocalDate.parse expects ISO yyyy-MM-dd text and throws
                        // DateTimeParseException for any other format.
                        mAvailableDays?.add(CalendarDay.from(LocalDate.parse(it.rebateDate)))
                    }
                }
            }
        }
    }

    fun setDateTimeDatas(
        infoLists: List<RebateApplyGameInfosBean.RebateInfosBean>?,
        position: Int,
        index: Int
    ) {
        // A null list or entry list counts as size 0; the get(position) inside runs only after the
        // position check has passed, because || short-circuits.
        if (position >= (infoLists?.size ?: 0) || index >= (infoLists?.get(position)?.rebateApplications?.size
                ?: 0)
        ) return
        infoLists?.run {
            this[position]?.rebateApplications?.run {
                var rebateBean = this[index]
                rebateBean?.run {
                    if (!TextUtils.isEmpty(this.rebateDate)) {
                        mSelectedDay = CalendarDay.from(LocalDate.parse(this.rebateDate))
                        // The label is built from CalendarDay's integer fields without padding, so
                        // a date of 2021-03-05 shows as "2021-3-5".
                        observable.tvTime =
                            "${mSelectedDay?.year}-${mSelectedDay?.month}-${mSelectedDay?.day}"
                    }
                }
            }
        }
    }

    fun setRoleInfoDatas(
        infoLists: List<RebateApplyGameInfosBean.RebateInfosBean>?,
        position: Int,
        index: Int
    ) {
        if (position >= (infoLists?.size ?: 0) || index >= (infoLists?.get(position)?.rebateApplications?.size
                ?: 0)
        ) return
        infoLists?.run {
            this[position]?.rebateApplications?.run {
                var rebateBean = this[index]
                rebateBean?.run {
                    // The amount is always replaced, while role name and server name are
                    // overwritten only by non-empty values, so earlier text survives blank server
                    // fields; the role ID is not touched here.
                    observable.tvAmount = BigDecimal.valueOf(rebateAmount)
                        .divide(BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString()
                    if (!TextUtils.isEmpty(this.gameRoleName ?: ""))
                        observable.etRoleName = this.gameRoleName

                    if (!TextUtils.isEmpty(this.gameServiceName ?: ""))
                        observable.etServiceName = this.gameServiceName
                }
            }
        }
    }

    /**
     * Checks run in order and the first failing one shows a toast and returns; the game, account
     * and date checks apply only in new-application mode.
     */
    fun submit() {
        if (null == mCurrentGame?.app && mRebateAppId == -1) {
            BMToast.showSingleToast(context, "请选择游戏")
            return
        }
        if (null == mCurrentAccount && mRebateAppId == -1) {
            BMToast.showSingleToast(context, "请选择账号")
            return
        }
        if (null == mSelectedDay && mRebateAppId == -1) {
            BMToast.showSingleToast(context, "请选择日期")
            return
        }
        if (TextUtils.isEmpty(observable.etRoleName?.trim())) {
            BMToast.showSingleToast(context, "请填写角色名")
            return
        }
        // The role ID is required only when mNeedRoleId is exactly 1, matching the row being
        // shown.
        if (mNeedRoleId == 1 && TextUtils.isEmpty(observable.etRoleId?.trim())) {
            BMToast.showSingleToast(context, "请填写角色ID")
            return
        }
        if (TextUtils.isEmpty(observable.etServiceName?.trim())) {
            BMToast.showSingleToast(context, "请填写区服")
            return
        }
        if (contactRequired && TextUtils.isEmpty(observable.etContact?.trim())) {
            BMToast.showSingleToast(context, "请填写QQ号码")
            return
        }
        loadingLiveData.value = true
        val params = PublicParamsUtils.getPublicParams(context)
        // A new application sends the game, account and formatted date, using 0 for missing ids; a
        // resubmission identifies itself only by rebateApplicationId.
        if (mRebateAppId == -1) {
            params["appId"] = mCurrentGame?.app?.id ?: 0
            params["childUserId"] = mCurrentAccount?.childUserId ?: 0
            params["rebateDate"] = FORMATTER.format(mSelectedDay?.date)
        } else {
            params["rebateApplicationId"] = mRebateAppId
        }
        params["gameRoleName"] = observable.etRoleName?.trim() ?: ""
        params["gameRoleId"] = observable.etRoleId?.trim() ?: ""
        params["gameServiceName"] = observable.etServiceName?.trim() ?: ""
        params["contact"] = observable.etContact?.trim() ?: ""
        // propReward is added only when it has non-blank text; the other text fields are always
        // sent, as empty strings if null.
        if (!TextUtils.isEmpty(observable.etRoleReward?.trim()))
            params["propReward"] = observable.etRoleReward?.trim() ?: ""
        viewModelScope.launch {
            // The endpoint follows the same mode switch as the parameters above.
            val apply = if (mRebateAppId == -1)
                repo.requestApplySubmit(params)
            else
                repo.requestReApplySubmit(params)
            // Errors are passed to handlerError before the loading flag is cleared and a false
            // result is posted.
            apply.catch {
                handlerError(it)
                loadingLiveData.postValue(false)
                submitLiveData.postValue(false)
            }.collect {
                loadingLiveData.postValue(false)
                submitLiveData.postValue(true)
            }
        }
        // Runs alongside the submission and does not wait for or depend on its result. On success
        // the trimmed contact is cached, so later forms prefill it from SystemUserCache.
        viewModelScope.launch {
            val params = PublicParamsUtils.getPublicParams(context)
            params["token"] = SPUtils.get("token", "") as String
            params["contact"] = observable.etContact?.trim() ?: ""
            repo.modifyContact(params).catch {
                it.printStackTrace()
            }.collect {
                SystemUserCache.putContactInformation(observable.etContact?.trim())
                BmLog.i("用户联系方式已更新~")
            }
        }
    }
}
