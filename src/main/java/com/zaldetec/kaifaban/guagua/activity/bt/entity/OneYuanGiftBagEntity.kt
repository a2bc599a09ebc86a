/*
 * Carries a one-yuan gift bag for display; every field is nullable, and AppInfoEntity must stay
 * Serializable.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.entity

import com.drasalia.basecommonlib.bean.AppInfoEntity

import java.io.Serializable

class OneYuanGiftBagEntity : Serializable {
    var name: String? = null
    var introduction: String? = null
    var validEndTimeStr: String? = null // 有效期
    var remark: String? = null // 领取条件
    var appInfo: AppInfoEntity? = null
    var cdk // 用户礼包CDK
            : String? = null
}
