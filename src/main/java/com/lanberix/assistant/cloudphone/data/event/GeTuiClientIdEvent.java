/*
 * Marker event with no fields; receivers can tell it apart only by its type.
 */
package com.lanberix.assistant.cloudphone.data.event;

public class GeTuiClientIdEvent {
}
