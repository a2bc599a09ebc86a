/*
 * Plain holder pairing an installed app's name, package name and icon.
 */
package com.drasalia.downframework.data.entity

import android.graphics.drawable.Drawable

class AppInstallInfo(var name: String?, var packageName: String?, var icon: Drawable?)
