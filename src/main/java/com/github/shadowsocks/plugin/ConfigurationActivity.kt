/*
 * Helpers a plugin configuration screen uses to set its activity result: cancel, return the edited
 * options as a string extra, or ask for the manual editor.
 */
package com.github.shadowsocks.plugin

import android.app.Activity
import android.content.Intent

/**
 * Prepare the result for plugin's configuration activity.
 */
abstract class ConfigurationActivity : OptionsCapableActivity() {
    fun discardChanges() = setResult(Activity.RESULT_CANCELED)
    fun saveChanges(options: PluginOptions) {
        setResult(Activity.RESULT_OK, Intent().putExtra("com.github.shadowsocks.plugin.EXTRA_OPTIONS", options.toString()))
    }

    fun fallbackToManualEditor() {
        // Code 1 equals Activity.RESULT_FIRST_USER, distinct from OK and CANCELED; only this
        // helper also finishes the activity.
        setResult(1)
        finish()
    }
}
