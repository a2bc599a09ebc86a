package com.drasalia.basecommonlib.bean

class CommentRepliesEntity {
    /**
     * id : 25462
     * commentId : 18159
     * replyContent : 是不是把名称有不同
     * targetId : 12853
     * remark : 手动收到手动
     * total : 0
     * timeString : 刚刚
     * byReplyId : 0
     * byReplyAuthor :
     * objectType : 2
     * score : 0
     * tag : 0
     * tagName : 主力玩家
     * replyType : 0
     * isPraise : 0
     * replyNum : 0
     * officialReply :
     * name :
     * userName :
     * author :
     * portrait :
     * pathPraise : null
     * imei :
     * praisePathList : null
     * praiseNum : 0
     */
    var id = 0
    var headUrl: String? = null
    var commentId = 0
    var replyContent // 回复内容
            : String? = null
    var targetId // 被回复用户id 用户id
            : Int = 0
    var remark // 回复
            : String? = null
    var total = 0
    var timeString // 发布时间
            : String? = null
    /**
     * 0 is also the default, so an unset value looks the same as a reply to ID 0.
     */
    var byReplyId // 被回复的ID
            = 0
    var byReplyAuthor // 被回复用户
            : String? = null
    /**
     * Defaults to 0, which is outside the listed types 1 to 8, so an unset value matches no type.
     */
    var objectType // 评论类型 1 H5 评论  2.闪游厂商和PC游戏的安卓客户端评论  3.厂商和PC游戏的安卓客户端评论 4.小U游戏的Android客户端评论 5.爆料评论 6.小U游戏的iOS客户端评论 7.秒玩游戏的PC客户端评论 8.秒玩游戏的Android客户端评论
            = 0
    var score // 手机端评论分数
            = 0
    var tag = 0
    var tagName // 标签名
            : String? = null
    var replyType // 评论 5 爆料评论
            = 0
    /**
     * Any value above zero counts as praised, not only 1.
     */
    var isPraise // 是否被我点赞 0 否 大于0是
            = 0
    var commentAuthor // 评论用户 被回复用户
            : String? = null
    /**
     * Null when no files are attached; check before iterating.
     */
    var fileList: List<FileListEntity>? = null
    var replyNum // 评论回复数量
            = 0
    var officialReply // 官方回复
            : String? = null
    var name // 用户qq名称 张三/王五/李四
            : String? = null
    var targetName // 被回复用户名称
            : String? = null
    var userName // 回复用户名称
            : String? = null
    var author // 回复用户
            : String? = null
    var portrait // 用户头像
            : String? = null
    var imei // 用户唯一标识 手机
            : String? = null
    var praiseNum // 点赞数据
            = 0
    /**
     * Kept apart from name and userName, so pick the field the screen needs.
     */
    var nickname // 新增名称
            : String? = null
}
