/*
 * Fetches activity content, builds an H5 link and reports share statistics by calling a lazily
 * created repository, each call in its own coroutine tied to the ViewModel's lifetime. Results of
 * the first two requests are posted to LiveData fields that observers watch. Their errors go to
 * handlerError, while report results and failures are only logged.
 */
package com.torvenix.bamenshenqi.webmodule.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.webmodule.bean.ActivityContentInfo
import com.torvenix.bamenshenqi.webmodule.bean.H5UrlInfo
import com.torvenix.bamenshenqi.webmodule.repo.WebViewRepo
import com.drasalia.basecommonlib.base.BaseViewModel
import com.drasalia.basecommonlib.utils.BmLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class WebViewVM: BaseViewModel() {

    /**
     * 获取h5
     */
    var h5UrlInfo: MutableLiveData<H5UrlInfo> = MutableLiveData()

    /**
     * 获取 活动信息
     */
    var activityContentInfo: MutableLiveData<ActivityContentInfo> = MutableLiveData()

    /**
     * Created on first use and then shared by all three request methods.
     */
    private val repo by lazy {
        WebViewRepo()
    }

    fun getActivity(activityId:Int) {
        viewModelScope.launch {
                repo.getActivity(activityId)
                    .catch { handlerError(it) }
                    .collect {
                        // postValue hands the value to the main thread; if several values arrive
                        // before it runs, observers see only the last.
                        activityContentInfo.postValue(it)

                    }

        }

    }

    /**
     * 拼接 h5
     */
    fun getH5Url(userIdUrl: String, userId: String, userName: String, context: Context) {
        // The four keys are sent to the repository as the request parameters for building the H5
        // link.
        val map = hashMapOf<String, String?>()
        map["urlPrefix"] = userIdUrl
        map["outId"] = userId
        map["username"] = userName
        map["avatar"] = "avatar"
        viewModelScope.launch {
            repo.getH5Url(map).catch { handlerError(it) }.collect {
                h5UrlInfo.postValue(it)
            }
        }
    }


    /**
     * 上报统计活动
     */
    fun shareReport(map: MutableMap<String, String>) {
        viewModelScope.launch {
            // A failed report is only logged and never reaches handlerError, so observers see no
            // error.
            repo.shareReport(map).catch { BmLog.i("上报失败") }.collect {
                BmLog.i( "上报成功")
            }
        }
    }
}
