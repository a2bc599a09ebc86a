package com.zaldetec.kaifaban.guagua.activity.bt.entity

class ShareInfoEntity {
    /**
     * type : 2
     * target : game
     */
    var type //1视频 2app 3文章
            = 0
    var target //	game游戏 app平台 riches福利 welfare咨讯资讯
            : String? = null
    /**
     * icon, title, content and linkUrl have no defaults and may be null.
     */
    var icon: String? = null
    var title: String? = null
    var content: String? = null
    var linkUrl: String? = null
}
