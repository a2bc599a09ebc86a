/*
 * Marker interface that gives View click listeners one shared type to implement.
 */
package com.drasalia.basecommonlib.viewmodel

import android.view.View

interface ClickHandler: View.OnClickListener {
}
