/*
 * Event carrying one mutable Long appId and nothing else.
 */
package com.drasalia.basecommonlib.event

class PlayingEvent(var appId:Long)
