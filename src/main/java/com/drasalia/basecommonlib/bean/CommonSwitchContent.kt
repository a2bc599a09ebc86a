/*
 * Holds a set of named remote switch and configuration entries, each a nullable CommonSwitchEntity
 * that starts as null. A key that is never assigned leaves its field null, so readers must check
 * for null before using any entry.
 */
package com.drasalia.basecommonlib.bean

import com.drasalia.basecommonlib.entity.CommonSwitchEntity

/**
 * Every property is mutable and nullable, and there are no constructor arguments. An instance can
 * therefore be created empty and filled field by field.
 */
class CommonSwitchContent {
    var infringement_remind: CommonSwitchEntity? = null //	侵权举报地址
    var biu_tag_num: CommonSwitchEntity? = null //编辑bitu标签，最多选多少个标签
    var achievement_activity: CommonSwitchEntity? = null //先做任务开通成就，再参与活动页的入口展示的活动id
    var account_written_off_config: CommonSwitchEntity? = null //注销账号  mov文件
    var app_cpc_auth_config: CommonSwitchEntity? = null //  CPS/CPC合作认证
    var syvimex_help_config: CommonSwitchEntity? = null //帮助配置
    var bbs_config: CommonSwitchEntity? = null   //  论坛bbs配置
    var syvimex_mall_config: CommonSwitchEntity? = null  //"syvimex_mall_config":"{\"mall_id\":2,\"mall_name\":\"积分商城\"}"
    var treasure_show_switch: CommonSwitchEntity? = null      //是否展示我的宝藏：  1是
    var rebate_application_page_switch: CommonSwitchEntity? = null  //返利申请（失败改失败）
    var syvimex_auto_copy_content: CommonSwitchEntity? = null	//isOpen:1开启  0 /-1关闭
    var account_transaction_return_bmd: CommonSwitchEntity? = null //pcwp转icoin折扣
    var account_transaction_return_bmd_activity: CommonSwitchEntity? = null //pcwp转icoin活动
    var wish: CommonSwitchEntity? = null //许愿和回收站
    var syvimex_account_recycle_adv: CommonSwitchEntity? = null
    var modify_price_time_limit: CommonSwitchEntity? = null //修改价格的时间限制
    var in_card_description: CommonSwitchEntity? = null //常见问题：如何获取卡密
    var vip_center_open_way: CommonSwitchEntity? = null  //vip中心开通方式：（1-仅会员卡开通、2-仅充值开通、NULL或其他数值都视为支持会员卡开通+充值开通）
    var cloud_archive_upload: CommonSwitchEntity? = null  //云存档文件上传开关：1-支持上传 其它都视为不支持
    var anniversary_icon_switch: CommonSwitchEntity? = null  //周年庆icon开关：1-显示，2-不显示
    var reward_switch: CommonSwitchEntity? = null  //虚拟商品交易订单金额结算：1-显示，2-不显示
    /**
     * The setter is private, so code outside this class can read this entry but cannot assign it.
     * Every other entry here can be set from outside.
     */
    var mod_update_content_410: CommonSwitchEntity? = null  //mod 4.1.0 版本的修复内容
        private set
    var mod_switch: CommonSwitchEntity? = null //mod 开关
    var experience_task_switch: CommonSwitchEntity? = null  //任务中心体验任务入口配置
    var user_praise_jump_appstore_list: CommonSwitchEntity? = null
    var vip_day: CommonSwitchEntity? = null  //vip天数配置
    var task_reward_increase_activity: CommonSwitchEntity? = null  //任务奖励加价活动
    var mod_float_ball_speed_switch: CommonSwitchEntity? = null  //是否开启 mod侧后台网络变速
    var speed_up_config: CommonSwitchEntity? = null  //变速配置

}
