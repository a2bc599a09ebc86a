package com.drasalia.basecommonlib.base

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalia.basecommonlib.network.ApiException
import com.drasalia.basecommonlib.network.ApiResponse
import com.example.arouter.ArouterApplcation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Paged list loading: refresh() asks page 1 again, loadMore() the next page. loadRequest returns
 * the page as a Flow, an ApiResponse or a List; the outcome goes to the LiveData the page screens
 * observe.
 */
abstract class BasePageLoadViewModel<T> : BaseViewModel() {

    var page = 1

    private var loadJob: Job? = null

    val loadLiveData = MutableLiveData<List<T>?>()
    val loadMoreEndLiveData = MutableLiveData<Unit>()
    val loadMoreFailLiveData = MutableLiveData<Unit>()
    val emptyLiveData = MutableLiveData<Unit>()
    val errorLiveData = MutableLiveData<String>()

    protected val context: Context
        get() = ArouterApplcation.getInstance()

    abstract suspend fun loadRequest(): Any?

    fun refresh() {
        loadJob?.cancel()
        page = 1
        load()
    }

    fun loadMore() {
        page++
        load()
    }

    private fun load() {
        val requestPage = page
        loadJob = viewModelScope.launch {
            try {
                when (val result = loadRequest()) {
                    is Flow<*> -> result.collect { onPage(requestPage, it) }
                    else -> onPage(requestPage, result)
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                onError(requestPage, if (e is ApiException) e.errorMsg else e.message)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onPage(requestPage: Int, result: Any?) {
        val data = if (result is ApiResponse<*>) result.data() else result
        val list = data as? List<T>
        when {
            !list.isNullOrEmpty() -> loadLiveData.value = list
            requestPage == 1 -> emptyLiveData.value = Unit
            else -> loadMoreEndLiveData.value = Unit
        }
    }

    private fun onError(requestPage: Int, msg: String?) {
        if (requestPage == 1) {
            errorLiveData.value = msg ?: ""
        } else {
            // the page is asked again on the next load-more
            page = requestPage - 1
            loadMoreFailLiveData.value = Unit
        }
    }
}
