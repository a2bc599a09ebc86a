package com.drasalia.basecommonlib.bean

import java.io.Serializable

class CategoryEntity : Serializable{
    /**
     * id : 1
     * name : 游戏福利
     * customerQqType : 0
     * customerQqUrl :
     * customerServiceQq :
     * playerQqGroup :
     * playerQqGroupKey :
     */
    var id = 0
    var name: String? = null
    /**
     * Type codes arrive as strings, so compare against "0" and "1" as text, not as numbers.
     */
    var customerQqType // 客服QQ类型：0、客服QQ 1、商务QQ
            : String? = null
    var customerQqUrl // 客服QQ下载地址
            : String? = null
    var customerServiceQq // 客服QQ
            : String? = null
    var playerQqGroup // 玩家QQ群号
            : String? = null
    var playerQqGroupKey // 玩家QQ群密钥
            : String? = null
    var cornerMarkUrl // 角标地址
            : String? = null
}
