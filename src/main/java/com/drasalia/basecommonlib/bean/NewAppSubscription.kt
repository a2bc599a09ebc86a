/*
 * Serializable subscription record: times are nullable strings, and user counts and state default
 * to 0.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class NewAppSubscription : Serializable {
    var appId = 0
    var endTime: String? = null
    var state = 0
    var subscriptionEndTime: String? = null
    var subscriptionUsers = 0
    var actualSubscriptionUsers = 0
}
