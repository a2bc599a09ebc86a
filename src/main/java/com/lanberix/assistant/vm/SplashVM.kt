/*
 * Asks the repository for a switch flag, sending the app's channel and version code, and stores
 * the answer as a boolean under the "mjbSwitch" preference key. The request runs in
 * viewModelScope, so it is cancelled if the ViewModel is cleared. A thrown error or a null reply
 * stores false.
 */
package com.lanberix.assistant.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.example.arouter.ArouterApplcation
import com.zaldetec.kaifaban.guagua.activity.bt.repo.AppRepo
import com.drasalia.basecommonlib.base.BaseViewModel
import com.drasalia.basecommonlib.utils.AppVersionUtil
import com.drasalia.basecommonlib.utils.CheckVersionUtil
import com.drasalia.basecommonlib.utils.DataPreferencesUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class SplashVM: BaseViewModel() {
    private val repo by lazy { AppRepo() }

    fun simpleSwitch() {
        val maps: MutableMap<String,Any> = mutableMapOf()
        maps["channelStr"] = CheckVersionUtil.getChannel(ArouterApplcation.getInstance()).toString()
        maps["currentVersion"]  = AppVersionUtil.getVersionCode(ArouterApplcation.getInstance())
        viewModelScope.launch {
            // catch handles upstream errors only, so after a failure collect receives nothing and
            // false stays stored.
            repo.simpleSwitch(maps).catch {
                it.printStackTrace()

                DataPreferencesUtils.putBoolean("mjbSwitch", false)
            }.collect{
                if (it != null) {
                    // The stored value is inverted: an allDisplaySwitch of "1" stores false, and
                    // any other value, including null, stores true.
                    DataPreferencesUtils.putBoolean("mjbSwitch",  !TextUtils.equals("1",it.allDisplaySwitch))
                } else {
                    DataPreferencesUtils.putBoolean("mjbSwitch", false)
                }
            }
        }
    }
}
