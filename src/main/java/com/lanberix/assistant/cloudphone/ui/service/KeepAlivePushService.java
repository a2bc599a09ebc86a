/*
 * Subclasses the push SDK's PushService without overriding or adding any members.
 */
package com.lanberix.assistant.cloudphone.ui.service;

import com.igexin.sdk.PushService;

public class KeepAlivePushService extends PushService {
}
