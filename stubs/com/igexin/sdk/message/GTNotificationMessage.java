// Stand-in for the Getui push SDK (com.igexin.sdk): no registry here serves it.
// Push is left out: nothing connects to a push server, so no message ever arrives.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
