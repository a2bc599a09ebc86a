/*
 * Event object carrying a single mutable integer stauts value.
 */
package com.drasalia.basecommonlib.event

class GameIntentMainBus(
    var stauts: Int,
)
