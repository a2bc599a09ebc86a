package com.zaldetec.kaifaban.guagua.activity.bt.entity.appdeta

import java.io.Serializable

/**
 * The red dot of the gift tab of a game's details.
 */
class GiftBagRedDotEntity : Serializable
