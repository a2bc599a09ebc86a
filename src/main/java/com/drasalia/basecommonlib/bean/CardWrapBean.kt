/*
 * Groups two nullable lists with count fields set apart from their sizes.
 */
package com.drasalia.basecommonlib.bean

class CardWrapBean {
    var bmbCards: List<BmCardBean>? = null
    var vouchers: List<CashCouponBean>? = null
    var voucherTotal = 0
    var bmbCardTotal = 0
}
