/*
 * Event carrying a nullable Activity reference, which receivers must null-check.
 */
package com.drasalia.basecommonlib.event

import android.app.Activity

class PlugInstallSuccessEvent(var activity: Activity?)
