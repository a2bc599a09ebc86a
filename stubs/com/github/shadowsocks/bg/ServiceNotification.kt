// Stand-in for the shadowsocks VPN library's foreground notification (host program, not served by
// any registry).
package com.github.shadowsocks.bg

import android.app.Service

/**
 * Only holds its arguments and posts no foreground notification, unlike the library.
 */
class ServiceNotification(val service: Service, val profileName: String, val channel: String)
