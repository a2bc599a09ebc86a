/*
 * Loads a game's gift list and claims gift codes through AppRepo, exposing each result as LiveData
 * for the screen to observe. Each call launches a coroutine in viewModelScope that collects the
 * repo flow and posts each emitted value. Failures are printed; a failed list load posts null,
 * while a failed code claim shows a toast.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.vm.appdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.arouter.ArouterApplcation
import com.torvenix.shahe.R
import com.zaldetec.kaifaban.guagua.activity.bt.entity.AppGiftCdkEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.appdeta.GameGiftEntity
import com.zaldetec.kaifaban.guagua.activity.bt.repo.AppRepo
import com.drasalia.basecommonlib.base.BaseViewModel
import com.drasalia.basecommonlib.network.ApiException
import com.drasalia.basecommonlib.utils.BMToast
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppGiftVM : BaseViewModel() {

    /**
     * Receives null when loading the list fails, so observers must handle a null value.
     */
    val appGift = MutableLiveData<GameGiftEntity>()

    val giftCdk = MutableLiveData<AppGiftCdkEntity>()

    /**
     * Created on first use by either request method.
     */
    private val repo: AppRepo by lazy { AppRepo() }

    fun getAppGiftList(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.listByAppId(map)
                .catch { it ->
                    it.printStackTrace()
                    // Posting null tells observers the request failed instead of leaving the
                    // previous list in place.
                    appGift.postValue(null)
                }
                .collect {
                    appGift.postValue(it)
                }
        }
    }

    fun getCdk(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getCdk(map)
                .catch {
                    it.printStackTrace()
                    // An ApiException carries its own message, and any other failure shows the
                    // generic network-error string; giftCdk is not updated on failure.
                    if (it is ApiException) {
                        BMToast.show(ArouterApplcation.getInstance(), it.errorMsg)
                    } else {
                        BMToast.show(ArouterApplcation.getInstance(), R.string.network_err)
                    }
                }
                .collect {
                    giftCdk.postValue(it)
                }
        }
    }

}
