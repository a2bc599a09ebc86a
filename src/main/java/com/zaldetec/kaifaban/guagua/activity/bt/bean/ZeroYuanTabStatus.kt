/*
 * Pairs an integer show-or-hide code with a nullable list of nested DataListBean tab entries.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.bean

class ZeroYuanTabStatus {
    var showOrHide: Int = 0
    var dataList: MutableList<DataListBean>? = null

    class DataListBean {
        var relationTab: String? = null
        var id: Int = 0
        var targetType: String? = null
    }
}
