/*
 * Serializable pair of in and out transfer flags, both false by default, with a nullable list of
 * TransferencePlansEntity plans.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class TransferenceWelfareEntity : Serializable {
    var isInTransference: Boolean = false
    var isOutTransference: Boolean = false
    var transferencePlanWelfare: List<TransferencePlansEntity>? = null
}
