/*
 * Describes what a rebate application needs for one game: app ids with a needRoleId value, whether
 * contact is required, a rebate day count, and past applications grouped per child user.
 * RebateInfosBean appears in a picker under its child user's nickname.
 */
package com.lanberix.assistant.bean

import com.contrarywind.interfaces.IPickerViewData

class RebateApplyGameInfosBean {

    var appDetail: AppDetailBean? = null
    var isContactRequired: Boolean = false
    var rebateDays: Int = 0
    var rebateInfos: List<RebateInfosBean>? = null

    class AppDetailBean {

        var needRoleId: Int = 0
        var appId: Int = 0
    }

    class RebateInfosBean : IPickerViewData {

        var childUserInfo: ChildUserInfoBean? = null
        var rebateApplications: List<RebateApplicationsBean>? = null

        override fun getPickerViewText(): String {
            // Returns an empty string when childUserInfo or its nickname is null.
            return if (childUserInfo != null && childUserInfo?.nickname != null) childUserInfo?.nickname?:"" else ""
        }

        class ChildUserInfoBean {

            var childUserId: Int = 0
            var nickname: String? = null
        }

        class RebateApplicationsBean {

            var gameRoleName: String? = null
            var gameServiceName: String? = null
            var rebateDate: String? = null
            var rebateAmount: Long = 0
        }
    }
}
