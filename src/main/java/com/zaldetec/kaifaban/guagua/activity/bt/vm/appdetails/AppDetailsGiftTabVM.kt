/*
 * Fetches the gift bag count and clears the red point through AppRepo, publishing results as
 * LiveData for the view. Each call launches a coroutine in viewModelScope, so the work is
 * cancelled when the ViewModel is cleared.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.vm.appdetails

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaldetec.kaifaban.guagua.activity.bt.entity.GiftBagCountEntity
import com.zaldetec.kaifaban.guagua.activity.bt.repo.AppRepo
import com.drasalia.basecommonlib.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppDetailsGiftTabVM : BaseViewModel() {

    /**
     * 礼包数量
     */
    val giftCount = MutableLiveData<GiftBagCountEntity>()

    val visibility = MutableLiveData<Int>()

    /**
     * The repository is created only on the first call to either method.
     */
    private val repo: AppRepo by lazy {
        AppRepo()
    }

    fun bagCount(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.bagCount(map)
                .catch {
                    it.printStackTrace()
                    // A failure posts null, so observers must treat null as having no count.
                    giftCount.postValue(null)
                }.collect {
                    giftCount.postValue(it)
                }
        }
    }

    fun redPointCancel(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.redPointCancel(map)
                .catch {
                    it.printStackTrace()
                }.collect {
                    // The view hides the red point only after the flow emits. On an error,
                    // visibility keeps its previous value.
                    visibility.postValue(View.GONE)
                }
        }
    }
}
