/*
 * Saves lists to ACache under string keys and reads them back. getAllCacheData reads the three
 * CacheManager keys and puts the results into the CacheManager fields of the same names, where
 * other code shares them. A stored value that is not a MutableList comes back as null.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.appcache

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drasalia.basecommonlib.download.utils.ACache
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * 领券中心 已点击领取 的优惠券数据缓存
 */
class CacheManagerVM : ViewModel() {
    fun <T> saveCacheData(context: Context, key: String, data: MutableList<T>?) {
        viewModelScope.launch {
            // A null list writes nothing, so any value already stored under key stays.
            if (data == null) return@launch
            val cache = ACache[context]
            // The list must itself be Serializable, such as an ArrayList, or this cast throws.
            cache.put(key, data as Serializable)
        }
    }

    fun <T> getCacheData(context: Context, key: String): MutableList<T>? {
        var result: MutableList<T>? = null
        viewModelScope.launch {
            result = ACache[context].getAsObject(key) as? MutableList<T>
        }

        return result
    }

    /**
     * 获取 cacheData
     * 1。领券中心-已领取数据
     * 2. 猜你喜欢
     * 3. 一元秒杀-已点击过的
     */
    fun getAllCacheData(context: Context) {
        CacheManager.GET_COUPONS_HAVE_DATA = getCacheData(context, CacheManager.GET_COUPONS_HAVE_KEY)
        CacheManager.COUNTING_COUPONS_DATA = getCacheData(context, CacheManager.COUNTING_COUPONS_KEY)
        CacheManager.ONE_YUAN_HAVE_DATA = getCacheData(context, CacheManager.ONE_YUAN_HAVE_KEY)
    }
}
