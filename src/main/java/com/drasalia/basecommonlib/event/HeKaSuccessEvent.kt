/*
 * Field-free event class whose instances carry no data beyond their type.
 */
package com.drasalia.basecommonlib.event

class HeKaSuccessEvent
