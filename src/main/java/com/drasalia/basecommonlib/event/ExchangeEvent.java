/*
 * Event with no fields; the type itself is the signal.
 */
package com.drasalia.basecommonlib.event;

public class ExchangeEvent {

    public ExchangeEvent() {
    }
}
