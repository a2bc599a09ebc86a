/*
 * Declares an empty class with no fields, so an instance carries meaning only through its type.
 */
package com.lanberix.assistant.event

class RebateEvent
