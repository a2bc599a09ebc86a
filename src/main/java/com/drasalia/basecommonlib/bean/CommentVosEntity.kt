package com.drasalia.basecommonlib.bean

/**
 * 爆料
 */
class CommentVosEntity {
    /**
     * id : 20355
     * appId : 30724
     * content : {"content":"啊啊啊啊啊"}
     * objectType : 5
     * score : 0
     * tag : 0
     * tagName :
     * replyType : 5
     * isPraise : 0
     * timeString : 刚刚
     * replyNum : 0
     * officialReply :
     * name :
     * targetName : null
     * userName :
     * author :
     * portrait :
     * imei :
     * praiseNum : 0
     * commentReplies : []
     */
    var id = 0
    var headUrl: String? = null //头像
    var appId = 0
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
    /**
     * Holds JSON text, e.g. {"content":"..."}, which must be parsed again to reach the actual
     * text.
     */
    var content: String? = null
    var timeString // 发布时间
            : String? = null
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
    var total: Int = 0
    var targetId: Int = 0
    var remark: String? = null
    var fileList: List<FileListEntity>? = null
    /**
     * May be null or an empty list, as in the example [], so handle both.
     */
    var commentReplies: List<CommentRepliesEntity>? = null
}
