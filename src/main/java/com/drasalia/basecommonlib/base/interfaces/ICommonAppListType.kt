/*
 * Declares list and section type keys as const values in an interface companion, so callers read
 * them as ICommonAppListType.tab without implementing the interface. There are two kinds of
 * constant. String keys such as tab, banner and menu name sections, and Int codes 1 to 6 name list
 * layouts such as rank lists and search results.
 */
package com.drasalia.basecommonlib.base.interfaces

interface ICommonAppListType {
    /**
     * Every value is const, so it is inlined where it is used, and changing a value means
     * recompiling every module that reads it.
     */
    companion object {
        const val title = "title"

        /**
         * 分类tab类型
         */
        const val tab = "tab"

        /**
         * 开服开测
         */
        const val gameOpeningTable = 1
    /**
     * All String values here are distinct, and so are the Int codes 1 to 6, so each value matches
     * exactly one constant of its own type.
     */
    const val details="details"
        const val share="share"

        /**
         * drawable标签
         */
        const val tagname = "tagname"
        /**
         * 分享
         */
        const val shareDetails = "shareDetails"
        /**
         * 官方礼包详情
         */
        const val gmDetails = "gmDetails"
        /**
         * 多Tab游戏类型
         */
        const val multiTabGameType = "multiTabGameType"


        /**
         * 分类tab分享
         */
        const val tabShare = "tabShare"

        /**
         * 分类tab类型
         */
        const val tabCategory = "tabCategory"
        /**
         * 独立游戏类型
         */
        const val tabGameType = "tabGameType"
        //离线H5游戏tab
        const val h5Game = "h5Game"
        //游戏分类
        const val category = "category"

        //热门游戏
        const val topSelling = "topSelling"
        /**
         * 搜索游戏排序的参数命名
         */
        const val categoryOrder = "categoryOrder"

        /**
         * banner
         */
        const val banner = "banner"

        /**
         * 60天热门游戏
         */
        const val chosen = "chosen"

        /**
         * 专题
         */
        const val specialTopic = "specialTopic"


        /**
         * 首页底部菜单的内容
         */
        const val menu = "menu"

        //排行展示
        const val rankList = 2
        //更多信息列表
        const val moreAppList = 3
        //搜索结果列表
        const val searchResult = 4
        //首页菜单展示

        const val homeMenu = 5

        //游戏详情列表
        const val appdetail=6
        //搜索离线游戏
        const val searchH5Game ="searchH5Game"
        //首页广告页内容
        const val adv = "adv"
        /**
         * 分类页面的排行版
         */
        const val tabRank = "tabTop"

        //开服
        const  val tabKaifu = "kaifu"

        //gm
        const  val tabGm = "tabGm"

        /**
         * 工具页面
         */
        const val tool = "tool"

        /**
         * 搜索启动页tab
         */

        const val tabSearch = "tabSearch"

        /**
         * The name and the value differ here, as with tabRank, whose value is tabTop. Match on the
         * value, not the name.
         */
        const val moreListApp = "listApp"
    }

}
