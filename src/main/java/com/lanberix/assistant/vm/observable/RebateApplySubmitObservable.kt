/*
 * Holds the form state of a rebate application screen as data-binding observables. Each setter
 * stores the value, then calls notifyPropertyChanged with its generated BR id, so bound views
 * refresh on every assignment, even of an equal value. The five entry fields start null, the two
 * visibility fields start VISIBLE, and the picker labels and amount start with display text, so
 * the screen shows content before any input.
 */
package com.lanberix.assistant.vm.observable

import android.view.View.VISIBLE
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lanberix.assistant.BR

class RebateApplySubmitObservable : BaseObservable() {
    @get:Bindable
    var etServiceName: String? = null
        set(etServiceName) {
            field = etServiceName
            notifyPropertyChanged(BR.etServiceName)
        }

    @get:Bindable
    var etRoleId: String? = null
        set(etRoleId) {
            field = etRoleId
            notifyPropertyChanged(BR.etRoleId)
        }

    @get:Bindable
    var etRoleName: String? = null
        set(etRoleName) {
            field = etRoleName
            notifyPropertyChanged(BR.etRoleName)
        }

    @get:Bindable
    var etRoleReward: String? = null
        set(etRoleReward) {
            field = etRoleReward
            notifyPropertyChanged(BR.etRoleReward)
        }

    @get:Bindable
    var etContact: String? = null
        set(etContact) {
            field = etContact
            notifyPropertyChanged(BR.etContact)
        }

    @get:Bindable
    var roleIdContainerVisible: Int? = VISIBLE
        set(roleIdContainerVisible) {
            field = roleIdContainerVisible
            notifyPropertyChanged(BR.roleIdContainerVisible)
        }

    @get:Bindable
    var tvGameName: String? =  "请选择游戏"
        set(tvGameName) {
            field = tvGameName
            notifyPropertyChanged(BR.tvGameName)
        }

    @get:Bindable
    var tvSubAccountName: String? = "请选择账号"
        set(tvSubAccountName) {
            field = tvSubAccountName
            notifyPropertyChanged(BR.tvSubAccountName)
        }

    @get:Bindable
    var tvTime: String? = "请选择日期"
        set(tvTime) {
            field = tvTime
            notifyPropertyChanged(BR.tvTime)
        }

    @get:Bindable
    var roleIdDividerLineVisible: Int? = VISIBLE
        set(roleIdDividerLineVisible) {
            field = roleIdDividerLineVisible
            notifyPropertyChanged(BR.roleIdDividerLineVisible)
        }

    @get:Bindable
    var tvAmount: String? = "0"
        set(tvAmount) {
            field = tvAmount
            notifyPropertyChanged(BR.tvAmount)
        }
}
